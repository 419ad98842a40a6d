/*
 * Lists the recorded videos of one program. initView sets the title from the "title" extra, binds
 * a RecyclerView to mData and loads the list; the request is built from the "prgId" and
 * "productId" extras. A usable response replaces mData and switches the page to the empty or
 * normal state. A tap starts PlayerActivity with the item's id, play URL and title, unless the URL
 * is empty.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DzcjReviewBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.dkplayer.PlayerActivity;

/**
 * 点播：节目（"prgId"、"productId"）的点播视频列表，标题取"title"。点击一条在PlayerActivity中播放。
 */
public class DzcjReviewActivity extends BaseActivity {

    /**
     * Final and refilled in place. play indexes it by the adapter position of the tapped row.
     */
    private final List<DzcjReviewBean.ContentBean> mData = new ArrayList<>();
    private ReviewAdapter mAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_dzcj_review;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        RecyclerView recyclerView = findViewById(R.id.dzcj_review_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReviewAdapter(this, mData);
        mAdapter.setOnItemClickListener(this::play);
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        Map<String, String> params = new ArrayMap<>();
        // String.valueOf turns a missing extra into the text "null" rather than a null map value.
        params.put("prgId", String.valueOf(getIntent().getStringExtra("prgId")));
        params.put("productId", String.valueOf(getIntent().getStringExtra("productId")));
        // Only page 1 with up to 50 items is requested.
        params.put("pNo", "1");
        params.put("pSize", "50");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryDzcjReviewData(params).execute(new Callback4Data<DzcjReviewBean>() {
            @Override
            public void onResponse(DzcjReviewBean data) {
                // On a finishing activity or missing content, both the list and the page state are
                // left unchanged.
                if (isFinishing() || data == null || data.getContent() == null) {
                    return;
                }
                mData.clear();
                mData.addAll(data.getContent());
                mAdapter.notifyDataSetChanged();
                // Example: a response with zero items shows the empty state; one or more items
                // show the normal state.
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    private void play(View view, int position) {
        DzcjReviewBean.ContentBean bean = mData.get(position);
        // A null or empty play URL only shows a toast, and the player is not opened.
        if (TextUtils.isEmpty(bean.getPlayUrl())) {
            toast("暂无点播内容,请稍后再试");
            return;
        }
        // The "from" extra is always the fixed label 回看.
        startActivity(new Intent(this, PlayerActivity.class)
                .putExtra("id", bean.getId())
                .putExtra("url", bean.getPlayUrl())
                .putExtra("title", bean.getTitle())
                .putExtra("from", "回看"));
    }

    /**
     * Reuses the item_day_msg layout and its tvTitle view, showing only the title.
     */
    static class ReviewAdapter extends BaseRecyclerAdapter<DzcjReviewBean.ContentBean> {

        ReviewAdapter(Context context, List<DzcjReviewBean.ContentBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_day_msg;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int viewType, DzcjReviewBean.ContentBean bean) {
            holder.setText(R.id.tvTitle, bean.getTitle());
        }
    }
}
