/*
 * Shows a comment input dialog configured by a JSON string and returns the typed text to a
 * listener as a javascript: URL that calls a named callback. The constructor reads the title, tip,
 * hint and callback name from the JSON. Submit dismisses the dialog and builds the call, while
 * cancel only dismisses it.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;

public class JsCommentDialog extends BaseDialog implements View.OnClickListener {
    private String callback;
    private EditText editComment;
    private InputMethodManager imm;

    private OnDataChangedListener<String> mListener;

    public JsCommentDialog(Context context, String json, OnDataChangedListener<String> listener) {
        super(context);
        this.mListener = listener;
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        setCanceledOnTouchOutside(true);
        TextView title = (TextView) findViewById(R.id.title);
        TextView tip = (TextView) findViewById(R.id.tip);
        editComment = (EditText) findViewById(R.id.edit_comment);
        findViewById(R.id.img_comment_cancel).setOnClickListener(this);
        findViewById(R.id.img_comment_submit).setOnClickListener(this);
        // A missing or empty field keeps the layout's own text. A null parse result stops the
        // constructor here and leaves callback null.
        CommentConfig config = JSON.parseObject(json, CommentConfig.class);

        //解析评论数据
        if (config == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.title)) {
            title.setText(config.title);
        }
        if (!TextUtils.isEmpty(config.tip)) {
            tip.setText(config.tip);
        }
        if (!TextUtils.isEmpty(config.hint)) {
            editComment.setHint(config.hint);
        }
        callback = config.callback;
    }

    @Override
    protected int getContentId() {
        return R.layout.layout_comment;
    }

    private void hideKeyboard() {
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden 20 ms later on a new Handler, which runs after the dismiss call
        // below.
        new Handler().postDelayed(() -> {
            hideKeyboard();
        }, 20);
        if (view.getId() == R.id.img_comment_submit) {
            dismiss();
            // The text is passed through JSON.toJSONString, so typing ab"c yields the quoted
            // literal "ab\"c". With a callback named cb, the result reads javascript:cb("ab\"c");.
            if (mListener != null) {
                // 输入内容作为JS字符串字面量传入，避免被当作脚本执行
                mListener.onDataChanged("javascript:" + callback + "(" + JSON.toJSONString(editComment.getText().toString()) + ");");
            }
        } else {
            dismiss();
        }
    }

    /**
     * 评论显示配置
     */
    private class CommentConfig {
        String title;//标题
        String tip;//提示
        String hint;//输入提示
        String callback;//结果回调方法
    }
}
