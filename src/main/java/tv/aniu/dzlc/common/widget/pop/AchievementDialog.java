/*
 * Shows one achievement record, with title, time, type, content and reason, in a dialog that
 * outside taps cannot close. The setters must run before initView, because it copies the strings
 * into the TextViews only once. The content is shown after a bold, dark label built by
 * buildBoldText.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.SpannableStringUtils;

public class AchievementDialog extends BaseDialog {

  private String type;
  private String title;
  private String reason;
  private String content;
  private String time;

  public AchievementDialog(Context mActivity) {
    // The second argument is passed to BaseDialog as it stands.
    super(mActivity, 28);
    setCanceledOnTouchOutside(false);
  }

  /**
   * content2 is the label, styled bold and colored. content1 is appended after it unstyled,
   * because flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and the spans stop at the label's end. For
   * example, ("abc", "内容：") gives "内容：abc" with only the first 3 characters styled; an empty
   * content1 leaves just the label.
   */
  public SpannableStringBuilder buildBoldText(String content1, String content2) {
    SpannableStringBuilder ssb = new SpannableStringUtils.Builder(content2).build();
    ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, content2.length(), 33);
    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#212121")), 0, content2.length(), 33);
    if (!TextUtils.isEmpty(content1)) {
      ssb.append(content1);
    }
    return ssb;
  }

  @Override
  protected int getContentId() {
    return R.layout.dialog_achievement;
  }

  @Override
  protected void initView() {
    super.initView();
    TextView title_tv = findViewById(R.id.title);
    TextView time_tv = findViewById(R.id.time);
    TextView type_tv = findViewById(R.id.type);
    TextView content_tv = findViewById(R.id.content);
    TextView reason_tv = findViewById(R.id.reason);

    findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The close view is the only way shown here to dismiss the dialog.
        dismiss();
      }
    });
    title_tv.setText(title);
    time_tv.setText(time);
    content_tv.setText(buildBoldText(content, "内容："));
    reason_tv.setText(reason);
    type_tv.setText(type);
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * The value set here is shown in the reason view.
   */
  public void setResult(String reason) {
    this.reason = reason;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(String type) {
    this.type = type;
  }
}
