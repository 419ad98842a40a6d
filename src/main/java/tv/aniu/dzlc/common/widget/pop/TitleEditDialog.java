/*
 * A dialog with a title, one text field and a confirm label. Values set before the views exist are
 * kept in fields and applied in initView. Setters called after that also push their value straight
 * to the view, except setBtnColor, whose color is only applied in initView.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class TitleEditDialog extends BaseDialog {
    private EditText mEditText;
    TextView title_tv;
    TextView confirm_tv;
    private String title;
    private String hint;
    private String text;
    private int color;
    /**
     * Limits input length through an InputFilter.LengthFilter, 6 characters by default, so the
     * field rejects a seventh character.
     */
    private int maxLength = 6;

    public TitleEditDialog(Context context) {
        super(context);
    }

    /**
     * mEditText is assigned only in initView, so call this only after the dialog's views are
     * built.
     */
    public String getEditText() {
        return mEditText.getText().toString();
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_title_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        title_tv = findViewById(R.id.tv_title);
        mEditText = findViewById(R.id.et_url);
        if (title != null)
            title_tv.setText(title);
        // A null hint or text is shown as an empty string.
        mEditText.setHint(hint == null ? "" : hint);
        mEditText.setText(text == null ? "" : text);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        confirm_tv = findViewById(R.id.confirm_tv);
        // Zero means no color was set, so the layout's own confirm color stays. Because the color
        // is applied only here, setBtnColor must be called before the views are created.
        if(color != 0)
            confirm_tv.setTextColor(color);
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (mEditText != null)
            mEditText.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Once the views exist, the filter array is replaced, so a later call overrides the length
        // set in initView.
        if (mEditText != null) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        }
    }

    public void setText(String text) {
        this.text = text;
        if (mEditText != null)
            mEditText.setText(text);
    }

    public void setTitle(String title) {
        this.title = title;
        if (title_tv != null)
            title_tv.setText(title);
    }
}
