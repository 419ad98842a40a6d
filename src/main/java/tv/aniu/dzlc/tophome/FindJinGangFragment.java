package tv.aniu.dzlc.tophome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class FindJinGangFragment extends BaseFragment {
    /**
     * Five columns when AppUtils.appName() returns 2, otherwise four; the item decoration divides
     * by this same value to find each row.
     */
    private static final int SPAN_COUNT = AppUtils.appName() == 2 ? 5 : 4;

    public static FindJinGangFragment getInstance(List<HomeTopDataBean.DataBean.NaviBean> data) {
        FindJinGangFragment fragment = new FindJinGangFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list implementation such as ArrayList; initView reads it
        // back under the same "data" key.
        bundle.putSerializable("data", (Serializable) data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Calls the class's public Context constructor with the fragment's context. The instance is
     * not kept, so any visible effect must come from that constructor, and reflection failures are
     * only printed.
     */
    private void showDialogByName(String name) {
        try {
            Class<?> cls = Class.forName(name);
            Constructor<?> constructorr = cls.getConstructor(Context.class);
            constructorr.newInstance(mContext);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void startActivityByClassName(String name, String title) {
        Class myClass = null;
        try {
            // The class is loaded without running static initialisers, and any class that is not
            // an Activity subclass is ignored.
            myClass = Class.forName(name, false, mContext.getClassLoader());
            if (!Activity.class.isAssignableFrom(myClass)) {
                return;
            }
            // This throwaway instance works as a check: an abstract class or one without an
            // accessible no-argument constructor throws, the exception is caught, and nothing
            // starts.
            myClass.newInstance();
            Intent intent = new Intent(mContext,myClass).putExtra("name", title);
            mContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_jingang;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        int bottomOffset = AppUtils.appName() == 2 ? DisplayUtil.dip2px(5) : 0;
        List<HomeTopDataBean.DataBean.NaviBean> navis = (List<HomeTopDataBean.DataBean.NaviBean>) getArguments().getSerializable("data");
        // The cast relies on the root of fragment_jingang being the RecyclerView itself.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int recyclerViewPosition = parent.getChildLayoutPosition(view);
                // Integer division gives the row: with four columns, positions 0 to 3 are row 0
                // and get bottomOffset below, while position 5 gives 5 / 4 = 1 and gets a 5 dp top
                // gap instead.
                if (recyclerViewPosition / SPAN_COUNT == 0) {
                    outRect.top = 0;
                    outRect.bottom = bottomOffset;
                } else {
                    outRect.top = DisplayUtil.dip2px(5);
                }
            }
        });
        BaseQuickAdapter<HomeTopDataBean.DataBean.NaviBean, BaseViewHolder> adapter = new WgpTopAdapter(navis);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (AppUtils.isMyFastDoubleClick()){
                    return;
                }
                HomeTopDataBean.DataBean.NaviBean navi = navis.get(position);
                // Only "yuansheng" shortcuts reach the prefix handling below; any other URL type
                // goes unchanged to IntentUtil.openActivity.
                if (!"yuansheng".equals(navi.getUrlType())) {
                    IntentUtil.openActivity(mContext, navi.getUrl());
                    return;
                }
                String naviUrl = navi.getUrl();
                if (naviUrl.startsWith("dialog://")) {
                    naviUrl = naviUrl.replace("dialog://", "");
                    showDialogByName(naviUrl);
                    return;
                }
                if (naviUrl.startsWith("activity://")) {
                    // These two destinations need a logged-in user; without one the login screen
                    // opens and the tap ends here.
                    if ((naviUrl.contains("IntegralCenterActivity") || naviUrl.contains("SecretCourseActivity")) && !UserManager.getInstance().isLogined()) {
                        LoginManager.getInstance().showLogin(activity);
                        return;
                    }
                    naviUrl = naviUrl.replace("activity://", "");
                    startActivityByClassName(naviUrl, navi.getNavigationName());
                    return;
                }
                // Any remaining URL is treated as a fragment class name, and replace strips every
                // occurrence of the prefix. TopHomeActivity reads the class from "name" (its
                // CLASS_NAME) and the title from "title".
                naviUrl = naviUrl.replace("fragment://", "");
                Intent intent = new Intent(mContext, TopHomeActivity.class).putExtra("tag", false).putExtra("name", naviUrl).putExtra("title", navi.getNavigationName());
                mContext.startActivity(intent);
            }
        });
    }
}
