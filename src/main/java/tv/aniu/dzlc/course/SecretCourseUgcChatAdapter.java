/*
 * Renders each live chat message row for a course chat list: the avatar, a sender line with an
 * optional reply target, a VIP style, the send time, the message body, and an optional first
 * reply. Within that reply, convert turns the first `*...*` marker into a link for recharge,
 * membership or course purchase. Topic tags become links that open a topic page, and `/bqNNN/`
 * codes become inline GIF, PNG or drawable images. The emoji and topic passes add spans to the
 * same SpannableStringBuilder that the marker pass edits. Long-press, and on Huawei devices a
 * feedback button, open a report dialog that leads to FeedBackActivity.
 */
package tv.aniu.dzlc.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.Constant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.main.live.CommentFormatUtils;
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * The only per-adapter state is the default avatar drawable and the most recent long-press dialog;
 * every row is rebuilt from its LiveChatBean.DataBean in convert.
 */
public class SecretCourseUgcChatAdapter extends BaseRecyclerAdapter<LiveChatBean.DataBean> {
    /**
     * Default avatar, reused as the Glide placeholder, error and fallback image for every row.
     */
    private Drawable drawable_2;

    public SecretCourseUgcChatAdapter(Context context, List<LiveChatBean.DataBean> datas) {
        super(context, datas);
        // An app id of 1 gets the ugc_icon_dzcj icon; any other value gets ugc_icon_anzt.
        if (AppUtils.appName() == 1) {
            drawable_2 = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        } else {
            drawable_2 = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        }

    }

