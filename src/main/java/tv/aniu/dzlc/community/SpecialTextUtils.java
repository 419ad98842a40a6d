/*
 * Builds and edits the Spannable text of post content. Emoji placeholders of the form "/name/" are
 * shown through ImageSpans loaded from drawable resources. Topics and funds are inserted as
 * mark+title+mark and tagged with SpecialForegroundColorSpan. Stock and fund names in saved
 * content get ClickableSpans that open detail screens. The insert methods share one rule: nothing
 * is inserted while the cursor lies strictly inside an existing SpecialForegroundColorSpan. The
 * change* methods restore spans on previously saved content and skip any match that starts inside
 * a ClickableSpan already placed. removeText works on the before/after text of an edit so that
 * special spans are deleted whole or kept.
 */
package tv.aniu.dzlc.community;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * 生成,更改特殊文本工具类
 * 包括表情，话题，股票名称代码
 */
public class SpecialTextUtils {

    /**
     * Colours for topic, fund and stock text, parsed once when the class loads.
     */
    public static final int TOPIC_COLOR = Color.parseColor("#467EF4");// 话题颜色
    public static final int FUND_COLOR = Color.parseColor("#B10000"); // 基金颜色
    public static final int STOCK_COLOR = Color.parseColor("#212121");// 股票颜色

    /**
     * Marks wrap a title on both sides, e.g. TOPIC_MARK with "AB" gives "#AB#".
     */
    public static final String TOPIC_MARK = "#"; // 话题标记
    public static final String FUND_MARK = "$"; // 基金标记
    public static final String STOKE_MARK = ""; // 股票标记

