/*
 * Shows fund screening conditions loaded from the server, lets the user pick them, and sends the
 * picked ids to find matching funds, which open in a result screen. The shared list selectData is
 * the source of truth for the picks. Item events add to it or remove from it, the preset tabs
 * replace it, and the summary dialog trims it. notifySelectList then copies it into the check
 * flags of mData and into the count label. initView registers for EventBus events and
 * onDestroyView unregisters. Logout and user-update events call getData again, so the VIP-only
 * conditions follow the current user.
 */
package tv.aniu.dzlc.fund.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.bean.FundSelectBean;
import tv.aniu.dzlc.bean.FundSelectParams;
import tv.aniu.dzlc.bean.FundSelectResultBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.fund.FundSelectDialog;
import tv.aniu.dzlc.fund.FundSelectResultActivity;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundSelectAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class FundSelectFragment extends BaseFragment {
	private TextView fundType1;
	private TextView fundType2;
	private TextView fundType3;
	private TextView fundType4;
	private View fundTypeLine1;
	private View fundTypeLine2;
	private View fundTypeLine3;
	private View fundTypeLine4;
	private RecyclerView mPtrRecyclerView;
	private FundSelectAdapter mAdapter;
	/**
	 * The list given to the adapter; getData refills it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<FundSelectBean> mData = new ArrayList<>();
	/**
	 * Picked conditions in the order they were added; notifySelectList matches them to the items
	 * in mData by id only.
	 */
	private List<FundSelectBean.FundSelectChildBean> selectData = new ArrayList<>();
	private TextView selectNumTv;

	public static FundSelectFragment getInstance() {
		return new FundSelectFragment();
	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_fund_select;
	}

	@Override
	protected void initView(View view) {
		// The isRegistered check stops a second registration when initView runs again for a
		// recreated view.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		fundType1 = (TextView) view.findViewById(R.id.fund_select_type_1_text);
		fundTypeLine1 = view.findViewById(R.id.fund_select_type_1_line);
		fundType2 = (TextView) view.findViewById(R.id.fund_select_type_2_text);
		fundTypeLine2 = view.findViewById(R.id.fund_select_type_2_line);
		fundType3 = (TextView) view.findViewById(R.id.fund_select_type_3_text);
		fundTypeLine3 = view.findViewById(R.id.fund_select_type_3_line);
		fundType4 = (TextView) view.findViewById(R.id.fund_select_type_4_text);
		fundTypeLine4 = view.findViewById(R.id.fund_select_type_4_line);

		view.findViewById(R.id.fund_select_type_1).setOnClickListener(this);
		view.findViewById(R.id.fund_select_type_2).setOnClickListener(this);
		view.findViewById(R.id.fund_select_type_3).setOnClickListener(this);
		view.findViewById(R.id.fund_select_type_4).setOnClickListener(this);
		view.findViewById(R.id.ll_selecte_num).setOnClickListener(this);
		view.findViewById(R.id.tv_start_filter).setOnClickListener(this);
		selectNumTv = (TextView) view.findViewById(R.id.tv_select_match);
		mPtrRecyclerView = (RecyclerView) view.findViewById(R.id.fund_select_recycler);
		mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10.0)));
		mPtrRecyclerView.setPadding(DisplayUtil.dip2px(10.0), DisplayUtil.dip2px(10.0), DisplayUtil.dip2px(10.0),
				DisplayUtil.dip2px(10.0));
		mAdapter = new FundSelectAdapter(activity, mData);
		View footView = LayoutInflater.from(activity).inflate(R.layout.layout_select_fund_foot, null);
		// The footer is added before setAdapter, so it is there when the list first draws.
		mAdapter.addFooterView(footView);
		mPtrRecyclerView.setAdapter(mAdapter);
		getData();
	}

	/**
	 * Two separate requests go out, and their replies can come back in either order. The first
	 * reloads the condition groups and the second sets the adapter's type data. A non-zero retcode
	 * or any exception, including a failed parse, is dropped quietly and leaves the current data
	 * as it was.
	 */
	protected void getData() {
		RetrofitHelper.getInstance().getNewApi(AnztApi.class)
				.getKsxjData("FundFastSelection/queryConditions")
				.execute(new RetrofitCallBack<ResponseBody>(){
					@Override
					public void onResponse(ResponseBody response) {
						super.onResponse(response);
						try {
							String resultStr = response.string();
							final FundSelectParams fundPrice = new Gson().fromJson(resultStr, FundSelectParams.class);
							if (fundPrice.getRetcode() != 0) {
								return;
							}
							// The list is cleared first so a reload replaces the groups instead of
							// adding to them; notifySelectList is not called, so check marks on
							// the reloaded items come from the response.
							mData.clear();
							// VIP users get every group; other users get every group except the
							// two whose titles match the literals below.
							if(UserManager.getInstance().isVip()) {
								mData.addAll(fundPrice.getResultMap());
							}else{
								// non-VIP users do not get the rating conditions
								for (FundSelectBean s:fundPrice.getResultMap()){
									if(s.getTitle().equals("基金评分")||s.getTitle().equals("经理评分")){

									}else{
										mData.add(s);
									}
								}
							}
							mAdapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				});
		RetrofitHelper.getInstance().getNewApi(AnztApi.class)
				.getKsxjData("FundFastSelection/queryConditionsWithBestZdf")
				.execute(new RetrofitCallBack<ResponseBody>(){
					@Override
					public void onResponse(ResponseBody response) {
						super.onResponse(response);
						try {
							String resultStr = response.string();
							final FundSelectParams fundPrice = new Gson().fromJson(resultStr, FundSelectParams.class);
							if (fundPrice.getRetcode() != 0) {
								return;
							}
							// This reply only feeds setTypeData and does not touch mData.
							mAdapter.setTypeData(fundPrice.getData());
						} catch (Exception e) {
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A click that comes right after another, as judged by isFastDoubleClick, is dropped
		// before any tab or button logic runs.
		if (AppUtils.isFastDoubleClick()) {
			return;
		}
		int i = v.getId();
		if (i == R.id.fund_select_type_1) {
			clearAllTextStyle();
			setTextStyle(fundType1, fundTypeLine1);
			// Tab 1 just empties the selection; each of the other tabs swaps in a fixed set of
			// condition ids, which get check marks only if the same ids exist in mData.
			selectData.clear();
			notifySelectList();
		} else if (i == R.id.fund_select_type_2) {
			clearAllTextStyle();
			setTextStyle(fundType2, fundTypeLine2);
			selectData.clear();
			selectData.add(new FundSelectBean.FundSelectChildBean("11", "成立年限", "5-10年", true));
			selectData.add(new FundSelectBean.FundSelectChildBean("35", "三年年化收益", "20-30%", true));
			selectData.add(new FundSelectBean.FundSelectChildBean("44", "基金评分", "70-80分", true));
			notifySelectList();
		} else if (i == R.id.fund_select_type_3) {
			clearAllTextStyle();
			setTextStyle(fundType3, fundTypeLine3);
			selectData.clear();
			selectData.add(new FundSelectBean.FundSelectChildBean("1", "基金类型", "股票型", true));
			selectData.add(new FundSelectBean.FundSelectChildBean("40", "一年盈利概率", "80-90%", true));
			notifySelectList();
		} else if (i == R.id.fund_select_type_4) {
			clearAllTextStyle();
			setTextStyle(fundType4, fundTypeLine4);
			selectData.clear();
			selectData.add(new FundSelectBean.FundSelectChildBean("23", "机构占比", "20-80%", true));
			selectData.add(new FundSelectBean.FundSelectChildBean("35", "三年年化收益", "20-30%", true));
			notifySelectList();
		} else if (i == R.id.ll_selecte_num) {
			// The dialog gets the live selectData list; removing one entry or clearing all goes
			// through notifySelectList so the check marks and the count stay in step.
			new FundSelectDialog(activity, selectData, new FundSelectDialog.OnCloseClickListener() {
				@Override
				public void onCloseClick(FundSelectBean.FundSelectChildBean childBean) {
					selectData.remove(childBean);
					notifySelectList();
				}

				@Override
				public void onClearClick() {
					selectData.clear();
					notifySelectList();
				}
			});
		} else if (i == R.id.tv_start_filter) {
			// Sending the filter requires login; otherwise the login screen opens and no request
			// is sent.
			if (!UserManager.getInstance().isLogined()) {
				LoginManager.getInstance().showLogin(activity);
				return;
			}
			// group the selected conditions by title
			Map<String, List<FundSelectBean.FundSelectChildBean>> temp = new HashMap<>();
			for (FundSelectBean.FundSelectChildBean bean : selectData) {
				String name = bean.getTitle();
				List<FundSelectBean.FundSelectChildBean> cacheStr;
				if (!temp.containsKey(name)) {
					cacheStr = new ArrayList<>();
					temp.put(name, cacheStr);
				} else {
					cacheStr = temp.get(name);
				}
				cacheStr.add(bean);
			}
			List<List<String>> sub = new ArrayList<>();
			for (String key : temp.keySet()) {
				List<FundSelectBean.FundSelectChildBean> values = temp.get(key);
				List<String> ids = new ArrayList<>();
				for (FundSelectBean.FundSelectChildBean bean : values) {
					ids.add(bean.getId());
				}
				sub.add(ids);
			}
			// The same url goes to the result activity below, so that screen can use the same
			// query.
			String url = "FundFastSelection/postConditions?conds=" + GsonUtils.toJson(sub);
			RetrofitHelper.getInstance().getNewApi(AnztApi.class)
					.getKsxjData(url)
					.execute(new RetrofitCallBack<ResponseBody>(){
						@Override
						public void onResponse(ResponseBody response) {
							super.onResponse(response);
							try {
								String resultStr = response.string();
								FundSelectResultBean fundPrice = new Gson().fromJson(resultStr, FundSelectResultBean.class);
								// A non-zero retcode and a null first element both show the same
								// no-match toast, and no screen opens.
								if (fundPrice.getRetcode() != 0) {
									toast("没有符合条件的基金");
									return;
								}
								if (fundPrice.getData().get(0) == null) {
									toast("没有符合条件的基金");
									return;
								}
								// When Tools.compare puts the fourth data element at or above
								// "500", the first element is set to an empty string before the
								// bean goes on.
								if (Tools.compare(String.valueOf(fundPrice.getData().get(3)), "500") >= 0) {
									fundPrice.getData().set(0, "");
								}
								startActivity(new Intent(activity, FundSelectResultActivity.class).putExtra("data", fundPrice).putExtra("url", url));
							} catch (Exception e) {

							}
						}
					});

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	/**
	 * Fires when an item's check state changes. An unchecked event removes the first entry with
	 * the same id. The break is needed because removing inside a for-each would throw
	 * ConcurrentModificationException on the next step. A checked event adds the bean with no
	 * duplicate check. Only the count label is refreshed here, not the adapter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FundSelectBean.FundSelectChildBean fundSelectChildBean) {
		if (!fundSelectChildBean.isCheck()) {
			for (FundSelectBean.FundSelectChildBean bean : selectData) {
				if (bean.getId().equals(fundSelectChildBean.getId())) {
					selectData.remove(bean);
					break;
				}
			}
		} else {
			selectData.add(fundSelectChildBean);
		}
		selectNumTv.setText(String.valueOf(selectData.size()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventOut(BaseEventBusBean validJrBean) {
		// A null event is ignored; only the tag "out" reloads the conditions, so VIP filtering is
		// applied again.
		if (validJrBean == null) {
			return;
		}
		if (validJrBean.tag.equals("out")) {
			getData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Bundle map) {
		// The constant comes first, so a Bundle with no "action" gives false instead of throwing.
		if("userUpdated".equals(map.getString("action"))){
			getData();
		}
	}

	/**
	 * Sets each child's check flag in every group to whether its id is in selectData. For example,
	 * with selected ids ["1","40"], only children with those ids stay checked. It then shows the
	 * count and redraws the list.
	 */
	private void notifySelectList() {
		List<String> ids = new ArrayList<>();
		for (FundSelectBean.FundSelectChildBean select : selectData) {
			ids.add(select.getId());
		}
		for (FundSelectBean data : mData) {
			for (FundSelectBean.FundSelectChildBean children : data.getList()) {
				children.setCheck(ids.contains(children.getId()));
			}
		}
		selectNumTv.setText(String.valueOf(selectData.size()));
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Resets all four tabs to grey, normal weight, underline hidden; callers then call
	 * setTextStyle so that only the chosen tab stands out.
	 */
	private void clearAllTextStyle() {
		fundType1.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
		fundType1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		fundTypeLine1.setVisibility(View.GONE);

		fundType2.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
		fundType2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		fundTypeLine2.setVisibility(View.GONE);

		fundType3.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
		fundType3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		fundTypeLine3.setVisibility(View.GONE);

		fundType4.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
		fundType4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		fundTypeLine4.setVisibility(View.GONE);
	}

	/**
	 * Marks one tab as active with bold, the red color resource and a visible underline.
	 */
	private void setTextStyle(TextView typeView, View lineView) {
		typeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		typeView.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
		lineView.setVisibility(View.VISIBLE);
	}

}
