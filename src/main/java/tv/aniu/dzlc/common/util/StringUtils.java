/*
 * Builds SpannableStringBuilder text for TextViews. One helper puts a bold black prefix before
 * plain text. The other marks every occurrence of comma-separated keywords inside a text as a blue
 * clickable span without underline, reporting taps through OnKeywordClickListner after
 * AppUtils.isFastDoubleClick filters repeats.
 */
package tv.aniu.dzlc.common.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class StringUtils {


    /**
     * 获取粗体字符串
     */
    public static SpannableStringBuilder buildBoldText(String normal, final String bold){
        // The spans cover 0 to bold.length(), so they assume the built text starts with exactly
        // bold. Because of SPAN_EXCLUSIVE_EXCLUSIVE, the appended normal text does not take on the
        // bold style or colour.
        SpannableStringBuilder builder = new SpannableStringUtils.Builder(bold).build();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan,0,bold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK),0,bold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(normal);
       return builder;
    }
    /**
     * 获取有点击效果的字符串
     */
    public static SpannableStringBuilder buildCanClickText(String norText, String searchText, final OnKeywordClickListner listner){
        SpannableStringBuilder builder = new SpannableStringUtils.Builder(norText).build();
        // searchText is split on "," and empty pieces are skipped, so only non-empty keywords are
        // searched.
        String[] texts = searchText.split(",");
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            if(text == null || text.isEmpty()) {
                continue;
            }

            buildText(builder, norText, text, text, listner);
        }

        return builder;
    }

    /**
     * Offsets found in norText are applied to builder, so builder must hold norText at the same
     * positions. Each search starts one character past the previous match, so overlapping matches
     * are all marked: "aaa" searched for "aa" gets spans at 0 and 1.
     */
    public static void buildText(SpannableStringBuilder builder, String norText, String searchText, final String clickText, final OnKeywordClickListner listner) {

        int startIndex = -1;
        while (true){
            int curIndex = startIndex + 1;
            final int findIndex = norText.indexOf(searchText, curIndex);
            if(findIndex == -1) {
                return;
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Taps that AppUtils.isFastDoubleClick reports are dropped; otherwise
                    // clickText, not the matched text, goes to the listener, which must be
                    // non-null by then.
                    if(AppUtils.isFastDoubleClick())
                        return;
                    listner.onKeywordClick(clickText);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // A fixed link colour and no underline replace the default ClickableSpan look.
                    ds.setColor(Color.parseColor("#004eff"));
                    ds.setUnderlineText(false);
                }
            }, findIndex, findIndex+searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = findIndex;
        }
    }


    public interface OnKeywordClickListner{
        void onKeywordClick(String keyword);
    }


}