    /**
     * 增加表情
     * @param context 当前上下文
     * @param editText 当前输入框控件
     * @param emoji 选中的emoji
     * @return 带有表情的spannable
     */
    public static SpannableStringBuilder addEmoji(Context context, EditText editText, String emoji) {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        // Uses the larger selection bound, so a reversed selection such as start 8, end 3 still
        // gives 8. The insertion goes after the selection, and the selected text is kept.
        int start = startSelection <= endSelection ? editText.getSelectionEnd() : editText.getSelectionStart();

        String content = "/" + emoji + "/";
        int beginIndex = start;
        int endIndex = beginIndex + content.length();

        // Edits the widget's own text in place, so the EditText's Editable must be a
        // SpannableStringBuilder for this cast.
        SpannableStringBuilder spannable =  (SpannableStringBuilder)editText.getText();
        SpecialForegroundColorSpan[] colorSpans = spannable.getSpans(0, spannable.length(), SpecialForegroundColorSpan.class);
        // 查找特殊文本的span，如果插入光标在特殊文本的字符中间，则不允许插入表情
        for (SpecialForegroundColorSpan span : colorSpans) {
            int start1 = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // Strict comparison: a cursor exactly at a span's start or end is allowed. Only a
            // cursor strictly inside a span blocks the insert.
            if (beginIndex > start1 && beginIndex < end) {
                return spannable;
            }
        }
        // The text keeps the "/emoji/" placeholder, and the ImageSpan drawn over its full length
        // shows the picture. For example, "bq001" inserted at 4 covers 4..11, since the content
        // length is 7.
        spannable.insert(start, content);
        // 获取并显示表情
        Resources res = context.getResources();
        int rId = res.getIdentifier(emoji, "drawable", context.getPackageName());
        ImageSpan imageSpan = new ImageSpan(context, rId, ImageSpan.ALIGN_BOTTOM);
        spannable.setSpan(imageSpan, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    /**
     * 替换文本显示颜色
     */
    public static SpannableStringBuilder buildColorText(SpannableStringBuilder spannableString, String text, String replaceText, int color) {
        // Indices are found in the plain text but applied to spannableString, so both must hold
        // the same characters. Searching again from beginIndex+1 also colours overlapping matches.
        int beginIndex = -1;
        while ((beginIndex = text.indexOf(replaceText, beginIndex + 1)) != -1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(foregroundColorSpan, beginIndex, beginIndex + replaceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Expects emoji with its surrounding slashes; substring(1, length-1) strips them to get the
     * drawable name. The range to cover is given by the caller.
     */
    public static SpannableStringBuilder buildEmoji(Context context, SpannableStringBuilder spannableString, String emoji, int beginIndex, int endIndex) {
        // 查找特殊文本的span，如果插入光标在特殊文本的字符中间，则不允许插入表情
        SpecialForegroundColorSpan[] colorSpans = spannableString.getSpans(0, spannableString.length(), SpecialForegroundColorSpan.class);
        for (SpecialForegroundColorSpan span : colorSpans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            if (beginIndex > start && beginIndex < end) {
                return spannableString;
            }
        }
        String emojiStr = emoji.substring(1, emoji.length() - 1);
        Resources res = context.getResources();
        int rId = res.getIdentifier(emojiStr, "drawable", context.getPackageName());
        ImageSpan imageSpan = new ImageSpan(context, rId, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 编辑界面显示代替占位符
     * @param context 当前上下文
     * @param spannableString 改变颜色和表情状态之前的spannable
     * @param oldContent 编辑界面原有内容
     */
    public static void changeEmoji(Context context, SpannableStringBuilder spannableString, String oldContent) {

        // 正则表达式匹配表情
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher matcher = pattern.matcher(oldContent);
        // 如果没找到
        if (!matcher.find()) {
            return;
        }
        // The inner loop already covers every occurrence of an emoji, so handled stops the same
        // emoji from being processed again when the matcher meets it later.
        List<String> handled = new ArrayList<>();
        // A do-while is used because the first find() above has already advanced the matcher to
        // the first match.
        do {
            String emoji = matcher.group();
            if (handled.contains(emoji)) {
                continue;
            }
            handled.add(emoji);
            int beginIndex = 0;
            while ((beginIndex = oldContent.indexOf(emoji, beginIndex)) != -1) {
                int endIndex = beginIndex + emoji.length();
                // 设置表情
                buildEmoji(context, spannableString, emoji, beginIndex, endIndex);
                beginIndex = endIndex;
            }
        } while (matcher.find());
    }

    /**
     * 编辑界面更改基金代码颜色
     * @param spannableString 改变颜色状态之前的spannable
     * @param oldContent 编辑界面原有内容
     * @param fundCode 基金代码
     */
    public static void changeFundCode(final Context context, SpannableStringBuilder spannableString, String oldContent, String fundCode, ClickableSpan fundClickSpan) {
        // 查找颜色的span
        ForegroundColorSpan[] colorSpans = spannableString.getSpans(0, spannableString.length(), ForegroundColorSpan.class);
        // 查找点击事件的span
        ClickableSpan[] clickableSpans = spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);
        // Copied into a mutable list so spans added here are also checked against later matches of
        // the same code.
        List<ClickableSpan> clickSpanList = new ArrayList<>(Arrays.asList(clickableSpans));

        int beginIndex = -1;
        // 查找基金代码位置
        while ((beginIndex = oldContent.indexOf(fundCode, beginIndex + 1)) != -1) {
            // 编号之前的特殊文本的span,查找是否有overlap的span,如果有,添加到数组中，并移动到这个string的末尾,直接下一次遍历
            boolean overlap = false;
            for (ClickableSpan span : clickSpanList) {
                int start = spannableString.getSpanStart(span);
                int end = spannableString.getSpanEnd(span);
                // When a match begins strictly inside an existing clickable span, the search skips
                // to that span's end. The next indexOf then starts at end+1.
                if (beginIndex > start && beginIndex < end) {
                    overlap = true;
                    beginIndex = end;
                    break;
                }
            }
            if (overlap) {
                continue;
            }
            // 设置质点颜色
            ClickableSpan clickSpan;
            if (fundClickSpan == null) {
                clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (AppUtils.isFastDoubleClick()) return;
                        Bundle bundle = new Bundle();
                        // The id is the text between the first "(" and the first ")". For example,
                        // "ABC(123456)" gives "123456".
                        bundle.putString("id", fundCode.substring(fundCode.indexOf("(") + 1, fundCode.indexOf(")")));
                        IntentUtil.openActivity(context, "app://fund_detail", bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.color_000000_100));
                        ds.setUnderlineText(true);
                    }
                };
            } else {
                // Each match gets a new wrapper delegating to the caller's span. Setting the same
                // span object again would only move it, so a shared object could not mark several
                // matches.
                final ClickableSpan outerSpan = fundClickSpan;
                clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        outerSpan.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        outerSpan.updateDrawState(ds);
                    }
                };
            }
            spannableString.setSpan(clickSpan, beginIndex, beginIndex + fundCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Advances past the marked code; the loop condition adds one more before searching
            // again.
            beginIndex += fundCode.length();
            clickSpanList.add(clickSpan);
        }
    }


    /**
     * 编辑界面更改股票代码颜色
     * @param spannableString 改变颜色、表情状态之前的spannable
     * @param oldContent 编辑界面原有内容
     */
    public static void changeStockCode(final ClickableSpan stockClickSpan, SpannableStringBuilder spannableString, String oldContent, PostBean.PostsStock stock) {
        // 查找点击事件的span
        ClickableSpan[] clickableSpans = spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);
        List<ClickableSpan> clickSpanList = new ArrayList<>(Arrays.asList(clickableSpans));

        // Starting at -1 is treated by indexOf as 0. When the name pass ends, beginIndex is -1
        // again, so the code pass also scans from the start.
        int beginIndex = -1;
        // 查找股票名称代码位置，先查找股票名称，简称即$的,再查找纯代码位置，添加到按名称$取代过的spannable中
        String stockName = stock.getSname();
        boolean findCode = false;
        while (!findCode) {
            // 查找股票名称或代码位置
            while ((beginIndex = oldContent.indexOf(stockName, beginIndex)) != -1) {
                // 之前的特殊文本的span,查找是否有overlap的span,如果有,添加到数组中，并移动到这个string的末尾,直接下一次遍历
                boolean overlap = false;
                for (ClickableSpan span : clickSpanList) {
                    int start = spannableString.getSpanStart(span);
                    int end = spannableString.getSpanEnd(span);
                    if (beginIndex > start && beginIndex < end) {
                        overlap = true;
                        beginIndex = end;
                        break;
                    }
                }
                if (overlap) {
                    continue;
                }
                // 设置质点颜色
                ClickableSpan stockClick = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        stockClickSpan.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        stockClickSpan.updateDrawState(ds);
                    }
                };
                spannableString.setSpan(stockClick, beginIndex, beginIndex + stockName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                beginIndex += stockName.length();
                clickSpanList.add(stockClick);
            }
            // 股票名称未找到或者已查找过股票代码以后改成股票代码
            if (!stock.getSname().equals(stock.getScode()) && stockName.equals(stock.getSname())) {
                stockName = stock.getScode();
            } else {
                findCode = true;
            }
        }
    }

