/*
 * Shows the profile of the live teacher returned by getLiveMan and, under it, a paged list of that
 * teacher's posts, courses or albums, chosen by three tabs. getData fetches the profile and fills
 * the header. On the first load, or after the teacher's aniuUid changes, it also clears the three
 * list caches and loads the first ShouShou page. The three loaders share anchorList, page,
 * loadingMore and noMoreData, and all of them feed notifyAnchorDataChanged. The scroll listener
 * advances page for the tab held in curTabPage, while a tab click cancels requests tagged with
 * keyword, empties the list and restarts at page 1. initView must run before getData, because the
 * callbacks write straight into the views it binds.
 */
package tv.aniu.dzlc.main.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.bean.AnchorShouShou;
import tv.aniu.dzlc.bean.LiveBean;
import tv.aniu.dzlc.bean.TeacherLiveInfo;
import tv.aniu.dzlc.bean.UgcAnchorBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.main.live.ugc.BaseUgcListFragment;
import tv.aniu.dzlc.main.live.ugc.UgcLiveAdapter;
import tv.aniu.dzlc.user.UserManager;

/**
 * 直播/UGC-Anchor主播文章列表
 */

public class UgcAnchorFragment extends BaseUgcListFragment {
    /**
     * Cache names. Each loader hands its own name to the callback only for page 1, and getData
     * clears all three when the teacher changes.
     */
    public static final String CHACHE_SHOUSHOU = "chache_shoushou";
    public static final String CHACHE_ALBUM = "chache_album";
    public static final String CHACHE_COURSE = "chache_course";

    /**
     * Values held in curTabPage. The scroll listener uses them to pick which loader fetches the
     * next page.
     */
    public static final int PAGE_SHUOSHUO = 1;
    public static final int PAGE_COURSE = 2;
    public static final int PAGE_ALBUM = 3;

    private ImageView avatar;
    private ImageView strokeAvatar;
    private ImageView sign;
    private ConstraintLayout bgAnchorInfo;
    private TextView name;
    private TextView praise;
    private TextView popularity;
    private TextView bounty;
    private TextView fans;
    private TextView introduction;
    private ImageView ivDrop;
    /**
     * False while the introduction shows at most four lines. The drop-down click flips it after
     * changing the line limit and the icon.
     */
    private boolean dropDown;
    private TextView tvFollow;
    /**
     * Guards the first-tab load in showLiveInfo. It is set once the ShouShou list has been started
     * for the current teacher, and reset to false when getData sees a different aniuUid.
     */
    private boolean init;
    private View mNetWorkErrorView;
    private View ivEmptyDefalut;
    //bottom
    private TextView tvTabWord;
    private TextView tvTabClass;
    private TextView tvTabAlbum;
    private RecyclerView bottomList;
    private ImageView emptyView;
    private AnchorDetailAdapter anchorAdapter;
    /**
     * Items of whichever tab is selected. The list is shared with anchorAdapter, so it is cleared,
     * never replaced, when the tab or the teacher changes.
     */
    private List<UgcAnchorBean> anchorList = new ArrayList<>();
    /**
     * Starts at PAGE_SHUOSHUO. changeTabStatus sets it before each tab's first request.
     */
    private int curTabPage = 1;
    /**
     * loadingMore is true while a later page is being fetched. noMoreData is set once a page comes
     * back empty.
     */
    private boolean loadingMore;
    private boolean noMoreData;
    private int colorRed;
    private int colorWhite;
    /**
     * Teacher from the last successful profile load. Its aniuUid, uid and id feed every list
     * request and album link, and its aniuUid is compared with the next profile to detect a
     * teacher change.
     */
    private TeacherLiveInfo curLiveInfo;
    private String keyword = "load_tag";//从当前页面触发网络请求所加的tag

    /**
     * Factory with no arguments; the fragment takes all its data from the network.
     */
    public static BaseRecyclerFragment newInstance() {
        UgcAnchorFragment f = new UgcAnchorFragment();
        return f;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_ugc_anchor;
    }

