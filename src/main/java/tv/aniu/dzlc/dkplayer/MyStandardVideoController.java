/*
 * Standard video controller with no additions; its only constructor hands the context to
 * StandardVideoController.
 */
package tv.aniu.dzlc.dkplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * 播放页的标准控制器，PlayerActivity在其上叠加准备、完成、倍速和手势组件。
 */
public class MyStandardVideoController extends StandardVideoController {

    public MyStandardVideoController(@NonNull Context context) {
        super(context);
    }
}
