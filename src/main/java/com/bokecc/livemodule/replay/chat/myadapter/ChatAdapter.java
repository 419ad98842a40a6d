package com.bokecc.livemodule.replay.chat.myadapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.bean.LiveChatBean;
import tv.aniu.dzlc.common.util.AnimatedGifDrawable;
import tv.aniu.dzlc.common.util.AnimatedImageSpan;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * The base adapter inflates item_ugc_chat for each row, and LoadMoreModule adds its load-more
 * support.
 */
public class ChatAdapter extends BaseQuickAdapter<LiveChatBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Avatar placeholder, reloaded on every bind and used for Glide's placeholder, error and
     * fallback images.
     */
    private Drawable placeholderDrawable;

    public ChatAdapter() {
        super(R.layout.item_ugc_chat);
    }

    /**
     * Called by the base adapter for each row it shows; all binding happens in bindItem.
     */
    @SuppressLint("NewApi")
    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveChatBean.DataBean item) {
        bindItem(holder, item);
    }

    @SuppressLint("NewApi")
    public void bindItem(BaseViewHolder helper, LiveChatBean.DataBean item) {
        //用户头像显示                 name的显示   msg
        if (AppUtils.appName() == 1) {
            placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ugc_icon_dzcj);
        } else {
            placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ugc_icon_dzcj);
        }

        HashMap<String, String> map = new HashMap<>();


        ImageView imgTeacher = helper.getView(R.id.img_cur_avatar);

        // Loads the avatar cropped to a circle; the placeholder shows while loading, when loading
        // fails and, as Glide's fallback, when the avatar URL is null.
        Glide.with(getContext())
                .load(item.getUserAvatar())
                .transform(new CircleCrop())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .fallback(placeholderDrawable)
                .into(imgTeacher);
        TextView tvStudent = helper.getView(R.id.tv_student_name);
        TextView tvContent = helper.getView(R.id.tv_chat_content);
        TextView tvTime = helper.getView(R.id.tv_chat_time);
        String studentAlias = item.getNickName();

        // VIP level 1 shows the badge; INVISIBLE rather than GONE keeps the badge's space in the
        // row.
        if (item.getVipLevel() == 1) {
            helper.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        }

        // With a reply target, the name line becomes the sender's nickname followed by a reply
        // label and the target nickname, with the appended part set to 12sp.
        if (!TextUtils.isEmpty(item.getReplyNickName())) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(studentAlias);
            builder.append(" \u56DE\u590D\uFF1A" + item.getReplyNickName())
                    .setSize((int) getContext().getResources().getDimension(R.dimen._12sp));
            tvStudent.setText(builder.build());
        } else {
            tvStudent.setText(studentAlias);
        }


        // A comefrom value of "2" shows the source icon; every other value, null included, hides
        // it.
        if ("2".equals(item.getComefrom())) {
            helper.getView(R.id.iv_type).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_type).setVisibility(View.GONE);
        }
        tvTime.setText(item.getCreateTime());


        String content = item.getContent();

        try {
            // Strips "&nbsp;" entities before any indexes are computed. A null content throws
            // here and is then treated as empty text.
            content = content.replaceAll("&nbsp;", "");
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }

        // 股票内容处理
        if (!CollectionUtils.isEmpty(item.getStocks())) {
            // putStock fills this map, keyed by stock code, only on API 24 and above.
            Map<String, LiveChatBean.DataBean.StocksBean> stocksBeanMap = new HashMap<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                item.getStocks().stream().forEach(new Consumer<LiveChatBean.DataBean.StocksBean>() {
                    @Override
                    public void accept(LiveChatBean.DataBean.StocksBean stocksBean) {

                        putStock(stocksBeanMap, stocksBean);
                    }
                });

            List<LiveChatBean.DataBean.StocksBean> stocksBeans = null;
            try {
                // If this fails, stocksBeans stays null, buildStockSpannable throws on
                // list.size(), and the catch below renders emoji only.
                stocksBeans = stocksBeanMap.values().stream().collect(Collectors.toList());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // LinkMovementMethod makes the ClickableSpans on stock names respond to taps; any
                // exception while building falls back to emoji-only text.
                tvContent.setText(buildStockSpannable(tvContent, content, stocksBeans));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                tvContent.setText(buildEmojiSpannable(tvContent, content));
            }

        } else if (containsEmoji(content)) {
            // Without stocks, text holding a token such as /bq012/ gets emoji images, and anything
            // else is parsed as HTML.
            tvContent.setText(buildEmojiSpannable(tvContent, content));
        } else {
            tvContent.setText(Html.fromHtml(content));
        }
    }


    /**
     * Keeps one stock per code: a new code is inserted, and an existing entry is replaced only
     * while its ntype is not 0. For example, the same code with ntypes 1, 0, 2 ends with ntype 0,
     * because 0 replaces 1 and then blocks 2.
     */
    private static void putStock(Map<String, LiveChatBean.DataBean.StocksBean> stocksBeanMap,
                                 LiveChatBean.DataBean.StocksBean value) {
        String key = value.getScode();
        // 如果已存在且其ntype不为0，则直接替换元素。
        LiveChatBean.DataBean.StocksBean sb = stocksBeanMap.get(key);
        if (sb != null && sb.getNtype() != 0) stocksBeanMap.put(key, value);
        // 如果不存在直接插入
        else if (sb == null) stocksBeanMap.put(key, value);
    }

    //把股票代码转换成股票名称，再跳转(敏感词--也是股票代码)
    private SpannableStringBuilder buildStockSpannable(TextView tvContent, String content, List<LiveChatBean.DataBean.StocksBean> list) throws StringIndexOutOfBoundsException {
        // 保存sname + 索引
        SparseArray<String> maps = new SparseArray<>();
        // 存入Sname -> Scode 以及 ntype
        HashMap<String, String> param = new HashMap<>(list.size());
        // param maps a stock name to its code only when the name or code appears in the content;
        // ntypes maps every stock name to its type as text, read back with Integer.valueOf when a
        // link is tapped.
        HashMap<String, String> ntypes = new HashMap<>(list.size());
        for (LiveChatBean.DataBean.StocksBean it : list) {
            if (content.contains(it.getSname())) {
                param.put(it.getSname(), it.getScode());
            } else if (content.contains(it.getScode())) {
                param.put(it.getSname(), it.getScode());
            }
            // Each stock name keeps its own ntype, so every link carries the ntype of its stock.
            ntypes.put(it.getSname(), "" + it.getNtype());
         }


        // 先把股票代码替换成股票名称，以获取股票代码和股票名称的对应关系
        for (LiveChatBean.DataBean.StocksBean s : list) {
            // Stocks are handled in list order, and each records only its first occurrence, so a
            // name or code that appears twice is linked once.
            if (content.contains(s.getSname())) {
                int index = content.indexOf(s.getSname());
                content = content.replaceFirst(s.getSname(), s.getSname());
                maps.append(index, s.getSname());
            } else if (content.contains(s.getScode())) {
                int index = content.indexOf(s.getScode());
                // Swapping a code for a name changes the length, so positions already recorded
                // after this point shift by the difference. For example, "buy 123456 now" with
                // code "123456" and name "XY" becomes "buy XY now", with delta -4, and XY is
                // recorded at 4.
                content = content.replaceFirst(s.getScode(), s.getSname());
                shiftIndexes(maps, index, s.getSname().length() - s.getScode().length());
                maps.append(index, s.getSname());
            }
        }
        // 存入表情图
        collectEmojis(maps, content);

        // Emoji positions are collected from the content after all replacements, so stock and
        // emoji entries share one index space.
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");

        int start = 0;
        // SparseArray keeps its keys sorted, so this loop walks the content from left to right.
        for (int i = 0; i < maps.size(); ++i) {
            String text = maps.valueAt(i);
            int index = maps.keyAt(i);

            // Copies the plain text between the previous entry and this one; if entries overlap,
            // start passes index, substring throws, and bindItem catches the exception.
            builder.append(content.substring(start, index));
            // An emoji token such as "/bq012/" is drawn as an image; any other entry becomes a
            // clickable stock name.
            if (text.matches("/bq[0-9]{3}/")) {
                //是表情的话连续在后面增加表情
                appendEmoji(tvContent, builder, text);
            } else {
                // The name is copied from its recorded position and wrapped in a span that opens
                // the stock when tapped.
                builder.append(content.substring(index, index + text.length()))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (AppUtils.isFastDoubleClick()) {
                                    return;
                                }
                                String scode = param.get(text);
                                if (!TextUtils.isEmpty(scode)) {
                                    // The intent's action is the application ID. Codes starting
                                    // with "6" get market=0 and all others get market=1, while
                                    // type carries the stock's ntype.
                                    Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                                    if (scode.startsWith("6")) {
                                        intent.setData(Uri.parse("app://assembleactivity?symbol=" + scode + "&market=0&type=" + Integer.valueOf(ntypes.get(text))));
                                    } else {
                                        intent.setData(Uri.parse("app://assembleactivity?symbol=" + scode + "&market=1&type=" + Integer.valueOf(ntypes.get(text))));
                                    }

                                    //提供应用打开
                                    PackageManager pack = getContext().getPackageManager();
                                    // Starts the activity only if one resolves; otherwise shows a
                                    // long toast.
                                    if (pack.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        getContext().startActivity(intent);
                                    } else {
                                        ToastUtil.showLongText("应用未安装");
                                    }
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Link text uses the blue_36f colour and no underline.
                                super.updateDrawState(ds);
                                //设置颜色
                                ds.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.blue_36f));
                                //去除下划线
                                ds.setUnderlineText(false);
                            }
                        });
            }
            start = index + text.length();
        }
        // Appends the text after the last entry, or the whole content when nothing was recorded.
        builder.append(content.substring(start));

        return builder.build();
    }


    /**
     * Moves every key strictly greater than after by delta and keeps the others, so after 4 and
     * delta -4 turns key 10 into 6 and leaves 4 alone. Keys cannot be changed in place, so the
     * entries are rebuilt and copied back; a moved key that lands on an existing one overwrites
     * it.
     */
    private static void shiftIndexes(SparseArray<String> maps, int after, int delta) {
        SparseArray<String> shifted = new SparseArray<>(maps.size());
        for (int i = 0; i < maps.size(); ++i) {
            int key = maps.keyAt(i);
            shifted.put(key > after ? key + delta : key, maps.valueAt(i));
        }
        maps.clear();
        for (int i = 0; i < shifted.size(); ++i) {
            maps.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }

    /**
     * Replaces each /bqNNN/ token with an image and copies the text between tokens; if anything
     * throws, the whole raw content is appended after what was already built.
     */
    private SpannableStringBuilder buildEmojiSpannable(TextView tv, String content) {
        SparseArray<String> maps = new SparseArray<>();
        int index;
        collectEmojis(maps, content);
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("");
        // 先把图片占位符用span替换
        int start = 0;
        try {
            for (int i = 0; i < maps.size(); ++i) {
                String text = maps.valueAt(i);
                index = maps.keyAt(i);
                builder.append(content.substring(start, index)); // 追加span前的部分
                appendEmoji(tv, builder, text);
                start = index + text.length();
            }
            builder.append(content.substring(start)); // 追加后面的部分
        } catch (Exception e) {
            builder.append(content);
        }
        return builder.build();
    }


    /**
     * @param content 需要匹配的字符串
     * @return false: 没有发现相同内容
     */
    private boolean containsEmoji(String content) {
        // Matches a slash, "bq", exactly three digits and a slash, as in /bq012/.
        Matcher matcher = Pattern.compile("(/bq[0-9]{3}/)").matcher(content);
        return matcher.find();
    }

    /**
     * 查找表情图
     */
    private void collectEmojis(SparseArray<String> maps, String content) {
        int index;
        Matcher matcher = Pattern.compile("(/bq[0-9]{3}/)").matcher(content);
        while (matcher.find()) {
            // The pattern has one group, so groupCount() is 1 and only group(0), the whole match,
            // is read.
            for (int i = 0, length = matcher.groupCount(); i < length; ++i) {
                String text = matcher.group(i);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                index = content.indexOf(text); // 保存text的下标
                // The matcher scans the original string while content is rewritten. Replacing each
                // token with "picData", also seven characters, keeps later positions unchanged, so
                // indexOf finds the next unreplaced copy at its true position: "/bq001/hi/bq001/"
                // yields 0 and 9.
                content = content.replaceFirst(text, "picData"); // 防止出现相同的内容不能连续匹配
                maps.put(index, text);
            }
        }
    }

    private void appendEmoji(TextView tvContent, SpannableStringUtils.Builder builder, String text) {
        // A single "0" character is appended to carry the image span that follows.
        builder.append("0");
        // Drops the slashes, so /bq012/ becomes bq012, the asset and drawable name.
        String fileName = text.substring(1, text.length() - 1);
        try {
            // Loads bq012.gif from assets as an animated span, giving the drawable
            // tvContent::postInvalidate as its callback, and sizes it to 12sp.
            InputStream is = getContext().getAssets().open(fileName + ".gif");
            AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(getContext(), is, tvContent::postInvalidate));
            builder.setSize((int) getContext().getResources().getDimension(R.dimen._12sp)).setEmojiSpan(span);
            Log.e("的顶顶顶顶顶", "123");
        } catch (IOException e) {
            e.printStackTrace();
            // Without that asset, a drawable resource of the same name is used, aligned to the
            // bottom; if there is none, the "0" placeholder stays as plain text.
            int resId = getContext().getResources().getIdentifier(fileName, "drawable", getContext().getPackageName());
            if (resId != 0) {
                builder.setImageSpan(new ImageSpan(getContext(), resId, DynamicDrawableSpan.ALIGN_BOTTOM));
            }
        }
    }

}
