/*
 * A hint bubble whose content is a single TextView built in code: white 12sp text on a partly
 * see-through black background. show places it just above the anchor.
 */
package tv.aniu.dzlc.user;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * 登录前未勾选协议时，在勾选框上方弹出的提示气泡
 */
public class AgreePop extends PopupWindow {

    public AgreePop(Activity activity) {
        super(activity);
        TextView textView = new TextView(activity);
        textView.setText("请先阅读并勾选同意协议");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        int padding = DisplayUtil.dip2px(6);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        // ARGB colour with alpha 0xCC over black, so whatever is behind the bubble stays faintly
        // visible.
        textView.setBackgroundColor(0xCC000000);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside the bubble closes it.
        setOutsideTouchable(true);
    }

    /**
     * 显示在勾选框上方
     */
    public void show(View anchor) {
        // A second call while the bubble is showing is ignored, so it is never shown twice.
        if (isShowing()) {
            return;
        }
        View content = getContentView();
        // The content has no size before its first showing, so it is measured unconstrained to
        // learn its height.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown would place the bubble under the anchor. Shifting it up by the anchor
        // height plus the bubble height puts its bottom at the anchor's top: a 40px anchor and a
        // 30px bubble give a y offset of -70.
        showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }
}
