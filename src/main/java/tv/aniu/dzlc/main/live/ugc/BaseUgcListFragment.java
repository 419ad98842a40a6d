/*
 * Base fragment for lists of live rooms that can restore its rows from a local JSON cache and
 * keeps each row's guest follow flag in step with follow changes made elsewhere. The cache is read
 * from a file named after the concrete subclass, so each subclass keeps its own cached list.
 * onCreate registers the fragment on the default EventBus, and onDestroy unregisters it. The
 * subscriber runs on the main thread, where it can refresh the adapter directly.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.bean.LiveBean;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;

public abstract class BaseUgcListFragment extends BaseRecyclerFragment<LiveBean> {

    protected void loadLocalData() {
        // The concrete subclass's simple name is the cache key. When nothing parses to a response,
        // the method returns and the rows already shown stay as they are.
        final Response4List<LiveBean> response4List = JSON.parseObject(ListCacheUtil.getValueFromJsonFile(getClass().getSimpleName()), AppUtils.type(Response4List.class, LiveBean.class));
        if (response4List == null) {
            return;
        }

        List<LiveBean> data = response4List.getData();
        if (!mData.isEmpty()) {
            mData.clear();
        }

        mData.clear();
        mData.addAll(data);
        // An empty cached list switches to the empty state instead of the normal list state.
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber that is already registered is registered again, so
        // registration happens only if it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        inViewPager = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Only bundles whose "action" is "follow_changed" are handled; any other bundle posted on
        // the bus is ignored.
        if ("follow_changed".equals(bundle.getString("action"))) {
            String aniuUid = bundle.getString("aniuUid");
            if (aniuUid == null) {
                return;
            }

            // Every row whose guest has the matching uid is updated, so a guest who appears in
            // several rows shows the same follow state in all of them.
            for (LiveBean liveBean : mData) {
                TeacherBean teacherBean = liveBean.getGuestInfo();
                if (teacherBean != null && aniuUid.equals(teacherBean.getAniuId())) {
                    // The new flag is the int stored under "follow_changed", which Bundle returns
                    // as 0 when the key is absent.
                    teacherBean.setIsFollow(bundle.getInt("follow_changed"));
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }
}
