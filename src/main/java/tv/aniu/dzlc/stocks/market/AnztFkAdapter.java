/*
 * Binds live-chat entries to timeline rows, each with a clock time, an optional date header, a
 * main text line and a secondary line. For ordinary entries, convert joins nickname and content
 * and runs them through changeEmoji. That method finds /bqNNN/ tokens with locationEmoji and uses
 * replaceEmoji to swap each token for a GIF or drawable span. Entries of utype 108 carry JSON
 * instead, and their fkms text goes through buildText. buildText uses subText to split the text
 * into colored and plain segments, and turns stock names into clickable spans that open
 * AssembleActivity via startToAssemble. mContext from the base adapter supplies the assets,
 * resources and activity starts.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.FkContentBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class AnztFkAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {

    public AnztFkAdapter(Context context, List<LiveChatBean.DataBean> datas) {
        super(context, datas);
    }

    /**
     * Each segment from subText with a color gets a color span. An uncolored segment gets a click
     * span on the ltgmc name (type 0), or failing that on the zsmc name (type 3). Uncolored
     * segments containing neither name are appended as plain text.
     */
    private SpannableStringBuilder buildText(FkContentBean bean, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<Map<String, String>> fkmslist = subText(content);
        for (Map<String, String> map : fkmslist) {
            String text = map.get("text");
            if(!TextUtils.isEmpty(map.get("color"))){
                // The color string comes from subText, which takes the seven characters after
                // "color:", for example "#C03C33".
                buildColorText(builder, text, Color.parseColor(map.get("color")));
            }else {
                // Only the first occurrence of one name per segment becomes clickable, and the
                // ltgmc name wins when a segment holds both names.
                if (text.contains(bean.getLtgmc())) {
                    buildClickText(builder, text, bean.getLtgmc(), bean.getLtgdm(), 0);
                } else if (text.contains(bean.getZsmc())) {
                    buildClickText(builder, text, bean.getZsmc(), bean.getZsdm(), 3);
                } else {
                    builder.append(text);
                }
            }
        }
        return builder;
    }

    /**
     * 把字符串转换为灵活表情
     *
     * @param message
     */
    private SpannableStringBuilder changeEmoji(TextView textView, String message) {
        // SparseArray keeps its keys sorted, so tokens are visited in ascending offset order and
        // the text between them can be sliced in one pass.
        SparseArray<String> emojiInfoSparseArray = new SparseArray<>();
        /* 定位表情 */
        locationEmoji(emojiInfoSparseArray, message);
        SpannableStringUtils.Builder Builder = new SpannableStringUtils.Builder("");

        int lastEmojiLocation = 0;
        try {
            for (int i = 0; i < emojiInfoSparseArray.size(); i++) {
                String emojiInfo = emojiInfoSparseArray.valueAt(i);
                int emojiLocation = emojiInfoSparseArray.keyAt(i);

                // Example: for "hi/bq001/!" the token sits at offset 2, so "hi" is appended, then
                // the emoji, then lastEmojiLocation moves to 9 and the tail "!" is appended after
                // the loop.
                String normalContent = message.substring(lastEmojiLocation, emojiLocation);
                Builder.append(normalContent);

                replaceEmoji(textView, Builder, emojiInfo);
                lastEmojiLocation = emojiLocation + emojiInfo.length();
            }
            Builder.append(message.substring(lastEmojiLocation));
        } catch (Exception e) {
            // Any exception in the loop, such as a bad substring range, ends with the whole
            // unprocessed message being appended.
            Builder.append(message);
        }
        return Builder.build();
    }

    /**
     * Records each emoji token in message under the character offset where it starts.
     */
    private void locationEmoji(SparseArray<String> emojiInfoSparseArray, String message) {
        // Matches a slash, "bq", exactly three digits and a slash, so every token is seven
        // characters long.
        String emojiRegular = "(/bq[0-9]{3}/)";
        Pattern pattern = Pattern.compile(emojiRegular);
        Matcher emojiMatcher = pattern.matcher(message);
        while (emojiMatcher.find()) {
            // The pattern has one group, so groupCount is 1 and only group(0), the whole match, is
            // read.
            int groupCount = emojiMatcher.groupCount();
            for (int i = 0; i < groupCount; i++) {
                String emojiInfo = emojiMatcher.group(i);
                if (!TextUtils.isEmpty(emojiInfo)) {
                    // indexOf on the working copy finds the first token not yet overwritten.
                    // Replacing it with the seven-letter "picData" keeps every later offset
                    // unchanged, and it stops a repeated token from being found at the same spot
                    // twice.
                    int startLocation = message.indexOf(emojiInfo);
                    message = message.replaceFirst(emojiInfo, "picData");
                    emojiInfoSparseArray.put(startLocation, emojiInfo);
                }
            }
        }
    }

    /**
     * Appends a one-character placeholder "0" to carry the image span. The token minus its
     * slashes, for example "bq001" from "/bq001/", names the asset "bq001.gif". If that asset
     * cannot be opened, a drawable of the same name is tried; when that lookup returns 0, the
     * placeholder stays as visible text.
     */
    private void replaceEmoji(TextView textView, SpannableStringUtils.Builder Builder, String emojiInfo) {
        Builder.append("0");
        String emoji = emojiInfo.substring(1, emojiInfo.length() - 1);
        try {
            InputStream inputStream = mContext.getAssets().open(emoji + ".gif");
            AnimatedImageSpan emotionAnimatedImageSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, inputStream, textView::postInvalidate));
            Builder.setSize((int) mContext.getResources().getDimension(R.dimen._12sp)).setEmojiSpan(emotionAnimatedImageSpan);
        } catch (IOException e) {
            e.printStackTrace();
            int resourceId = mContext.getResources().getIdentifier(emoji, "drawable", mContext.getPackageName());
            if (resourceId != 0) {
                ImageSpan imageSpan = new ImageSpan(mContext, resourceId, DynamicDrawableSpan.ALIGN_BOTTOM);
                Builder.setImageSpan(imageSpan);
            }
        }
    }

    /**
     * Opens AssembleActivity with the code, the name, the caller's type and a market number taken
     * from the code's first digit: 8 or 4 gives 2, 6 gives 0 and anything else gives 1. For
     * example, "600519" gives 0 and "000001" gives 1.
     */
    private void startToAssemble(String name, String code, int type) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", code);
        bundle.putString("name", name);
        if (code.startsWith("8") || code.startsWith("4")) {
            bundle.putInt("market", 2);
        } else if (code.startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * start is taken before the append, so it becomes the offset of name's first occurrence once
     * text sits at the end of builder. Example: builder length 10, text "buy ABC now", name "ABC"
     * at index 4, so the span covers 14 to 17. Callers pass only text that contains name, which
     * buildText checks.
     */
    public void buildClickText(SpannableStringBuilder builder, String text, String name, String code, int type) {
        int start = builder.length() + text.indexOf(name);
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startToAssemble(name, code, type);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState draws the link in a fixed blue with no underline.
                ds.setColor(Color.parseColor("#457EF4"));
                ds.setUnderlineText(false);
            }

        }, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Colors the whole appended segment, from the builder's old length to its new one.
     */
    public void buildColorText(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fk_anzt;
    }

    /**
     * Splits styled text into maps with a "text" key and, for colored pieces, a "color" key.
     * Example: "A<span style=\"color:#FF0000\">B</span>C" yields plain "A", then "B" with color
     * "#FF0000", then plain "C".
     */
    public List<Map<String, String>> subText(String text) {
        List<Map<String, String>> listMap = new ArrayList<>();
        // Text with no span tags comes back as a single uncolored segment.
        if (!text.contains("<span")) {
            Map<String, String> subMap = new HashMap<>();
            subMap.put("text", text);
            listMap.add(subMap);
            return listMap;
        }
        // Splitting on "<span" removes that prefix from every piece, so a styled piece starts at
        // its attributes. Text before the first span becomes a plain piece, and it is an empty
        // string when the text opens with a span.
        String[] items = text.split("<span");
        for (String item : items) {
            Map<String, String> subMap = new HashMap<>();
            if(!item.contains("color")){
                subMap.put("text", item);
                listMap.add(subMap);
                continue;
            }
            int colorStart = item.indexOf("color:");
            String color = item.substring(colorStart+6,colorStart+13);//跳过“color:”，取7位颜色值
            // The piece is re-prefixed with "<span" so the tag strips cleanly. Any text after its
            // closing tag, up to the next "<span", becomes an uncolored segment of its own.
            int end = item.indexOf("</span>");
            String rest = end >= 0 ? item.substring(end + 7) : "";
            String anzt = HtmlUtil.htmlToText("<span"+(end >= 0 ? item.substring(0, end + 7) : item));//去掉span标签，只保留文字
            subMap.put("text", anzt);
            subMap.put("color", color);
            listMap.add(subMap);
            if (!TextUtils.isEmpty(rest)) {
                Map<String, String> restMap = new HashMap<>();
                restMap.put("text", rest);
                listMap.add(restMap);
            }
        }
        return listMap;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, LiveChatBean.DataBean bean) {
        TextView time = (TextView) holder.getView(R.id.item_fk_time);
        View time_view = holder.getView(R.id.item_fk_time_layout);
        TextView h_m = (TextView) holder.getView(R.id.item_fk_h_m);
        View topLine = holder.getView(R.id.item_fk_line);
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) topLine.getLayoutParams();
        String dateStr = bean.getCreateTime();
        // Characters 11 to 15 of createTime are shown as the clock time, which fits a "yyyy-MM-dd
        // HH:mm..." layout.
        h_m.setText(bean.getCreateTime().substring(11, 16));
        // The first row puts a 5dp top margin on the line and hides the date bar. Later rows show
        // the bar only when their day differs from the previous item's, so one header marks each
        // new day.
        if (position == 0) {
            time_view.setVisibility(View.GONE);
            mParams.topMargin = DisplayUtil.dip2px(5f);
            time.setText(DateUtils.getYMD(dateStr) + " " + DateUtils.getWeek(dateStr) + " " + (DateUtils.isToday(dateStr) ? "今天" : ""));
        } else {
            if (DateUtils.isSameDay(getItemAtPosition(position - 1).getCreateTime(), bean.getCreateTime())) {
                mParams.topMargin = DisplayUtil.dip2px(0);
                time_view.setVisibility(View.GONE);
            } else {
                time_view.setVisibility(View.VISIBLE);
                mParams.topMargin =DisplayUtil.dip2px(5f);
                time.setText(DateUtils.getTimeStrMD(dateStr) + " " + DateUtils.getWeek(dateStr));
            }
        }
        TextView tvContextFk = (TextView) holder.getView(R.id.item_fk_content);
        TextView tvChildContentFk = (TextView) holder.getView(R.id.item_fk_child_content);
        if (bean.getUtype() != 108) {
            String content = bean.getContent();
            // Html.fromHtml turns tagged or entity-encoded nickname and content into plain text
            // before emoji parsing, so no HTML styling is kept.
            tvContextFk.setText(changeEmoji(tvContextFk, Html.fromHtml(bean.getNickName()+"："+bean.getContent()).toString()));
            // Only the first child reply is shown, prefixed with its author's nickname.
            if (bean.getChilds().size() > 0) {
                tvChildContentFk.setVisibility(View.VISIBLE);
                DZCJReplyBean childContent = bean.getChilds().get(0);
                tvChildContentFk.setText(new SpannableStringBuilder(childContent.getNickName() + "回复：").append(changeEmoji(tvChildContentFk, childContent.getContent())));
            } else {
                tvChildContentFk.setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.item_fk_content).setVisibility(View.VISIBLE);
            // The content field holds JSON with backslash-escaped quotes, and unescaping them lets
            // Gson parse it into FkContentBean.
            FkContentBean fkContentBean = GsonUtils.getObject(bean.getContent().replace("\\\"", "\""), FkContentBean.class);
            String fkmsTxt = fkContentBean.getFkms();
            // The first <br>-separated line goes to the main view and the second to the child
            // view; any further lines are not shown.
            String[] txtList = fkmsTxt.split("<br>");
            tvContextFk.setText(buildText(fkContentBean, txtList[0]));
            if (txtList.length > 1) {
                tvChildContentFk.setVisibility(View.VISIBLE);
                tvChildContentFk.setText(buildText(fkContentBean, txtList[1]));
            } else {
                tvChildContentFk.setVisibility(View.GONE);
            }
        }
        // LinkMovementMethod lets taps reach the ClickableSpans added by buildClickText.
        tvContextFk.setMovementMethod(LinkMovementMethod.getInstance());
        tvChildContentFk.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
