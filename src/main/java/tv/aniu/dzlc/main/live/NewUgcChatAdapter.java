/*
 * Binds live-chat messages to rows of item_ugc_chat_living, with BaseRecyclerAdapter calling
 * convert once per row with that row's LiveChatBean.DataBean. convert sets the avatar, name,
 * badges, time and main text, and offers a report dialog. It renders only the first child reply,
 * turning its #tag# topics, one asterisk-marked link and /bqNNN/ emoji codes into spans on a
 * single SpannableStringBuilder. The private helpers edit that builder in place. The order topic
 * tags, then link rewriting, then emoji matters, because each step reads offsets from the text as
 * it stands by then.
 */
package tv.aniu.dzlc.main.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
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
import tv.aniu.dzlc.setting.FeedBackActivity;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class NewUgcChatAdapter  extends BaseRecyclerAdapter<LiveChatBean.DataBean> {

    /**
     * Avatar used while loading, on load failure and for a null URL. It is chosen once per adapter
     * from AppUtils.appName(): value 1 picks the first drawable and every other value the second.
     */
    private Drawable defaultAvatar;

    public NewUgcChatAdapter(Context context, List<LiveChatBean.DataBean> datas) {
        super(context, datas);
        if (AppUtils.appName() == 1) {
            defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        }else{
            defaultAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_ugc_chat_living;
    }

    /**
     * Rows are recycled, so each branch below sets views both visible and gone and resets colors
     * and backgrounds. Dropping an else branch would let a previous row's state show through in a
     * reused row.
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, LiveChatBean.DataBean dataBean) {

        //长按弹出留言举报
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new dialog is built on every long press. Its positive button opens
                // FeedBackActivity with a fixed report title and the raw content of the row bound
                // here.
                NoticeDialog dialog = new NoticeDialog(mContext);
                dialog.setTitleText(R.string.FeedBack);
                dialog.setCancelable(false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FeedBackActivity.class);
                        intent.putExtra("title","留言举报");
                        intent.putExtra("content",dataBean.getContent());
                        mContext.startActivity(intent);
                    }
                });
                dialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        //右上角的留言举报，仅华为渠道显示
        if(AppUtils.isHuawei()){
            // The same report dialog as the long-press one, reached from a tap on the corner icon;
            // the icon is shown only when AppUtils.isHuawei() is true.
            holder.getView(R.id.dzcj_living_feed).setVisibility(View.VISIBLE);
            holder.getView(R.id.dzcj_living_feed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NoticeDialog dialog = new NoticeDialog(mContext);
                    dialog.setTitleText(R.string.FeedBack);
                    dialog.setCancelable(false);
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, FeedBackActivity.class);
                            intent.putExtra("title","留言举报");
                            intent.putExtra("content",dataBean.getContent());
                            mContext.startActivity(intent);
                        }
                    });
                    dialog.show();

                }
            });
        } else{
            holder.getView(R.id.dzcj_living_feed).setVisibility(View.GONE);
        }




        ImageView iv_cur_avatar = (ImageView) holder.getView(R.id.img_cur_avatar);

        // Glide crops the avatar to a circle. Placeholder, error and fallback all use
        // defaultAvatar, so a missing or failed URL still gives the default image.
        Glide.with(mContext)
                .load(dataBean.getUserAvatar())
                .transform(new CircleCrop())
                .placeholder(defaultAvatar)
                .error(defaultAvatar)
                .fallback(defaultAvatar)
                .into(iv_cur_avatar);

        TextView tv_student_name = (TextView) holder.getView(R.id.tv_student_name);
        TextView tv_chat_content = (TextView) holder.getView(R.id.tv_chat_content);
        TextView tv_chat_time = (TextView) holder.getView(R.id.tv_chat_time);
        String nickName = dataBean.getNickName();
        if(dataBean.getVipLevel() == 1){//VIP
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            // Colors are packed ARGB ints, written as negative numbers because the alpha byte sets
            // the sign bit. VIP rows pair one color with vip_bg, and other rows pair the other
            // color with bg1.
            tv_chat_content.setTextColor(-8104928);
            tv_chat_content.setBackgroundResource(R.drawable.vip_bg);
        }else{
            tv_chat_content.setBackgroundResource(R.drawable.bg1);
            tv_chat_content.setTextColor(-14606047);
            holder.getView(R.id.iv_vip).setVisibility(View.GONE);
        }

        //父评论回复时显示用户昵称+回复：昵称
        if(TextUtils.isEmpty(dataBean.getReplyNickName())){
            tv_student_name.setText(nickName);
        }else{
            // When the message replies to someone, the name line becomes nickName followed by the
            // reply target, with the appended part set to the _12sp size.
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(nickName);
            builder.append(" 回复：" + dataBean.getReplyNickName()).setSize((int) mContext.getResources().getDimension(R.dimen._12sp));
            tv_student_name.setText(builder.build());
        }

        // comefrom is compared as the string "2". Calling equals on the literal also handles a
        // null value, which hides the icon.
        if ("2".equals(dataBean.getComefrom())) {
            holder.getView(R.id.iv_type).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_type).setVisibility(View.GONE);
        }

        // getAuthList() is used without a null check, so every bean must carry an auth list. A
        // zqxs count above zero shows its badge.
        if(dataBean.getAuthList().getZqxs() > 0){
            holder.getView(R.id.iv_zqxs).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_zqxs).setVisibility(View.GONE);
        }

        int indexOf;
        // A null or empty child list, or a blank first reply, hides the reply block. Only the
        // first child is ever rendered, whatever the list size.
        if (dataBean.getChilds() == null || dataBean.getChilds().size() <= 0) {
            holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
        } else {

            //只显示第一条回复
            DZCJReplyBean replyBean = dataBean.getChilds().get(0);
            String replyContent = replyBean.getContent();
            if(TextUtils.isEmpty(replyContent)){
                holder.getView(R.id.cl_chat_content1).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.cl_chat_content1).setVisibility(View.VISIBLE);
                TextView tv_chat_content1 = (TextView) holder.getView(R.id.tv_chat_content1);
                tv_chat_content1.setVisibility(View.VISIBLE);
                TextView tv_student_name1 = (TextView) holder.getView(R.id.tv_student_name1);
                tv_student_name1.setText(replyBean.getNickName() + " 回复:");
                // Non-greedy match of text between two asterisks. find() only decides whether the
                // rewriting below runs; the rewriting itself locates markers with indexOf on
                // replyContent.
                Pattern pattern1 = Pattern.compile("\\*(.*?)\\*");

                Matcher matcher1 = pattern1.matcher(replyContent);

                final boolean result1 = matcher1.find();

                SpannableStringBuilder style1 = new SpannableStringBuilder(replyContent);

                // Topic spans are placed at offsets of the raw replyContent, which match style1
                // only because no replacement has run yet. The replace calls below then shift
                // these spans along with the text, as SpannableStringBuilder does for existing
                // spans.
                if(!TextUtils.isEmpty(replyBean.getTopicTags())){
                    //话题标签
                    changeTopicTag(style1, replyContent, replyBean.getTopicTags());
                }

                if (result1 == true) {
                    // Only one marker is rewritten per reply, checked in this order: recharge,
                    // then VIP, then a generic course link. The recharge marker is 4 characters
                    // and its replacement is 6 (a space on each side), which is why the span ends
                    // at indexOf + 6.
                    if (replyContent.contains("*充值*")) {//充值
                        final int color1 = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
                        indexOf = replyContent.indexOf("*充值*");
                        style1.replace(indexOf, indexOf + 4, " 点击充值 ");
                        style1.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // The target page depends on appName(). Values 2, 1 and 3 each
                                // have their own URL, and any other value makes the tap do
                                // nothing.
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, Constant.USER_RECHARGE);
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=0");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color1);
                                ds.setUnderlineText(false);
                            }
                        }, indexOf, indexOf + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (replyContent.toLowerCase().contains("*vip*")) {
                        final int color1 = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
                        // Searched in lower case so *VIP* and *Vip* also match. The 5-character
                        // marker is replaced by 4 characters, hence the span end of indexOf + 4.
                        indexOf = replyContent.toLowerCase().indexOf("*vip*");
                        style1.replace(indexOf, indexOf + 5, "加入会员");
                        style1.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color1);
                                ds.setUnderlineText(false);
                            }
                        }, indexOf, indexOf + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        final int color = ContextCompat.getColor(mContext, R.color.color_004EFF_100);
                        // Generic link: the text between the first two asterisks is taken as the
                        // course id. For example, "see *123* now" gives indexOf 4, indexOf2 8 and
                        // linkText "123". The 5 characters *123* then become the 4-character
                        // label, spanned from 4 to 8.
                        indexOf = replyContent.indexOf("*");
                        int indexOf2 = replyContent.indexOf("*", indexOf + 1);
                        final String linkText = replyContent.substring(indexOf + 1, indexOf2);
                        style1.replace(indexOf, linkText.length() + indexOf + 2, "立即购买");
                        style1.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/CourseDetail.html?id=" + linkText + "#/");
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/CourseDetail.html?id=" + linkText + "&type=3");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/TzkCourseDetail.html?id=" + linkText + "#/");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color);
                                ds.setUnderlineText(false);
                            }
                        }, indexOf, indexOf + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Emoji offsets are found on style1.toString(), after the link rewrite, so they
                // match the builder's current text. The check on replyContent only decides whether
                // to scan at all.
                if (containEmoji(replyContent)) {
                    changeEmoji(style1, tv_chat_content1, style1.toString());
                }
                tv_chat_content1.setText(style1);//加载回复帖子
                MovementMethod movementMethod = LinkMovementMethod.getInstance();
                // LinkMovementMethod is what lets the ClickableSpans above receive taps; without
                // it the links are drawn but do not respond.
                tv_chat_content1.setMovementMethod(movementMethod);
            }

        }



        // Drops the first five characters of the creation time. A string shorter than five
        // characters throws, and a null time fails before that.
        tv_chat_time.setText(dataBean.getCreateTime().substring(5));
        String content = dataBean.getContent().replaceAll("&nbsp;", "");
        if (!TextUtils.isEmpty(content) & !dataBean.getStocks().isEmpty()) {//股票
            for (LiveChatBean.DataBean.StocksBean stocksBean : dataBean.getStocks()) {
                if (!TextUtils.isEmpty(stocksBean.getScode())) {
                    if (content.contains(stocksBean.getScode())) {
                        content = content.replaceAll(stocksBean.getScode(), stocksBean.getSname());
                    }
                }
            }
        }

        // The main message text, with its own spans, comes from CommentFormatUtils working on the
        // bean and this TextView. The movement method again makes its links tappable.
        tv_chat_content.setText(CommentFormatUtils.formatCommentContent(mContext,dataBean,tv_chat_content));
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        tv_chat_content.setMovementMethod(movementMethod);
    }

    /**
     * Adds a click span over every occurrence of #tag# for each comma-separated tag, skipping
     * empty entries such as those from a doubled comma. For example, tags "a,b" on "#a# x #a#"
     * give spans 0-3 and 6-9. Starting each search at indexOf + 1 guarantees progress, so the loop
     * ends after the last match.
     */
    private void changeTopicTag(SpannableStringBuilder style, String content, String topicTags) {

        String[] tagArr = topicTags.split(",");

        for(String tag:tagArr){
            if(!TextUtils.isEmpty(tag)){
                String topicTag = "#" + tag + "#";

                int indexOf = -1;

                while ((indexOf = content.indexOf(topicTag, indexOf + 1)) != -1) {
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                            // Fast double taps are ignored so one tap does not open the topic page
                            // twice.
                            if (AppUtils.isFastDoubleClick()) {
                                return;
                            }

                            // The tag text without its # marks is passed as the page title.
                            Intent intent = new Intent(mContext, TopicDetailActivity.class).putExtra("title", tag);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(SpecialTextUtils.TOPIC_COLOR);
                            ds.setUnderlineText(false);
                        }

                    }, indexOf, indexOf + topicTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

    }

    /**
     * Links each occurrence of every stock name in content to AssembleActivity. An occurrence is
     * skipped if it starts strictly inside a ClickableSpan already present when that stock's scan
     * began; one starting exactly at a span's start is still linked. content must equal the
     * builder's text for the offsets to line up.
     */
    private void changeStockCode(SpannableStringBuilder style, String content, List<LiveChatBean.DataBean.StocksBean> stocks) {
        int indexOf;
        for (int i = 0; i < stocks.size(); i++) {
            // Taken once per stock, so spans added for earlier stocks are seen, but spans added
            // within the current stock's loop are not.
            ClickableSpan[] links = style.getSpans(0, content.length(), ClickableSpan.class);
            LiveChatBean.DataBean.StocksBean stock = stocks.get(i);
            indexOf = -1;
            while ((indexOf = content.indexOf(stock.getSname(), indexOf + 1)) != -1) {
                boolean isChange = false;
                if (links != null) {
                    for (ClickableSpan span : links) {
                        int spanStart = style.getSpanStart(span);
                        int spanEnd = style.getSpanEnd(span);
                        if (indexOf > spanStart && indexOf < spanEnd) {
                            isChange = true;
                            break;
                        }
                    }
                }

                if (isChange)
                    continue;
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (AppUtils.isFastDoubleClick())
                            return;
                        Intent intent = new Intent(mContext, AssembleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("symbol", stock.getScode());
                        bundle.putString("name", stock.getSname());
                        // Market code comes from the first digit of the stock code: 8 or 4 gives
                        // 2, 6 gives 0, and anything else gives 1. For example, 600000 maps to 0
                        // and 000001 to 1.
                        if (stock.getScode().startsWith("8") || stock.getScode().startsWith("4")) {
                            bundle.putInt("market", 2);
                        } else if (stock.getScode().startsWith("6")) {
                            bundle.putInt("market", 0);
                        } else {
                            bundle.putInt("market", 1);
                        }
                        bundle.putInt("type", stock.getNtype());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.color_3366FF_100));
                        ds.setUnderlineText(false);
                    }
                }, indexOf, indexOf + stock.getSname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Replaces each /bqNNN/ code with an image span over the code's characters. For /bq012/ it
     * tries asset bq012.gif, then bq012.png, then a drawable named bq012; if none exists, the code
     * stays as plain text. Both asset cases build an AnimatedGifDrawable given
     * textView::postInvalidate as its callback.
     */
    private void changeEmoji(SpannableStringBuilder style, TextView textView, String content) {
        SparseArray<String> emojiData = new SparseArray<>();
        locationEmoji(emojiData, content);
        for (int index = 0; index < emojiData.size(); index++) {
            String chartStr = emojiData.valueAt(index);
            int indexInResource = emojiData.keyAt(index);
            // Strips the leading and trailing slash, so /bq012/ becomes bq012.
            String finalChartStr = chartStr.substring(1, chartStr.length() - 1);
            try {
                InputStream inputStream = mContext.getAssets().open(finalChartStr + ".gif");
                AnimatedGifDrawable gifDrawable = new AnimatedGifDrawable(mContext, inputStream, textView::postInvalidate);
                Object imageSpan = new AnimatedImageSpan(gifDrawable);
                WeakReference imageSpanWeak = new WeakReference(imageSpan);
                Object imageSpan1 = imageSpanWeak.get();
                style.setSpan(imageSpan1, indexInResource, indexInResource + chartStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } catch (IOException e) {
                e.printStackTrace();
                try {
                    InputStream inputStream = mContext.getAssets().open(finalChartStr + ".png");
                    AnimatedGifDrawable gifDrawable = new AnimatedGifDrawable(mContext, inputStream, textView::postInvalidate);
                    Object imageSpan = new AnimatedImageSpan(gifDrawable);
                    WeakReference imageSpanWeak = new WeakReference(imageSpan);
                    Object imageSpan1 = imageSpanWeak.get();
                    style.setSpan(imageSpan1, indexInResource, indexInResource + chartStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } catch (IOException e2) {
                    e2.printStackTrace();
                    // getIdentifier returns 0 when no drawable has that name, and in that case no
                    // span is set.
                    int resId = mContext.getResources().getIdentifier(finalChartStr, "drawable", mContext.getPackageName());
                    if (resId != 0) {
                        ImageSpan imageSpan = new ImageSpan(mContext, resId, ImageSpan.ALIGN_BOTTOM);
                        style.setSpan(imageSpan, indexInResource, indexInResource + chartStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * True when the text holds at least one /bq followed by three digits and a slash, such as
     * /bq005/.
     */
    private boolean containEmoji(String content) {
        String pattern = "(/bq[0-9]{3}/)";
        Pattern emoji = Pattern.compile(pattern);
        Matcher matcher = emoji.matcher(content);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Records each emoji code keyed by its start offset in the original text. Every code is 7
     * characters, and so is the placeholder picData, so replacing a found code leaves all later
     * offsets unchanged. That lets indexOf on the edited string find the next repeat of the same
     * code at its true position, not the first one again. SparseArray then returns entries in
     * ascending offset order.
     */
    private void locationEmoji(SparseArray<String> emojiData, String content) {
        String pattern = "(/bq[0-9]{3}/)";
        Pattern emoji = Pattern.compile(pattern);
        Matcher matcher = emoji.matcher(content);
        String emojiPlaceHolder = "picData";
        while (matcher.find()) {
            // The pattern has one capturing group, so count is 1 and only group(0), the whole
            // match, is read.
            int count = matcher.groupCount();
            for (int i = 0; i < count; i++) {
                String findText = matcher.group(i);
                if (!TextUtils.isEmpty(findText)) {
                    int indexInChat = content.indexOf(findText);
                    // replaceFirst treats findText as a regex; a code holds only letters, digits
                    // and slashes, so it matches literally.
                    content = content.replaceFirst(findText, emojiPlaceHolder);
                    emojiData.put(indexInChat, findText);
                }
            }
        }
    }

}