    /**
     * Loads the teacher profile. Without network it shows the error layout, which retries on
     * click, and stops. A failed request shows the default layout instead. A successful response
     * of null leaves the screen as it is.
     */
    @Override
    protected void getData() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            hiddenView(2);
            closeLoadingDialog();
            return;
        }
        // getLiveMan takes no parameters, so the teacher shown is whichever one the server
        // returns.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getLiveMan()
                .execute(new Callback4Data<TeacherLiveInfo>() {
                    @Override
                    public void onResponse(TeacherLiveInfo liveInfo) {
                        // Callbacks are dropped once the host is finishing or the fragment is
                        // detached, since the views they touch may no longer be on screen.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        if (liveInfo != null) {
                            // A first load counts as a change too, because curLiveInfo is still
                            // null. Clearing init lets showLiveInfo restart the list from the
                            // ShouShou tab.
                            if (curLiveInfo == null || !TextUtils.equals(curLiveInfo.getAniuUid(), liveInfo.getAniuUid()
                            ) ) {//更换老师清除老数据
                                ListCacheUtil.clearJsonFiles(CHACHE_SHOUSHOU);
                                ListCacheUtil.clearJsonFiles(CHACHE_ALBUM);
                                ListCacheUtil.clearJsonFiles(CHACHE_COURSE);
                                init = false;
                            }
                            // The header is switched to its loaded state only here. A profile
                            // without an avatar therefore keeps the default avatar and whatever
                            // layout state came before.
                            if (liveInfo.getAvatar() != null) {
                                int round = (int) getResources().getDimension(R.dimen.thirteen_dp);
                                RequestBuilder<Drawable> load = Glide.with(mContext).load(liveInfo.getAvatar()).transform(new RoundedCorners(round));
                                load.into(avatar);
                                hiddenView(1);
                            }
                            // Header text is set later through the name view's message queue, on
                            // the UI thread, after the avatar request has started.
                            name.post(() -> {
                                showLiveInfo(liveInfo);
                            });
                        }
                    }

                    private void showLiveInfo(TeacherLiveInfo teacherLiveInfo) {
                        // One span object, scaling text to 60 percent, marks the unit suffix of
                        // each count below.
                        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.6f);
                        if (!TextUtils.isEmpty(teacherLiveInfo.getUserNickname())) {
                            name.setText(getResources().getString(R.string.anchor_and_name, teacherLiveInfo.getUserNickname()));
                            sign.setVisibility(View.VISIBLE);
                        } else {
                            sign.setVisibility(View.GONE);
                        }
                        // The rate is a fraction turned into a percent with one decimal. For
                        // example, "0.956" gives 95.6 and shows "95.6%", while "0" gives ".0%"
                        // because the integer digit in "#.0" is optional. Text that does not parse
                        // leaves the previous value in place.
                        try {
                            double per = Double.parseDouble(teacherLiveInfo.getPraiseRate());
                            DecimalFormat df = new DecimalFormat("#.0");
                            String format = df.format(per * 100);
                            praise.setText(format + "%");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }                      //单位是万
                        // At 10000 or more, only whole ten-thousands are shown. For an integer
                        // count, 25300 / 10000 is 2, giving "2万+" with the last two characters
                        // shrunk. Smaller counts are shown without a suffix.
                        if (teacherLiveInfo.getReadCount() >= 10000) {
                            SpannableString ss = new SpannableString((teacherLiveInfo.getReadCount() / 10000) + "万+");
                            ss.setSpan(relativeSizeSpan, ss.length() - 2, ss.length(), Spanned.SPAN_COMPOSING);
                            popularity.setText(ss);
                        } else {
                            popularity.setText(String.valueOf(teacherLiveInfo.getReadCount()));
                        }
                        //单位是牛
                        if (teacherLiveInfo.getReward() >= 10000) {
                            SpannableString ss = new SpannableString((teacherLiveInfo.getReward() / 10000) + "万+");
                            ss.setSpan(relativeSizeSpan, ss.length() - 2, ss.length(), Spanned.SPAN_COMPOSING);
                            bounty.setText(ss);
                        } else {
                            SpannableString ss = new SpannableString((teacherLiveInfo.getReward()) + "牛");
                            ss.setSpan(relativeSizeSpan, ss.length() - 1, ss.length(), Spanned.SPAN_COMPOSING);
                            bounty.setText(ss);
                        }//单位是人
                        // Followers follow the same pattern, with the 人 suffix below 10000.
                        if (teacherLiveInfo.getAttCount() >= 10000) {
                            SpannableString ss = new SpannableString((teacherLiveInfo.getAttCount() / 10000) + "万+");
                            ss.setSpan(relativeSizeSpan, ss.length() - 2, ss.length(), Spanned.SPAN_COMPOSING);
                            fans.setText(ss);

                        } else {
                            SpannableString ss = new SpannableString((teacherLiveInfo.getAttCount()) + "人");
                            ss.setSpan(relativeSizeSpan, ss.length() - 1, ss.length(), Spanned.SPAN_COMPOSING);
                            fans.setText(ss);
                        }
                        introduction.setText(teacherLiveInfo.getSubtitle());
                        // Stored before the tab code below, because getShoushou and later scroll
                        // loads read curLiveInfo.
                        curLiveInfo = teacherLiveInfo;
                        tvTabWord.setVisibility(View.VISIBLE);
                        tvTabWord.setText("说说");
                        tvTabAlbum.setVisibility(View.VISIBLE);
                        // The course tab is shown only when appName() returns 1. changeTabStatus
                        // skips tabs that are not visible.
                        if (AppUtils.appName() == 1) {
                            tvTabClass.setVisibility(View.VISIBLE);
                        } else {
                            tvTabClass.setVisibility(View.GONE);
                        }
                        // Runs only on the first load or after a teacher change. Refreshing the
                        // same teacher updates the header but keeps the current tab, list and
                        // page.
                        if (!init) {
                            init = true;
                            anchorList.clear();
                            resetPage();
                            getShoushou(curLiveInfo);
                            changeTabStatus(PAGE_SHUOSHUO);
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // hiddenView(3) hides the header and shows the default layout.
                        super.onError(response);
                        hiddenView(3);
                    }
                });
    }

    /**
     * 获取说说
     *
     * @param teacherLiveInfo
     */
    private void getShoushou(TeacherLiveInfo teacherLiveInfo) {
        // Request parameters for the ShouShou list. cAniuUid is sent only when a user is logged
        // in, and the page number comes from the shared page counter.
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        if (UserManager.getInstance().isLogined()) {
            paramsTreeMap.put("cAniuUid", UserManager.getInstance().getAniuUid());
        }
        paramsTreeMap.put("aniuUid", teacherLiveInfo.getAniuUid());
        paramsTreeMap.put("pNo", String.valueOf(page));
        paramsTreeMap.put("pSz", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchGuestCerts(paramsTreeMap)
                .execute(keyword, new Callback4Data<AnchorSSContent<AnchorShouShou>>(page == 1 ? CHACHE_SHOUSHOU : "") {
                    @Override
                    public void onResponse(AnchorSSContent<AnchorShouShou> response) {
                        // Responses go straight to notifyAnchorDataChanged, which also clears
                        // loadingMore.
                        notifyAnchorDataChanged(response);
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // A failed later page rolls page back; a failed first page leaves the
                        // paging state unchanged.
                        onLoadMoreFailed();
                    }
                });
    }

    /**
     * 专辑
     *
     * @param info
     */
    private void getAlbum(TeacherLiveInfo info) {
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        // Album requests are keyed by the teacher's uid and always ask for 10 items, not pageSize.
        paramsTreeMap.put("productId", "004");
        paramsTreeMap.put("teacherId", String.valueOf(info.getUid()));
        paramsTreeMap.put("pageNo", String.valueOf(page));
        paramsTreeMap.put("pageSize", String.valueOf(10));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .querybyteacher(paramsTreeMap)
                .execute(keyword, new Callback4Data<AnchorSSContent<AnchorAlbum>>(page == 1 ? CHACHE_ALBUM : "") {
                    @Override
                    public void onResponse(AnchorSSContent<AnchorAlbum> anchorAlbumAnchorSSContent) {
                        notifyAnchorDataChanged(anchorAlbumAnchorSSContent);
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        new Gson().toJson(response);
                        onLoadMoreFailed();
                    }
                });
    }

    /**
     * Shared by all three loaders. It clears loadingMore, marks noMoreData when the page has no
     * content, and appends any items to anchorList. An empty first page with an empty list shows
     * the empty image. An empty later page keeps the list and stops further scroll loads until
     * resetPage.
     */
    private void notifyAnchorDataChanged(AnchorSSContent anchorAlbumAnchorSSContent) {
        loadingMore = false;
        noMoreData = CollectionUtils.isEmpty(anchorAlbumAnchorSSContent.getContent());
        if (!CollectionUtils.isEmpty(anchorAlbumAnchorSSContent.getContent())) {
            anchorList.addAll(anchorAlbumAnchorSSContent.getContent());
            anchorAdapter.notifyDataSetChanged();
            changelistAndEmpty(true);
        } else if (page == 1 && CollectionUtils.isEmpty(anchorList)) {
            changelistAndEmpty(false);
        }
    }

    /**
     * Starts the list again from page 1.
     */
    private void resetPage() {
        // Called before every first-page load, so a flag left by the previous tab or teacher
        // cannot block or skip scroll loading.
        page = 1;
        loadingMore = false;
        noMoreData = false;
    }

    /**
     * A failed later page gives its number back, so the next scroll asks for it again.
     */
    private void onLoadMoreFailed() {
        // loadingMore is true only for scroll-triggered loads, so first-page failures leave page
        // at 1. Example: page 3 fails, page goes back to 2, and the next scroll to the bottom asks
        // for 3 again.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
    }

    /**
     * 网课
     *
     * @param info
     */
    private void getCourse(TeacherLiveInfo info) {
        // Course requests use the teacher's aniuUid and id, go through getApi rather than
        // getNewApi, and use their own lowercase paging keys with pageSize.
        TreeMap<String, String> paramsTreeMap = new TreeMap<>();
        paramsTreeMap.put("aniuUid", info.getAniuUid());
        paramsTreeMap.put("productId", "004");
        paramsTreeMap.put("tId", String.valueOf(info.getId()));
        paramsTreeMap.put("type", "3");
        paramsTreeMap.put("pno", String.valueOf(page));
        paramsTreeMap.put("psize", String.valueOf(pageSize));
        paramsTreeMap.put("simcard", "1");
        paramsTreeMap.put("forapp", "1");
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .searchbyteacherNew(paramsTreeMap)
                .execute(keyword, new Callback4Data<AnchorSSContent<AnchorCourse>>(page == 1 ? CHACHE_COURSE : "") {
                    @Override
                    public void onResponse(AnchorSSContent<AnchorCourse> anchorCourseAnchorSSContent) {
                        notifyAnchorDataChanged(anchorCourseAnchorSSContent);
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        onLoadMoreFailed();
                    }
                });
    }


    @Override
    protected BaseRecyclerAdapter<LiveBean> initAdapter() {
        return new UgcLiveAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        // Colours for the selected and unselected tab styles in changeTabStatus.
        colorRed = ContextCompat.getColor(mContext, R.color.color_B10000_100);
        colorWhite = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        avatar = view.findViewById(R.id.img_anchor_avatar);
        strokeAvatar = view.findViewById(R.id.stroke_anchor_avatar);
        name = view.findViewById(R.id.tv_anchor_name);
        sign = view.findViewById(R.id.img_ugc_aniu);
        bgAnchorInfo = view.findViewById(R.id.bg_anchor_info);
        praise = view.findViewById(R.id.tv_praise_value);
        popularity = view.findViewById(R.id.tv_popularity_value);
        bounty = view.findViewById(R.id.tv_bounty_value);
        fans = view.findViewById(R.id.tv_fans_value);
        introduction = view.findViewById(R.id.tv_introduction_info);
        ivDrop = view.findViewById(R.id.img_drop_down);
        ivDrop.setOnClickListener(this);
        mNetWorkErrorView = view.findViewById(R.id.layout_ugc_anchor_error);
        ivEmptyDefalut = view.findViewById(R.id.layout_ugc_anchor_defalut);
        tvFollow = view.findViewById(R.id.tv_anchor_follow);
        tvFollow.setOnClickListener(this);
        mNetWorkErrorView.setOnClickListener(this);
        // The default avatar depends on appName() and stays until Glide loads the teacher's
        // avatar. The stroke ring stays hidden until hiddenView(1).
        Drawable defalutAvatar = null;
        if (AppUtils.appName() == 1) {
            tvFollow.setVisibility(View.VISIBLE);
            defalutAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_anchor_dzcj);
        } else {//隐藏已关注按钮
            tvFollow.setVisibility(View.GONE);
            defalutAvatar = ContextCompat.getDrawable(mContext, R.drawable.ugc_anchor_anzt);
        }
        avatar.setImageDrawable(defalutAvatar);
        strokeAvatar.setVisibility(View.GONE);
        tvTabWord = view.findViewById(R.id.tv_tab_word);
        tvTabClass = view.findViewById(R.id.tv_tab_class);
        tvTabAlbum = view.findViewById(R.id.tv_tab_album);
        tvTabWord.setOnClickListener(this);
        tvTabClass.setOnClickListener(this);
        tvTabAlbum.setOnClickListener(this);
        bottomList = view.findViewById(R.id.recyclerview_item_list);
        emptyView = view.findViewById(R.id.iv_tab_empty);

        // anchorAdapter shares anchorList, so the loaders only append to it and call
        // notifyDataSetChanged.
        anchorAdapter = new AnchorDetailAdapter(mContext, anchorList);
        bottomList.setAdapter(anchorAdapter);
        bottomList.setLayoutManager(new LinearLayoutManager(mContext));

        anchorAdapter.setOnItemClickListener((view1, position) -> {
            openAnchorItem(view1, position);
        });

        bottomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling settles at the bottom, the next page is asked for, unless a page
                // is still loading or the last one came back empty. A request is sent only when
                // items are already loaded and a teacher is known. The request goes to whichever
                // tab curTabPage names.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore && !noMoreData
                        && !recyclerView.canScrollVertically(1)) {//滚动停止后加载更多
                    if (!CollectionUtils.isEmpty(anchorList)) {
                        if (curLiveInfo == null) {
                            return;
                        }
                        // page is raised and loadingMore set before the call. This blocks a second
                        // trigger while the request runs and lets onLoadMoreFailed undo the step.
                        page++;
                        loadingMore = true;
                        if (curTabPage == PAGE_SHUOSHUO) {
                            getShoushou(curLiveInfo);
                        } else if (curTabPage == PAGE_ALBUM) {
                            getAlbum(curLiveInfo);
                        } else if (curTabPage == PAGE_COURSE) {
                            getCourse(curLiveInfo);
                        }
                    }
                }
                //滑动时，虚拟键盘消失
                if (1 == newState) {
                    // State 1 is SCROLL_STATE_DRAGGING. The cast needs mContext to be an Activity.
                    View focusedView = ((Activity) mContext).getCurrentFocus();
                    if (null != focusedView) {
                        focusedView.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * Opens the tapped item according to its showType. Type 1 opens TranscriptDetailActivity with
     * showId as a string extra, 3 opens an album web page after a VIP check, and 2 opens a course
     * web page. Other types do nothing, and fast repeated taps are ignored.
     */
    private void openAnchorItem(View v, int clickPos) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // clickPos indexes anchorList directly, so it relies on the adapter's positions matching
        // the list.
        UgcAnchorBean ugcAnchorBean = anchorList.get(clickPos);
        if (ugcAnchorBean.getShowType() == 1) {//说说
            Bundle bundle = new Bundle();
            String commentInfo = "{\"tabname\":\"test\",\"contentid\":\"" + ugcAnchorBean.getShowId()
                    + "\",\"commentCount\":\"0\"}";
            bundle.putString("commentableinfo", commentInfo);
            getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class).putExtra("id", String.valueOf(ugcAnchorBean.getShowId())));

        } else if (ugcAnchorBean.getShowType() == 3) {//专辑

            // The cast holds only if every type-3 item is an AnchorAlbum.
            AnchorAlbum item = (AnchorAlbum) ugcAnchorBean;
            // Albums whose type contains "VIP" are blocked for users whose getVip() is 0. A dialog
            // offers the recharge page instead, and the album link is not opened.
            if (!TextUtils.isEmpty(item.getType())) {//vip
                if (item.getType().contains("VIP")) {
                    if (UserManager.getInstance().getVip() == 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(mContext);
                        noticeDialog.setTitleText(R.string.vip_dzcj);
                        noticeDialog.setMessage(R.string.vip_join);
                        noticeDialog.setPositiveText(R.string.join_now);
                        noticeDialog.setPositiveListener((v1) -> openRechargePage(v1));
                        noticeDialog.show();
                        return;
                    }
                }
            }

            // The host and path depend on appName(): 1, 2 and any other value each get their own.
            // Only the title is URI-encoded; the ids are appended as they are, and curLiveInfo
            // must already be set.
            if (AppUtils.appName() == 1) {
                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/VideoPlayDetail.html?index=0&ccContentId=" + ugcAnchorBean.getShowId() + "&prgName=" + Uri.encode(ugcAnchorBean.getShowTitle()) + "&type=" + "album" + "&aniuUid=" + curLiveInfo.getAniuUid() + "&uid=" + curLiveInfo.getId());
            } else if (AppUtils.appName() == 2) {
                IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "dzcj/VideoPlayDetail.html?index=0&ccContentId=" + ugcAnchorBean.getShowId() + "&prgName=" + Uri.encode(ugcAnchorBean.getShowTitle()) + "&type=" + "album" + "&aniuUid=" + curLiveInfo.getAniuUid() + "&uid=" + curLiveInfo.getId());
            } else {
                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "dzcj/VideoPlayDetail.html?index=0&ccContentId=" + ugcAnchorBean.getShowId() + "&prgName=" + Uri.encode(ugcAnchorBean.getShowTitle()) + "&type=" + "album" + "&aniuUid=" + curLiveInfo.getAniuUid() + "&uid=" + curLiveInfo.getId());
            }
        } else if (ugcAnchorBean.getShowType() == 2) {//网课

            // Course links use DZ_HOST whatever appName() returns.
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + ugcAnchorBean.getShowId() + "&type=" + 1);
        }
    }

    /**
     * Recharge page chosen by appName(). Values 1 and 3 each have their own host, and every other
     * value falls to AN_HOST.
     */
    private void openRechargePage(View view) {
        if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=1");
        } else {
            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
        }
    }

    /**
     * Records the tab and styles it. The selected tab gets a red background and white text, the
     * rest the reverse. Hidden tabs are left unstyled.
     */
    private void changeTabStatus(int clickPage) {
        curTabPage = clickPage;
        if (tvTabWord.getVisibility() == View.VISIBLE) {
            tvTabWord.setTextColor(clickPage == PAGE_SHUOSHUO ? colorWhite : colorRed);
            tvTabWord.setBackgroundColor(clickPage == PAGE_SHUOSHUO ? colorRed : colorWhite);
        }
        if (tvTabAlbum.getVisibility() == View.VISIBLE) {
            tvTabAlbum.setTextColor(clickPage == PAGE_ALBUM ? colorWhite : colorRed);
            tvTabAlbum.setBackgroundColor(clickPage == PAGE_ALBUM ? colorRed : colorWhite);
        }
        if (tvTabClass.getVisibility() == View.VISIBLE) {
            tvTabClass.setTextColor(clickPage == PAGE_COURSE ? colorWhite : colorRed);
            tvTabClass.setBackgroundColor(clickPage == PAGE_COURSE ? colorRed : colorWhite);
        }
    }

    /**
     * Shows exactly one of the list and the empty image.
     */
    private void changelistAndEmpty(boolean showList) {
        emptyView.setVisibility(showList ? View.GONE : View.VISIBLE);
        bottomList.setVisibility(showList ? View.VISIBLE : View.GONE);
    }


    /**
     * Any state other than 1 or 2 takes the error branch. Both failure branches hide the whole
     * header and differ only in which layout they show; only state 1 shows the header.
     */
    private void hiddenView(int state) {//1-loadok,2-nonet,3-error
        if (state == 1) {
            avatar.setVisibility(View.VISIBLE);
            strokeAvatar.setVisibility(View.VISIBLE);
            sign.setVisibility(View.VISIBLE);
            bgAnchorInfo.setVisibility(View.VISIBLE);
            ivEmptyDefalut.setVisibility(View.GONE);
            mNetWorkErrorView.setVisibility(View.GONE);
        } else if (state == 2) {
            mNetWorkErrorView.setVisibility(View.VISIBLE);
            ivEmptyDefalut.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            strokeAvatar.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            bgAnchorInfo.setVisibility(View.GONE);
        } else {
            ivEmptyDefalut.setVisibility(View.VISIBLE);
            mNetWorkErrorView.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            strokeAvatar.setVisibility(View.GONE);
            sign.setVisibility(View.GONE);
            bgAnchorInfo.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        // The base click handling runs before the double-click guard, so it also receives fast
        // repeated taps.
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Drawable tmp = null;
        int id = view.getId();
        if (id == R.id.tv_anchor_follow) {
            // 关注按钮点击暂不处理
        } else if (id == R.id.img_drop_down) {
            // Toggles the introduction. While it is collapsed (dropDown false), a click lifts the
            // line limit and shows the up icon; the next click goes back to four lines and the
            // down icon.
            introduction.setMaxLines(dropDown ? 4 : Integer.MAX_VALUE);
            if (dropDown) {
                tmp = ContextCompat.getDrawable(mContext, R.drawable.drop);
            } else {
                tmp = ContextCompat.getDrawable(mContext, R.drawable.drop_up);
            }
            ivDrop.setImageDrawable(tmp);
            dropDown = !dropDown;
        } else if (id == R.id.layout_ugc_anchor_error) {
            // The error layout retries the whole profile load.
            getData();
        } else if (id == R.id.tv_tab_word) {
            // Pending requests tagged with keyword are cancelled first, so a late page from the
            // previous tab cannot be appended to the cleared list. Then the list is emptied and
            // hidden, paging restarts at 1, and the new tab's first page is fetched.
            RetrofitHelper.getInstance().cancelTag(keyword);
            changelistAndEmpty(false);
            anchorList.clear();
            resetPage();
            changeTabStatus(PAGE_SHUOSHUO);
            getShoushou(curLiveInfo);
        } else if (id == R.id.tv_tab_album) {
            RetrofitHelper.getInstance().cancelTag(keyword);
            changelistAndEmpty(false);
            anchorList.clear();
            resetPage();
            changeTabStatus(PAGE_ALBUM);
            getAlbum(curLiveInfo);
        } else if (id == R.id.tv_tab_class) {
            RetrofitHelper.getInstance().cancelTag(keyword);
            changelistAndEmpty(false);
            anchorList.clear();
            resetPage();
            changeTabStatus(PAGE_COURSE);
            getCourse(curLiveInfo);
        }
    }

    /**
     * Empty; taps on the anchor list go through openAnchorItem instead.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * false shows the cancel_follow text, true the follow text.
     */
    private void changeFollow(boolean showFollowText) {
        if (!showFollowText) {
            tvFollow.setText(getResources().getString(R.string.cancel_follow));
        } else {
            tvFollow.setText(getResources().getString(R.string.follow));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");

        if ("userUpdated".equals(action)) {
            if (!UserManager.getInstance().isLogined()) {
                changeFollow(true);
            }
        }
    }
}
