package tv.aniu.dzlc.dzcj.university;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import androidx.collection.ArrayMap;
import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.Banner;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Map;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.dzcj.R;
import tv.aniu.dzlc.dzcj.bean.UniversityBean;
import tv.aniu.dzlc.main.user.message.ActionActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class UniversityFragment extends BaseRecyclerFragment<UniversityBean> implements UniversityAdapter.ChangeAnotherListener {

    ImageView iv_user_icon;
    TextView tvnum;
    Drawable placeholderDrawable;

    private int liveCount;//直播课数量
    private int recommendCount;//推荐课数量
    private int rmkcCount;//入门课数量
    private int tgkcCount;//提高课数量
    private int jjkcCount;//进阶课数量
    private static final int SPAN_COUNT = 2;//列数

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_university;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvnum = view.findViewById(R.id.tvnum);
        if (!UserManager.getInstance().isLogined()) {
            tvnum.setVisibility(View.INVISIBLE);
        }
        view.findViewById(tv.aniu.dzlc.R.id.anzt_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                } else {
                    startActivity(new Intent(mContext, ActionActivity.class));
                }

            }
        });
        placeholderDrawable = ContextCompat.getDrawable(mContext, tv.aniu.dzlc.R.drawable.ugc_icon_dzcj);
        iv_user_icon = view.findViewById(tv.aniu.dzlc.R.id.iv_user_icon);
        Glide.with(mContext)
                .load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .fallback(placeholderDrawable)
                .into(iv_user_icon);
        view.findViewById(tv.aniu.dzlc.R.id.iv_user_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 3) {
                    String url = String.format("%s://%s", BaseApp.Config.APPLABEL, "user_wgp");
                    IntentUtil.openActivity(mContext, url);
                } else if (AppUtils.appName() == 2) {
                    String url = String.format("%s://%s", BaseApp.Config.APPLABEL, "user");
                    IntentUtil.openActivity(mContext, url);
                } else if (AppUtils.appName() == 1) {
                    String url = String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj");
                    IntentUtil.openActivity(mContext, url);
                }
            }
        });
        final TextView tvSearch = (TextView) view.findViewById(R.id.search);
        tvSearch.setText(R.string.search_class);
        tvSearch.setOnClickListener(this);

        mPtrRecyclerView.disableWhenHorizontalMove(true);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mPtrRecyclerView.setOnRefreshListener(this::getData);

        final RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setBackgroundResource(R.drawable.transparent_drawable);
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = SPAN_COUNT;
                UniversityBean item = mData.get(position);
                if (CollectionUtils.isItemInCollection(position, mData)) {
                    if (CollectionUtils.isItemInCollection(position - 1, mData)) {
                        String type = item.getType();
                        switch (type) {
                            case "live":
                                if (liveCount % SPAN_COUNT == 0) {
                                    spanSize = 1;
                                } else if (liveCount % SPAN_COUNT == 1) {
                                    if (type.equals(mData.get(position - 1).getType())) {
                                        spanSize = 1;
                                    } else {
                                        spanSize = SPAN_COUNT;
                                    }
                                } else {
                                    spanSize = SPAN_COUNT;
                                }
                                break;
                            case "recommend":
                                if (recommendCount % SPAN_COUNT == 0) {
                                    spanSize = 1;
                                } else if (recommendCount % SPAN_COUNT == 1) {
                                    if (type.equals(mData.get(position - 1).getType())) {
                                        spanSize = 1;
                                    } else {
                                        spanSize = SPAN_COUNT;
                                    }
                                } else {
                                    spanSize = SPAN_COUNT;
                                }
                                break;
                            case "rmkc":
                                if (rmkcCount % SPAN_COUNT == 0) {
                                    spanSize = 1;
                                } else if (rmkcCount % SPAN_COUNT == 1) {
                                    if (type.equals(mData.get(position - 1).getType())) {
                                        spanSize = 1;
                                    } else {
                                        spanSize = SPAN_COUNT;
                                    }
                                } else {
                                    spanSize = SPAN_COUNT;
                                }
                                break;
                            case "tgkc":
                                if (tgkcCount % SPAN_COUNT == 0) {
                                    spanSize = 1;
                                } else if (tgkcCount % SPAN_COUNT == 1) {
                                    if (type.equals(mData.get(position - 1).getType())) {
                                        spanSize = 1;
                                    } else {
                                        spanSize = SPAN_COUNT;
                                    }
                                } else {
                                    spanSize = SPAN_COUNT;
                                }
                                break;
                            case "jjkc":
                                if (jjkcCount % SPAN_COUNT == 0) {
                                    spanSize = 1;
                                } else if (jjkcCount % SPAN_COUNT == 1) {
                                    if (type.equals(mData.get(position - 1).getType())) {
                                        spanSize = 1;
                                    } else {
                                        spanSize = SPAN_COUNT;
                                    }
                                } else {
                                    spanSize = SPAN_COUNT;
                                }
                                break;
                            default:
                                spanSize = SPAN_COUNT;
                        }
                    }
                }

                item.setSpan(spanSize);
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        try {
            loadLocalData();
        } catch (Exception e) {
            LogUtils.e("加载缓存错误");
        }
        getNewsNum();
    }

    @Override
    protected void getData() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .njdxHome(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Map<JSONArray>(getClass().getSimpleName()) {
                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(LinkedHashMap<String, JSONArray> data) {
                        if (isHostFinishOrSelfDetach() || data == null) {
                            return;
                        }
                        if (!mData.isEmpty()) {
                            mData.clear();
                        }

                        handleRespose(data);
                        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        toast(response.getMsg());
                        handleOnRequestError();
                    }
                });
    }

    public void getNewsNum() {
        if (UserManager.getInstance().isLogined()) {
            final TreeMap<String, String> options = new TreeMap<>();
            if (1 == AppUtils.appName()) {
                options.put("appCode", "DZCJ");
            } else if (2 == AppUtils.appName()) {
                options.put("appCode", "ANZT");
            } else if (3 == AppUtils.appName()) {
                options.put("appCode", "WGP");
            }
            options.put("aniuUid", UserManager.getInstance().getAniuUid());
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getNonReadCount(options).execute(new Callback4Data<Integer>() {

                @Override
                public void onResponse(Integer integer) {
                    if (mContext != null) {
                        //角标
                        PushManager.getInstance().setBadgeNum(mContext, integer);

                        //小红点
                        if (integer == 0) {
                            if (tvnum.getVisibility() == View.VISIBLE) {
                                tvnum.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (tvnum.getVisibility() == View.INVISIBLE) {
                                tvnum.setVisibility(View.VISIBLE);
                            }
                        }

                        if (tvnum.getText().toString().contains("+")) {
                            if (integer > 99) {
                                return;
                            } else {
                                tvnum.setText(String.valueOf(integer));
                            }
                        } else {
                            if (integer == Integer.parseInt(tvnum.getText().toString())) {
                                return;
                            }
                            if (integer > 99) {
                                tvnum.setText(99 + "+");
                            } else {
                                tvnum.setText(String.valueOf(integer));
                            }
                        }

                    }
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                }
            });
        }
    }

    private void loadLocalData() {
        Type type = AppUtils.type(Response4Map.class, JSONArray.class);
        Response4Map<JSONArray> response = JSON.parseObject(ListCacheUtil.getValueFromJsonFile(getClass().getSimpleName()), type);
        if (response == null) {
            return;
        }
        final LinkedHashMap<String, JSONArray> data = response.getData();
        if (!mData.isEmpty()) {
            mData.clear();
        }
        handleRespose(data);
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
        mAdapter.notifyDataSetChanged();
    }

    private void handleRespose(LinkedHashMap<String, JSONArray> data) {
        liveCount = 0;
        recommendCount = 0;
        rmkcCount = 0;
        tgkcCount = 0;
        jjkcCount = 0;
        List<TeacherBean> teachers;
        List<ClassesBean> classesBeans;
        for (String key : data.keySet()) {
            JSONArray jsonArray = data.get(key);
            if (null == jsonArray) {
                continue;
            }
            switch (key) {
                case "banner":
                    UniversityBean bannerBean = new UniversityBean();
                    List<Banner> banners = null;
                    try {
                        banners = JSON.parseArray(jsonArray.toJSONString(), Banner.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (CollectionUtils.isEmpty(banners)) {
                        continue;
                    }
                    bannerBean.setBanners(banners);
                    bannerBean.setType(key);
                    mData.add(0, bannerBean);
                    break;
                case "teacher":
                    UniversityBean titleBean = new UniversityBean();
                    titleBean.setType("title");
                    titleBean.setTitle(getString(R.string.star_teacher));
                    titleBean.setUrl(key);
                    mData.add(titleBean);
                    try {
                        teachers = JSON.parseArray(jsonArray.toJSONString(), TeacherBean.class);
                        for (TeacherBean teacherBean : teachers) {
                            UniversityBean classesBean = new UniversityBean();
                            classesBean.setTeacher(teacherBean);
                            classesBean.setType(key);
                            mData.add(classesBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case "live":
                    try {
                        classesBeans = JSON.parseArray(jsonArray.toJSONString(), ClassesBean.class);
                        if (classesBeans.size() > 0) {
                            UniversityBean liveTitleBean = new UniversityBean();
                            liveTitleBean.setType("title");
                            liveTitleBean.setTitle(getString(R.string.live_class));
                            liveTitleBean.setUrl(key);
                            mData.add(liveTitleBean);
                        }

                        for (ClassesBean classesBean : classesBeans) {
                            UniversityBean beanLive = new UniversityBean();
                            beanLive.setClassBean(classesBean);
                            beanLive.setType(key);
                            mData.add(beanLive);
                            liveCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "rmkc":
                    UniversityBean rmkcTitleBean = new UniversityBean();
                    rmkcTitleBean.setType("title");
                    rmkcTitleBean.setTitle(getString(R.string.primary_class));
                    rmkcTitleBean.setUrl(key);
                    mData.add(rmkcTitleBean);
                    try {
                        classesBeans = JSON.parseArray(jsonArray.toJSONString(), ClassesBean.class);
                        for (ClassesBean classesBean : classesBeans) {
                            UniversityBean classesBean2 = new UniversityBean();
                            classesBean2.setClassBean(classesBean);
                            classesBean2.setType(key);
                            mData.add(classesBean2);
                            rmkcCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    UniversityBean bottomBean = new UniversityBean();
                    bottomBean.setType("bottom");
                    bottomBean.setUrl(key);
                    mData.add(bottomBean);
                    break;
                case "tgkc":
                    UniversityBean tgkctitleBean = new UniversityBean();
                    tgkctitleBean.setType("title");
                    tgkctitleBean.setTitle(getString(R.string.advanced_class));
                    tgkctitleBean.setUrl(key);
                    mData.add(tgkctitleBean);
                    try {
                        classesBeans = JSON.parseArray(jsonArray.toJSONString(), ClassesBean.class);
                        for (ClassesBean classesBean : classesBeans) {
                            UniversityBean beanTgkc = new UniversityBean();
                            beanTgkc.setClassBean(classesBean);
                            beanTgkc.setType(key);
                            mData.add(beanTgkc);
                            tgkcCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    UniversityBean bottomBean2 = new UniversityBean();
                    bottomBean2.setType("bottom");
                    bottomBean2.setUrl(key);
                    mData.add(bottomBean2);
                    break;
                case "jjkc":
                    UniversityBean jjkctitleBean = new UniversityBean();
                    jjkctitleBean.setType("title");
                    jjkctitleBean.setTitle(getString(R.string.higher_class));
                    jjkctitleBean.setUrl(key);
                    mData.add(jjkctitleBean);
                    try {
                        classesBeans = JSON.parseArray(jsonArray.toJSONString(), ClassesBean.class);
                        for (ClassesBean classesBean : classesBeans) {
                            UniversityBean beanJjkc = new UniversityBean();
                            beanJjkc.setClassBean(classesBean);
                            beanJjkc.setType(key);
                            mData.add(beanJjkc);
                            jjkcCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    UniversityBean bottomBean3 = new UniversityBean();
                    bottomBean3.setType("bottom");
                    bottomBean3.setUrl(key);
                    mData.add(bottomBean3);
                    break;
                case "recommend":
                    UniversityBean recommendtitleBean = new UniversityBean();
                    recommendtitleBean.setType("title");
                    recommendtitleBean.setTitle(getString(R.string.recommend_class));
                    recommendtitleBean.setUrl(key);
                    mData.add(recommendtitleBean);
                    try {
                        classesBeans = JSON.parseArray(jsonArray.toJSONString(), ClassesBean.class);
                        for (ClassesBean classesBean : classesBeans) {
                            UniversityBean beanJjkc = new UniversityBean();
                            beanJjkc.setClassBean(classesBean);
                            beanJjkc.setType(key);
                            mData.add(beanJjkc);
                            recommendCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
        UniversityBean classTypeBean = new UniversityBean();
        List<ClassesBean> listClassType = new ArrayList<>();
        String t[] = new String[]{"小白入门班", "技巧提高班", "进阶特战班"};
        int imgid[] = new int[]{R.drawable.xbrmb, R.drawable.jqtgb, R.drawable.jjszb,};
        for (int i = 0; i < 3; i++) {
            ClassesBean classesBeanType = new ClassesBean();
            classesBeanType.setTitle(t[i]);
            classesBeanType.setImgRes(imgid[i]);
            classesBeanType.setId(i + 1);
            listClassType.add(classesBeanType);
        }
        classTypeBean.setClasses(listClassType);
        classTypeBean.setType("classType");
        if (CollectionUtils.isEmpty(mData)) {
            mData.add(classTypeBean);
        } else {
            if (liveCount > 0) {
                mData.add(liveCount + 1, classTypeBean);
            } else {
                mData.add(1, classTypeBean);
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<UniversityBean> initAdapter() {
        return new UniversityAdapter(mContext, mData, this);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar barHide = ImmersionBar.with(this);
        barHide.statusBarColor(tv.aniu.dzlc.common.R.color.color_000000_0);
        barHide.fitsSystemWindows(true);
        barHide.statusBarDarkFont(true);
        barHide.keyboardEnable(false);
        barHide.init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (isCreateView) {
            if (visible) {
                Glide.with(mContext)
                        .load(UserManager.getInstance().getAvatar())
                        .transform(new CircleCrop())
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .fallback(placeholderDrawable)
                        .into(iv_user_icon);
                getNewsNum();
            }
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        if (!CollectionUtils.isItemInCollection(postion, mData)) {
            return;
        }
        UniversityBean universityBean = mData.get(postion);
        String type = universityBean.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case "teacher":
                TeacherBean teacherBean = universityBean.getTeacher();
                if (teacherBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("guestId", teacherBean.getAniuUid());
                bundle.putString("uid", String.valueOf(teacherBean.getUid()));
                String url = String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home");
                IntentUtil.openActivity(mContext, url, bundle);
                break;
            default:
                ClassesBean classesBean = universityBean.getClassBean();
                if (classesBean == null) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(AppConstant.DZ_HOST).append("android/CourseDetail.html").append("?id=").append(classesBean.getId()).append("&type=").append(classesBean.getType()).append("&hasBuy=").append(classesBean.getHasBuy());
                if ("live".equals(type)) {
                    builder.append("&islive=").append(1);
                }
                IntentUtil.openActivity(mContext, builder.toString());
                break;
        }
    }

    @Override
    public void onChangeAnother(String type) {
        int pos = -1;
        for (int i = 0, size = mData.size(); i < size; i++) {
            UniversityBean bean = mData.get(i);
            if (type.equals(bean.getType())) {
                pos = i;
                break;
            }
        }
        int count = 0;
        ArrayMap<String, String> options = new ArrayMap<>();
        switch (type) {
            case "rmkc":
                options.put("type", "1");
                count = rmkcCount;
                break;
            case "tgkc":
                options.put("type", "2");
                count = tgkcCount;
                break;
            case "jjkc":
                count = jjkcCount;
                options.put("type", "3");
                break;
            default:
                break;
        }

        if (!(CollectionUtils.isItemInCollection(pos, mData) && CollectionUtils.isItemInCollection(pos + count - 1, mData))) {
            return;
        }
        final int startIndex = pos;
        final int originCount = count;
        RetrofitHelper.getInstance().getApi(AnztApi.class).changeCourses(options).execute(new Callback4List<ClassesBean>() {
            @Override
            public void onResponse(List<ClassesBean> list) {
                if (isHostFinishOrSelfDetach() || list == null) {
                    return;
                }
                switch (type) {
                    case "rmkc":
                        rmkcCount = list.size();
                        break;
                    case "tgkc":
                        tgkcCount = list.size();
                        break;
                    case "jjkc":
                        jjkcCount = list.size();
                        break;
                    default:
                        break;
                }
                List<UniversityBean> beans = new ArrayList<>();
                for (ClassesBean classesBean : list) {
                    UniversityBean classesBean2 = new UniversityBean();
                    classesBean2.setClassBean(classesBean);
                    classesBean2.setType(type);
                    beans.add(classesBean2);
                }
                for (int i = startIndex + originCount - 1; i >= startIndex; i--) {
                    mData.remove(i);
                }
                mData.addAll(startIndex, beans);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            getData();
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(iv_user_icon);
            tvnum.setVisibility(View.VISIBLE);
            getNewsNum();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getNewsNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean baseEventBusBean) {
        if (baseEventBusBean.tag.equals("out")) {
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ugc_icon_anzt)
                    .error(R.drawable.ugc_icon_anzt)
                    .fallback(R.drawable.ugc_icon_anzt)
                    .into(iv_user_icon);
            tvnum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            startActivity(new Intent(mContext, SearchClassActivity.class));
            ((Activity) mContext).overridePendingTransition(0, 0);
        } else {
            super.onClick(v);
        }
    }
}
