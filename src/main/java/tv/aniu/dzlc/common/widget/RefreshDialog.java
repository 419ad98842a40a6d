/*
 * The text may be set before or after the dialog is shown. setLoadingText always stores it, and
 * onCreate, which runs when the dialog is first created, reapplies the stored value once the
 * layout's TextView exists. Null or empty text hides the label.
 */
package tv.aniu.dzlc.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;

/**
 * Loading dialog: a spinner with an optional text under it.
 */
public class RefreshDialog extends Dialog {
    private String loadingText;
    private TextView textView;

    public RefreshDialog(Context context) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refresh);
        textView = findViewById(R.id.loading_text);
        setLoadingText(loadingText);
    }

    public void setLoadingText(String text) {
        loadingText = text;
        // Before onCreate textView is still null, so only the stored value changes until the
        // layout exists.
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
