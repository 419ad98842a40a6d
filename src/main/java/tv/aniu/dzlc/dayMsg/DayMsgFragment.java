/*
 * Shows a list of short news items and opens the detail screen for a tapped item. initView sets up
 * the RecyclerView, hands mData to the adapter and requests the first page; reload sends the same
 * request again. Each usable response replaces the contents of mData in place, then calls
 * notifyDataSetChanged. openDetail reads the tapped position back out of that same list to build
 * the detail intent.
 */
package tv.aniu.dzlc.dayMsg;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.bean.DayMsgBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

/**
 * 发现页"7x24"栏目：快讯列表，点击一条按type 2打开快讯详情（TranscriptDetailActivity）。
 */
public class DayMsgFragment extends BaseFragment {

    /**
     * Final, and emptied and refilled by getData. openDetail looks rows up in it by adapter
     * position.
     */
    private final List<DayMsgBean.ContentBean> mData = new ArrayList<>();
    private DayMsgAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DayMsgAdapter(mContext, mData);
        // The position from the click is used directly as an index into mData.
        mAdapter.setOnItemClickListener(this::openDetail);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    @Override
    public void reload() {
        getData();
    }

    private void getData() {
        Map<String, String> params = new ArrayMap<>();
        // Only page 1 with 20 items is requested. No later page is fetched, so the list never
        // grows past what this one call returns.
        params.put("pNo", "1");
        params.put("pSz", "20");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getDayMsgData(params).execute(new Callback4Data<DayMsgBean>() {
            @Override
            public void onResponse(DayMsgBean data) {
                // If the host is finishing, the fragment is detached, or the response has no
                // content, the response is dropped and the rows already shown stay as they were.
                if (isHostFinishOrSelfDetach() || data == null || data.getContent() == null) {
                    return;
                }
                // The list is cleared before adding, so a reload replaces the rows instead of
                // appending to them.
                mData.clear();
                mData.addAll(data.getContent());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void openDetail(View view, int position) {
        // The id goes out as a string extra next to type 2. For example, an id of 1024 becomes the
        // extra "1024".
        startActivity(new Intent(mContext, TranscriptDetailActivity.class).putExtra("type", 2).putExtra("id", String.valueOf(mData.get(position).getId())));
    }

    /**
     * Binds each item's title into tvTitle. The row layout has no other bound view.
     */
    static class DayMsgAdapter extends BaseRecyclerAdapter<DayMsgBean.ContentBean> {

        DayMsgAdapter(Context context, List<DayMsgBean.ContentBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_day_msg;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int viewType, DayMsgBean.ContentBean bean) {
            holder.setText(R.id.tvTitle, bean.getTitle());
        }
    }
}