    /**
     * Every view type shares the same item_ugc_chat layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ugc_chat;
    }

    /**
     * Binds one row; views are recycled, so each visibility, colour, background and listener is
     * set on both branches to clear what an earlier message left behind.
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, LiveChatBean.DataBean data) {
        // Long-press offers to report the message; the report carries this row's content, which
        // the listener captures when the row is bound.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                new Gson().toJson(data);
                // Stored in the shared field so the negative listener dismisses the dialog that
                // was just built; each new long press replaces it.
                dialog = new NoticeDialog(mContext);
                dialog.setTitleText(R.string.FeedBack);
                dialog.setCancelable(false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, FeedBackActivity.class);
                        // The report screen gets a fixed title and the raw message content as
                        // extras.
                        intent.putExtra("title", "留言举报");
                        intent.putExtra("content", data.getContent());
                        mContext.startActivity(intent);
                    }
                });

                dialog.show();
                // Returning false means the long press is not reported as consumed.
                return false;
            }
        });
        ImageView targetView = holder.getView(R.id.img_cur_avatar);
        // CircleCrop rounds the avatar; a null URL shows the fallback, and a failed load shows the
        // error image, both drawable_2.
        Glide.with(mContext).load(data.getUserAvatar()).transform(new CircleCrop())
                .placeholder(drawable_2)
                .error(drawable_2)
                .fallback(drawable_2).into(targetView);

        TextView tv_student_name = holder.getView(R.id.tv_student_name);
        TextView targetview_single = holder.getView(R.id.tv_chat_content);
        TextView tv_chat_time = holder.getView(R.id.tv_chat_time);
        String tempres = data.getNickName();
        int count = data.getVipLevel();
        // Only VIP level 1 gets the badge and the brown text colour; every other level, including
        // 0, gets the dark default.
        if (count == 1) {
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            targetview_single.setTextColor(0xFF845420);
        } else {
            targetview_single.setTextColor(0xFF212121);
            // INVISIBLE rather than GONE keeps the badge's space, so names line up whether or not
            // a badge is shown.
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }
        // With a reply target the name reads "nick 回复：target", and only the appended part is sized
        // to 12sp.
        if (!TextUtils.isEmpty(data.getReplyNickName())) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(tempres);
            builder.append(" 回复：" + data.getReplyNickName()).setSize((int) mContext.getResources().getDimension(R.dimen._12sp));
            tv_student_name.setText(builder.build());
        } else {
            tv_student_name.setText(tempres);
        }
        // The type icon appears only when comefrom is exactly the string "2"; null or any other
        // value hides it.
        if ("2".equals(data.getComefrom())) {
            holder.getView(R.id.iv_type).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_type).setVisibility(View.GONE);
        }
        // VIP level 1 also swaps the message bubble background to vip_bg.
        if (data.getVipLevel()==1){
            targetview_single.setBackgroundResource(R.drawable.vip_bg);
        }else{
            targetview_single.setBackgroundResource(R.drawable.bg1);

        }
        // The feedback button exists only on Huawei devices; tapping it opens the same report
        // dialog as a long press, but as a local instance that does not touch the shared field.
        if (AppUtils.isHuawei()) {
            holder.getView(R.id.dzcj_living_feed).setVisibility(View.VISIBLE);
            holder.getView(R.id.dzcj_living_feed).setOnClickListener(v -> {

                NoticeDialog dialog = new NoticeDialog(mContext);
                dialog.setTitleText(R.string.FeedBack);
                dialog.setCancelable(false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, FeedBackActivity.class);
                        intent.putExtra("title", "留言举报");
                        intent.putExtra("content", data.getContent());
                        mContext.startActivity(intent);
                    }
                });

                dialog.show();
            });
        } else {
            holder.getView(R.id.dzcj_living_feed).setVisibility(View.GONE);
        }

        // Only the first child reply is shown; a null or empty child list hides the reply block.
        if (data.getChilds() != null && data.getChilds().size() > 0) {

            DZCJReplyBean childs = data.getChilds().get(0);
            String content = childs.getContent();
            // A reply with empty or null text hides the block rather than showing an empty bubble.
            if (TextUtils.isEmpty(content)) {
                holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.cl_chat_content1).setVisibility(View.VISIBLE);

                TextView contentView = holder.getView(R.id.tv_chat_content1);
                contentView.setVisibility(View.VISIBLE);

                TextView tv_student_name1 = holder.getView(R.id.tv_student_name1);
                tv_student_name1.setText(childs.getNickName() + " 回复:");

                //正则表达式
                Pattern pattern = Pattern.compile("\\*(.*?)\\*");
                Matcher matcher = pattern.matcher(content);
                // find() is true only when the text holds two asterisks with anything, even
                // nothing, between them, so the branches below can rely on a closing asterisk.
                boolean isSearch = matcher.find();
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                // Topic spans are added before the marker replacements; SpannableStringBuilder
                // shifts spans that lie after an edited range, so they stay on their tags.
                if (!TextUtils.isEmpty(childs.getTopicTags())) {
                    changeTopicTag(ssb, content, childs.getTopicTags());
                }

                if (isSearch) {
                    // Only one marker kind is handled per reply, checked in this order: recharge,
                    // then vip, then a course id. In each branch only the first occurrence is
                    // rewritten.
                    if (content.contains("*充值*")) {
                        int color = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
                        int index = content.indexOf("*充值*");
                        String ncontent = "点击充值";
                        // The 4-character "*充值*" becomes the 6-character " 点击充值 ", so "ab*充值*"
                        // becomes "ab 点击充值 " and the span below covers indices 2 to 8, padding
                        // included.
                        ssb.replace(index, index + 4, " " + ncontent + " ");
                        ClickableSpan span4 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The recharge target depends on the app id (1, 2 or 3); any other
                                // id makes the link do nothing.
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, Constant.USER_RECHARGE);
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=0");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html");
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color);
                                // Links are drawn in the fixed blue colour without an underline.
                                ds.setUnderlineText(false);
                            }
                        };
                        ssb.setSpan(span4, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else if (content.toLowerCase().contains("*vip*")) {
                        // The match ignores case, so "*VIP*" also qualifies; the index comes from
                        // the lower-cased copy, which has the same positions for ASCII text.
                        int color = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
                        int index = content.toLowerCase().indexOf("*vip*");
                        String ncontent = "加入会员";
                        // The 5-character marker becomes the 4-character "加入会员", so "x*vip*"
                        // becomes "x加入会员" with the link on indices 1 to 5.
                        ssb.replace(index, index + 5, ncontent);
                        ClickableSpan span5 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color);
                                ds.setUnderlineText(false);
                            }
                        };
                        ssb.setSpan(span5, index, index + "加入会员".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        // Any other marker is read as a course id between the first asterisk and
                        // the next one.
                        int color = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
                        //id的index
                        int index = content.indexOf("*");
                        // For "buy*123*now", index is 3 and courseId is "123"; the 5-character
                        // "*123*" is replaced by "立即购买", giving "buy立即购买now" with the link on
                        // indices 3 to 7.
                        String courseId = content.substring(index + 1, content.indexOf("*", index + 1));
                        String ncontent = "立即购买";
                        ssb.replace(index, index + courseId.length() + 2, ncontent);
                        ClickableSpan span6 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (2 == AppUtils.appName()) {
                                    // The captured courseId goes into the course detail URL for
                                    // the current app id.
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/CourseDetail.html?id=" + courseId + "#/");
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/CourseDetail.html?id=" + courseId + "&type=3");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/TzkCourseDetail.html?id=" + courseId + "#/");
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color);
                                ds.setUnderlineText(false);
                            }
                        };
                        ssb.setSpan(span6, index, index + "立即购买".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The emoji check runs on the original reply text, but the scan below uses the
                // edited builder text so that span positions match what is displayed.
                if (containEmoji(content)) {
                    changeEmoji(ssb, contentView, ssb.toString());
                }
                contentView.setText(ssb);
                // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the
                // links render but do nothing.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());

            }
        } else {
            // Hidden explicitly so a recycled row does not keep another message's reply.
            holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
        }
        // The feedback button's visibility and listener are set again here, replacing the listener
        // attached above.
        if (AppUtils.isHuawei()) {
            holder.getView(R.id.dzcj_living_feed).setVisibility(View.VISIBLE);
            holder.getView(R.id.dzcj_living_feed).setOnClickListener(v -> {

                NoticeDialog dialog = new NoticeDialog(mContext);
                dialog.setTitleText(R.string.FeedBack);
                dialog.setCancelable(false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, FeedBackActivity.class);
                        intent.putExtra("title", "留言举报");
                        intent.putExtra("content", data.getContent());
                        mContext.startActivity(intent);
                    }
                });

                dialog.show();
            });
        } else {
            holder.getView(R.id.dzcj_living_feed).setVisibility(View.GONE);
        }

        try {
            // For a "yyyy-MM-dd HH:mm:ss" string, characters 5 to 16 give "MM-dd HH:mm".
            tv_chat_time.setText(data.getCreateTime().substring(5, 16));
        } catch (Exception e) {
            e.printStackTrace();
            // A string shorter than 16 characters throws, and the full value is shown instead; a
            // null time ends up as null text.
            tv_chat_time.setText(data.getCreateTime());
        }


        String content = data.getContent().replaceAll("&nbsp;", "");
        // Each stock code found in the text is swapped for the stock's name; replaceAll treats the
        // code as a regular expression, and getStocks() must not be null.
        if (!data.getStocks().isEmpty()) {
            for (LiveChatBean.DataBean.StocksBean stock : data.getStocks()) {
                if (content.contains(stock.getScode())) {
                    content = content.replaceAll(stock.getScode(), stock.getSname());
                }
            }
        }
        // The main bubble's text, with its spans, comes from CommentFormatUtils using the whole
        // message and the target view.
        targetview_single.setText(CommentFormatUtils.formatCommentContent(mContext, data, targetview_single));
        targetview_single.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 是否包含表情
     *
     * @param emojiString
     * @return
     */
    private boolean containEmoji(String emojiString) {
        // An emoji code is a slash, "bq", exactly three digits and a slash, for example "/bq012/".
        String emojiReg = "(/bq[0-9]{3}/)";
        Pattern emojiPattern = Pattern.compile(emojiReg);
        Matcher matcher = emojiPattern.matcher(emojiString);
        return matcher.find();

    }

