/*
 * Shows an editable title prompt whose title, hint, text and length limit can be set before or
 * after its views exist. Each setter stores the value and, if initView has already bound the
 * views, pushes it straight into them; initView applies whatever was stored. The entered text is
 * read back through getEditText.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class WelfareDialog extends BaseDialog {

    private String title;
    private String hint;
    private String text;
    TextView title_tv;
    /**
     * Character cap for the input, applied through a LengthFilter that truncates longer input; 16
     * unless setMaxLength changes it.
     */
    private int maxLength = 16;
    private EditText mEditText;
    TextView confirm_tv;
    public WelfareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_welfare_title_edit;
    }

    /**
     * Reads the view directly, so it works only once initView has bound mEditText.
     */
    public String getEditText() {
        return mEditText.getText().toString();
    }

    @Override
    protected void initView() {
        super.initView();
        title_tv = findViewById(R.id.tv_title);
        mEditText = findViewById(R.id.et_url);
        if (title != null) {
            title_tv.setText(title);
        }
        // A null hint or text becomes an empty string here, whereas the setters below pass values
        // on as given.
        mEditText.setHint(hint == null ? "" : hint);
        mEditText.setText(text == null ? "" : text);
        // Replaces any filters the layout set on this field with the single length limit.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        confirm_tv = findViewById(R.id.confirm_tv);
    }

    public void setTitle(String title) {
        this.title = title;
        if (title_tv != null) {
            title_tv.setText(title);
        }
    }

    public void setText(String text) {
        this.text = text;
        if(mEditText != null){
            mEditText.setText(text);
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Before initView this only stores the limit, which initView then applies.
        if (mEditText != null)
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
    }
}
