/*
 * Plain notice dialog whose title, message, and confirm-button colour and text come from setters
 * and are applied in initView. Each value is optional, and a zero or empty value leaves the
 * layout's own value in place.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

/**
 * 普通通知dialog
 */
public class NoticeDialog extends BaseDialog {
    TextView confirm_tv;

    protected TextView mTitleView;
    protected TextView mMessageView;

    private int title;
    private int msg;
    private int layoutId;
    private String content;
    private int color_2;


    public NoticeDialog(@NonNull Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    public NoticeDialog(@NonNull Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    /**
     * A layout id of 0 selects the default layout. A custom layout must still provide title_tv,
     * confirm_tv and msg_tv.
     */
    @Override
    protected int getContentId() {
        if (layoutId != 0) {
            return layoutId;
        } else {
            return R.layout.dialog_notice;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        confirm_tv = findViewById(R.id.confirm_tv);
        mMessageView = findViewById(R.id.msg_tv);
        // A title of 0 keeps whatever title the layout defines instead of calling setText with an
        // invalid id.
        if (title != 0) {
            mTitleView.setText(title);
        }
        // A message of 0 hides the message view.
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }
        // Colour and text are applied independently of each other; a colour of 0 or empty text
        // keeps the layout's values.
        if (color_2 != 0) {
            confirm_tv.setTextColor(color_2);
        }
        if (!TextUtils.isEmpty(content)){
            confirm_tv.setText(content);
        }
    }

    public void setTitleText(int title) {
        this.title = title;
    }

    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setBtnColor(int color) {
        this.color_2 = color;
    }

    public void setBtnContent(String content){
        this.content = content;
    }

}
