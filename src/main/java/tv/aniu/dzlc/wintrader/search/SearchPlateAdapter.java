/*
 * Lists index and plate search results, highlighting the search key in each row's name and code.
 * Tapping a row saves the key to search history and opens the detail screen. The adapter also
 * carries the add-to-group flow. getGroupListData hands the user's groups to GroupListCallback,
 * which fills tabsList and dataBean and shows the picker. Confirming reaches moveStock, while the
 * add button leads through showAddDialog and confirmGroupName to creatGroup. Successful add,
 * delete and create calls post a "refresh" EventBus event.
 */
package tv.aniu.dzlc.wintrader.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class SearchPlateAdapter extends BaseQuickSLDAdapter<SearchData.IndexBasePeriodsBean, BaseViewHolder> {

    /**
     * Group list shown in the picker; GroupListCallback replaces it on each fetch.
     */
    List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    /**
     * Default checked group, set by GroupListCallback from the received list.
     */
    SelfSelectTabsBean.DataBean dataBean;

    public SearchPlateAdapter() {
        super(R.layout.item_search_stock, new ArrayList<>());
    }

    /**
     * Creates a group with the given name. On success it posts "refresh" and reopens the group
     * picker, so the new group can be chosen for the same row. A failed request shows a toast.
     */
    private void creatGroup(String content, int position, int type, String symbol, SearchData.IndexBasePeriodsBean item) {
        // Requests are signed from a TreeMap, which keeps the parameters sorted by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", content);
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/createGroup").signNoneParams(params).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                if (bean != null && bean.isSuccess()) {
                    BaseEventBusBean bean2 = new BaseEventBusBean();
                    bean2.tag = "refresh";

                    EventBus.getDefault().post(bean2);
                    // A failed response body (success flag false) gives no toast here; only a
                    // request error does.
                    getGroupListData(position, type, symbol, item);
                }
            }

            @Override
            public void onError(BaseResponse openError) {
                ToastUtil.showShortText("创建分组失败,请稍后重试");
            }
        });
    }

    /**
     * Removes one symbol from all of the user's groups (deleteAll is "1") and clears the row's
     * flag.
     */
    private void deleteSelf(int position, int type, String symbol, SearchData.IndexBasePeriodsBean item) {
        List<StockParams> deleteList = new ArrayList<>();
        StockParams params = new StockParams();
        // Type 2 is sent as stock type "3" and every other type as "0".
        if (type == 2) {
            params.setStocktype("" + String.valueOf(3));
        } else {
            params.setStocktype("" + String.valueOf(0));
        }
        params.setSymbol(symbol);
        deleteList.add(params);

        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("deleteAll", "1");
        try {
            // The stocks list is sent as a URL-encoded JSON array holding one entry. If encoding
            // throws, the stocks parameter is left out.
            map.put("stocks", URLEncoder.encode(new Gson().toJson(deleteList), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/deleteStockFromGroup2").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String o) {
                SortHeadBean bean = GsonUtils.getObject(o, SortHeadBean.class);
                if (getContext() == null) {
                    return;
                }
                try {
                    if (bean != null && bean.isSuccess()) {
                        BaseEventBusBean bean1 = new BaseEventBusBean();
                        bean1.tag = "refresh";
                        EventBus.getDefault().post(bean1);
                        // Both branches clear the flag, so the row shows as not added whatever its
                        // type.
                        if (1 == type) {
                            item.setZxg(0);
                        } else {
                            item.setZxg(0);
                        }
                        notifyItemChanged(position);
                        ToastUtil.showShortText("删除自选股成功");
                    } else {
                        ToastUtil.showShortText("删除自选股失败,请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortText("删除自选股失败,请稍后重试");
                }
            }

            @Override
            public void onError(BaseResponse openError) {
                ToastUtil.showShortText("删除自选股失败,请稍后重试");
            }
        });
    }

    /**
     * Validates the name typed in the dialog before creating a group.
     */
    private void confirmGroupName(TitleEditDialog dialog, int position, int type, String symbol, SearchData.IndexBasePeriodsBean item, View v) {
        String content = dialog.getEditText();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortText("分组名称不能为空");
        } else {
            // Caps the name at 6 characters, matching the dialog hint. A 7-character name is
            // rejected and the dialog stays open.
            if (content.length() > 6) {
                ToastUtil.showShortText("名称过长,请重新添加");
            } else {
                creatGroup(content, position, type, symbol, item);
            }
        }
    }

    /**
     * The reply is handled by GroupListCallback, which builds and shows the group picker for this
     * row.
     */
    private void getGroupListData(int position, int type, String symbol, SearchData.IndexBasePeriodsBean item) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/getGroup2").signNoneParams(map).build().execute(new GroupListCallback(this, SelfSelectTabsBean.DataBean.class, symbol, type, position, item));
    }

    /**
     * Adds a symbol to the given groups and marks the row as added.
     */
    final void moveStock(List<Integer> groupIdList, String symbol, MoveStocksListDialog dialog, int type, int position, SearchData.IndexBasePeriodsBean item) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        // For type 1 the market comes from the first digit of the symbol: "8" or "4" give 2, "6"
        // gives 0, anything else gives 1. For example, "600000" gives 0 and "000001" gives 1.
        if (type == 1) {
            if (symbol.startsWith("8") || symbol.startsWith("4")) {
                map.put("market", String.valueOf(2));
            } else if (symbol.startsWith("6")) {
                map.put("market", String.valueOf(0));
            } else {
                map.put("market", String.valueOf(1));
            }
        }
        map.put("stocktype", String.valueOf(3));
        map.put("symbol", symbol);
        // Any type other than 1 is sent with market "0".
        if (type != 1) {
            map.put("market", "0");
        }
        // Group ids go as a JSON array, for example [3, 7] becomes "[3,7]".
        map.put("id", new Gson().toJson(groupIdList));
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api/api/v2/addStockToGroup2").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String response) {
                String respone = response + "。。。" ;
                try {
                    SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                    // Type 1 earns the "ADDSTOCK" points and every other type earns "ADDINDEX".
                    // The "refresh" event and the row flag then update the other screens and this
                    // row.
                    if (bean != null && bean.isSuccess()) {
                        if (type == 1) {
                            IntegralUtils.addIntegral("ADDSTOCK", null);
                        } else {
                            IntegralUtils.addIntegral("ADDINDEX", null);
                        }
                        BaseEventBusBean bean2 = new BaseEventBusBean();
                        bean2.tag = "refresh";
                        EventBus.getDefault().post(bean2);
                        ToastUtil.showShortText("添加自选成功");
                        if (1 == type) {
                            item.setZxg(1);
                        } else {
                            item.setZxg(1);
                        }
                        notifyItemChanged(position);
                    } else {
                        ToastUtil.showShortText("添加自选失败，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismisses the picker after any parsed response, whether it succeeded or failed.
                // A request error leaves the dialog open.
                dialog.dismiss();
            }

            @Override
            public void onError(BaseResponse openError) {
                ToastUtil.showShortText("添加自选失败，请稍后再试");
            }
        });
    }

    /**
     * Current search text, used for highlighting and for history. SearchPlateFragment sets it
     * before each request.
     */
    private String keyText;

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SearchData.IndexBasePeriodsBean item) {
        // Opens the detail screen with type 3. The market is 0 for codes starting with "000" and 1
        // otherwise, so "000300" gives 0 and "399001" gives 1. Request code 105 lets the
        // activity's result return to the host.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveHisData();
                SearchData.IndexBasePeriodsBean indexBean = item;
                Intent intent = new Intent(getContext(), AssembleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", indexBean.getIndexcode());
                bundle.putString("name", indexBean.getIndexname());
                if ((indexBean.getIndexcode()).startsWith("000")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                ((Activity) getContext()).startActivityForResult(intent, 105);
            }
        });
        setRedText(helper.getView(R.id.tv_name), item.getIndexname(), keyText);
        setRedText(helper.getView(R.id.tv_code), item.getIndexcode(), keyText);
    }

    /**
     * Moves the current key to the front of the saved search history, removing an earlier copy
     * first. For example, ["a","b","c"] with key "b" becomes ["b","a","c"]. The list has no length
     * cap here.
     */
    private void saveHisData() {
        String valueFromJsonFile = ListCacheUtil.getValueFromJsonFile("searchhistory");

        List<String> list = JSON.parseArray(valueFromJsonFile, String.class);
        // A missing or unparsable history starts a fresh list.
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>(1);
        }
        int checkIndex = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (TextUtils.equals(list.get(i), keyText)) {
                checkIndex = i;
                break;
            }
        }
        if (checkIndex > -1) {
            list.remove(checkIndex);
        }
        list.add(0, keyText);

        valueFromJsonFile = JSON.toJSONString(list);

        ListCacheUtil.saveValueToJsonFile("searchhistory", valueFromJsonFile, null);
    }

    /**
     * Colors only the first match of key red. For example, str "上证50" with key "50" colors
     * characters 2 to 3 (span end 4). With an empty text, an empty key or no match, the plain text
     * is set.
     */
    private void setRedText(TextView textView, String str, String key) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(key) || !str.contains(key)) {
            textView.setText(str);
            return;
        }
        int indexOfFirst = str.indexOf(key);
        int lastIndexOf = indexOfFirst + key.length();
        SpannableStringBuilder spStr = new SpannableStringBuilder(str);
        spStr.setSpan(new ForegroundColorSpan(Color.RED), indexOfFirst, lastIndexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spStr);
    }

    /**
     * Asks for the name of a new group. The entered name goes through confirmGroupName and
     * creatGroup, which then reopens the picker for the same row.
     */
    final void showAddDialog(int position, int type, String symbol, SearchData.IndexBasePeriodsBean item) {
        TitleEditDialog dialog = new TitleEditDialog(getContext());
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xff457ef4);
        dialog.setPositiveListener(v -> confirmGroupName(dialog, position, type, symbol, item, v));
        dialog.show();
    }
}
