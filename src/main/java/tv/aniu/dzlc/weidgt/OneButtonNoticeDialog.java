/*
 * Shows a notice dialog with one button and a message, using either a caller-given layout or the
 * default one. The message, the button text and the button's visibility are stored by setters and
 * applied when BaseDialog builds the view.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.widget.SDAdaptiveTextView;

public class OneButtonNoticeDialog extends BaseDialog {
    /**
     * Defaults to showing the button; setShow(false) hides it.
     */
    boolean isShow = true;
    private String title;
    private String btnContent;
    private String msg;
    protected TextView mTitleView;
    protected SDAdaptiveTextView mMessageView;
    private int layoutId;

    public OneButtonNoticeDialog(Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    public OneButtonNoticeDialog(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getContentId() {
        // A layoutId of 0, which is what the one-argument constructor leaves, selects the default
        // layout.
        if (layoutId != 0){
            return layoutId;
        }
        return R.layout.dialog_one_button_notice;
    }

    @Override
    protected void initView() {
        super.initView();

        mMessageView = findViewById(R.id.msg_tv);
        mMessageView.setText(msg);
        // Sets the adaptive text after the first layout, when the view's size is known, then
        // removes the listener so it runs once.
        mMessageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMessageView.setAdaptiveText(msg);
                mMessageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // isShow, the button text and the message are read only here, so their setters must be
        // called before the view is built.
        if (!isShow) {
            positiveButton.setVisibility(View.GONE);
        }
        positiveButton.setText(btnContent);
    }

    public void setButtonText(String text) {
        btnContent = text;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setTitleText(String title) {
        this.title = title;
    }
}
