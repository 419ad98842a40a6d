/*
 * Shows each stock row as a strip of column cells chosen by the heads keys, adds a footer row, and
 * reads a per-stock commentary aloud. A play tap goes through PlayClickListener and
 * ShowPlayRunnable to getContent, which fetches the commentary, strips its HTML and passes it to
 * tts. tts splits the text into chunks, getTokenAndPlay fetches a token for the current chunk,
 * startSpeech speaks it, and onFinishPlay moves on until no chunks remain. Playback state lives in
 * playContent, index and synthesizerHelper. The boolean "check" entry of each row map marks the
 * playing row and picks the icon setItemStyle draws.
 */
package tv.aniu.dzlc.stocks.self;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvenor.modulevoice.SpeechSynthesisTask;

import androidx.collection.ArrayMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AliyunVoiceTokenBean;
import tv.aniu.dzlc.bean.ZnzgData;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.ToastUtil;

public class ContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int columnCount;
    private int normalType = 0;  // 第一种ViewType，正常的item
    private int footType = 1;  // 第二种ViewType，底部FootView
    private boolean hasMore = true;  // 变量，是否有更多数据
    private boolean fadeTips = false;  // 变量，是否隐藏了底部的提示

    Context context;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Row maps shared by reference with PlayClickListener and ShowPlayRunnable, which read and
     * write "check" directly; besides the column keys, rows carry "check" (Boolean), "stockType"
     * (Double), "zgzg", "symbol" and "cname".
     */
    List<Map<String, Object>> list = new ArrayList<>();
    private List<String> heads = new ArrayList<>();
    private OnItemClickClickListener onItemClickClickListener;
    OnPlayClickClickListener onPlayClickClickListener;
    private OnitemLongClick onitemLongClick;

    /**
     * Row whose "check" flag onFinishPlay clears when playback ends; it is compared against
     * list.size() first, so a shrunken list is skipped rather than indexed.
     */
    int playPos;
    /**
     * Index into playContent of the chunk being spoken; set back to 0 by stopVoice, tts, a token
     * error or the end of playback.
     */
    int index;//语音栏播放index
    /**
     * Pending speech chunks; null means nothing is queued, which getTokenAndPlay and onFinishPlay
     * treat as a stop.
     */
    private ArrayList<String> playContent;

    /**
     * At most one live speech task is kept: startSpeech and tts release the previous one before
     * replacing it.
     */
    SpeechSynthesisTask synthesizerHelper;
    /**
     * Flags from setDatas: a value of 1 shows the play icon, lhdsqx for rows whose stockType is 3
     * and zqxsqx for every other stockType.
     */
    int lhdsqx = 0;
    int zqxsqx = 0;


    String tag;

    public ContentNewAdapter(Context context, String tag) {
        this.tag = tag;
        this.context = context;

    }

    /**
     * Requests chart data with sCode and type, converts the zhsm HTML to plain text and starts
     * speaking it; a null response is dropped silently and an error only shows the server message
     * as a toast.
     */
    final void getContent(String symbol, int type) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sCode", symbol);
        params.put("type", "" + type);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .chart(params).execute(new RetrofitCallBack<ZnzgData>() {

            @Override
            public void onResponse(ZnzgData data) {
                if (data == null) {
                    return;
                }
                String zhsm = data.getData().getZhsm();
                tts(Html.fromHtml(zhsm).toString());
            }

            @Override
            public void onError(@NotNull BaseResponse data) {
                ToastUtil.showLongText(data.getMsg());

            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Drops "<br />" tags, splits on newlines, skips empty lines and cuts lines over 299
     * characters into 299-character pieces. Example: a 650-character line gives count 650/299 = 2,
     * remainder 52 raises it to 3, pieces [0,299), [299,598), [598,650). The field is replaced
     * before the empty check, so empty text leaves an empty list in playContent while null is
     * returned.
     */
    private ArrayList<String> getPlayContent(String content) {
        String text = content.replace("<br />", "");

        playContent = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        String[] btextA = text.split("\n");
        for (String textSplit : btextA) {
            if (!TextUtils.isEmpty(textSplit)) {
                if (textSplit.length() > 299) {
                    int count = textSplit.length() / 299;
                    if (textSplit.length() % 299 > 0) {
                        count++;
                    }
                    for (int i = 0; i < count; i++) {
                        int end = (i + 1) * 299;
                        if (end > textSplit.length()) {
                            end = textSplit.length();
                        }
                        playContent.add(textSplit.substring(i * 299, end));
                    }
                } else {
                    playContent.add(textSplit);
                }
            }
        }
        return playContent;
    }


    /**
     * A fresh token is fetched before every chunk, and the response JSON is cached under
     * "SPEECHTOKEN". If stopVoice cleared playContent while the request was pending, nothing is
     * spoken.
     */
    private void getTokenAndPlay() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).aliyunVoiceToken().execute(

                new Callback4Data<AliyunVoiceTokenBean>() {
                    @Override
                    public void onResponse(AliyunVoiceTokenBean data) {
                        if (data == null) {

                            return;
                        }
                        ListCacheUtil.saveValueToJsonFile("SPEECHTOKEN", JSON.toJSONString(data), null);
                        if (playContent == null) {
                            return;
                        }
                        startSpeech(data.getToken(), playContent.get(index));
                    }

                    @Override
                    public void onError(@NotNull BaseResponse data) {
                        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                        baseEventBusBean.tag = "clear";
                        EventBus.getDefault().post(baseEventBusBean);
                        for (Map<String, Object> row : list) {
                            row.put("check", false);
                        }
                        onPlayClickClickListener.OnPlayClick("");
                        playContent = null;
                        index = 0;
                        notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Strips "%" and compares numerically, so "0%", "0.00%" and "-0.0" all count as zero; null or
     * empty also counts as zero. A non-numeric remainder makes BigDecimal throw
     * NumberFormatException.
     */
    private boolean isZeroPercent(String value) {
        boolean isZero = true;
        if (value != null && !value.isEmpty()) {
            String numericString = value.replace("%", "");
            BigDecimal a = new BigDecimal(numericString);
            BigDecimal b = new BigDecimal("0");
            if (b.compareTo(a) != 0) {
                isZero = false;
            }
        }
        return isZero;
    }


    /**
     * Visibility, background and icon are reset first because recycled cells keep the previous
     * row's styling. Then the column key picks the look.
     */
    private void setItemStyle(TextView textView, ImageView iv, String head, String value, boolean check, double stockType, String zgzg) {

        textView.setVisibility(View.VISIBLE);
        textView.setBackgroundColor(Color.TRANSPARENT);
        iv.setVisibility(View.GONE);
        switch (head) {
            // Growth columns: right-aligned, dark for "-", ratios containing "/" and zero, green
            // when the value holds a minus sign, red otherwise; e.g. "12.5%" is red and "-3%" is
            // green.
            case "zdf12m":
            case "zysrzz":
            case "jlrzz":
            case "mllzz":
                textView.setGravity(Gravity.END);
                try {
                    if ("-".equals(value)) {
                        textView.setTextColor(0xFF2D2E38);
                    } else if (value.contains("-")) {
                        textView.setTextColor(0xFF33AA11);
                    } else if (value.contains("/")) {
                        textView.setTextColor(0xFF2D2E38);
                    } else if (isZeroPercent(value)) {
                        textView.setTextColor(0xFF2D2E38);
                    } else {
                        textView.setTextColor(0xFFC64F47);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Change badge with white text; "-100.00%" is shown as "--". Red for "+", gray for
            // "--" or "-", light gray for zero, green for the remaining (negative) values.
            case "increase":
                textView.setTextColor(0xFFFFFFFF);
                textView.setGravity(Gravity.CENTER);
                if ("-100.00%".equals(value)) {
                    value = "--";
                }
                textView.setText(value);
                if (value.contains("+")) {
                    textView.setBackgroundColor(0xFFDD2200);
                } else if (value.contains("--") || "-".equals(value)) {

                    textView.setBackgroundColor(0xFF8A8A8A);
                } else if (isZeroPercent(value)) {
                    textView.setBackgroundColor(0xFFB8B9BF);


                } else {

                    textView.setBackgroundColor(0xFF33AA11);
                }
                break;
            case "score":
                textView.setTextColor(0xFF2D2E38);
                break;
            // The speech icon shows only when zgzg is "1". Its image follows check (bofang while
            // playing, erji otherwise), and stockType 3 is gated by lhdsqx while other types use
            // zqxsqx. Otherwise both text and icon are hidden.
            case "yybf":

                if ("1".equals(zgzg)) {
                    textView.setVisibility(View.GONE);
                    if (check) {
                        iv.setImageResource(R.mipmap.bofang);
                    } else {
                        iv.setImageResource(R.mipmap.erji);
                    }
                    if (stockType == 3) {
                        if (lhdsqx == 1) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }

                    } else {
                        if (zqxsqx == 1) {
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    iv.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                textView.setGravity(Gravity.END);
                textView.setTextColor(0xFF2D2E38);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == normalType) {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.layout_item_self_stock_content, parent, false);
            return new ItemHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(
                    R.layout.item_self_foot_recyclerview, parent, false);
            return new FootHolder(itemView);
        }
    }

    /**
     * One position more than the rows for the footer, so an empty list still has one item, the
     * footer at position 0.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : (list.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footType
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * Footers get no data. In item rows, each child of contentLayout becomes the cell for the
     * heads key at the same index, and children beyond heads.size() are hidden.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hld, @SuppressLint("RecyclerView") final int position) {
        if (hld instanceof FootHolder) {
            //FootHold不用绑定数据，跳过
            return;
        }
        // Click listeners capture the bound position and call the registered listeners without a
        // null check, so both must be set before rows can be tapped.
        hld.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onitemLongClick.lonitemclick(position, hld.itemView);
                return true;
            }
        });
        ItemHolder holder = (ItemHolder) hld;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClickListener.OnItemClick(position);

            }
        });
        for (int i = 0; i < holder.contentLayout.getChildCount(); i++) {
            View view = holder.contentLayout.getChildAt(i);
            if (i >= heads.size()) {
                view.setVisibility(View.GONE);
                continue;
            }
            view.setVisibility(View.VISIBLE);
            TextView textView = view.findViewById(R.id.tabView);
            ImageView iv = view.findViewById(R.id.iv);
            String head = heads.get(i);
            String value = "-";
            // A missing key throws on toString and is swallowed, leaving the cell as "-".
            try {
                value = list.get(position).get(head).toString();
            } catch (Exception e) {
            }
            if ("yybf".equals(head)) {
                value = "语音播放";
            }

            textView.setText(value);
            // check and stockType are unboxed into boolean and double parameters, so every row
            // must hold a Boolean and a Double under those keys.
            setItemStyle(textView, iv, head, value, (Boolean) list.get(position).get("check"), (Double) list.get(position).get("stockType"), (String) list.get(position).get("zgzg"));
            // A new listener per bind captures this position and icon, so a recycled icon always
            // targets its current row.
            iv.setOnClickListener(new PlayClickListener(this,position,iv));

        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Stores the caller's lists as they are, so later changes to those lists or maps show up in
     * this adapter too; the two flags gate the play icon in setItemStyle.
     */
    public void setDatas(List<Map<String, Object>> mData, List<String> heads, int lhdsqx, int zqxsqx) {
        this.list = mData;
        this.heads = heads;
        this.lhdsqx = lhdsqx;
        this.zqxsqx = zqxsqx;
        notifyDataSetChanged();
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    public void setOnPlayClickClickListener(OnPlayClickClickListener onPlayClickClickListener) {
        this.onPlayClickClickListener = onPlayClickClickListener;

    }

    public void setOnitemLongClick(OnitemLongClick onitemLongClick) {
        this.onitemLongClick = onitemLongClick;

    }

    public interface OnPlayClickClickListener {
        public void OnPlayClick(String text);
    }

    public interface OnitemLongClick {
        public void lonitemclick(int position, View view);
    }

    /**
     * Releases the speech task if one was created, and always drops any pending chunks.
     */
    public void stopVoice() {
        if (synthesizerHelper != null) {
            synthesizerHelper.release();
        }
        playContent = null;
        index = 0;
    }

    /**
     * Empty text is skipped. Any previous task is released before the new one is built with the
     * text, callback and token.
     */
    private void startSpeech(String token, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (synthesizerHelper != null) {
            synthesizerHelper.release();
        }

        synthesizerHelper = new SpeechSynthesisTask(text, new SpeechSynthesisTask.SynthesisCallback() {
            @Override
            public void onBinaryReceived(byte[] bytes, int status) {
                super.onBinaryReceived(bytes, status);
                // Once the context is cleared, any further audio arrival releases the task.
                if (context == null) {
                    synthesizerHelper.release();
                }
            }

            @Override
            public void onFinishPlay() {
                if (playContent == null) {
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "clear";
                    EventBus.getDefault().post(baseEventBusBean);
                    if (playPos < list.size()) {
                        list.get(playPos).put("check", false);
                    }
                    onPlayClickClickListener.OnPlayClick("");
                    synthesizerHelper.release();
                    index = 0;
                    notifyDataSetChanged();
                } else {
                    index++;
                    if (playContent.size() > index) {
                        getTokenAndPlay();
                    } else {
                        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                        baseEventBusBean.tag = "clear";
                        EventBus.getDefault().post(baseEventBusBean);
                        if (playPos < list.size()) {
                            list.get(playPos).put("check", false);
                        }
                        onPlayClickClickListener.OnPlayClick("");
                        notifyDataSetChanged();
                        synthesizerHelper.release();
                        index = 0;
                    }
                }
            }

            @Override
            public void onTaskFailed(String s, int i) {
                super.onTaskFailed(s, i);
            }
        }, token);

    }

    /**
     * Releases any running task, prefixes a fixed greeting (which also makes the text non-empty),
     * rebuilds the chunk queue and starts with chunk 0.
     */
    public void tts(String text) {
        index = 0;
        if (synthesizerHelper != null) {
            synthesizerHelper.release();
            playContent = null;
            index = 0;
        }

        synthesizerHelper = null;
        playContent = getPlayContent("大家好，我是小林。" + text);
        getTokenAndPlay();

    }

    public interface OnItemClickClickListener {
        public void OnItemClick(int position);
    }


    /**
     * contentLayout holds one child per column, each with a tabView text and an iv icon; layout1
     * is always hidden.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;

        public ItemHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.content_item_layout);
            view.findViewById(R.id.layout1).setVisibility(View.GONE);

        }
    }

    /**
     * Footer layout is emptied of its children, so the extra last row shows no content.
     */
    public class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View view) {
            super(view);
            LinearLayout footLayout = (LinearLayout) view;
            footLayout.removeAllViews();
        }
    }
}
