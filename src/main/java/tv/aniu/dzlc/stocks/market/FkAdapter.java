/*
 * Binds each feed item into a timeline row: a time label, a dot and a line whose look depends on
 * whether the item starts a new day, and one or two text lines. Items whose utype is not 108 show
 * a nickname followed by the message, with /bqNNN/ tokens turned into GIF or drawable emoji, plus
 * the first reply if there is one. Items of utype 108 carry JSON content whose fkms text is split
 * on <br>, cut into colored span segments by subText, and given clickable stock and index names by
 * buildText. Tapping a name opens AssembleActivity with symbol, name, market and type extras.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import tv.aniu.dzlc.bean.LiveChatBean.DataBean;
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

/**
 * 风口adapter
 */
public class FkAdapter extends BaseRecyclerAdapter<DataBean> {

    public FkAdapter(Context context, List<DataBean> data) {
        super(context, data);
    }

    /**
     * Turns one fkms part into styled text. A segment with a color gets that color. Otherwise the
     * first occurrence of the stock name ltgmc becomes a type 0 link, or, failing that, the first
     * occurrence of the index name zsmc becomes a type 3 link. The stock name is checked first, so
     * a segment containing both names links only the stock.
     */
    private SpannableStringBuilder buildText(FkContentBean bean, String content) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        List<Map<String, String>> maps = subText(content);
        for (Map<String, String> map : maps) {
            String text = map.get("text");
            if (!TextUtils.isEmpty(map.get("color"))) {//画色字
                buildColorText(spannableStringBuilder, text, Color.parseColor(map.get("color")));
            } else {
                if (text.contains(bean.getLtgmc())) {
                    buildClickText(spannableStringBuilder, text, bean.getLtgmc(), bean.getLtgdm(), 0);
                } else if (text.contains(bean.getZsmc())) {//大盘指数
                    buildClickText(spannableStringBuilder, text, bean.getZsmc(), bean.getZsdm(), 3);
                } else {
                    spannableStringBuilder.append(text);
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Rebuilds content with each /bqNNN/ token replaced by an emoji span and the text between
     * tokens copied as is. For "ab/bq001/cd" it appends "ab", then the bq001 emoji, then "cd".
     * SparseArray keeps its keys in ascending order, so tokens are visited in text order.
     */
    private SpannableStringBuilder changeEmoji(TextView view, String content) {
        //将表情的index和表情字符搜出来
        SparseArray<String> pictures = new SparseArray<>();
        locationEmoji(pictures, content);
        SpannableStringUtils.Builder SSUBuilder = new SpannableStringUtils.Builder("");
        int preIndex = 0;
        try {
            for (int i = 0; i < pictures.size(); i++) {
                String kk = pictures.valueAt(i);//表情字符
                int indexM = pictures.keyAt(i);//表情index
                SSUBuilder.append(content.substring(preIndex, indexM));
                replaceEmoji(view, SSUBuilder, kk);
                // Moves past the token so the next substring starts right after it.
                preIndex = indexM + kk.length();
            }
            SSUBuilder.append(content.substring(preIndex));
        } catch (Exception e) {
            SSUBuilder.append(content);
        }
        return SSUBuilder.build();
    }

    /**
     * Records each emoji token under its start index. Each found token is replaced in the local
     * copy with "picData", which is as long as a /bqNNN/ token (seven characters), so indexes
     * still match the original string. This also makes indexOf find the next unrecorded token
     * instead of an earlier duplicate: in "/bq001/x/bq001/" the first token is stored at 0 and the
     * second at 8.
     */
    private void locationEmoji(SparseArray<String> pictures, String content) {
        Pattern pattern = Pattern.compile("(/bq[0-9]{3}/)");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            // The pattern has one group, so groupCount is 1 and only group(0), the whole match, is
            // read.
            for (int i = 0, len = matcher.groupCount(); i < len; i++) {
                String kk = matcher.group(i);
                if (!TextUtils.isEmpty(kk)) {
                    int stringIndex = content.indexOf(kk);
                    content = content.replaceFirst(kk, "picData");
                    pictures.put(stringIndex, kk);
                }
            }
        }
    }

    /**
     * Appends the placeholder character "0" for the emoji span to cover. "/bq001/" loses its
     * slashes to give bq001, which is loaded from the asset bq001.gif.
     */
    private void replaceEmoji(TextView view, SpannableStringUtils.Builder SSUBuilder, String kk) {
        SSUBuilder.append("0");
        String emojiName = kk.substring(1, kk.length() - 1);
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(emojiName + ".gif");
            // The frame callback invalidates the TextView so the animated GIF keeps redrawing.
            AnimatedImageSpan drawable = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, inputStream, () -> {
                view.postInvalidate();
            }));
            SSUBuilder.setSize((int) mContext.getResources().getDimension(R.dimen._12sp)).setEmojiSpan(drawable);
        } catch (IOException e) {
            e.printStackTrace();
            // Without the GIF asset, a drawable resource of the same name is tried. If none
            // exists, the id is 0 and no image span is set.
            int dra = mContext.getResources().getIdentifier(emojiName, "drawable", mContext.getPackageName());
            if (dra != 0) {
                SSUBuilder.setImageSpan(new ImageSpan(mContext, dra, ImageSpan.ALIGN_BOTTOM));
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fk;
    }

    /**
     * Appends text but links only stockName inside it. With 10 characters already in the builder
     * and the name at offset 2 of text, the span covers 12 to 12 plus the name length. Only the
     * first occurrence is linked, drawn in #457EF4 without underline.
     */
    public void buildClickText(SpannableStringBuilder textBuilder, String text, String stockName, String symbol, int type) {
        int start = textBuilder.length() + text.indexOf(stockName);
        textBuilder.append(text);
        textBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startToAssemble(stockName, symbol, type);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#457EF4"));
                ds.setUnderlineText(false);
            }
        }, start, stockName.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void startToAssemble(String stockName, String symbol, int type) {
        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("name", stockName);
        // The market value comes from the first digit of symbol: 8 or 4 gives 2, 6 gives 0, and
        // anything else gives 1. So 600000 gives 0 and 000001 gives 1.
        if (symbol.startsWith("8") || symbol.startsWith("4")) {
            bundle.putInt("market", 2);
        } else if (symbol.startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        // type is passed through unchanged; buildText uses 0 for the stock name and 3 for the
        // index name.
        bundle.putInt("type", type);

        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Colors only the newly appended part, because the span starts at the builder's length taken
     * before the append.
     */
    public void buildColorText(SpannableStringBuilder spannableStringBuilder, String s, int color) {
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(s);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, start + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Cuts HTML-like content into ordered maps that each hold a text key and, for span pieces, a
     * color key. Without any <span, the whole content becomes one plain segment.
     */
    public List<Map<String, String>> subText(String content) {
        List<Map<String, String>> list = new ArrayList<>();
        if (!content.contains("<span")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("text", content);
            list.add(dataMap);
            return list;
        }
        // Splitting on <span removes that marker, so it is put back before a piece is converted.
        // The first piece is whatever comes before the first span and may be empty.
        String[] split = content.split("<span");
        for (String s : split) {
            Map dataMap = new HashMap();
            if (!s.contains("color")) {
                dataMap.put("text", s);
                list.add(dataMap);
                continue;
            }
            // Expects exactly seven characters after color:, such as #FF0000. For the piece `
            // style="color:#FF0000">up</span> later`, the color is #FF0000, the span text comes
            // from HtmlUtil.htmlToText, and " later" becomes a separate plain segment. If the
            // closing tag is missing, the whole piece is treated as span content and no trailing
            // text is kept.
            int index = s.indexOf("color:");
            String color = s.substring(index + 6, index + 13);
            int end = s.indexOf("</span>");
            String rest = end >= 0 ? s.substring(end + 7) : "";
            dataMap.put("text", HtmlUtil.htmlToText("<span" + (end >= 0 ? s.substring(0, end + 7) : s)));
            dataMap.put("color", color);
            list.add(dataMap);
            if (!TextUtils.isEmpty(rest)) {
                Map<String, String> restMap = new HashMap<>();
                restMap.put("text", rest);
                list.add(restMap);
            }
        }
        return list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, DataBean dataBean) {

        TextView timeText = holder.getView(R.id.item_fk_time);
        TextView hmText = holder.getView(R.id.item_fk_h_m);
        FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) holder.getView(R.id.item_fk_line).getLayoutParams();
        View point = holder.getView(R.id.item_fk_point);

        String createTime = dataBean.getCreateTime();
        // Characters 11 to 15 of createTime give the hour and minute when it has the yyyy-MM-dd
        // HH:mm:ss layout.
        hmText.setText(dataBean.getCreateTime().substring(11, 16));
        // The first row gets the red dot and a 5dp line margin. Its date header text is set, but
        // the view stays hidden.
        if (position == 0) {
            timeText.setVisibility(View.GONE);
            point.setBackgroundResource(R.drawable.bg_red_radius_27);
            lineParams.topMargin = DisplayUtil.dip2px(5);
            timeText.setText(DateUtils.getYMD(createTime) + " " + DateUtils.getWeek(createTime) + " " + (DateUtils.isToday(createTime) ? "今天" : ""));
        } else {
            point.setBackgroundResource(R.drawable.bg_gray_radius_27);
            // Later rows compare with the previous item. On the same day the header is hidden and
            // the line gap closed; on a new day the month-day-time header is shown with a 5dp gap.
            // Every branch sets visibility and margin because recycled holders keep the previous
            // row's state.
            if (DateUtils.isSameDay(getItemAtPosition(position - 1).getCreateTime(), dataBean.getCreateTime())) {//同一天
                lineParams.topMargin = DisplayUtil.dip2px(0);
                timeText.setVisibility(View.GONE);
            } else {
                timeText.setVisibility(View.VISIBLE);
                lineParams.topMargin = DisplayUtil.dip2px(5);
                timeText.setText(DateUtils.getTimeStrMDHM(createTime) + " " + DateUtils.getWeek(createTime));
            }
        }
        TextView contentText = holder.getView(R.id.item_fk_content);
        TextView childContentText = holder.getView(R.id.item_fk_child_content);
        String content;
        // Non-108 items are chat messages. Their HTML is flattened to plain text before emoji
        // replacement, and only the first child reply is shown.
        if (dataBean.getUtype() != 108) {
            content = dataBean.getContent();
            contentText.setText(changeEmoji(contentText, Html.fromHtml(dataBean.getNickName() + "：" + dataBean.getContent()).toString()));
            if (dataBean.getChilds().size() > 0) {
                childContentText.setVisibility(View.VISIBLE);
                DZCJReplyBean stockCommentChildsBean = dataBean.getChilds().get(0);
                childContentText.setText(new SpannableStringBuilder(stockCommentChildsBean.getNickName() + "回复：").append(changeEmoji(childContentText, stockCommentChildsBean.getContent())));
            } else {
                childContentText.setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.item_fk_content).setVisibility(View.VISIBLE);

            // Escaped quotes are unescaped before the content is parsed as JSON into
            // FkContentBean.
            content = dataBean.getContent().replace("\\\"", "\"");
            FkContentBean bean = GsonUtils.getObject(content, FkContentBean.class);
            // Only the first two parts of fkms are shown: the first in the main line and the
            // second, if present, in the child line.
            String[] split = bean.getFkms().split("<br>");
            contentText.setText(buildText(bean, split[0]));
            if (split.length > 1) {
                childContentText.setVisibility(View.VISIBLE);
                childContentText.setText(buildText(bean, split[1]));
            } else {
                childContentText.setVisibility(View.GONE);
            }
        }
        // LinkMovementMethod is needed so the ClickableSpan links receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        childContentText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
