/*
 * Shows the stocks of one watch-list group so the user can check entries, delete or move the
 * checked ones to other groups, and reorder them by dragging. The `items` list is shared by the
 * fetch callback, the adapter and every click handler, and the check flags on its entries decide
 * which stocks the delete and move requests carry. A successful delete, any move response and each
 * visibility gain refetch the group, so the screen follows server state. Each drag end and the
 * adapter's top-click callback post the adapter's current order back as the group's sort.
 */
package tv.aniu.dzlc.managestock;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GroupStockBean;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.bean.StockSortParams;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4Data;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeCheckDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.main.adapter.ManageStocksListAdapter;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

/**
 * Expects arguments "id" and "name" and reads them in initView, so it must be created with that
 * bundle before its view is built.
 */
public class ManageStocksChildListFragment extends BaseFragment {

	RecyclerView recyclerView;
	String name = "";
	ManageStocksListAdapter stocksListAdapter;
	/**
	 * Replaced, not cleared, by each fetch, so the handlers below read it at click time and always
	 * see the latest list.
	 */
	List<GroupStockBean.DataBean.ItemsBean> items = new ArrayList<>();
	/**
	 * Group id from the arguments; sent as "id" when fetching and sorting and as "fromId" when
	 * moving stocks out of this group.
	 */
	String id_2;
	ImageView iv_check;
	/**
	 * Select-all state, flipped by the icon and recomputed by the per-item check callback so both
	 * paths agree.
	 */
	Boolean checkAll = false;
	TextView tv_delete;
	TextView tv_move;
	/**
	 * Groups from the last getGroup2 response, filtered and shown in the move dialog.
	 */
	List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
	OnItemDragListener listener;
	/**
	 * The tab named "全部" found in the last getGroup2 response; it is put first and pre-checked in
	 * the move dialog.
	 */
	SelfSelectTabsBean.DataBean dataBean;
	/**
	 * Last visibility reported by onVisibilityChanged.
	 */
	boolean isVisible;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_noscroll_stocks_list;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void EventBusREFRESH(BaseEventBusBean baseEventBusBean) {
		if ("refresh".equals(baseEventBusBean.tag)) {

		}
	}

