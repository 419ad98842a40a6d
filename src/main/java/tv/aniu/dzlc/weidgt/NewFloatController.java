/*
 * A gesture video controller with no layout of its own. It adds completion, error and
 * picture-in-picture control components and hides the close button of the picture-in-picture view.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.aniu.dzlc.R;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class NewFloatController extends GestureVideoController {

    public NewFloatController(Context context) {
        super(context);
    }

    public NewFloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 rather than a layout resource; the visible parts are the components added in
     * initView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        CompleteView completeView = new CompleteView(getContext());
        addControlComponent(completeView);
        ErrorView errorView = new ErrorView(getContext());
        addControlComponent(errorView);
        PipControlView pipControlView = new PipControlView(getContext());
        // The close button is looked up before the component is added and stays hidden for this
        // controller.
        View closePip = pipControlView.findViewById(R.id.btn_close);
        closePip.setVisibility(GONE);
        addControlComponent(pipControlView);
    }
}
