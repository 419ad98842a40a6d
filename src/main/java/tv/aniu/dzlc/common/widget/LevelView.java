/*
 * Shows up to three small coloured badges in a row, each hidden until setData decides from its
 * value whether to show it.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;

/**
 * A teacher's badges in a row: the level ("Lv.n" when above 0), "官" for an official account
 * (auth 7) and "顾" for a qualified adviser (qualification 1).
 */
public class LevelView extends LinearLayout {
    private final TextView levelTv;
    private final TextView authTv;
    private final TextView qualificationTv;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each badge starts hidden, so nothing shows before setData.
        levelTv = badge(context, "#FFDD8800");
        authTv = badge(context, "#FF457EF4");
        authTv.setText("官");
        qualificationTv = badge(context, "#FFB10000");
        qualificationTv.setText("顾");
    }

    private TextView badge(Context context, String color) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(10);
        tv.setPadding(DisplayUtil.dip2px(2), 0, DisplayUtil.dip2px(2), 0);
        tv.setVisibility(GONE);
        addView(tv);
        return tv;
    }

    /**
     * Each value may be a number or its text.
     */
    public void setData(Object level, Object auth, Object qualification) {
        // String.valueOf lets an Integer 3 and the text "3" take the same path; a null becomes the
        // text "null".
        int lv = ParseUtil.parseInt(String.valueOf(level));
        // The text is set even for level 0 or less, which stays hidden.
        levelTv.setText("Lv." + lv);
        levelTv.setVisibility(lv > 0 ? VISIBLE : GONE);
        // Only auth 7 shows the official badge and only qualification 1 shows the adviser badge;
        // any other value hides them, so a reused view is reset too.
        authTv.setVisibility(ParseUtil.parseInt(String.valueOf(auth)) == 7 ? VISIBLE : GONE);
        qualificationTv.setVisibility(ParseUtil.parseInt(String.valueOf(qualification)) == 1 ? VISIBLE : GONE);
    }
}
