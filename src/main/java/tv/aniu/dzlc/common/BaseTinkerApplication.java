/*
 * Passes patch flags and a delegate class name straight through to Tinker's loader application.
 */
package tv.aniu.dzlc.common;

import com.tencent.tinker.loader.app.TinkerApplication;

public abstract class BaseTinkerApplication extends TinkerApplication {
    public BaseTinkerApplication(int tinkerFlags, String delegateClassName) {
        super(tinkerFlags, delegateClassName);
    }
}