	@Override
	protected void initView(View view) {
		// EventBus throws if the same subscriber registers twice, so registration is guarded;
		// onDestroy unregisters it.
		if (!EventBus.getDefault().isRegistered(this) &&
				!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		Bundle bundle = getArguments();
		iv_check = view.findViewById(R.id.iv_check);
		tv_move = view.findViewById(R.id.tv_move);
		tv_delete = view.findViewById(R.id.tv_delete);
		// getArguments must not be null here, or this call throws before the list is built.
		id_2 = bundle.getString("id");
		name = bundle.getString("name");
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		stocksListAdapter = new ManageStocksListAdapter();
		recyclerView.setAdapter(stocksListAdapter);
		// Load-more is off because one request fetches up to 500 stocks; dragging is on for
		// reordering.
		stocksListAdapter.getLoadMoreModule().setAutoLoadMore(false);
		stocksListAdapter.getLoadMoreModule().setEnableLoadMore(false);
		stocksListAdapter.getDraggableModule().setDragEnabled(true);
		// initListener assigns `listener`, so it must run before the drag listener is set, or a
		// null listener would be passed.
		initListener();
		stocksListAdapter.getDraggableModule().setOnItemDragListener(listener);
		stocksListAdapter.setOnTOPClickClickListener(new ManageStocksListAdapter.OnTOPClickClickListener() {
			@Override
			public void OnRenameGroupClick(int position, GroupStockBean.DataBean.ItemsBean itemsBean) {
				sortStock();
			}
		});
		stocksListAdapter.setOnCheckClickClickListener(new ManageStocksListAdapter.OnCheckClickClickListener() {
			@Override
			public void OnCheckClickClick() {
				// Stops at the first unchecked item and shows the unchecked icon; checkAll ends
				// true only if every item is checked. For [checked, unchecked], the first pass
				// sets true and the second sets false and returns. An empty list leaves the icon
				// as it was.
				if (items != null && items.size() > 0) {
					for (int i = 0; i < items.size(); i++) {
						if (!items.get(i).isCheck()) {
							iv_check.setImageResource(R.mipmap.ksxg2);
							checkAll = false;
							return;
						} else {
							checkAll = true;
							iv_check.setImageResource(R.mipmap.ksxg1);
						}
					}
				}
			}
		});

		// First load; onVisibilityChanged reloads later.
		getStockListData(id_2);
	}

	private void getStockListData(String ids) {
		TreeMap<String, String> bizParamMap = new TreeMap<>();
		bizParamMap.put("aniuUid", UserManager.getInstance().getAniuUid());
		bizParamMap.put("id", ids);
		// Only page 1 of size 500 is requested, so a group of 600 stocks shows its first 500.
		bizParamMap.put("pNo", "1");
		bizParamMap.put("pSize", "500");

		if (AppUtils.appName() == 3) {
			bizParamMap.put("wgFlag", "1");
		}
		OkHttpUtils.get()
				.url("https://stockapi.example/algoquote-api/api/v2/getGroupStock")
				.signNoneParams(bizParamMap)
				.build()
				.execute(new Callback4Data<GroupStockBean.DataBean>(GroupStockBean.DataBean.class) {
					@Override
					public void onResponse(GroupStockBean.DataBean response) {
						// A null response or null items both become an empty list, so later loops
						// over items never meet null.
						if (response != null && response.getItems() != null) {
							items = response.getItems();
							stocksListAdapter.setList(items);
						} else {
							items = new ArrayList<>();
							stocksListAdapter.setList(items);
						}

					}

					@Override
					public void onError(BaseResponse baseResponse) {
					}
				});
	}

	private void initListener() {
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a rapid repeat tap so one click cannot open two confirm dialogs.
				if (AppUtils.isMyFastDoubleClick()) {
					toast("请勿快速点击");
					return;
				}
				// Collects each checked item's symbol and stock type as text for the delete
				// request.
				List<StockParams> stockList = new ArrayList<>();
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isCheck()) {
						StockParams allBean = new StockParams();
						allBean.setSymbol("" + items.get(i).getSymbol());
						allBean.setStocktype("" + items.get(i).getStockType());
						stockList.add(allBean);
					}
				}
				// With nothing checked, a toast shows and no dialog opens.
				if (stockList.size() == 0) {
					toast("请选择");
					return;
				}

