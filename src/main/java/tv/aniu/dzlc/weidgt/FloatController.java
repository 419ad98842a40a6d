/*
 * Gesture video controller for the floating player. It returns 0 as its layout id and adds three
 * control components: the completion view, the error view and the floating play/close view.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * 悬浮窗播放器的控制器：完成、出错和悬浮控制（含关闭按钮）
 */
public class FloatController extends GestureVideoController {

    public FloatController(Context context) {
        super(context);
    }

    public FloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // super.initView() runs first so the base controller is set up before the components are
        // attached, in this order.
        super.initView();
        addControlComponent(new CompleteView(getContext()));
        addControlComponent(new ErrorView(getContext()));
        addControlComponent(new PipControlView(getContext()));
    }
}
