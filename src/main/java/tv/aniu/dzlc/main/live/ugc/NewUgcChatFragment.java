/*
 * Shows a live-room chat: a paged message list loaded from the server, a popup composer with emoji
 * and topic text, and a horizontal bar of navigation items. The composer has two layout variants,
 * chosen by AppUtils.appName(). Posting a message puts the server's echo at the top of the list. A
 * message of exactly five digits also starts a welfare-code check that can end in a success
 * dialog. A repeating refresh timer, whose interval comes from the server, sends batched like
 * taps, reloads page 1, refreshes the popularity count and re-reads the current program, which is
 * what sets liveId and hostid. A second, faster timer adds simulated like animations and raises
 * the displayed count.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.bean.UGC_JGBBean;
import tv.aniu.dzlc.bean.WelfareSuccessBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.util.AnimUtil;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.util.UgcTimeCount;
import tv.aniu.dzlc.common.widget.FlowLikeView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.dialog.ChoseTopicInLivingChatDialog;
import tv.aniu.dzlc.main.HotTopicAdapter;
import tv.aniu.dzlc.main.live.EmojiAdapter;
import tv.aniu.dzlc.main.live.LivingBuyDialog;
import tv.aniu.dzlc.main.live.NewUgcChatAdapter;
import tv.aniu.dzlc.pop.WelfareSuccessDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.CustomBottomDialog;
import tv.aniu.dzlc.weidgt.WebViewPagerDialog;

/**
 * Builds on BaseRecyclerFragment, which supplies mData, mAdapter, mPtrRecyclerView, page and the
 * loading dialog; getData and initAdapter are the hooks filled in here.
 */
public class NewUgcChatFragment extends BaseRecyclerFragment<LiveChatBean.DataBean> {
    private static final String ZAN = "为您点赞!/bq155//bq155//bq155/";
    /**
     * Input bar at the bottom of the room; it is also handed to LivingBuyDialog when a sent
     * message comes back with activity info.
     */
    private LinearLayout bottomLayout;
    private TextView messageClear;
    /**
     * The composer input lives inside the popup layout, so it stays null until the popup is first
     * built; clearMessage and showSoftKeyBoard check for null for that reason.
     */
    private EditText messageValue;
    private HotTopicAdapter hotTopicAdapter;
    /**
     * Current program id and first host id, written by the program loaders on refresh ticks and
     * read by getNum, addLikes and addPlayCount; both stay null until a loader finds a matching
     * program.
     */
    String liveId;
    String hostid;

    private LivingBuyDialog livingBuyDialog;
    private ImageView avatar;
    private View mNetWorkErrorView;
    /**
     * Built once and then reused; its dismiss listener hides the emoji grid and empties the input,
     * so every way of closing it discards unsent text.
     */
    private PopupWindow speakLayout;
    private FlowLikeView likeViewLayout;
    /**
     * Shared by reference with HotTopicAdapter; getHotTopic refills this same list in place and
     * then notifies the adapter.
     */
    private List<String> hotTopicList = new ArrayList<>();
    /**
     * Tick interval of the refresh timer in milliseconds, 60000 by default; getRefreshTime
     * replaces it with the server's seconds value times 1000.
     */
    private int REFRESH_TIME = 60 * 1000;
    private UgcTimeCount ugcTimeCount;
    private UgcTimeCount robotUgcTimeCount;
    ImageView ivLike;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; the simulated likes are delayed through it.
     */
    Handler handler = new Handler();
    /**
     * Popularity counter. It holds either a plain integer, which the code parses with
     * Integer.parseInt before adding to it, or a value ending in 万; once it shows 万, no path in
     * this class changes it.
     */
    TextView tvNum;
    RecyclerView recyclerViewBottom;
    UgcBottomAdapter ugcBottomAdapter;
    View viewById;
    RelativeLayout rlAD;
    ImageView adImage;
    ImageView adClose;
    ImageView img_jgb;
    /**
     * Like taps not yet sent to the server; each tap in onClick adds one, and addLikes drains it
     * on the next refresh tick.
     */
    int addNums;

    public static NewUgcChatFragment newInstance() {
        return new NewUgcChatFragment();
    }

    /**
     * 发送内容
     */
    private void releaseMessage() {
        // The trimmed text is what gets sent, so an input of only spaces stops here with the
        // empty-message hint.
        String content = messageValue.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(getResources().getString(R.string.message_empty_hint));
            return;
        }