				NoticeCheckDialog noticeCheckDialog = new NoticeCheckDialog(mContext);
				noticeCheckDialog.setBtnColor(0xff457EF4);
				noticeCheckDialog.setBtnContent("确认");
				noticeCheckDialog.setTitleText(R.string.sure_clear_all_stocks);
				// The dialog is passed along so it is dismissed only after the server reports
				// success.
				noticeCheckDialog.setPositiveListener(v1 -> {
					deleteStockFromGroup(stockList, noticeCheckDialog);
				});
				noticeCheckDialog.setCheckistener((buttonView, isChecked) -> {
				});
				noticeCheckDialog.show();
			}
		});
		tv_move.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtils.isMyFastDoubleClick()) {
					toast("请勿快速点击");
					return;
				}
				// Only checks that something is selected; the move dialog's confirm callback
				// rebuilds the selection from items at that moment.
				List<StockParams> stockList = new ArrayList<>();
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isCheck()) {
						StockParams allBean = new StockParams();
						allBean.setSymbol("" + items.get(i).getSymbol());
						allBean.setStocktype("" + items.get(i).getStockType());
						stockList.add(allBean);
					}
				}
				if (stockList.size() == 0) {
					toast("请选择");
					return;
				}
				refreshListData();
			}
		});
		iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles every item to the new checkAll value; an empty list does nothing, so
				// checkAll stays unchanged.
				if (items != null && items.size() > 0) {
					checkAll = !checkAll;
					if (checkAll) {
						for (int i = 0; i < items.size(); i++) {
							items.get(i).setCheck(true);
						}
					} else {
						for (int i = 0; i < items.size(); i++) {
							items.get(i).setCheck(false);
						}
					}
					// Rebinds the same list so the rows redraw their check marks.
					stocksListAdapter.setList(items);
					if (checkAll) {
						iv_check.setImageResource(R.mipmap.ksxg1);
					} else {
						iv_check.setImageResource(R.mipmap.ksxg2);
					}
				}
			}
		});
		listener = new OnItemDragListener() {
			//拖动开始
			@Override
			public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
				BaseViewHolder holder = ((BaseViewHolder) viewHolder);
				// ValueAnimator.ofArgb needs API 21, hence the version check; the row fades from
				// white to light gray over 300 ms while held.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					int startColor = Color.rgb(245, 245, 245);
					int endColor = Color.WHITE;
					ValueAnimator v = ValueAnimator.ofArgb(endColor, startColor);
					v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
						}
					});
					v.setDuration(300);
					v.start();
				}
			}

			//拖动结束
			@Override
			public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
				BaseViewHolder holder = ((BaseViewHolder) viewHolder);
				int startColor = Color.rgb(245, 245, 245);
				int endColor = Color.WHITE;
				// Reverses the start animation, light gray back to white over 300 ms.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
					v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
						}
					});
					v.setDuration(300);
					v.start();
				}
				// After each drop the whole current order is sent, not just the moved pair.
				sortStock();
			}

			//在拖动中
			@Override
			public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
				String s = "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition();
			}
		};

	}

	/**
	 * Sends the checked stocks with deleteAll=1. The loading dialog closes on every outcome, but
	 * the confirm dialog closes and the list reloads only when the parsed response reports
	 * success.
	 */
	private void deleteStockFromGroup(List<StockParams> deleteStockData, BaseDialog dialog) {
		loadingDialog();
		TreeMap<String, String> bizParamMap = new TreeMap<>();
		bizParamMap.put("aniuUid", UserManager.getInstance().getAniuUid());
		bizParamMap.put("deleteAll", "1");
		try {
			// The selection is sent as URL-encoded JSON; UTF-8 is always supported, so the catch
			// is not reached in practice.
			String stocks = URLEncoder.encode(new Gson().toJson(deleteStockData), "UTF-8");
			bizParamMap.put("stocks", stocks);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		OkHttpUtils.get()
				.url("https://stockapi.example/algoquote-api/api/v2/deleteStockFromGroup2")
				.signNoneParams(bizParamMap)
				.build()
				.execute(new SBCallBack<String>(String.class) {
					@Override
					public void onResponse(String response) {
						closeLoadingDialog();
						SortHeadBean data = GsonUtils.getObject(response, SortHeadBean.class);
						if (data != null) {
							if (data.isSuccess()) {
								dialog.dismiss();
								getStockListData(id_2);
							}
						}
					}

					@Override
					public void onError(BaseResponse baseResponse) {
						closeLoadingDialog();
					}
				});
	}

	/**
	 * Fetches all of the user's groups, then builds and shows the move dialog from them; an empty
	 * or null response shows nothing.
	 */
	private void refreshListData() {
		TreeMap<String, String> bizParamMap = new TreeMap<>();
		bizParamMap.put("aniuUid", UserManager.getInstance().getAniuUid());
		OkHttpUtils.get()
				.url("https://stockapi.example/algoquote-api/api/v2/getGroup2")
				.signNoneParams(bizParamMap)
				.build()
				.execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
					@Override
					public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
						if (!CollectionUtils.isEmpty(response)) {
							tabsList = response;
							// The "全部" tab is located before filtering, because the loop below
							// drops every tab whose type is not 0, and this tab is then put back
							// first.
							for (int i = 0; i < tabsList.size(); i++) {
								/**
								 * 自选list特殊处理下
								 */
								if ("全部".equals(tabsList.get(i).getName())) {
									dataBean = tabsList.get(i);
									break;
								}
							}

							// Removes through the iterator to avoid a
							// ConcurrentModificationException; this edits the response list
							// itself.
							for (Iterator<SelfSelectTabsBean.DataBean> iterator = tabsList.iterator(); iterator.hasNext(); ) {
								SelfSelectTabsBean.DataBean bean = iterator.next();
								if (bean.getType() != 0) {
									iterator.remove();
								}
							}

							// Marked checked so the dialog opens with this tab selected, then
							// inserted at index 0.
							dataBean.setCheck(true);
							tabsList.add(0, dataBean);
							MoveStocksListDialog moveStocksListDialog = new MoveStocksListDialog(mContext);
							MoveStocksListDialog finalMoveStocksListDialog = moveStocksListDialog;
							moveStocksListDialog.setBtnColor(0xff457EF4);
							moveStocksListDialog.setBtnContent("确定");
							moveStocksListDialog.setList(tabsList);
							moveStocksListDialog.setTitleText(R.string.move_group);

							// On confirm the checked stocks are gathered again from items. With no
							// stocks checked the dialog closes; with stocks but no group checked
							// it stays open with a toast. For example, two checked stocks and
							// groups 3 and 5 checked call moveStock with ids [3, 5].
							moveStocksListDialog.setOnAdapterSelectClickListener(list -> {
								List<StockParams> deleteStockFromGroup = new ArrayList<>();
								List<Integer> ids = new ArrayList<>();
								for (int j = 0; j < items.size(); j++) {
									if (items.get(j).isCheck()) {
										StockParams allBean = new StockParams();
										allBean.setSymbol("" + items.get(j).getSymbol());
										allBean.setStocktype("" + items.get(j).getStockType());
										deleteStockFromGroup.add(allBean);
									}
								}
								if (deleteStockFromGroup.size() < 1) {
									finalMoveStocksListDialog.dismiss();
									toast("请选择");
									return;
								}
								for (int i = 0; i < list.size(); i++) {
									if (list.get(i).isCheck()) {
										ids.add(list.get(i).getId());
									}
								}
								if (ids.size() < 1) {
									toast("请选择分组");
									return;
								}
								//执行移动接口
								moveStock(ids, deleteStockFromGroup, finalMoveStocksListDialog);
							});
							moveStocksListDialog.show();


							// "Add group" closes the move dialog first, so only the name dialog is
							// on screen.
							moveStocksListDialog.setAddListener(v -> {
								finalMoveStocksListDialog.dismiss();
								showAddDialog();
							});

						}
					}

					@Override
					public void onError(BaseResponse baseResponse) {

					}
				});
	}

	/**
	 * Opens the dialog for naming a new group; its positive button runs the checks below.
	 */
	private void showAddDialog() {
		TitleEditDialog titleEditDialog = new TitleEditDialog(mContext);
		titleEditDialog.setHint("最多6个中文字符");
		titleEditDialog.setTitle("请输入分组名称");
		titleEditDialog.setBtnColor(0xff457EF4);
		titleEditDialog.setPositiveListener(v -> {
			validateAndCreateGroup(titleEditDialog, v);
		});
		titleEditDialog.show();
	}

	private void validateAndCreateGroup(TitleEditDialog titleEditDialog, View v) {
		String groupName = titleEditDialog.getEditText();
		// TextUtils.isEmpty rejects both null and "", so no request is sent for a blank name.
		if (TextUtils.isEmpty(groupName)) {
			toast("分组名称不能为空");
			return;
		}
		// length() counts UTF-16 units, so six Chinese characters pass and a seventh character of
		// any kind fails.
		if (groupName.length() > 6) {
			toast("名称过长,请重新添加");
			return;
		} else {
			creatGroup(groupName);
		}
	}

	/**
	 * Creates the group, then on a successful parsed response posts a "refresh" event that
	 * subscribers receive on the main thread; the loading dialog closes either way.
	 */
	private void creatGroup(String groupName) {
		loadingDialog();
		TreeMap<String, String> bizParamMap = new TreeMap<>();
		bizParamMap.put("aniuUid", UserManager.getInstance().getAniuUid());
		bizParamMap.put("name", groupName);
		OkHttpUtils.get()
				.url("https://stockapi.example/algoquote-api/api/v2/createGroup")
				.signNoneParams(bizParamMap)
				.build()
				.execute(new SBCallBack<String>(String.class) {
					@Override
					public void onResponse(String response) {
						SortHeadBean data = GsonUtils.getObject(response, SortHeadBean.class);
						if (data != null) {
							if (data.isSuccess()) {
								BaseEventBusBean mBaseEventBusBean = new BaseEventBusBean();
								mBaseEventBusBean.tag = "refresh";
								EventBus.getDefault().post(mBaseEventBusBean);
							}
						}
						closeLoadingDialog();
					}

					@Override
					public void onError(BaseResponse baseResponse) {
						closeLoadingDialog();
					}
				});
	}

	/**
	 * Moves the stocks from this group to each chosen group, then closes the dialog and reloads
	 * the list for any response; on error only the loading dialog closes.
	 */
	private void moveStock(List<Integer> ids, List<StockParams> list, MoveStocksListDialog dialog) {
		TreeMap<String, String> bizParamMap = new TreeMap<>();
		bizParamMap.put("aniuUid", UserManager.getInstance().getAniuUid());
		bizParamMap.put("fromId", id_2);
		// toId is a plain JSON array, so [3, 5] becomes "[3,5]"; unlike stocks, it is not
		// URL-encoded.
		String toIdStock = new Gson().toJson(ids);
		bizParamMap.put("toId", toIdStock);
		loadingDialog();
		try {
			String stocks = URLEncoder.encode(new Gson().toJson(list), "UTF-8");
			bizParamMap.put("stocks", stocks);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		OkHttpUtils.get()
				.url("https://stockapi.example/algoquote-api/api/v2/moveStock")
				.signNoneParams(bizParamMap)
				.build()
				.execute(new SBCallBack<String>(String.class) {
					@Override
					public void onResponse(String response) {
						closeLoadingDialog();
						dialog.dismiss();
						getStockListData(id_2);
					}

					@Override
					public void onError(BaseResponse baseResponse) {
						closeLoadingDialog();
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView so the event bus drops this fragment.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reads the order from the adapter's data rather than re-fetching, so it posts what the user
	 * last saw. An empty list sends no request.
	 */
	private void sortStock() {
		TreeMap<String, String> bizParamMap = new TreeMap<>();
		List<StockSortParams> list = new ArrayList<>();
		List<GroupStockBean.DataBean.ItemsBean> data = stocksListAdapter.getData();
		stocksListAdapter.getData();
		for (int i = 0; i < data.size(); i++) {
			StockSortParams allBean = new StockSortParams();
			allBean.setSymbol(data.get(i).getSymbol());
			allBean.setStocktype(data.get(i).getStockType() + "");
			list.add(allBean);
		}
		if (data.size() > 0) {
			bizParamMap.put("aniuUid", UserManager.getInstance().getAniuUid());
			try {
				// Each entry carries a symbol and stock type, and list position is the rank.
				String sort = URLEncoder.encode(new Gson().toJson(list), "UTF-8");
				bizParamMap.put("sort", sort);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			bizParamMap.put("id", id_2);
			OkHttpUtils.get()
					.url("https://stockapi.example/algoquote-api/api/v2/sortStock")
					.signNoneParams(bizParamMap)
					.build()
					.execute(new SBCallBack<String>(String.class) {
						@Override
						public void onResponse(String response) {
						}

						@Override
						public void onError(BaseResponse baseResponse) {
						}
					});
		}
	}

	/**
	 * Reloads each time the fragment becomes visible, but only once the view exists, since id_2
	 * and the adapter are set in initView.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		isVisible = visible;
		if (visible) {
			if (isCreateView) {
				getStockListData(id_2);
			}
		}
	}

}
