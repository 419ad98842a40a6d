/*
 * Supplies Tinker a fixed flag value and the class name of the delegate application.
 */
package tv.aniu.app.dzlc;

import tv.aniu.dzlc.common.BaseTinkerApplication;

public class MyTinkerApplication extends BaseTinkerApplication {
    public MyTinkerApplication() {
        super(7, "tv.aniu.app.dzlc.MyApplication");
    }

}