    /**
     * 编辑界面更改股票代码颜色
     * @param spannableString 改变颜色、表情状态之前的spannable
     * @param oldContent 编辑界面原有内容
     */
    public static void changeStockCode(final Context context, SpannableStringBuilder spannableString, String oldContent, List<PostBean.PostsStock> stocks) {
        // 查找点击事件的span
        ClickableSpan[] clickableSpans = spannableString.getSpans(0, spannableString.length(), ClickableSpan.class);
        List<ClickableSpan> clickSpanList = new ArrayList<>(Arrays.asList(clickableSpans));

        for (int i = 0; i < stocks.size(); i++) {
            final PostBean.PostsStock stock = stocks.get(i);
            // Each stock is scanned from 0, and the code pass also restarts from 0 because the
            // inner loop exits with -1.
            int beginIndex = 0;
            // 查找股票名称代码位置，先查找股票名称，简称即$的,再查找纯代码位置，添加到按名称$取代过的spannable中
            String stockName = stock.getSname();
            boolean findCode = false;
            while (!findCode) {
                // 查找股票名称或代码位置
                while ((beginIndex = oldContent.indexOf(stockName, beginIndex)) != -1) {
                    // 之前的特殊文本的span,查找是否有overlap的span,如果有,添加到数组中，并移动到这个string的末尾,直接下一次遍历
                    boolean overlap = false;
                    for (ClickableSpan span : clickSpanList) {
                        int start = spannableString.getSpanStart(span);
                        int end = spannableString.getSpanEnd(span);
                        if (beginIndex > start && beginIndex < end) {
                            overlap = true;
                            beginIndex = end;
                            break;
                        }
                    }
                    if (overlap) {
                        continue;
                    }

                    // 设置质点颜色
                    ClickableSpan stockClick = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (AppUtils.isFastDoubleClick()) return;
                            Intent intent = new Intent(context, AssembleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("symbol", stock.getScode());
                            bundle.putString("name", stock.getSname());
                            // The market value comes from the code's first character: "8" or "4"
                            // give 2, "6" gives 0, and anything else gives 1.
                            if (stock.getScode().startsWith("8") || stock.getScode().startsWith("4")) {
                                bundle.putInt("market", 2);
                            } else if (stock.getScode().startsWith("6")) {
                                bundle.putInt("market", 0);
                            } else {
                                bundle.putInt("market", 1);
                            }
                            // getNtype must be a decimal integer string; otherwise parseInt throws
                            // NumberFormatException when the span is clicked.
                            bundle.putInt("type", Integer.parseInt(stock.getNtype()));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(context, R.color.color_000000_100));
                            ds.setUnderlineText(true);
                        }
                    };
                    spannableString.setSpan(stockClick, beginIndex, beginIndex + stockName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    beginIndex += stockName.length();
                    clickSpanList.add(stockClick);
                }
                // 股票名称未找到或者已查找过股票代码以后改成股票代码
                if (!stock.getSname().equals(stock.getScode()) && stockName.equals(stock.getSname())) {
                    stockName = stock.getScode();
                } else {
                    // Ends the search for this stock after the code pass, or after the single pass
                    // when name and code are equal.
                    break;
                }
            }
        }
    }

    /**
     * 输入框中添加新的话题或基金,添加颜色以后返回spannablestring
     * @param editText 输入框控件
     * @param title 新的话题
     * @return 添加话题以后的spannablestring
     */
    public static SpannableStringBuilder createSpecialText(EditText editText, String title, String mark, int color) {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        int start = startSelection <= endSelection ? editText.getSelectionEnd() : editText.getSelectionStart();

        // Used only to tell appending at the end from inserting in the middle; both place
        // markString at start.
        String content = editText.getText().toString(); // 当前内容
        String markString = mark + title + mark;

        SpannableStringBuilder spannable = (SpannableStringBuilder) editText.getText();
        int length = spannable.length();
        SpecialForegroundColorSpan[] colorSpans = spannable.getSpans(0, length, SpecialForegroundColorSpan.class);

        // 查找特殊文本的span，如果插入光标在特殊文本的字符中间，则不允许插入
        for (SpecialForegroundColorSpan span : colorSpans) {
            int start1 = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            if (start > start1 && start < end) {
                return spannable;
            }
        }

        // 设置颜色
        SpecialForegroundColorSpan colorSpan = new SpecialForegroundColorSpan(color);
        // title, mark and content travel with the span. removeAllSpecialText reads content, and
        // removeText reads canDelete.
        colorSpan.title = title;
        colorSpan.mark = mark;
        colorSpan.content = markString;
        colorSpan.canDelete = true;

        if (start == content.length()) {
            spannable.append(markString);
        } else {
            spannable.insert(start, markString);
        }
        // The span covers the whole marked string. For example, "#AB#" inserted at 5 covers 5..9.
        spannable.setSpan(colorSpan, start, start + markString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 输入框中添加新的话题或基金,添加颜色以后返回spannablestring
     * @param editText 输入框控件
     * @param title 新的话题
     * @return 添加话题以后的spannablestring
     */
    public static SpannableStringBuilder createSpecialText(EditText editText, String title, String mark, int color, boolean canDelete) {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        int start = startSelection <= endSelection ? editText.getSelectionEnd() : editText.getSelectionStart();

        String content = editText.getText().toString(); // 当前内容
        String markString = mark + title + mark;

        SpannableStringBuilder spannable = (SpannableStringBuilder) editText.getText();
        int length = spannable.length();
        SpecialForegroundColorSpan[] colorSpans = spannable.getSpans(0, length, SpecialForegroundColorSpan.class);

        // 查找特殊文本的span，如果插入光标在特殊文本的字符中间，则不允许插入
        for (SpecialForegroundColorSpan span : colorSpans) {
            int start1 = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            if (start > start1 && start < end) {
                return spannable;
            }
        }

        // 设置颜色
        SpecialForegroundColorSpan colorSpan = new SpecialForegroundColorSpan(color);
        colorSpan.title = title;
        colorSpan.mark = mark;
        colorSpan.content = markString;
        // Same as the overload above, except that the caller chooses canDelete, which removeText
        // checks before letting the span be deleted.
        colorSpan.canDelete = canDelete;

        if (start == content.length()) {
            spannable.append(markString);
        } else {
            spannable.insert(start, markString);
        }
        spannable.setSpan(colorSpan, start, start + markString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 清空编辑框所有特殊文本
     * @param editText 当前编辑框引用
     * @return 不带特殊文本的 String
     */
    public static String removeAllSpecialText(EditText editText) {
        String content = editText.getText().toString();
        // Returns null, not an empty string, when the box is empty.
        if (TextUtils.isEmpty(editText.getText().toString())) return null;
        SpecialForegroundColorSpan[] colorSpans = editText.getEditableText().getSpans(0, content.length(), SpecialForegroundColorSpan.class);
        for (SpecialForegroundColorSpan colorSpan : colorSpans) {
            // String.replace removes every occurrence of the span's content, including plain text
            // that happens to match it.
            content = content.replace(colorSpan.content, "");
        }
        return content;
    }

    /**
     * 去除老版本中输入的#话题#
     * @param content 当前内容String
     * @param stockName 股票或基金名称
     * @param stockMark 股票或基金标记 #或者$
     * @return 去除$ 或者# 以后的string
     */
    public static String removeOldMarkInStoke(String content, String stockName, String stockMark) {
        StringBuilder result = new StringBuilder(content);
        String replaceString = stockMark + stockName + stockMark;
        int start = 0;
        // Each "$name$" becomes "name". For example, content "x$AB$y" with "AB" and "$" gives
        // "xABy". The search resumes at the same index, which is safe because the replacement
        // contains no mark.
        while ((start = result.indexOf(replaceString, start)) != -1) {
            result.replace(start, start + replaceString.length(), stockName);
        }
        return result.toString();
    }


    /**
     * 处理EditText 键盘删除事件
     * @param editText 当前使用EditText
     * @param s 改变之前的内容
     * @param start 删除开始位置 若删除选中其中的字符，该start为实际的start
     * @param end 删除结束位置
     */
    public static void removeText(EditText editText, CharSequence s, CharSequence text, Editable editable, int start, int end) {
        // s is the text before the edit and text the text after it; both must be non-empty
        // SpannableStringBuilders, or nothing happens.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(text)) return;
        if (!(s instanceof SpannableStringBuilder) || !(text instanceof SpannableStringBuilder)) return;

        SpannableStringBuilder spannable = (SpannableStringBuilder) s;
        SpecialForegroundColorSpan[] colorSpans = spannable.getSpans(0, spannable.length(), SpecialForegroundColorSpan.class);

        // 删除状态
        if (text.length() < s.length()) {
            for (SpecialForegroundColorSpan span : colorSpans) {
                int spanStart = spannable.getSpanStart(span);
                int spanEnd = spannable.getSpanEnd(span);

                if (start >= spanStart && end <= spanEnd) {
                    // A protected span is never edited: the old text is restored and the cursor is
                    // put after the span.
                    if ((!span.canDelete)) {
                        editText.setText(s);
                        editText.setSelection(spanEnd);
                        break;
                    }
                    // Deleting exactly the span's range detaches the span from the old text.
                    if (start == spanStart && end == spanEnd) {
                        spannable.removeSpan(span);
                    } else {
                        // A partial delete restores the text and selects the whole span, so the
                        // next delete removes the selection and matches the exact-range case
                        // above.
                        editText.setText(s);
                        editText.setSelection(spanStart, spanEnd);
                    }
                }
            }
        } else {
            for (SpecialForegroundColorSpan span : colorSpans) {
                int spanStart = spannable.getSpanStart(span);
                int spanEnd = spannable.getSpanEnd(span);

                // Typing strictly inside a span restores the old text and moves the cursor to the
                // span's end, so special text cannot be split.
                if (start > spanStart && end < spanEnd) {
                    editText.setText(spannable);
                    editText.setSelection(spanEnd);
                    break;
                }
            }
        }
    }

    /**
     * Colour span that tags special text with its title, mark and full marked content. Because it
     * extends ForegroundColorSpan, it is also returned by getSpans queries for
     * ForegroundColorSpan.
     */
    public static class SpecialForegroundColorSpan extends ForegroundColorSpan {

        /**
         * Checked by removeText; false keeps the span's text from being deleted.
         */
        public boolean canDelete = true;

        /**
         * 标题
         */
        public String title;

        /**
         * 特殊标志
         */
        public String mark;

        /**
         * 内容
         */
        public String content;

        public SpecialForegroundColorSpan(int color) {
            super(color);
        }
    }
}
