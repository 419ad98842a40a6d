/*
 * Shows a live-room group chat list for one class id, where the user can post text, emoji and
 * topic messages, send a preset like message, and share the room. Messages are fetched page by
 * page into the base class's list. The list is reloaded from page 1 on a repeating timer, after
 * each post, when the input popup closes, and on retry. The timer starts only after the server has
 * returned the refresh interval. The input popup is built once, on first use, and reused after
 * that; closing the keyboard closes it. EventBus updates the avatar while the fragment exists.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.utils.DensityUtil;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.UgcTimeCount;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.dialog.ChoseTopicInLivingChatDialog;
import tv.aniu.dzlc.main.live.EmojiAdapter;
import tv.aniu.dzlc.main.live.NewUgcChatAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.CustomBottomDialog;

/**
 * 直播互动，群聊fragment
 */
@SuppressWarnings("all")
public class TeZhanKeChatFragment extends BaseRecyclerFragment<LiveChatBean.DataBean> {

    /**
     * Bottom input popup, built lazily by showSpeakLayout. Its dismiss listener hides the emoji
     * grid and reloads the list.
     */
    private PopupWindow speakLayout;
    private EditText messageValue;
    private TextView messageClear;
    private ImageView avatar;

    /**
     * Preset like message. speak checks for its leading text so it can show the like toast.
     */
    private static final String ZAN = "为您点赞!/bq155//bq155//bq155/";
    /**
     * Repeating poll timer. It is created only by setUgcTimeCount and set back to null by
     * destroyTimeCount.
     */
    private UgcTimeCount ugcTimeCount;
    private UgcTimeCount robotUgcTimeCount;
    private String classId;
    /**
     * Poll interval in ms. It starts at 60 s, and getRefreshTime replaces it with the server
     * value.
     */
    private int REFRESH_TIME = 60 * 1000;

    private View mNetWorkErrorView;
    CustomBottomDialog customBottomDialog;
    /**
     * Uses the looper of the thread that constructs the fragment. It holds the delayed reload
     * posted after a send, which onDestroy clears.
     */
    Handler handler = new Handler();
    View viewById;

    private void hiddenView(final boolean isShow) {
        // This is posted to the main looper because callers may run off the main thread. True
        // shows the list, and false shows the error view.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    mNetWorkErrorView.setVisibility(View.GONE);
                    mPtrRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mNetWorkErrorView.setVisibility(View.VISIBLE);
                    mPtrRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the poll interval in seconds as a string, for example "30" gives 30 * 1000 = 30000 ms,
     * then starts the timer. On error no timer is started, so no periodic reload runs.
     */
    private void getRefreshTime() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getHdlx()
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        REFRESH_TIME = Integer.parseInt(data) * 1000;
                        setUgcTimeCount();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Cancels the timer and nulls the field, so updateClassId can tell that no timer exists.
     */
    private void destroyTimeCount() {
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount = null;
        }
    }