    /**
     * Places an image span over every emoji code in content; content must match the builder's text
     * position for position, since the positions found are applied to the builder directly.
     */
    private void changeEmoji(SpannableStringBuilder spannableStringBuilder, TextView textView, String content) {
        SparseArray<String> faceArray = new SparseArray<>();
        locationEmoji(faceArray, content);
        for (int i = 0; i < faceArray.size(); i++) {
            String faceKey = faceArray.valueAt(i);
            int faceIndex = faceArray.keyAt(i);
            // The surrounding slashes are stripped, so "/bq012/" looks up the asset "bq012.gif".
            String substring = faceKey.substring(1, faceKey.length() - 1);
            InputStream is = null;
            try {
                is = mContext.getAssets().open(substring + ".gif");
                // The GIF drawable calls postInvalidate on the TextView so the running animation
                // keeps redrawing the text.
                AnimatedImageSpan imageSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, is, textView::postInvalidate));
                spannableStringBuilder.setSpan(imageSpan, faceIndex, faceIndex + faceKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    //如果找不到gif图片，再用png图片，再找不到，用drawable资源
                    is = mContext.getAssets().open(substring + ".png");
                    // With no GIF, a PNG asset of the same name is tried through the same animated
                    // span.
                    AnimatedImageSpan imageSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext, is, textView::postInvalidate));
                    spannableStringBuilder.setSpan(imageSpan, faceIndex, faceIndex + faceKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                } catch (IOException e1) {
                    e1.printStackTrace();
                    String path = substring + "";
                    // Last resort is a drawable resource named after the code; getIdentifier
                    // returns 0 when none exists, and the code is then left as plain text.
                    int imageId = mContext.getResources().getIdentifier(path, "drawable", mContext.getPackageName());
                    if (imageId != 0) {
                        ImageSpan imageSpan = new ImageSpan(mContext, imageId, ImageSpan.ALIGN_BOTTOM);
                        spannableStringBuilder.setSpan(imageSpan, faceIndex, faceIndex + faceKey.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }


        }
    }

