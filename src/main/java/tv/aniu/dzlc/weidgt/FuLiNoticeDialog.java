/*
 * Shows a one-button notice whose message view displays the text from setTitleText, with the
 * button labelled "我知道了"; tapping outside closes it. A layout id passed to the second constructor
 * replaces the default layout.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewTreeObserver;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.widget.SDAdaptiveTextView;

public class FuLiNoticeDialog extends BaseDialog {

    protected SDAdaptiveTextView mMessageView;

    private String msg, title;
    private int layoutId;

    public FuLiNoticeDialog(Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getContentId() {
        // Zero means no custom layout was given, so the default one-button layout is used.
        if(layoutId != 0){
            return  layoutId;
        }
        return R.layout.dialog_fuli_one_button_notice;
    }


    @Override
    protected void initView() {
        super.initView();

        mMessageView = (SDAdaptiveTextView) findViewById(R.id.msg_tv);
        mMessageView.setGravity(Gravity.CENTER_HORIZONTAL);
        mMessageView.setText(title);
        ViewTreeObserver observer = mMessageView.getViewTreeObserver();
        // The text is set again once the view has been laid out and its size is known for
        // setAdaptiveText. The listener then removes itself, so this runs only on the first
        // layout.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMessageView.setAdaptiveText(title);
                mMessageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        positiveButton.setText("我知道了");
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    /**
     * Must be called before initView runs, since title is read only there.
     */
    public void setTitleText(String title) {
        this.title = title;
    }


    public FuLiNoticeDialog(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }
}
