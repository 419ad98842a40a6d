/*
 * Notice dialog whose title, message, and confirm-button colour and text are set through setters
 * and applied when initView binds the views. These values are read only in initView, so each
 * setter must be called before that runs.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

/**
 * 带勾选框的通知dialog
 */
public class NoticeCheckDialog extends BaseDialog {
    LinearLayout llCheck;
    CheckBox checkbox;
    TextView confirm_tv;

    protected TextView mTitleView;
    protected TextView mMessageView;

    private CompoundButton.OnCheckedChangeListener mNegativeButtonListener;
    private int title;
    private int msg;
    private int layoutId;
    private int color; //按钮颜色
    private String content;
    boolean tag = true;


    public NoticeCheckDialog(@NonNull Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    public NoticeCheckDialog(@NonNull Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    /**
     * A layout id of 0, as left by the one-argument constructor, selects the default layout. A
     * custom layout must contain every view id that initView looks up.
     */
    @Override
    protected int getContentId() {
        if (layoutId != 0) {
            return layoutId;
        } else {
            return R.layout.dialog_check_notice;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        llCheck = findViewById(R.id.llCheck);
        checkbox = findViewById(R.id.checkbox);
        confirm_tv = findViewById(R.id.confirm_tv);
        mMessageView = findViewById(R.id.msg_tv);
        // There is no zero check here, so a valid string resource must be set before this runs; an
        // id of 0 makes setText throw a resource-not-found exception.
        mTitleView.setText(title);
        // A message id of 0 hides the message view completely instead of leaving an empty line.
        if(msg == 0){
            mMessageView.setVisibility(View.GONE);
        }else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }
        // Custom button text is applied only together with a non-zero colour, so calling
        // setBtnContent alone changes nothing.
        if (color != 0) {
            confirm_tv.setTextColor(color);
            if (content != null) {
                confirm_tv.setText(content);
            }
        }
    }


    public void setCheckistener(CompoundButton.OnCheckedChangeListener l) {
        mNegativeButtonListener = l;
    }

    public void setTitleText(int title) {
        this.title = title;
    }

    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setcheckVisible(boolean tag) {
        this.tag = tag;
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }


}
