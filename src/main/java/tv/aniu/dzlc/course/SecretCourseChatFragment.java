/*
 * Runs the chat screen of a course live room. It loads chat messages for courseId into the
 * inherited recycler list, and lets a logged-in user post messages with emoji and topic tags from
 * a popup input. It also shows a like counter with floating like animations. After initView,
 * getRefreshTime fetches the polling period and starts ugcTimeCount, whose ticks send batched
 * likes through addLikes, reload page 1 through getData and refresh the shown count through
 * getNum, while a second timer adds random local likes. The tvNum text is shared by taps, server
 * counts and random likes, and once it carries the 万 suffix every numeric update stops.
 */
package tv.aniu.dzlc.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.api.SBApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.util.AnimUtil;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.UgcTimeCount;
import tv.aniu.dzlc.common.widget.FlowLikeView;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.dialog.ChoseTopicInLivingChatDialog;
import tv.aniu.dzlc.main.HotTopicAdapter;
import tv.aniu.dzlc.main.live.EmojiAdapter;
import tv.aniu.dzlc.main.live.ugc.UgcBottomAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.CustomBottomDialog;

/**
 * Extends BaseRecyclerFragment, which supplies mData, mAdapter, page, mPtrRecyclerView and the
 * loading states used here; initAdapter hands mData to SecretCourseUgcChatAdapter so the adapter
 * and this fragment work on the same list.
 */
public class SecretCourseChatFragment extends BaseRecyclerFragment<LiveChatBean.DataBean> {

    private View mNetWorkErrorView;
    private ImageView avatar;
    private PopupWindow speakLayout;
    private EditText messageValue;
    private TextView messageClear;
    private UgcTimeCount ugcTimeCount;
    /**
     * Polling period in milliseconds for ugcTimeCount; it is 60000 until getRefreshTime replaces
     * it with the server's value in seconds times 1000.
     */
    private int REFRESH_TIME = 1 * 60 * 1000;
    private UgcTimeCount robotUgcTimeCount;
    //点赞Layout
    private FlowLikeView likeViewLayout;
    String courseId;
    ImageView img_jgb;
    RelativeLayout rlAD;
    ImageView adImage;
    ImageView adClose;
    RecyclerView recyclerViewBottom;
    UgcBottomAdapter ugcBottomAdapter;
    ImageView ivLike;
    TextView tvNum;
    private static final String ZAN = "为您点赞!/bq155//bq155//bq155/";
    /**
     * Created with the fragment, so the runnables posted to it (the delayed reload in speak and
     * the random likes) run on the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Likes tapped since the last batch; the like button increments it and addLikes sends and
     * resets it.
     */
    int addNums;