    /**
     * 处理股票代码
     *
     * @param ssb
     * @param value
     */
    private void changeStockCode(SpannableStringBuilder ssb, String value, List<LiveChatBean.DataBean.StocksBean> stocks) {
        // Makes each occurrence of every stock name in value a link to AssembleActivity, skipping
        // occurrences that fall inside an existing link.
        for (int i = 0; i < stocks.size(); i++) {
            // Spans are read again for each stock, so links added for earlier stocks also block
            // overlaps for later ones.
            ClickableSpan[] spans = ssb.getSpans(0, value.length(), ClickableSpan.class);
            final LiveChatBean.DataBean.StocksBean stock = stocks.get(i);
            int flag = -1;
            // Starting each search at flag + 1 finds every occurrence, including overlapping ones;
            // the loop ends when indexOf returns -1.
            while ((flag = value.indexOf(stock.getSname(), flag + 1)) != -1) {
                boolean isIntersection = false;
                //判断跟链接是否有重叠
                if (spans != null) {
                    for (ClickableSpan span : spans) {

                        int start = ssb.getSpanStart(span);
                        int end = ssb.getSpanEnd(span);
                        // Only a start strictly inside a span counts as overlap; a name that
                        // starts exactly at a link's start is still linked.
                        if (flag > start && flag < end) {
                            isIntersection = true;
                            break;
                        }
                    }
                }

                if (isIntersection) {
                    continue;
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }

                        Intent intent = new Intent(mContext, AssembleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("symbol", stock.getScode());
                        bundle.putString("name", stock.getSname());
                            // The market extra follows the code's first digit: 8 or 4 gives 2, 6
                            // gives 0, and anything else gives 1.
                            if (stock.getScode().startsWith("8") || stock.getScode().startsWith("4")) {
                                bundle.putInt("market", 2);

                            } else if (stock.getScode().startsWith("6")) {
                                bundle.putInt("market", 0);

                            } else {
                                bundle.putInt("market", 1);

                            }

                            // The stock's ntype is passed on unchanged as the "type" extra.
                            bundle.putInt("type", stock.getNtype());

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.color_3366FF_100));
                        ds.setUnderlineText(false);
                    }
                };
                ssb.setSpan(clickableSpan, flag, flag + stock.getSname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * 查找emoji所在的位置
     *
     * @param faceArray 表情的key
     * @param value     文本
     */
    private void locationEmoji(SparseArray<String> faceArray, String value) {
        String emojiReg = "(/bq[0-9]{3}/)";
        Pattern emojiPattern = Pattern.compile(emojiReg);
        Matcher matcher = emojiPattern.matcher(value);
        // Records each emoji code in faceArray, keyed by its start position in value.
        while (matcher.find()) {

            // The pattern has one capture group, so this loop runs once per match and reads
            // group(0), the whole code.
            for (int i = 0; i < matcher.groupCount(); i++) {
                String key = matcher.group(i);

                if (!TextUtils.isEmpty(key)) {
                    //获取位置
                    int index = value.indexOf(key);
                    // Each code and "picData" are both 7 characters, so overwriting keeps later
                    // positions unchanged while making indexOf skip codes already recorded. For
                    // "/bq001/a/bq001/" the two entries land at 0 and 8.
                    value = value.replaceFirst(key, "picData");
                    faceArray.put(index, key);
                }
            }
        }

    }

    /**
     * Shared by every row's long-press listener; only the most recently opened dialog is held.
     */
    NoticeDialog dialog;
    
    
    /**
     * Turns each "#tag#" in value into a topic link, where title holds the comma-separated tags;
     * value must match the builder's text position for position.
     */
    private void changeTopicTag(SpannableStringBuilder ssb, String value, String title) {
        // Empty pieces, as from ",," or a trailing comma, are skipped.
        String[] titles = title.split(",");
        for (String s : titles) {
            if (!TextUtils.isEmpty(s)) {
                final String tag = s;
                title = "#" + tag + "#";
                int flag = -1;

                // Every occurrence of "#tag#" gets its own span, and the span covers both hash
                // marks.
                while ((flag = value.indexOf(title, flag + 1)) != -1) {

                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (AppUtils.isFastDoubleClick()) {
                                return;
                            }


                            // The tag without hash marks is sent as the topic title.
                            Intent intent = new Intent(mContext, TopicDetailActivity.class).putExtra("title", tag);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(final TextPaint ds) {
                            super.updateDrawState(ds);
                            // Topic links use the community's shared topic colour, not the blue of
                            // the purchase links.
                            ds.setColor(SpecialTextUtils.TOPIC_COLOR);
                            ds.setUnderlineText(false);
                        }
                    }, flag, flag + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

}
