/*
 * Turns the raw content of a live chat item or a reply into styled text for a TextView. Both
 * public methods follow the same steps. They strip "&nbsp;" and replace every stock code with its
 * name. They then add clickable spans for #topic# tags and stock names, and image spans for
 * /bqNNN/ emoji markers. Spans never change the characters, so offsets found in the plain content
 * string line up with the builder. Topic spans are added before stock spans, so a stock name that
 * starts inside a topic tag gets no span of its own.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class CommentFormatUtils {

    public static SpannableStringBuilder formatChildCommentContent(final Context context, DZCJReplyBean bean, TextView textView) {
        // "&nbsp;" is removed before any span is placed, so all offsets refer to the cleaned text.
        String content = bean.getContent().replaceAll("&nbsp;", "");
        if (!bean.getStocks().isEmpty()) {
            for (LiveChatBean.DataBean.StocksBean stock : bean.getStocks()) {
                if (!TextUtils.isEmpty(stock.getScode()) && content.contains(stock.getScode())) {
                    // String.replaceAll treats the code as a regex. Every occurrence is replaced,
                    // so "买入000001" with name X becomes "买入X", and the later stock-name search
                    // finds it.
                    content = content.replaceAll(stock.getScode(), stock.getSname());
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (!TextUtils.isEmpty(bean.getTopicTags())) {
            changeTopicTag(builder, content, bean.getTopicTags(), context);
        }
        if (!CollectionUtils.isEmpty(bean.getStocks())) {
            changeStockCode(builder, content, bean.getStocks(), context);
        }
        if (containEmoji(content)) {
            changeEmoji(builder, textView, content, context);
        }
        return builder;
    }


    /**
     * Mirrors formatChildCommentContent step for step, but reads from a LiveChatBean item.
     */
    public static SpannableStringBuilder formatCommentContent(final Context context, LiveChatBean.DataBean item, TextView textView) {
        // Same cleanup as in formatChildCommentContent; offsets refer to the text without
        // "&nbsp;".
        String content = item.getContent().replaceAll("&nbsp;", "");
        if (!item.getStocks().isEmpty()) {
            for (LiveChatBean.DataBean.StocksBean stock : item.getStocks()) {
                if (!TextUtils.isEmpty(stock.getScode()) && content.contains(stock.getScode())) {
                    content = content.replaceAll(stock.getScode(), stock.getSname());
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (!TextUtils.isEmpty(item.getTopicTags())) {
            changeTopicTag(builder, content, item.getTopicTags(), context);
        }
        if (!CollectionUtils.isEmpty(item.getStocks())) {
            changeStockCode(builder, content, item.getStocks(), context);
        }
        if (containEmoji(content)) {
            changeEmoji(builder, textView, content, context);
        }
        return builder;
    }

    /**
     * True when the content holds at least one marker of "/bq", three digits and "/", e.g.
     * "/bq012/"; without one the emoji step is skipped.
     */
    private static boolean containEmoji(String content) {
        Pattern emoPatten = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher emoMatcher = emoPatten.matcher(content);
        if (emoMatcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * For each marker, the name between the slashes ("/bq012/" gives "bq012") is tried first as
     * asset bq012.gif, then bq012.png, then as a drawable resource. If none exists, the marker
     * stays as plain text. The asset drawables call postInvalidate on the TextView so it redraws
     * as frames change.
     */
    private static void changeEmoji(SpannableStringBuilder builder, final TextView textView, String content, Context context) {
        SparseArray<String> key = new SparseArray<>();
        locationEmoji(key, content);
        for (int i = 0; i < key.size(); ++i) {
            String text = key.valueAt(i);
            int index = key.keyAt(i);
            // Drops the leading and trailing slash of the marker.
            String substring = text.substring(1, text.length() - 1);
            try {
                InputStream inputStream = context.getAssets().open(substring + ".gif");
                AnimatedGifDrawable drawable = new AnimatedGifDrawable(context, inputStream, () -> textView.postInvalidate());
                AnimatedImageSpan span = new AnimatedImageSpan(drawable);
                WeakReference<AnimatedImageSpan> span_weak = new WeakReference<AnimatedImageSpan>(span);
                // The span covers the whole marker, so the image is drawn in place of the marker
                // text.
                builder.setSpan(span_weak.get(), index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                try {
                    InputStream inputStream = context.getAssets().open(substring + ".png");
                    AnimatedGifDrawable drawable = new AnimatedGifDrawable(context, inputStream, () -> textView.postInvalidate());
                    AnimatedImageSpan span = new AnimatedImageSpan(drawable);
                    WeakReference<AnimatedImageSpan> span_weak = new WeakReference<AnimatedImageSpan>(span);
                    builder.setSpan(span_weak.get(), index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e1) {
                    // getIdentifier returns 0 when no drawable has that name, and then no span is
                    // set.
                    int resId = context.getResources().getIdentifier(substring, "drawable", context.getPackageName());
                    if (resId != 0) {
                        builder.setSpan(new ImageSpan(context, resId, ImageSpan.ALIGN_BOTTOM), index, index + text.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * 对问答内容中的股票代码做修改
     */
    private static void changeStockCode(SpannableStringBuilder spannableStringBuilder, final String content, List<LiveChatBean.DataBean.StocksBean> stocks, final Context context) {
        for (int i = 0; i < stocks.size(); i++) {
            // Fetched once per stock, before its occurrences are scanned. The list holds topic
            // spans and spans from earlier stocks, but not spans added for the current stock.
            ClickableSpan[] spans = spannableStringBuilder.getSpans(0, content.length(), ClickableSpan.class);
            boolean isHasClickSpan = false;
            final LiveChatBean.DataBean.StocksBean stock = stocks.get(i);
            int start = -1;
            // Searching from start + 1 finds every occurrence, including overlapping ones: name
            // "AA" in "AAA" is found at 0 and at 1.
            while ((start = content.indexOf(stock.getSname(), start + 1)) != -1) {
                isHasClickSpan = false;
                if (spans != null) {
                    for (ClickableSpan span : spans) {
                        int spanStart = spannableStringBuilder.getSpanStart(span);
                        int spanEnd = spannableStringBuilder.getSpanEnd(span);
                        // An occurrence counts as covered only if it starts strictly inside an
                        // existing span. With a topic span over 0..6, a name at 3 is skipped,
                        // while one at 0 or 6 still gets a span.
                        if (start <= spanStart || start >= spanEnd) {
                            continue;
                        }
                        isHasClickSpan = true;
                        break;
                    }
                }
                if (!isHasClickSpan) {
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (!AppUtils.isFastDoubleClick()) {
                                Intent intent = new Intent(context, AssembleActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("symbol", stock.getScode());
                                bundle.putString("name", stock.getSname());
                                // The market value depends on the code's first digit: 8 or 4 gives
                                // 2, 6 gives 0, anything else gives 1. So "600000" gives 0 and
                                // "000001" gives 1.
                                if (stock.getScode().startsWith("8") || stock.getScode().startsWith("4")) {
                                    bundle.putInt("market", 2);
                                } else if (stock.getScode().startsWith("6")) {
                                    bundle.putInt("market", 0);
                                } else {
                                    bundle.putInt("market", 1);
                                }
                                bundle.putInt("type", stock.getNtype());
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Sets the link colour and removes the underline that ClickableSpan
                            // draws by default.
                            ds.setColor(ContextCompat.getColor(context, R.color.color_3366FF_100));
                            ds.setUnderlineText(false);
                        }
                    }, start, start + stock.getSname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * 话题标签的修改
     */
    private static void changeTopicTag(SpannableStringBuilder spannableStringBuilder, final String content, String topicTag, final Context context) {
        // Tags are comma-separated and empty pieces are skipped: "a,,b" yields a and b, and split
        // drops trailing empty strings.
        String[] topicNames = topicTag.split(",");
        for (final String tag : topicNames) {
            if (!TextUtils.isEmpty(tag)) {
                // A tag only matches when wrapped in hashes: tag "news" matches "#news#". The span
                // covers both hashes, while the click passes the bare tag as "title".
                String originTag = "#" + tag + "#";
                int start = -1;
                // Every occurrence gets a span, with no check against other spans, since topics
                // are the first spans placed.
                while ((start = content.indexOf(originTag, start + 1)) != -1) {
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!AppUtils.isFastDoubleClick()) {
                                Intent intent = new Intent(context, TopicDetailActivity.class).putExtra("title", tag);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(SpecialTextUtils.TOPIC_COLOR);
                            ds.setUnderlineText(false);
                        }
                    }, start, start + originTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }


    /**
     * 获取文本中的表情标记 /bqNNN/ 及其位置
     */
    private static void locationEmoji(SparseArray<String> emoji, String content) {
        // Fills the map from each marker's start offset to the marker text; SparseArray keeps the
        // keys in ascending order.
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            // The pattern has one group, so this loop runs only for i = 0, and group(0) is the
            // whole match.
            for (int i = 0; i < matcher.groupCount(); i++) {
                String str = matcher.group(i);
                if (!TextUtils.isEmpty(str)) {
                    // The matcher keeps scanning the original string, while content becomes a copy
                    // in which found markers are replaced by "picData". That placeholder has the
                    // same seven characters as a marker, so offsets stay true and a repeated
                    // marker resolves to its own position: in "/bq001/hi/bq001/" the keys are 0
                    // and 9.
                    int index = content.indexOf(str);
                    content = content.replaceFirst(str, "picData");
                    emoji.put(index, str);
                }
            }
        }
    }
}
