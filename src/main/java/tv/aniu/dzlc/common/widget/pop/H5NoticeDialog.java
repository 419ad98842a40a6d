/*
 * Notice dialog with a title, an optional message given as a string resource id, and two buttons
 * whose labels can be replaced. The setters must run before initView reads them. A layout passed
 * to the second constructor needs the same view ids as the default one.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class H5NoticeDialog extends BaseDialog {
  private int msg;
  private String title;
  protected TextView mTitleView;
  protected TextView mMessageView;
  private int layoutId;
  private String btn1;
  private String btn2;
  TextView cancel_tv;
  TextView confirm_tv;



  public H5NoticeDialog(Context context) {
    super(context, false);
    setCanceledOnTouchOutside(true);
  }
  public H5NoticeDialog(Context context,int layoutId) {
    this(context);
    this.layoutId = layoutId;
  }

  @Override protected int getContentId() {
    // A layoutId of 0 means none was given, so the default layout is used.
    return layoutId != 0 ? layoutId : R.layout.dialog_h5_notice;
  }

  @Override protected void initView() {
    super.initView();
    mTitleView = findViewById(R.id.title_tv);
    cancel_tv = findViewById(R.id.cancel_tv);
    confirm_tv = findViewById(R.id.confirm_tv);
    // An empty or null label keeps the button text the layout defines.
    if(!TextUtils.isEmpty(btn1)){
      cancel_tv.setText(btn1);
    }
    if(!TextUtils.isEmpty(btn2)){
      confirm_tv.setText(btn2);
    }
    mMessageView = findViewById(R.id.msg_tv);
    mTitleView.setText(title);
    // 0 is never a valid resource id, so it stands for "no message" and the view is hidden rather
    // than left blank.
    if (msg == 0) {
      mMessageView.setVisibility(View.GONE);
    } else {
      mMessageView.setVisibility(View.VISIBLE);
      mMessageView.setText(msg);
    }
  }

  public void setBtnText1(String text1) {
    this.btn1 = text1;
  }
  public void setBtnText2(String text2) {
    this.btn2 = text2;
  }

  public void setMessage(int msg) {
    this.msg = msg;
  }

  public void setTitleText(String title) {
    this.title = title;
  }

}