        // Text that remains after SpecialTextUtils strips the special text, such as topics
        // inserted through createSpecialText; if nothing remains, the message counts as empty.
        String removeAllSpecialText = SpecialTextUtils.removeAllSpecialText(messageValue);
        // 输入的话题无效或空
        if (TextUtils.isEmpty(removeAllSpecialText)) {
            toast(getResources().getString(R.string.message_empty_hint));
            return;
        }
        // The length rule applies only when stripping changed the text: a message that carries
        // special text needs at least 5 remaining characters, while a plain message of any
        // non-empty length passes.
        if (!content.equals(removeAllSpecialText)) {
            if (removeAllSpecialText.length() < 5) {
                toast("请输入至少5个汉字");
                return;
            }
        }
        // The popup is dismissed before the request. Its dismiss listener clears the input, but
        // content was already captured above.
        messageValue.clearFocus();
        speakLayout.dismiss();
        checkSpeak(content);
    }

    /**
     * 取消
     */
    private void onCancelSpeakClick(View view) {
        clearMessage();
        speakLayout.dismiss();
    }

    /**
     * 清空消息
     */
    private void onClearMessageClick(View view) {
        clearMessage();
    }

    private void onTopicClick(View view) {
        new ChoseTopicInLivingChatDialog(
                activity,
                topicBean -> insertTopicIntoInput(topicBean));
    }

    private void onReleaseClick(View view) {
        releaseMessage();
    }

    private void checkSpeak(String content) {
        // A logged-out user gets the login prompt instead. speak runs only when NetworkUtil
        // reports an available network.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(true)) {
        } else {
            speak(content);
        }
    }

    private void speak(final String content) {
        // msgType 2 and msgSource 1 are fixed. platForm is set only for appName values 1, 2 and 3
        // and left out for any other value. bizId maps 1 to 101, 2 to 103 and every other value to
        // 102.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "" + UserManager.getInstance().getId());
        params.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        params.put("msgType", "2");
        params.put("content", content);
        if (3 == AppUtils.appName()) {
            params.put("platForm", "app_wg_anzt");
        } else if (1 == AppUtils.appName()) {
            params.put("platForm", "app_dz_dzcj");
        } else if (2 == AppUtils.appName()) {
            params.put("platForm", "app_anzt_anzt");
        }
        if (1 == AppUtils.appName()) {
            params.put("bizId", "101");
        } else if (2 == AppUtils.appName()) {
            params.put("bizId", "103");
        } else {
            params.put("bizId", "102");
        }
        params.put("msgSource", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .save(params)
                .execute(new Callback4Data<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(LiveChatBean.DataBean data) {
                        super.onResponse(data);
                        // The echoed message may lack authList, so an empty one is created before
                        // the current user's zqxs value is stored; vipLevel is also copied from
                        // UserManager so the new row carries the sender's own data.
                        if (data.getAuthList() == null) {
                            data.setAuthList(new LiveChatBean.DataBean.AuthListBean());
                        }
                        data.getAuthList().setZqxs(UserManager.getInstance().getZqxs());
                        data.setVipLevel(UserManager.getInstance().getVip());
                        // The echo goes in at index 0 with a single-item insert notification, the
                        // list scrolls to it, and the error view is hidden.
                        mData.add(0, data);
                        mAdapter.notifyItemInserted(0);
                        mPtrRecyclerView.scrollToPositionWithOffset(0);
                        hiddenView(true);
                        // The welfare check runs only here, after the server accepted the post,
                        // and uses the text exactly as sent.
                        checkWelfareMessage(content);
                        // When the response carries actInfo, a new LivingBuyDialog is built from
                        // it unless one is already showing. In that case the return also skips the
                        // notice toast, the input clearing and the popup dismissal below.
                        if (data.getActInfo() != null) {
                            if (livingBuyDialog != null && livingBuyDialog.isShowing()) {
                                return;
                            }
                            LiveChatBean.DataBean.ArticleInfo mAction = data.getActInfo();
                            livingBuyDialog = new LivingBuyDialog(activity, mAction, bottomLayout);
                        }
                        if (!TextUtils.isEmpty(data.notice)) {
                            toast(data.notice);
                        }
                        if (messageValue != null) {
                            messageValue.setText("");
                        }
                        // Any sent text that contains 为您点赞, such as the ZAN constant's text, gets
                        // an extra success toast.
                        if (content.contains("为您点赞")) {
                            toast("点赞成功");
                        }
                        if (speakLayout != null) {
                            speakLayout.dismiss();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * 检查消息是否为福利码
     */
    private void checkWelfareMessage(String msg) {
        // matches() tests the whole string, so only exactly five digits qualify: "12345" goes on,
        // while "123456" or "a12345" return at once.
        String regex = "\\d{5}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(msg);
        boolean isMatch = matcher.matches();
        if (!isMatch) return;
        // The code is sent as act, with the market channel, the user's aniuUid and sceneType 3.
        // The returned product data feeds the success dialog, and an error shows the server
        // message as a toast.
        Map<String, String> map = new ArrayMap<>();
        map.put("act", msg);
        map.put("acttype", AppUtils.getMarketChannel());
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("sceneType", "3");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .checkAniuUid(map)
                .execute(new Callback4Data<WelfareSuccessBean.DataBean>() {
                    @Override
                    public void onResponse(WelfareSuccessBean.DataBean data) {
                        super.onResponse(data);
                        showSuccessDialog(msg, data);

                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast(response.getMsg());
                    }
                });
    }

    private void showSuccessDialog(String msg, WelfareSuccessBean.DataBean dataBean) {
        BaseDialog dialog = new WelfareSuccessDialog(activity, dataBean);
        // The positive button both confirms the code with the server and tries to open the welfare
        // screen.
        dialog.setPositiveListener(v -> openWelfareActivity(msg, dataBean, v));
        dialog.show();
    }

    private void openWelfareActivity(String msg, WelfareSuccessBean.DataBean dataBean, View v) {
        // The confirmation request is sent before the activity lookup, so it goes out even when no
        // screen can be opened; its callback adds nothing to the default handling.
        receiveConfirm(msg, "" + dataBean.getProductId());
        try {
            // The intent uses the application id as its action, plus a fixed data URI.
            // resolveActivity with MATCH_DEFAULT_ONLY checks that some activity accepts it before
            // startActivity; when none does, a long toast is shown. Any exception is only printed.
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse("app://mywelfareactivity"));
            PackageManager mPackageManager = activity.getPackageManager();
            if (mPackageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
            } else {
                ToastUtil.showLongText(activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void receiveConfirm(final String msg, String Id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("freeCode", "" + msg);
        map.put("productId", Id);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .receiveConfirm(map)
                .execute(new Callback4Data<WelfareSuccessBean.DataBean>() {
                });
    }


    /**
     * setText replaces the whole input with the topic span rather than appending to it, and the
     * cursor moves to the end. A null topic leaves the text as it is but can still reopen the
     * popup.
     */
    private void insertTopicIntoInput(TopicBean.Topic topicBean) {
        if (topicBean != null) {
            messageValue.setText(SpecialTextUtils.createSpecialText(messageValue, topicBean.getTitle(), "#", SpecialTextUtils.TOPIC_COLOR));
            messageValue.setSelection(messageValue.getText().toString().length());
        }

        // speakLayout must already exist here, which holds because the topic button that leads
        // here is inside it. If the popup is closed, it is shown 55 dp above the bottom, anchored
        // on the avatar view, and the keyboard is requested.
        if (!speakLayout.isShowing()) {
            int offsetY = DensityUtil.dp2px(activity, 55f);
            speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, offsetY);
            showSoftKeyBoard();
        }
    }

    private void clearMessage() {
        if (messageValue != null) messageValue.setText("");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_ugc_chat;
    }

    @Override
    protected BaseRecyclerAdapter<LiveChatBean.DataBean> initAdapter() {
        // The adapter gets the same mData list that speak and getData change, so their notify
        // calls refer to it.
        return new NewUgcChatAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        // Set-up order: click targets, the bottom bar, the avatar, EventBus registration, the
        // refresh interval, the keyboard listener, the simulated-like timer and then the
        // bottom-bar data. The registration check keeps a repeated initView from registering
        // twice.
        super.initView(view);

        likeViewLayout = (FlowLikeView) view.findViewById(R.id.flowLikeView);
        avatar = (ImageView) view.findViewById(R.id.img_cur_avatar);
        img_jgb = view.findViewById(R.id.img_jgb);
        img_jgb.setOnClickListener(this);
        rlAD = view.findViewById(R.id.rlAD);
        adImage = view.findViewById(R.id.adImage);
        adClose = view.findViewById(R.id.ivClose);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_input_box);
        mNetWorkErrorView = view.findViewById(R.id.layout_ugc_anchor_error);
        view.findViewById(R.id.layout_ugc_anchor_error).setOnClickListener(this);
        view.findViewById(R.id.img_cur_avatar).setOnClickListener(this);
        viewById = view.findViewById(R.id.img_awesome);
        view.findViewById(R.id.img_awesome).setOnClickListener(this);
        view.findViewById(R.id.img_share).setOnClickListener(this);
        view.findViewById(R.id.ll_speak).setOnClickListener(this);

        // Horizontal strip of navigation items; its data arrives later from getHomeTopData.
        recyclerViewBottom = view.findViewById(R.id.recyclerViewBottom);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewBottom.setLayoutManager(linearLayoutManager);
        ugcBottomAdapter = new UgcBottomAdapter();
        recyclerViewBottom.setAdapter(ugcBottomAdapter);

        ivLike = (ImageView) view.findViewById(R.id.img_like);
        tvNum = (TextView) view.findViewById(R.id.tvNum);
        ivLike.setOnClickListener(this);
        ugcBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each item opens a CustomBottomDialog, which onResume dismisses when the fragment
                // resumes.
                showPopLayout(ugcBottomAdapter.getItem(position));
            }
        });

        refreshUser();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The refresh timer starts only from this request's onAfter, so no refresh tick, program
        // lookup or like upload happens before the request completes.
        getRefreshTime();
        new SoftKeyBoardListener((Activity) Objects.requireNonNull(getActivity())).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {


            }

            // Hiding the keyboard closes the composer, and the dismiss listener then also clears
            // any unsent text.
            @Override
            public void keyBoardHide(int height) {
                if (speakLayout != null) {
                    speakLayout.dismiss();
                }
            }
        });
        // The simulated-like timer starts at once, whether or not the user is logged in and
        // independent of the refresh timer.
        setRobotTimeCount();
        getHomeTopData();
    }

    @Override
    protected void getData() {

        // Without a network, the error view replaces the list, the loading dialog closes and no
        // request is made.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(false);
            closeLoadingDialog();
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // Pages hold 20 items; bizId follows the same appName mapping as in speak.
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        if (1 == AppUtils.appName()) {
            params.put("bizId", "101");
        } else if (2 == AppUtils.appName()) {
            params.put("bizId", "103");
        } else {
            params.put("bizId", "102");
        }

        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .newqueryQuestion(params)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onAfter() {
                        // Returns if the fragment is detached or its host is finishing, before any
                        // view is touched.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> data) {
                        super.onResponse(data);
                        hiddenView(true);
                        // Page 1 replaces the list and any later page is appended; the whole
                        // adapter is then refreshed.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void hiddenView(boolean visible) {
        // true shows the list and hides the error layout, and false does the reverse; tapping the
        // error layout retries from page 1 in onClick.
        if (visible) {
            mNetWorkErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNetWorkErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    private void showSpeakLayout() {
        if (1 == AppUtils.appName()) {
            showSpeakLayoutDzcj();
            return;
        }
        if (speakLayout == null) {
            View dialog = getLayoutInflater().inflate(R.layout.layout_ugc_speak_new, null);
            messageValue = (EditText) dialog.findViewById(R.id.tv_message_value);
            final RecyclerView emojiAdapter = (RecyclerView) dialog.findViewById(R.id.list_emoji);
            // Emoji grid with 7 columns, hidden until the emoji button is pressed; a tap passes
            // the item to SpecialTextUtils.addEmoji.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
            emojiAdapter.setLayoutManager(gridLayoutManager);
            final EmojiAdapter emojiAdapters = new EmojiAdapter(mContext);
            emojiAdapters.setOnItemClickListener((view, position) -> onEmojiClick(emojiAdapters, view, position));
            emojiAdapter.setAdapter(emojiAdapters);
            RecyclerView hotTopicsRecyclerView = dialog.findViewById(R.id.rec_hot_topic);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            hotTopicsRecyclerView.setLayoutManager(layoutManager);
            hotTopicAdapter = new HotTopicAdapter(activity, hotTopicList);
            hotTopicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A hot-topic tap replaces the input with that title as a topic span, the same
                    // way insertTopicIntoInput does for a picked topic.
                    messageValue.setText(SpecialTextUtils.createSpecialText(messageValue, hotTopicList.get(position), "#", SpecialTextUtils.TOPIC_COLOR));
                    messageValue.setSelection(messageValue.getText().toString().length());
                    if (!speakLayout.isShowing()) {
                        int offsetY = DensityUtil.dp2px(activity, 55f);
                        speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, offsetY);
                        showSoftKeyBoard();
                    }
                }
            });
            hotTopicsRecyclerView.setAdapter(hotTopicAdapter);
            dialog.findViewById(R.id.tv_posts_talk).setOnClickListener(v -> onTopicClick(v));
            dialog.findViewById(R.id.tv_release).setOnClickListener(v -> onReleaseClick(v));
            dialog.findViewById(R.id.iv_emoji).setOnClickListener(v -> {
                if (emojiAdapter.getVisibility() == View.VISIBLE) {
                    emojiAdapter.setVisibility(View.GONE);
                } else {
                    emojiAdapter.setVisibility(View.VISIBLE);
                }
            });

            // SOFT_INPUT_ADJUST_RESIZE lets the popup resize for the keyboard, and outside touches
            // dismiss it, which runs the reset listener.
            speakLayout = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            speakLayout.setFocusable(true);
            speakLayout.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            speakLayout.setOutsideTouchable(true);
            speakLayout.setOnDismissListener(() -> resetEmojiPanel(emojiAdapter));
            speakLayout.setAnimationStyle(R.style.pop_animation);

            // 添加文本变化监听
            messageValue.addTextChangedListener(new MyTextWatcher() {
                private SpannableStringBuilder beforeText;
                private SpannableStringBuilder afterText;
                private int selectionStart;
                private int selectionEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Snapshots the text and selection before each change and the text after it,
                    // so SpecialTextUtils.removeText can compare both states.
                    beforeText = new SpannableStringBuilder(s);

                    // 记录光标位置
                    selectionStart = messageValue.getSelectionStart();
                    selectionEnd = messageValue.getSelectionEnd();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 存储改变后的字符串
                    afterText = new SpannableStringBuilder(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 移除文本变化监听
                    messageValue.removeTextChangedListener(this);

                    // The watcher is detached while removeText may edit the Editable. Without
                    // that, those edits would call this watcher again from inside itself. It is
                    // added back afterwards.
                    SpecialTextUtils.removeText(messageValue, beforeText, afterText, s, selectionStart, selectionEnd);

                    // 重新添加文本变化监听
                    messageValue.addTextChangedListener(this);
                }
            });
        }

        if (speakLayout.isShowing()) {
            speakLayout.dismiss();
        } else {
            int offsetY = DensityUtil.dp2px(activity, 55f);
            // The toggle shows the popup flush with the bottom, unlike the topic paths, which
            // place it 55 dp up.
            speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, 0);
            messageValue.setFocusable(true);
            messageValue.setFocusableInTouchMode(true);
            messageValue.requestFocus();
            getHotTopic();
            // The keyboard is requested 50 ms after the popup is shown, and showSoftKeyBoard then
            // posts once more to the input's own queue.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyBoard();
                }
            }, 50);
        }
    }

    @SuppressLint("InflateParams")
    private void showSpeakLayoutDzcj() {
        if (speakLayout == null) {
            View dialog = getLayoutInflater().inflate(R.layout.layout_ugc_speak, null);
            messageValue = (EditText) dialog.findViewById(R.id.tv_message_value);
            messageClear = (TextView) dialog.findViewById(R.id.tv_clear);
            final RecyclerView emojiAdapter = (RecyclerView) dialog.findViewById(R.id.list_emoji);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
            emojiAdapter.setLayoutManager(gridLayoutManager);
            final EmojiAdapter emojiAdapters = new EmojiAdapter(mContext);
            emojiAdapters.setOnItemClickListener((view, position) -> onEmojiClickDzcj(emojiAdapters, view, position));
            emojiAdapter.setAdapter(emojiAdapters);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelSpeakClick(v));
            messageClear.setOnClickListener(v -> onClearMessageClick(v));
            dialog.findViewById(R.id.tv_posts_talk).setOnClickListener(v -> onTopicClickDzcj(v));
            dialog.findViewById(R.id.tv_release).setOnClickListener(v -> onReleaseClickDzcj(v));
            dialog.findViewById(R.id.iv_emoji).setOnClickListener(v -> {
                if (emojiAdapter.getVisibility() == View.VISIBLE) {
                    emojiAdapter.setVisibility(View.GONE);
                } else {
                    emojiAdapter.setVisibility(View.VISIBLE);
                }
            });

            speakLayout = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            speakLayout.setFocusable(true);
            speakLayout.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            speakLayout.setOutsideTouchable(true);
            speakLayout.setOnDismissListener(() -> resetEmojiPanelDzcj(emojiAdapter));
            speakLayout.setAnimationStyle(R.style.pop_animation);

            // 添加文本变化监听
            messageValue.addTextChangedListener(new MyTextWatcher() {
                private SpannableStringBuilder beforeText;
                private SpannableStringBuilder afterText;
                private int selectionStart;
                private int selectionEnd;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeText = new SpannableStringBuilder(s);

                    // 记录光标位置
                    selectionStart = messageValue.getSelectionStart();
                    selectionEnd = messageValue.getSelectionEnd();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 存储改变后的字符串
                    afterText = new SpannableStringBuilder(s);
                    // Called on every change, so the clear button follows the text length even for
                    // edits made by removeText.
                    textViewChange(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 移除文本变化监听
                    messageValue.removeTextChangedListener(this);

                    SpecialTextUtils.removeText(messageValue, beforeText, afterText, s, selectionStart, selectionEnd);

                    // 重新添加文本变化监听
                    messageValue.addTextChangedListener(this);
                }
            });
        }

        if (speakLayout.isShowing()) {
            speakLayout.dismiss();
        } else {
            int offsetY = DensityUtil.dp2px(activity, 55f);
            speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, 0);
            messageValue.setFocusable(true);
            messageValue.setFocusableInTouchMode(true);
            messageValue.requestFocus();
            getHotTopic();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyBoard();
                }
            }, 50);
        }
    }

    /**
     * 根据输入内容，改变清除按钮的状态
     */
    private void textViewChange(CharSequence s) {
        // An empty input hides the clear button and any other length shows it; messageClear exists
        // only in this variant's layout, and only that variant's watcher calls this.
        if (s.length() == 0) {
            // 内容为空，隐藏清除按钮
            messageClear.setVisibility(View.GONE);
        } else {
            // 内容不为空，显示清除按钮
            messageClear.setVisibility(View.VISIBLE);
        }
    }

    private void showSoftKeyBoard() {
        if (messageValue == null) {
            return;
        }
        // Posting to the input runs the keyboard request after pending work on the view's queue,
        // such as the layout of a popup that was just shown.
        messageValue.post(() -> this.toggleKeyboard());
    }

    /**
     * 切换键盘
     */
    private void toggleKeyboard() {
        messageValue.requestFocus();
        messageValue.setSelection(messageValue.getEditableText().length());
        InputMethodManager keyboard = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            // toggleSoftInput flips the keyboard state, so it shows the keyboard only if it is
            // hidden at that moment; focus and a cursor at the end of the text are set first.
            keyboard.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private void getANZTProgramsData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // productId is 017 for appName 2 and 012 otherwise, and prgDate is today's date in the
        // FORMAT_DAY_DATE_TIME pattern.
        if (2 == AppUtils.appName()) {
            map.put("productId", "017");
        } else {
            map.put("productId", "012");
        }
        map.put("prgDate", DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME));
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .queryDzcjReplayData(map)
                .execute(new Callback4List<DZCJReplayData.DataBean>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();

                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        String test = "VVVVV-->" + response.getMsg();
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResponse(List<DZCJReplayData.DataBean> list) {
                        super.onResponse(list);
                        // A program is taken only when the list holds more than one entry and
                        // AppUtils.checkTime accepts the date joined with its start time and with
                        // its end time. A later match overwrites an earlier one. hostid is the
                        // part before the first comma, so "12,34" gives "12".
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.size() > 1) {
                                    if (AppUtils.checkTime(list.get(i).getPrgdate() + list.get(i).getPrgstarttime(), list.get(i).getPrgdate() + list.get(i).getPrgendtime())) {
                                        try {
                                            liveId = list.get(i).getId() + "";
                                            hostid = list.get(i).getHostids().split(",")[0];
                                            // guestuser is read as a JSON array string, and the
                                            // first object's aniuUid picks the icon. A malformed
                                            // or empty value throws into the catch after liveId
                                            // and hostid are already set. The play count and
                                            // popularity calls after the loop run for each
                                            // non-empty list, with whatever liveId holds at that
                                            // point.
                                            String guestUsers = (String) list.get(i).getGuestuser();
                                            JSONArray jsonArray = new JSONArray(guestUsers);
                                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                                            String aniuUid = (String) jsonObject.get("aniuUid");
                                            getXHCIcon(aniuUid);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // 添加统计
                            addPlayCount(liveId, map.get("productId"));
                            // ugc人气
                            getNum();
                        }
                    }
                });
    }

    private void getXHCIcon(String aniuUid) {
        // Once img_jgb is visible, later refresh ticks skip this request, so the icon is fetched
        // only until it is first shown.
        if (img_jgb.getVisibility() == View.VISIBLE) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", aniuUid);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getSpId(map)
                .execute(new Callback4Data<UGC_JGBBean>() {
                    @Override
                    public void onResponse(UGC_JGBBean data) {
                        Glide.with(activity).load(data.getPicUrl()).into(img_jgb);
                        img_jgb.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void getDZCJProgramsData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Fixed productId 001 and prgType 3 for today's date; a request error shows the error view
        // instead of the list.
        map.put("productId", "001");
        map.put("prgType", "3");
        map.put("prgDate", DateUtils.getCurrentTimeByFormat(DateUtils.FORMAT_DAY_DATE_TIME));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryCurrentDatePrg(map)
                .execute(new Callback4List<DZCJReplayData.DataBean>(this.getClass().getSimpleName()) {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        hiddenView(false);
                    }

                    @Override
                    public void onResponse(List<DZCJReplayData.DataBean> list) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        // Same choice of program as in getANZTProgramsData, except that no guest
                        // icon is read. The play count and popularity refresh after the loop
                        // follow the same rule.
                        if (list != null && list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.size() > 1) {
                                    if (AppUtils.checkTime(list.get(i).getPrgdate() + list.get(i).getPrgstarttime(), list.get(i).getPrgdate() + list.get(i).getPrgendtime())) {
                                        try {
                                            liveId = list.get(i).getId() + "";
                                            hostid = list.get(i).getHostids().split(",")[0];
                                            Gson gson = new Gson();
                                            String json = gson.toJson(list.get(i));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // 添加统计
                            addPlayCount(liveId, map.get("productId"));
                            // ugc人气
                            getNum();
                        }
                    }
                });
    }

    private void getHomeTopData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("version_number", "a101");
        String anzt = "";
        // appName 1 uses the path segment dzcj and every other value uses anzt; version_number is
        // a fixed query value.
        if (AppUtils.appName() == 1) {
            anzt = "dzcj";
        } else {
            anzt = "anzt";
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getHomeTopData(anzt, map)
                .execute(new Callback4Data<HomeTopDataBean.DataBean>() {
                    @Override
                    public void onResponse(HomeTopDataBean.DataBean dataBean) {
                        List<HomeTopDataBean.DataBean.NaviBean> navi = dataBean.getNavi();
                        Gson gson = new Gson();
                        String json = gson.toJson(dataBean);
                        // The navigation items replace the bottom bar's list, and the loading
                        // dialog closes in onAfter.
                        ugcBottomAdapter.setList(navi);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    private void getRefreshTime() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getHdlx()
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        // The server sends the interval in seconds as a string, so "45" becomes
                        // 45000 ms.
                        REFRESH_TIME = Integer.parseInt(data) * 1000;
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onAfter() {
                        // The timer is started from onAfter rather than onResponse, using whatever
                        // REFRESH_TIME holds at that moment.
                        setUgcTimeCount();
                    }

                });
    }

    /**
     * 刷新用户头像
     */
    private void refreshUser() {
        Drawable defaultResId;
        // appName 1 uses one default icon and every other value another. The same drawable serves
        // as placeholder, error and fallback image, so a null avatar URL also shows the default,
        // cropped to a circle.
        if (AppUtils.appName() == 1) {
            defaultResId = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        } else {
            defaultResId = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        }
        String url = UserManager.getInstance().getAvatar();
        Glide.with(mContext)
                .load(url)
                .transform(new CircleCrop())
                .placeholder(defaultResId)
                .error(defaultResId)
                .fallback(defaultResId)
                .into(avatar);


    }

    // 模拟点赞：随机延时后增加点赞动画和人气数
    private void setRobotTimeCount() {
        // Ticks every 600 ms. Each tick picks increment = round(random + 1), which is 1 when
        // random is below 0.5 and 2 otherwise. After increment seconds it adds one heart and
        // raises tvNum by increment: a draw of 0.7 gives 2, so two seconds later 100 becomes 102.
        robotUgcTimeCount = new UgcTimeCount(Integer.MAX_VALUE, 600);
        robotUgcTimeCount.setOnCountOverListener(new UgcTimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                long increment = Math.round(Math.random() * 1 + 1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        likeViewLayout.addLikeView();
                        if (tvNum.getText().toString().contains("万")) {
                            return;
                        }
                        int add = (int) (Integer.parseInt(tvNum.getText().toString()) + increment);
                        tvNum.setText("" + add);
                    }
                }, increment * 1000);
            }
        });
        robotUgcTimeCount.start();
    }

    private void setUgcTimeCount() {
        // Any earlier refresh timer is cancelled first, so a repeated call leaves only one of them
        // running.
        destroyTimeCount();
        ugcTimeCount = new UgcTimeCount(Integer.MAX_VALUE, REFRESH_TIME);
        ugcTimeCount.setOnCountOverListener(new UgcTimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                // Each tick first flushes pending likes, then reloads the chat from page 1. It
                // refreshes popularity only once a live id is known, and finally reloads the
                // program list, which is what sets liveId and hostid.
                addLikes();
                page = 1;
                getData();
                if (!TextUtils.isEmpty(liveId)) {
                    getNum();
                }
                if (2 == AppUtils.appName() || 3 == AppUtils.appName()) {
                    getANZTProgramsData();
                } else {
                    getDZCJProgramsData();
                }

            }
        });
        ugcTimeCount.start();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and cancels both timers, so no further ticks reach this
        // fragment's views.
        EventBus.getDefault().unregister(this);
        if (robotUgcTimeCount != null) {
            robotUgcTimeCount.cancel();
            robotUgcTimeCount = null;
        }
        destroyTimeCount();
        super.onDestroy();
    }

    private void destroyTimeCount() {
        // Cancels and drops the refresh timer; a null field means none is running.
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // Only a Bundle whose action is userUpdated reloads the avatar; other Bundle events are
        // ignored.
        String tag = bundle.getString("action");
        if ("userUpdated".equals(tag)) {
            refreshUser();
        }
    }

    CustomBottomDialog customBottomDialog;

    @Override
    public void onResume() {
        super.onResume();
        // A bottom dialog still showing on resume is dismissed and released.
        if (customBottomDialog != null && customBottomDialog.isShowing()) {
            customBottomDialog.dismiss();
            customBottomDialog = null;
        }
    }

    public void showPopLayout(HomeTopDataBean.DataBean.NaviBean naviBean) {

        // Each call builds a new dialog and overwrites the field, so onResume can dismiss only the
        // latest one.
        customBottomDialog = new CustomBottomDialog(activity, naviBean);
        customBottomDialog.show();

    }

    // 统计播放量
    private void addPlayCount(String liveId, String productId) {
        // Reports one play for the given program id, with type 1 and the product id of the loader
        // that called it; the response is not examined.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("id", liveId);
        map.put("type", "1");
        map.put("productId", productId);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .addPlayCount(map)
                .execute(new Callback4Data());
    }

    // 人气统计
    private void getNum() {
        // The displayed count only ever grows: a server value is written only when it is larger
        // than the current integer, and nothing happens without a liveId, after detachment, on a
        // null value or once the text shows 万.
        TreeMap<String, String> params = new TreeMap<>();
        if (liveId == null) {
            return;
        }
        params.put("liveId", liveId);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).count(params)
                .execute(new Callback4Data<Integer>() {
                    @Override
                    public void onResponse(Integer data) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        if (tvNum.getText().toString().contains("万")) {
                            return;
                        }
                        if (Integer.parseInt(tvNum.getText().toString()) < data) {
                            if (data > 10000) {
                                // data*100/10000 is integer division before rounding. For 123456
                                // this gives 1234, and 1234/100.0 shows 12.34万. A value of exactly
                                // 10000 falls to the else branch and shows as 10000.
                                double pow = Math.round(data * 100 / 10000) / 100.0;
                                tvNum.setText(pow + "万");
                            } else {
                                tvNum.setText("" + data);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    private void addLikes() {
        // There is nothing to send when the user is logged out or has not tapped since the last
        // flush. The sent batch leaves addNums at once, and a failed batch is added back to the
        // next tick's count.
        if (!UserManager.getInstance().isLogined() || addNums == 0) {
            return;
        }
        TreeMap<String, String> appParameter = new TreeMap<>();
        // liveId and hostid are sent as they stand when the tick runs, even if no program has been
        // matched yet.
        appParameter.put("liveId", liveId);
        appParameter.put("hostId", hostid);
        final int sent = addNums;
        addNums = 0;
        appParameter.put("count", "" + sent);
        appParameter.put("aniuUid", UserManager.getInstance().getAniuUid());
        appParameter.put("uid", "" + UserManager.getInstance().getId());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).up(appParameter)
                .execute(new Callback4List<Adbean>() {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        addNums += sent;
                    }
                });
    }

    private void getHotTopic() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for page 1 and keeps at most the first three titles, so five topics give three
        // entries. A null or empty response keeps the previous titles, because the list is cleared
        // only after that check.
        params.put("pageNo", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getTopic(params)
                .execute(new Callback4Data<TopicBean>() {
                    @Override
                    public void onResponse(TopicBean list) {
                        super.onResponse(list);
                        if (list == null) return;
                        if (list.getContent() == null || list.getContent().isEmpty()) {
                            return;
                        }
                        hotTopicList.clear();
                        List<TopicBean.Topic> topicList = list.getContent();
                        for (int i = 0; i < Math.min(3, list.getContent().size()); i++) {
                            TopicBean.Topic topic = topicList.get(i);
                            hotTopicList.add(topic.getTitle());
                        }
                        if (hotTopicAdapter != null) {
                            hotTopicAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void onTopicClickDzcj(View view) {
        // Same picker as onTopicClick, wired for the variant layout; the chosen topic goes through
        // insertTopicAndShow.
        new ChoseTopicInLivingChatDialog(
                activity,
                topicBean -> insertTopicAndShow(topicBean));
    }

    private void onReleaseClickDzcj(View view) {
        releaseMessage();
    }

    private void resetEmojiPanelDzcj(RecyclerView recyclerView) {
        // Dismiss handler for the variant popup: hides the emoji grid and clears the input.
        recyclerView.setVisibility(View.GONE);
        messageValue.setText("");
    }

    private void onEmojiClickDzcj(EmojiAdapter adapter, View view, int position) {
        String toAdd = adapter.getItemAtPosition(position);
        SpecialTextUtils.addEmoji(mContext, messageValue, toAdd);
    }

    private void insertTopicAndShow(TopicBean.Topic topicBean) {
        // Same behaviour as insertTopicIntoInput: the topic replaces the input, and a closed popup
        // reopens 55 dp up with the keyboard.
        if (topicBean != null) {
            messageValue.setText(SpecialTextUtils.createSpecialText(messageValue, topicBean.getTitle(), "#", SpecialTextUtils.TOPIC_COLOR));
            messageValue.setSelection(messageValue.getText().toString().length());
        }
        if (!speakLayout.isShowing()) {
            int offsetY = DensityUtil.dp2px(activity, 55f);
            speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, offsetY);
            showSoftKeyBoard();
        }
    }

    private void resetEmojiPanel(RecyclerView recyclerView) {
        // Dismiss handler for the main popup: hides the emoji grid and empties the input, so
        // reopening starts blank.
        recyclerView.setVisibility(View.GONE);
        messageValue.setText("");
    }

    private void onEmojiClick(EmojiAdapter adapter, View view, int position) {
        String toAdd = adapter.getItemAtPosition(position);
        SpecialTextUtils.addEmoji(mContext, messageValue, toAdd);
    }

    @Override
    public void onClick(View v) {
        // isFastDoubleClick drops rapid repeat taps before any branch. Branches that return early,
        // such as login prompts or a 万 counter, also skip the super.onClick call at the end.
        if (AppUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.img_cur_avatar || id == R.id.ll_speak) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            // For a logged-in user, a tap on the avatar or the speak bar opens the composer if it
            // is closed and closes it if it is open.
            showSpeakLayout();
        } else if (id == R.id.img_awesome) {
            // This branch only shows the login prompt for a logged-out user.
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
        } else if (id == R.id.layout_ugc_anchor_error) {
            page = 1;
            getData();
        } else if (id == R.id.img_share) {
            share();
        } else if (id == R.id.img_jgb) {
            List<HomeTopDataBean.DataBean.NaviBean> homeTopData = new ArrayList<>();
            // Builds a one-page list for WebViewPagerDialog from AppConstant.AN_HOST plus a fixed
            // page path, shown through the child fragment manager.
            String sss = AppConstant.AN_HOST + "anzt/LiveShoppingCart.html";
            HomeTopDataBean.DataBean.NaviBean jgbBean = new HomeTopDataBean.DataBean.NaviBean();
            jgbBean.setUrl(sss);
            jgbBean.setNavigationName("示例应用乙研究院推荐");
            homeTopData.add(jgbBean);
            WebViewPagerDialog.getInstance(homeTopData).showDialog(getChildFragmentManager());
        } else if (id == R.id.img_like) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            // addNums rises before the 万 check, so taps still count toward the next upload even
            // when the visible number no longer changes.
            AnimUtil.animateZoomIn(ivLike, 0.7f, 200);
            likeViewLayout.addLikeView();
            addNums++;
            if (tvNum.getText().toString().contains("万")) {
                return;
            }
            int add = Integer.parseInt(tvNum.getText().toString()) + 1;
            tvNum.setText("" + add);
        }
        super.onClick(v);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    private void share() {
        // Requires a network. appName 2 picks one URL and title, any other value picks another,
        // and 3 then overrides both. The same URL fills shareUrl, shareWbUrl and pageUrl. Only the
        // two listed share types are offered, and the result listener ignores the outcome.
        if (!NetworkUtil.isNetworkAvailable(true)) return;
        Bundle shareBundle = new Bundle();
        String url = "";
        String title = "";
        if (AppUtils.appName() == 2) {
            url = "https://share-b.example/ugc/UGC.html#/";
            title = "示例应用乙 · 大户室";
        } else {
            url = "https://share-a.example/vue/LiveInteraction.html#/";
            title = "示例应用甲 · 直播互动";
        }
        if (AppUtils.appName() == 3) {
            url = "https://share-c.example/ugc/UGC.html#/";
            title = "示例应用丙 · 大户室";
        }
        shareBundle.putString("shareTitle", title);
        shareBundle.putString("shareDescription", "和靠谱的人 一起聊股票");
        shareBundle.putString("shareUrl", url);
        shareBundle.putString("shareWbUrl", url);
        shareBundle.putString("pageUrl", url);
        int[] shareType = new int[]{ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE};
        ShareDialog shareDialog = new ShareDialog(activity, shareBundle, shareType);
        shareDialog.setListener((shareMode, code, msg) -> {
        });
        shareDialog.show();
    }
}