    private HotTopicAdapter hotTopicAdapter;
    /**
     * Titles shown by hotTopicAdapter; getHotTopic refills this list in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<String> hotTopicList = new ArrayList<>();
    View viewById;

    public static SecretCourseChatFragment newInstance() {
        return new SecretCourseChatFragment();
    }

    /**
     * Sends the pending like count in one request. The count is copied and zeroed before the call,
     * so taps made while the request is in flight start a new batch. For example, 5 taps send
     * count=5, 2 more taps during the call leave addNums at 2, and a failure adds the 5 back for
     * 7. Nothing is sent while logged out or when the batch is 0, and a logged-out batch is kept.
     */
    private void addLikes() {
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        if (addNums == 0) {
            return;
        }
        final int sent = addNums;
        addNums = 0;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("liveId", courseId);
        map.put("count", (sent + ""));
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("uid", UserManager.getInstance().getId() + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).up(map)
                .execute(new Callback4List<Adbean>() {
                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // After an error the batch is added back and sent again with the next
                        // tick.
                        addNums += sent;
                    }
                });

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_secret_ugc_chat;
    }

    @Override
    protected BaseRecyclerAdapter<LiveChatBean.DataBean> initAdapter() {
        return new SecretCourseUgcChatAdapter(mContext, mData);
    }

    /**
     * Loads one page of up to 50 messages for courseId using the inherited page number. Without
     * network it shows the error view in place of the list and stops. Otherwise page 1 replaces
     * mData and later pages append.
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
        map.put("bizId", "111");
        map.put("targetId", courseId);
        RetrofitHelper.getInstance().getApi(AnztApi.class).newqueryQuestion(map).execute(new Callback4List<LiveChatBean.DataBean>() {
            @Override
            public void onAfter() {
                // The callback can arrive after the fragment has left its host, so all view work
                // is skipped in that case.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                closeLoadingDialog();
                // The empty or normal state is chosen from whether mData ended up empty, so a
                // failed reload keeps showing earlier messages.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                mPtrRecyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(List<LiveChatBean.DataBean> dataBeans) {
                super.onResponse(dataBeans);
                // A null list leaves mData and the error view as they were.
                if (dataBeans == null) {
                    return;
                }
                hiddenView(true);
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(dataBeans);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();

        // Without a non-empty "id" argument the method returns before any view is bound, any
        // listener is set or any timer is started.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("id"))) {
            toast("请关闭应用,稍后重试");
            return;
        } else {
            courseId = bundle.getString("id");
        }


        //点赞的view
        likeViewLayout = (FlowLikeView) view.findViewById(R.id.flowLikeView);
        avatar = (ImageView) view.findViewById(R.id.img_cur_avatar);
        img_jgb = view.findViewById(R.id.img_jgb);
        img_jgb.setOnClickListener(this);
        rlAD = view.findViewById(R.id.rlAD);
        adImage = view.findViewById(R.id.adImage);
        adClose = view.findViewById(R.id.ivClose);
        mNetWorkErrorView = view.findViewById(R.id.layout_ugc_anchor_error);
        view.findViewById(R.id.layout_ugc_anchor_error).setOnClickListener(this);
        view.findViewById(R.id.img_cur_avatar).setOnClickListener(this);
        viewById = view.findViewById(R.id.img_awesome);
        view.findViewById(R.id.img_awesome).setOnClickListener(this);
        view.findViewById(R.id.img_share).setOnClickListener(this);
        view.findViewById(R.id.ll_speak).setOnClickListener(this);

        recyclerViewBottom = view.findViewById(R.id.recyclerViewBottom);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBottom.setLayoutManager(linearLayoutManager);
        ugcBottomAdapter = new UgcBottomAdapter();
        recyclerViewBottom.setAdapter(ugcBottomAdapter);
        ivLike = view.findViewById(R.id.img_like);
        tvNum = view.findViewById(R.id.tvNum);
        ivLike.setOnClickListener(this);
        ugcBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each bottom item opens a CustomBottomDialog for its bean through showPopLayout.
                showPopLayout(ugcBottomAdapter.getItem(position));
            }
        });

        // The polling timer starts only from this request's success callback, so there is no
        // periodic refresh until it returns.
        getRefreshTime();
        new SoftKeyBoardListener((Activity) Objects.requireNonNull(getActivity())).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (speakLayout != null) {
                    speakLayout.dismiss();
                }
            }
        });

        setRobotTimeCount();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too close together are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_like) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            AnimUtil.animateZoomIn(ivLike, 0.7f, 200);
            likeViewLayout.addLikeView();
            // The tap is queued for the next addLikes batch, and the shown count is raised by one
            // locally. Once the count is shown with the 万 suffix it is no longer a plain integer,
            // so local increments stop.
            addNums += 1;
            if (tvNum.getText().toString().contains("万")) {
                return;
            }
            int num = Integer.parseInt(tvNum.getText().toString()) + 1;
            tvNum.setText(num + "");
        } else if (id == R.id.ll_speak || id == R.id.img_cur_avatar) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
            showSpeakLayout();
        } else if (id == R.id.img_awesome) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(mContext);
                return;
            }
        } else if (id == R.id.img_share) {
            share();
        } else if (id == R.id.layout_ugc_anchor_error) {
            // Tapping the error view retries from the first page.
            page = 1;
            getData();
        }
        super.onClick(v);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled here so their ticks stop calling into a destroyed fragment.
        if (robotUgcTimeCount != null) {
            robotUgcTimeCount.cancel();
            robotUgcTimeCount = null;
        }
        destroyTimeCount();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A bottom-item dialog that is still open when the fragment resumes is closed and dropped.
        if (customBottomDialog!=null&&customBottomDialog.isShowing()){
            customBottomDialog.dismiss();
            customBottomDialog = null;
        }
    }

    /**
     * 显示说话框
     */
    @SuppressLint("InflateParams")
    private void showSpeakLayout() {
        // The popup and its listeners are built once and reused; later calls only toggle whether
        // it is shown.
        if (speakLayout == null) {
            View conentView = getLayoutInflater().inflate(R.layout.layout_ugc_speak_new, null);
            messageValue = (EditText) conentView.findViewById(R.id.tv_message_value);
            final RecyclerView recList = (RecyclerView) conentView.findViewById(R.id.list_emoji);
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 7);
            recList.setLayoutManager(mLayoutManager);
            final EmojiAdapter emojiAdapter = new EmojiAdapter(mContext);
            emojiAdapter.setOnItemClickListener((view, position) -> {
                insertEmoji(emojiAdapter, view, position);
            });
            recList.setAdapter(emojiAdapter);
            RecyclerView recyclerView = conentView.findViewById(R.id.rec_hot_topic);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            hotTopicAdapter = new HotTopicAdapter(activity, hotTopicList);
            hotTopicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Choosing a hot topic replaces the whole draft with the topic as a
                    // highlighted span marked with #, moves the cursor to the end, and shows the
                    // popup if it was hidden.
                    messageValue.setText(SpecialTextUtils.createSpecialText(messageValue, hotTopicList.get(position), "#", SpecialTextUtils.TOPIC_COLOR));
                    messageValue.setSelection(messageValue.getText().toString().length());
                    if (!speakLayout.isShowing()){
                        int offsetY = DensityUtil.dp2px(activity, 55);
                        speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, offsetY);
                        showSoftKeyBoard();
                    }
                }
            });
            recyclerView.setAdapter(hotTopicAdapter);
            conentView.findViewById(R.id.tv_posts_talk).setOnClickListener((v) -> {
                showTopicDialog(v);
            });
            conentView.findViewById(R.id.tv_release).setOnClickListener((v) -> {
                onReleaseClick(v);
            });
            // The emoji grid toggles between visible and gone, and onSpeakDismiss hides it again
            // each time the popup closes.
            conentView.findViewById(R.id.iv_emoji).setOnClickListener(v -> {
                if (recList.getVisibility() == View.VISIBLE) {
                    recList.setVisibility(View.GONE);
                } else {
                    recList.setVisibility(View.VISIBLE);
                }
            });

            // The popup is focusable and uses adjust-resize input mode, so the window resizes when
            // the keyboard appears.
            speakLayout = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            speakLayout.setFocusable(true);
            //设置SoftInputMode属性
            speakLayout.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            speakLayout.setOutsideTouchable(true);
            speakLayout.setOnDismissListener(() -> onSpeakDismiss(recList));
            speakLayout.setAnimationStyle(R.style.pop_animation);
            // Captures the text and selection before an edit and the text after it, then hands
            // both snapshots to SpecialTextUtils.removeText to adjust the field.
            messageValue.addTextChangedListener(new MyTextWatcher() {
                SpannableStringBuilder builder;
                private int beforeCursorPositon;//修改前选区起点
                private int afterCursorPositon;//修改前选区终点
                private SpannableStringBuilder ssb;

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher detaches itself while removeText edits the field, so those edits
                    // do not fire afterTextChanged again and recurse.
                    messageValue.removeTextChangedListener(this);
                    SpecialTextUtils.removeText(messageValue, builder, ssb, s, beforeCursorPositon, afterCursorPositon);
                    messageValue.addTextChangedListener(this);
                }

                @Override
                public void beforeTextChanged(CharSequence s, final int start, final int count, int after) {
                    builder = new SpannableStringBuilder(s);
                    beforeCursorPositon = messageValue.getSelectionStart();
                    afterCursorPositon = messageValue.getSelectionEnd();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ssb = new SpannableStringBuilder(s);
                }
            });
        }
        // A call while the popup is shown closes it. Otherwise the popup opens at the bottom, the
        // field takes focus, hot topics are reloaded and the keyboard is requested 50 ms later.
        if (speakLayout.isShowing()) {
            speakLayout.dismiss();
        } else {
            DensityUtil.dp2px(activity, 55);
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
     * Fetches the first page of topics and keeps at most the first three titles; for example, five
     * topics give three chips. A null or empty response leaves the current list unchanged.
     */
    private void getHotTopic() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopic(map).execute(new Callback4Data<TopicBean>() {
            @Override
            public void onResponse(TopicBean topicBean) {
                super.onResponse(topicBean);
                if (topicBean==null||topicBean.getContent()==null||topicBean.getContent().isEmpty()){
                    return;
                }
                hotTopicList.clear();
                List<TopicBean.Topic> list = topicBean.getContent();
                for (int x=0;x<Math.min(3,list.size());x++){
                    TopicBean.Topic topic1 = list.get(x);
                    hotTopicList.add(topic1.getTitle());
                }
                hotTopicAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onSpeakDismiss(RecyclerView recList) {
        recList.setVisibility(View.GONE);
        messageValue.setText("");
    }

    /**
     * Reads the server's like count and only ever raises the shown number, so local taps and
     * random likes are not rolled back by a lower server value.
     */
    private void getNum() {
        final TreeMap<String, String> map = new TreeMap<>();
        if (courseId == null) {
            return;
        }
        map.put("liveId", courseId);
        RetrofitHelper.getInstance().getSBApi(SBApi.class).count(map)
                .execute(new Callback4Data<Integer>() {
                    @Override
                    public void onResponse(Integer data) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        if (data == null) return;
                        if (tvNum.getText().toString().contains("万")) {
                            return;
                        }
                        //服务器返回数量大于本地的才更新
                        if (Integer.parseInt(tvNum.getText().toString()) < data) {
                            // Counts above 10000 switch to the 万 form with two decimals. For
                            // 123456, the integer expression 123456*100/10000 gives 1234, and
                            // 1234/100 as a double gives 12.34, shown as "12.34万". From then on
                            // the shown text contains 万, so the early return above stops further
                            // updates.
                            if (data> 10000) {
                                double s =  (double)Math.round(data * 100 / 10000) / 100;
                                tvNum.setText(s + "万");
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

    /**
     * Builds the share bundle from AppUtils.appName(). A value of 2 takes the first title and
     * link, 3 overrides the default with the third, and any other value keeps the second. The same
     * link fills all three URL keys, and the dialog offers two share types.
     */
    private void share() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        Bundle data = new Bundle();
        String url;
        String title;
        if (AppUtils.appName() == 2) {
            title = "示例投顾 · 大户室";
            url = "https://invest.example/ugc_gw/UGC.html#/";
        } else {
            title = "示例财讯 · 直播互动";
            url = "https://news.example/live_vue/LiveInteraction.html#/";

        }
        if (AppUtils.appName() == 3) {
            title = "问股票 · 大户室";
            url = "https://stock.example/ugc_wechat/UGC.html#/";
        }
        data.putString("shareTitle", title);
        data.putString("shareDescription", "和靠谱的人 一起聊股票");
        data.putString("shareUrl", url);
        data.putString("shareWbUrl", url);
        data.putString("pageUrl", url);

        int[] shareTypes = new int[]{
                ShareDialog.SHARE_TYPE_WX,
                ShareDialog.SHARE_TYPE_WX_CIRCLE,
        };
        ShareDialog dialog = new ShareDialog(activity, data, shareTypes);
        dialog.setListener((shareType, shareTitle, shareUrl) -> {

        });
        dialog.show();
    }

    /**
     * 发送消息
     */
    private void speak(final String content) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("uid", UserManager.getInstance().getId() + "");
        map.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
        map.put("msgType", "2");
        map.put("content", content);
        if (AppUtils.appName() == 3) {
            map.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            map.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            map.put("platForm", "app_anzt_anzt");
        }
        map.put("bizId", "111");
        map.put("msgSource", "1");
        map.put("targetId", courseId);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(map)
                .execute(new Callback4Data<LiveChatBean.DataBean>() {
                    @Override
                    public void onResponse(LiveChatBean.DataBean data) {
                        super.onResponse(data);
                        // On success the keyboard is closed, the list is shown, any server notice
                        // is toasted, the draft is cleared and the popup is dismissed. Content
                        // containing 为您点赞 also gets a success toast.
                        closeInputMethod();
                        hiddenView(true);
                        if (!TextUtils.isEmpty(data.notice)) {
                            toast(data.notice);
                        }
                        if (messageValue != null)
                            messageValue.setText("");
                        if (content.contains("为您点赞")) {
                            toast("点赞成功");
                        }
                        if (speakLayout != null)
                            speakLayout.dismiss();

                        // Page 1 is reloaded six seconds after a successful send, on the main
                        // thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isHostFinishOrSelfDetach()) {
                                    return;
                                }
                                page = 1;
                                getData();
                            }
                        }, 6000L);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Failures show the server's message and leave the draft and popup as they
                        // were.
                        toast(response.getMsg());
                    }
                });
    }

    /**
     * Gates sending first on login, opening the login screen when needed, and then on network
     * availability.
     */
    private void checkSpeak(final String message) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        speak(message);
    }

    /**
     * 弹出软键盘
     */
    private void showSoftKeyBoard() {
        if (messageValue == null) {
            return;
        }
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.RELEASE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (sdkVersion > 11) {
            return;
        }
        messageValue.post(this::focusAndShowKeyboard);
    }

    /**
     * 请求焦点和显示键盘
     */
    private void focusAndShowKeyboard() {
        messageValue.requestFocus();
        messageValue.setSelection(messageValue.getEditableText().length());
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     */
    private void closeInputMethod() {
        // Hides the keyboard through the draft field's window token, but only when the input
        // method manager reports itself active.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(messageValue.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void insertEmoji(EmojiAdapter emojiAdapter, View view, int position) {
        String resName = emojiAdapter.getItemAtPosition(position);
        SpecialTextUtils.addEmoji(mContext, messageValue, resName);
    }

    /**
     * 显示当前页面
     *
     * @param netWorkIsAvailable 网络是否可用
     */
    private void hiddenView(boolean netWorkIsAvailable) {
        if (netWorkIsAvailable) {
            mNetWorkErrorView.setVisibility(View.GONE);
            mPtrRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNetWorkErrorView.setVisibility(View.VISIBLE);
            mPtrRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出话题聊天
     */
    private void selectTopic(TopicBean.Topic topic) {
        if (topic != null) {
            messageValue.setText(SpecialTextUtils.createSpecialText(messageValue, topic.getTitle(), "#", SpecialTextUtils.TOPIC_COLOR));
            messageValue.setSelection(messageValue.getText().toString().length());
        }
        if (speakLayout.isShowing()) {
            return;
        }
        int offsetY = DensityUtil.dp2px(activity, 55);
        speakLayout.showAtLocation(avatar, Gravity.BOTTOM, 0, offsetY);
        showSoftKeyBoard();
    }

    /**
     * 选择话题
     */
    private void showTopicDialog(View v) {
        // The chosen topic is handed to selectTopic, which writes it into the draft.
        ChoseTopicInLivingChatDialog choseTopicInLivingChatDialog = new ChoseTopicInLivingChatDialog(activity,(topic)->{
            selectTopic(topic);
        });
    }

    private void onReleaseClick(View view) {
        releaseMessage();
    }

    /**
     * Whitespace-only drafts are rejected with the empty-message hint; otherwise the trimmed text
     * goes through checkSpeak.
     */
    private void releaseMessage() {
        String value = messageValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            toast(getResources().getString(R.string.message_empty_hint));
            return;
        }
        checkSpeak(messageValue.getText().toString().trim());
    }

    private void clearMessage() {
        if (messageValue != null) {
            messageValue.setText("");
        }
    }

    private void destroyTimeCount() {
        if (ugcTimeCount != null) {
            ugcTimeCount.cancel();
            ugcTimeCount = null;
        }
    }

    /**
     * Replaces any running poll timer with a new one using REFRESH_TIME. On each tick it sends
     * pending likes, reloads page 1 and, when courseId is set, refreshes the count.
     */
    private void setUgcTimeCount() {
        destroyTimeCount();
        ugcTimeCount = new UgcTimeCount(Integer.MAX_VALUE, REFRESH_TIME);
        ugcTimeCount.setOnCountOverListener(new UgcTimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                addLikes();
                page = 1;
                getData();
                if (!TextUtils.isEmpty(courseId)) {
                    getNum();
                }

            }
        });
        ugcTimeCount.start();
    }

    private void getRefreshTime() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getHdlx().execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String s) {
                // The server sends seconds; for example "30" becomes 30000 ms, and the poll timer
                // is restarted with that value.
                REFRESH_TIME = Integer.parseInt(s) * 1000;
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

    //定时随机增加点赞数
    private void setRobotTimeCount() {
        // A second timer with 600 as its interval argument; each tick schedules one random like.
        robotUgcTimeCount = new UgcTimeCount(Integer.MAX_VALUE, 600);
        robotUgcTimeCount.setOnCountOverListener(new UgcTimeCount.SimpleCountOverListener() {
            @Override
            public void onCountTick(long millisUntilFinished) {
                // Math.random() returns a value in [0,1), so delay rounds to 1 or 2. The like
                // appears after that many seconds and the count rises by the same amount; for
                // example, 0.7 gives 1.7, which rounds to 2, so the like appears 2 seconds later
                // and the count rises by 2.
                final long delay = Math.round(Math.random() * 1 + 1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        likeViewLayout.addLikeView();

                        if (tvNum.getText().toString().contains("万")) {
                            return;
                        }
                        int nums = (int) (Integer.parseInt(tvNum.getText().toString()) + delay);
                        tvNum.setText(nums + "");
                    }
                }, delay * 1000);
            }
        });
        robotUgcTimeCount.start();
    }

    /**
     * Kept in a field so that onResume can close it when the user comes back to the fragment.
     */
    CustomBottomDialog customBottomDialog;
    //点击底部列表项弹框
    public void showPopLayout(HomeTopDataBean.DataBean.NaviBean bean) {
        customBottomDialog = new CustomBottomDialog(activity, bean);
        customBottomDialog.show();
    }
}
