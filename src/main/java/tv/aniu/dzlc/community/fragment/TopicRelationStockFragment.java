/*
 * Shows the stocks linked to a community topic, loaded in two steps for each page. getData asks
 * the topic-relation API for page `page` of items related to the topic name and type, then joins
 * their relation ids into a comma list. getStockDetail fetches quotes for those codes, appends
 * them to the base fragment's mData and re-sorts the whole list by change rate. Paging state lives
 * in the base fragment's page, canLoadMore and mData, and getStockDetail only ever runs from
 * getData's reply. When page 1 finishes, its completion requests page 2 by itself, and tapping a
 * row opens the stock detail screen.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicRelationBean;
import tv.aniu.dzlc.bean.TopicRelationStockBean;
import tv.aniu.dzlc.bean.TopicRelationStockBean.RelationStock;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.AniuApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.community.adapter.TopicRelationStockAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

/**
 * @desc 社区-话题列表-关联股票列表
 **/
public class TopicRelationStockFragment extends BaseRecyclerFragment<RelationStock> {
    /**
     * Title and type are kept as fragment arguments, so they come back when Android recreates the
     * fragment; getData sends "title" as the topicName parameter.
     */
    public static TopicRelationStockFragment getInstance(String title, String type) {
        TopicRelationStockFragment stockFragment = new TopicRelationStockFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("type", type);
        stockFragment.setArguments(args);
        return stockFragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_relation_stock;
    }

    @Override
    protected void getData() {
        // Without arguments there is no topic to query, so nothing is requested and the view state
        // is left as it is.
        if (getArguments() == null) {
            return;
        }

        loadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("type", getArguments().getString("type"));
        params.put("topicName", getArguments().getString("title"));
        // page comes from the base fragment and picks the page of relations; the quote request
        // below always asks for its own page 1.
        params.put("pageNo", String.valueOf(page));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getTopicRelation(params)
                .execute(new Callback4Data<TopicRelationBean>() {
                    @Override
                    public void onResponse(final TopicRelationBean relationBean) {
                        // Pull-to-refresh is switched off as soon as any reply arrives.
                        mPtrRecyclerView.canRefresh = false;
                        // A missing or empty page ends paging, and the empty state shows only if
                        // nothing was loaded before. The dialog is closed here because
                        // getStockDetail, which would otherwise close it, is not reached.
                        if (relationBean == null || relationBean.getList().isEmpty()) {
                            canLoadMore = false;
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            closeLoadingDialog();
                            return;
                        }

                        // Page 1 replaces the list; later pages are appended to it by
                        // getStockDetail.
                        if (page == 1) {
                            mData.clear();
                        }
                        StringBuilder builder = new StringBuilder();
                        for (TopicRelationBean.TopicRelation item : relationBean.getList()) {
                            builder.append(item.getRelationDataId());
                            builder.append(",");
                        }

                        // The list is non-empty here, so the builder always ends with a comma,
                        // which substring drops: ids A and B give "A,B," and then "A,B".
                        getStockDetail(builder.substring(0, builder.length() - 1));
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                        // Ends any pull-to-refresh animation and closes the dialog so that a
                        // failed request does not leave the screen waiting.
                        mPtrRecyclerView.onRefreshComplete();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    private void getStockDetail(String stockCodes) {
        try {
            final Map<String, String> params = new HashMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            // The remaining fields are fixed query options and only the user id and stockCodes
            // vary; page_size asks for at most 20 quotes per call.
            params.put("board_type", "0");
            params.put("page", "1");
            params.put("page_size", "20");
            params.put("stockCodes", stockCodes);
            params.put("up_and_down_type", "1");
            params.put("yield_type", "3");
            params.put("sort_code", "0");
            params.put("sort_name", "0");

            RetrofitHelper.getInstance().getNKMApi(AniuApi.class)
                    .getRelationStock(params)
                    .execute(new Callback4Data<TopicRelationStockBean>() {
                        @Override
                        public void onResponse(TopicRelationStockBean stockBean) {
                            super.onResponse(stockBean);
                            // New quotes are appended, then the whole of mData, earlier pages
                            // included, is sorted again.
                            mData.addAll(stockBean.getList());

                            // 排序
                            Collections.sort(mData, new Comparator<RelationStock>() {
                                @Override
                                public int compare(RelationStock o1, RelationStock o2) {
                                    // Passing o2's rate before o1's reverses the order
                                    // Tools.compare gives for the two computed rates.
                                    return Tools.compare(calcChangeRate(o2.getTradePrice(), o2.getZd()),
                                            calcChangeRate(o1.getTradePrice(), o1.getZd()));
                                }

                                /**
                                 * 计算涨跌幅
                                 * @param tj 最新价
                                 * @param zd 涨跌
                                 */
                                private String calcChangeRate(String tj, String zd) {
                                    // The previous close is taken as latest price minus change,
                                    // and the rate is change × 100 divided by it: price 11 and
                                    // change 1 give 10, then 100 / 10 = 10 percent.
                                    String zj = Tools.sub(tj, zd);

                                    return Tools.div(String.valueOf(Tools.mul(zd, "100", 2)), zj);
                                }
                            });

                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            closeLoadingDialog();
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                            // Only the completion of page 1 advances page and calls getData again,
                            // so the first screen loads two relation pages. Page 2's completion
                            // leaves page at 2 and the chain stops.
                            if (page == 1) {
                                page++;
                                getData();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected BaseRecyclerAdapter<RelationStock> initAdapter() {
        return new TopicRelationStockAdapter(mContext, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, AssembleActivity.class);
        Bundle bundle = new Bundle();
        RelationStock relationStock = mData.get(position);
        bundle.putString("symbol", relationStock.getGpdm());
        bundle.putString("name", relationStock.getGpmc());
        // The market comes from the code's first digit: 8 or 4 gives 2, 6 gives 0 and any other
        // digit gives 1, so "600000" is market 0 and "000001" is market 1.
        if (relationStock.getGpdm().startsWith("8") || relationStock.getGpdm().startsWith("4")) {
            bundle.putInt("market", 2);
        } else if (relationStock.getGpdm().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 105);
    }

}