    public static TeZhanKeChatFragment newInstance() {
        return new TeZhanKeChatFragment();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_te_zhan_ke_chat;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Loads one page of 50 messages for classId at the current page. With no network it shows the
     * error view and returns without a request.
     */
    @Override
    protected void getData() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(false);
            closeLoadingDialog();
            return;
        }

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        map.put("bizId", "120");
        map.put("targetId", classId);
        // Page 1 replaces the list and later pages append. A null result leaves both the list and
        // the visibility unchanged.
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .newqueryQuestion(map)
                .execute(new Callback4List<LiveChatBean.DataBean>() {
                    @Override
                    public void onAfter() {
                        // The response can arrive after the fragment is detached. Touching the
                        // views or the loading dialog then is skipped.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(List<LiveChatBean.DataBean> data) {
                        super.onResponse(data);
                        if (data == null) {
                            return;
                        }
                        hiddenView(true);
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }


                });
    }

    @Override
    protected BaseRecyclerAdapter<LiveChatBean.DataBean> initAdapter() {
        return new NewUgcChatAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires the arguments bundle to carry "classid". It is the target id for every fetch
        // and post.
        classId = getArguments().getString("classid");

        avatar = (ImageView) view.findViewById(R.id.img_cur_avatar);

        mNetWorkErrorView = view.findViewById(R.id.layout_ugc_anchor_error);
        view.findViewById(R.id.layout_ugc_anchor_error).setOnClickListener(this);
        view.findViewById(R.id.img_cur_avatar).setOnClickListener(this);
        viewById = view.findViewById(R.id.img_awesome);
        view.findViewById(R.id.img_awesome).setOnClickListener(this);
        view.findViewById(R.id.img_share).setOnClickListener(this);
        view.findViewById(R.id.ll_speak).setOnClickListener(this);
        // The avatar is loaded here and reloaded on the "userUpdated" event.
        refreshUser();
        // The guard prevents a second registration if initView runs again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The poll timer depends on this call succeeding.
        getRefreshTime();
        /**
         * 监听软键盘显示收起监听
         */
        new SoftKeyBoardListener((Activity) Objects.requireNonNull(getActivity())).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // Hiding the keyboard closes the input popup. The popup's dismiss listener then
            // reloads the list.
            @Override
            public void keyBoardHide(int height) {
                if (speakLayout != null) {
                    speakLayout.dismiss();
                }
            }
        });
        try {
            // The speak bar stays hidden unless the "tag" argument equals this literal.
            if ("直播".equals(getArguments().get("tag"))) {
                view.findViewById(R.id.ll_speak).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUgcTimeCount() {
        // Cancelling the old timer first keeps repeated calls from leaving two polls running at
        // once.
        destroyTimeCount();
        // The total duration is Integer.MAX_VALUE ms, about 24.8 days, so the countdown works as
        // an endless poll. Each tick fires once per REFRESH_TIME and reloads from page 1.
        ugcTimeCount = new UgcTimeCount(Integer.MAX_VALUE, REFRESH_TIME);
        ugcTimeCount.setOnCountOverListener(new UgcTimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                page = 1;
                getData();
            }
        });
        ugcTimeCount.start();
    }

    @Override
    public void onClick(View v) {
        // A fast double click returns before super.onClick, as do the login redirects below.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Tapping the error view retries from page 1.
        if (id == R.id.layout_ugc_anchor_error) {
            page = 1;
            getData();
        } else if (id == R.id.ll_speak || id == R.id.img_cur_avatar) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            showSpeakLayout();
        } else if (id == R.id.img_awesome) {
            // This checks login and sends the like message, then falls through to super.onClick
            // like the other ids.
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            checkSpeak(ZAN);
        } else if (id == R.id.img_share) {
            share();
        }
        super.onClick(v);
    }

    private void onCancelClick(View v) {
        clearMessage();
        speakLayout.dismiss();
    }

    private void clearMessage() {
        if (messageValue != null) {
            messageValue.setText("");
        }
    }

    /**
     * 分享
     */
    private void share() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        Bundle bundle = new Bundle();
        String ShareTitle = "演示应用乙 · 直播互动";
        String shareUrl = "https://app-a.example/share/LiveInteraction.html#/";

        String shareDescription = "和靠谱的人 一起聊股票";
        if (AppUtils.appName() == 2) {
            ShareTitle = "演示应用甲 · 大户室";
            shareUrl = "https://app-b.example/share/UGC.html#/";
        }
        if(AppUtils.appName()==3){
            ShareTitle = "演示应用丙 · 大户室";
            shareUrl="https://app-c.example/share/UGC.html#/";
        }
        bundle.putString("shareTitle", ShareTitle);
        bundle.putString("shareDescription", shareDescription);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("shareWbUrl", shareUrl);
        bundle.putString("pageUrl", shareUrl);
        int[] shareTypes = new int[]{
                ShareDialog.SHARE_TYPE_WX,
                ShareDialog.SHARE_TYPE_WX_CIRCLE
        };
        ShareDialog shareDialog = new ShareDialog(activity, bundle, shareTypes);
        // The share result is ignored.
        shareDialog.setListener((shareType, platform, content) -> {
        });
        shareDialog.show();
    }

    @SuppressLint("InflateParams")
    private void showSpeakLayout() {
        if (speakLayout == null) {
            LayoutInflater inflater = getLayoutInflater();
            View inputLayout = inflater.inflate(R.layout.layout_ugc_speak, null);
            messageValue = (EditText) inputLayout.findViewById(R.id.tv_message_value);
            messageClear = (TextView) inputLayout.findViewById(R.id.tv_clear);
            RecyclerView emojiList = (RecyclerView) inputLayout.findViewById(R.id.list_emoji);
            emojiList.setLayoutManager(new GridLayoutManager(mContext, 7));
            EmojiAdapter emojiAdapter = new EmojiAdapter(mContext);
            emojiAdapter.setOnItemClickListener((view, position) -> {
                insertEmoji(emojiAdapter, view, position);
            });
            emojiList.setAdapter(emojiAdapter);
            inputLayout.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
                onCancelClick(v);
            });
            messageClear.setOnClickListener((v) -> {
                onClearClick(v);
            });
            inputLayout.findViewById(R.id.tv_posts_talk).setOnClickListener((v) -> {
                showTopicChooser(v);
            });
            inputLayout.findViewById(R.id.tv_release).setOnClickListener((View v) -> {
                onReleaseClick(v);
            });
            inputLayout.findViewById(R.id.iv_emoji).setOnClickListener(v -> {
                if (emojiList.getVisibility() == View.VISIBLE) {
                    emojiList.setVisibility(View.GONE);
                } else {
                    emojiList.setVisibility(View.VISIBLE);
                }
            });

            speakLayout = new PopupWindow(inputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            speakLayout.setFocusable(true);
            speakLayout.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            speakLayout.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            speakLayout.setOutsideTouchable(true);
            speakLayout.setOnDismissListener(() -> {
                onEmojiPopupDismiss(emojiList);
            });
            speakLayout.setAnimationStyle(R.style.pop_animation);
            // Snapshots the text and selection before the change and the text after it, so
            // SpecialTextUtils.removeText can handle deletions of special spans such as topics.
            messageValue.addTextChangedListener(new MyTextWatcher() {
                int selectionStart;
                int selectionEnd;
                SpannableStringBuilder beforeText;
                SpannableStringBuilder afterText;

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher removes itself while removeText edits the text and re-adds
                    // itself afterwards. Without that, the edit would call this watcher again and
                    // recurse.
                    messageValue.removeTextChangedListener(this);
                    SpecialTextUtils.removeText(messageValue, beforeText, afterText, s, selectionStart, selectionEnd);
                    messageValue.addTextChangedListener(this);
                }

                @Override
                public void beforeTextChanged(CharSequence csq, int start, int before, int count) {
                    beforeText = new SpannableStringBuilder(csq);
                    selectionStart = messageValue.getSelectionStart();
                    selectionEnd = messageValue.getSelectionEnd();
                }

                @Override
                public void onTextChanged(CharSequence csq, int start, int before, int count) {
                    afterText = new SpannableStringBuilder(csq);
                    // Keeps the clear button in step with whether the input is empty.
                    textViewChange(csq);
                }
            });
        }
        if (speakLayout.isShowing()) {
            speakLayout.dismiss();
        } else {
            DensityUtil.dp2px(activity, 55);
            // The popup is anchored to the bottom of the avatar's window. Focus is requested
            // before the keyboard is shown.
            speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, 0);
            messageValue.setFocusable(true);
            messageValue.setFocusableInTouchMode(true);
            messageValue.requestFocus();
            showSoftKeyBoard();
        }
    }

    /**
     * The clear button is hidden for empty text and shown otherwise.
     */
    private void textViewChange(CharSequence csq) {
        if (csq.length() == 0) {
            messageClear.setVisibility(View.GONE);
        } else {
            messageClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks login and network again, because both the like button and the send path reach it.
     */
    private void checkSpeak(String content) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        speak(content);
    }

    /**
     * Posts content for classId with the user ids and fixed request fields. The platForm key is
     * set only for appName() values 1, 2 and 3 and is omitted otherwise.
     */
    private void speak(final String content) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("uid", "" + UserManager.getInstance().getId());
        map.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        map.put("msgType", "2");
        map.put("content", content);
        if(AppUtils.appName()==3){
            map.put("platForm", "app_wg_anzt");
        }else if (AppUtils.appName() == 1) {
            map.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            map.put("platForm", "app_anzt_anzt");
        }
        map.put("bizId", "120");
        map.put("msgSource", "1");
        map.put("targetId", classId);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .save(map)
                .execute(new Callback4Data<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(LiveChatBean.DataBean data) {
                        super.onResponse(data);
                        // After the server accepts the message, it is also sent to the DWLive
                        // public chat.
                        DWLive.getInstance().sendPublicChatMsg(content);
                        hiddenView(true);
                        if (!TextUtils.isEmpty(data.notice)) {
                            toast(data.notice);
                        }
                        if (TeZhanKeChatFragment.this.messageValue != null) {
                            messageValue.setText("");
                        }
                        // This matches the leading text of ZAN, so only the like message shows
                        // this toast.
                        if (content.contains("为您点赞")) {
                            toast("点赞成功");
                        }
                        // Dismissing the popup fires its dismiss listener, which already reloads
                        // page 1. The delayed reload below runs a second fetch.
                        if (speakLayout != null) {
                            speakLayout.dismiss();
                        }


                        // The reload is posted with a 6 s delay, so the main thread is not
                        // blocked. It then restarts from page 1, so the list is cleared and
                        // refetched.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 1;
                                getData();
                            }
                        }, 6000);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Shows the server's message for a failed post.
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * The focus and keyboard step is posted to the input's queue so that it runs after the popup
     * has been shown. A null input means the popup was never built.
     */
    private void showSoftKeyBoard() {
        if (messageValue == null) {
            return;
        }
        messageValue.post(() -> focusMessageInput());
    }

    private void onReleaseClick(View v) {
        releaseMessage();
    }

    private void focusMessageInput() {
        messageValue.requestFocus();
        // Moves the cursor to the end of the current text.
        messageValue.setSelection(messageValue.getEditableText().length());
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard visible even though it was not opened by a direct tap
            // on the field.
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

    private void onClearClick(View v) {
        clearMessage();
    }

    /**
     * Loads the user's avatar as a circle. An app-specific icon (appName() 1 or any other value)
     * is used while loading, on error and for a null path.
     */
    private void refreshUser() {
        Drawable drawable;
        if (AppUtils.appName() == 1) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);
        }
        String avatarPath = "";
        avatarPath = UserManager.getInstance().getAvatar();
        Glide.with(mContext).load(avatarPath).transform(new CircleCrop()).placeholder(drawable).error(drawable).fallback(drawable).into(avatar);
    }

    /**
     * Delivered on the main thread, so it can update the avatar view directly. Other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle data) {
        String action = data.getString("action");
        if ("userUpdated".equals(action)) {
            refreshUser();
        }
    }

    /**
     * Closes the bottom dialog opened by showPopLayout when the fragment comes back into view, and
     * drops the reference.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (customBottomDialog != null && customBottomDialog.isShowing()) {
            customBottomDialog.dismiss();
            customBottomDialog = null;
        }
    }

    /**
     * Whitespace-only input is rejected with a hint. Otherwise the trimmed text is sent through
     * checkSpeak.
     */
    private void releaseMessage() {
        if (TextUtils.isEmpty(messageValue.getText().toString().trim())) {
            toast(getResources().getString(R.string.message_empty_hint));
            return;
        }
        checkSpeak(messageValue.getText().toString().trim());
    }

    /**
     * Runs on every dismissal, whether from cancel, a send, the keyboard closing or an outside
     * touch. Each one hides the emoji grid and reloads page 1.
     */
    private void onEmojiPopupDismiss(RecyclerView emojiList) {
        emojiList.setVisibility(View.GONE);
        page = 1;
        getData();
    }

    private void insertEmoji(EmojiAdapter adapter, View view, int position) {
        String add = adapter.getItemAtPosition(position);

        // Inserts the emoji chosen in the grid into the input through SpecialTextUtils.
        SpecialTextUtils.addEmoji(mContext, messageValue, add);
        String s = "VVVVVVVV--->" + messageValue.getText().toString();
    }

    /**
     * 选择话题
     */
    private void showTopicChooser(View v) {
        // The dialog's callback hands the chosen topic to insertTopic.
        new ChoseTopicInLivingChatDialog(activity, topic -> {
            insertTopic(topic);
        });
    }

    /**
     * Replaces the whole input with the topic, marked with "#" and the topic color, and puts the
     * cursor at the end. A null topic leaves the text alone.
     */
    private void insertTopic(TopicBean.Topic topic) {
        if (topic != null) {
            messageValue.setText(SpecialTextUtils.createSpecialText(messageValue, topic.getTitle(), "#", SpecialTextUtils.TOPIC_COLOR));
            messageValue.setSelection(messageValue.getText().toString().length());
        }
        if (speakLayout.isShowing()) {
            return;
        }
        // 55 dp is converted to pixels, and the popup is raised that far above the bottom edge.
        int navigationBarHeight = DensityUtil.dp2px(activity, 55);
        speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, navigationBarHeight);
        showSoftKeyBoard();
    }

    public void showPopLayout(HomeTopDataBean.DataBean.NaviBean naviBeans) {
        customBottomDialog = new CustomBottomDialog(activity, naviBeans);
        customBottomDialog.show();
    }

    /**
     * Unregisters from EventBus, drops the pending delayed reloads and cancels both timers before
     * the base class is torn down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (robotUgcTimeCount != null) {
            robotUgcTimeCount.cancel();
            robotUgcTimeCount = null;
        }
        destroyTimeCount();
        super.onDestroy();
    }

    /**
     * Ignores the same class id. Otherwise it switches the target, resets to page 1 and restarts
     * any running timer, so later reloads use the new id. classId must already be set, or the
     * equals call throws.
     */
    public void updateClassId(String newClassId) {
        if (classId.equals(newClassId)) {
            return;
        }
        this.classId = newClassId;
        page = 1;
        // The timer only exists once the refresh interval has been loaded
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount.start();
        }
    }
}
