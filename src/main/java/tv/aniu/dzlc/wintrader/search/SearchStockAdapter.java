/*
 * Backs the search-result list. Each row shows the getGpmc() and getGpdm() values with the keyword
 * in red, opens a detail screen on tap, and adds or removes the entry through the add icon. Adding
 * runs getGroupListData, which hands the groups to a GroupListCallback.Stock; GroupSelectListener
 * then calls moveStock with the groups picked in a MoveStocksListDialog. A new group is created
 * through showAddDialog, validateAndCreate and creatGroup, and creatGroup reloads the groups on
 * success. After a successful add or remove, the item's flag is updated with setZxg, the row is
 * redrawn and a "refresh" event is posted on EventBus.
 */
package tv.aniu.dzlc.wintrader.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class SearchStockAdapter extends BaseQuickSLDAdapter<SearchData.AniuGpjbxxesBean, BaseViewHolder> {
    List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();
    SelfSelectTabsBean.DataBean dataBean;
    /**
     * Keyword from setKeyText, used for highlighting in convert and as the entry written by
     * saveHisData; rows are only re-highlighted when they bind again.
     */
    private String keyText;

    public SearchStockAdapter() {
        // Rows use item_search_stock and start from an empty list; the fragment fills it later
        // with setNewInstance or addData.
        super(R.layout.item_search_stock, new ArrayList<>());
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, final SearchData.AniuGpjbxxesBean item) {
        // The same keyword is matched against both texts, so the keyword is marked in whichever of
        // the name or the code contains it.
        setRedText(holder.getView(R.id.tv_name), item.getGpmc(), keyText);
        setRedText(holder.getView(R.id.tv_code), item.getGpdm(), keyText);
        ImageView ivAddSelf = holder.getView(R.id.iv_add_self);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current keyword, not the tapped row's values.
                saveHisData();
                SearchData.AniuGpjbxxesBean bean = item;
                Intent intent = new Intent(getContext(), AssembleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", bean.getGpdm());
                bundle.putString("name", bean.getGpmc());
                // The market comes from the first digit of the getGpdm() value: '8' or '4' gives
                // 2, '6' gives 0, and anything else gives 1. For example, "600000" gives 0 and
                // "000001" gives 1. moveStock uses the same mapping.
                if (bean.getGpdm().startsWith("8") || bean.getGpdm().startsWith("4")) {
                    bundle.putInt("market", 2);
                } else if (bean.getGpdm().startsWith("6")) {
                    bundle.putInt("market", 0);
                } else {
                    bundle.putInt("market", 1);
                }
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                ((Activity) getContext()).startActivityForResult(intent, 105);
            }
        });
        holder.getView(R.id.iv_add_self).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the login screen opens and no request is sent.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(getContext());
                    return;
                }
                // A getZxg() value of 0 starts the add flow and any other value starts removal.
                // Type 0 is passed, so the stocktype is "0" and the market is taken from the code.
                // The position is read at click time and reused to redraw the row when the
                // response arrives.
                if (item.getZxg() == 0) {
                    getGroupListData(holder.getAdapterPosition(), 0, item.getGpdm(),item);
                } else {
                    deleteSelf(holder.getAdapterPosition(), 0, item.getGpdm(),item);

                }
            }
        });
    }

    /**
     * The first argument is sent as the group "name", whatever the parameter is called. On success
     * it posts "refresh" and reloads the groups so the picker reopens with the new group. Errors
     * show a toast.
     */
    private void creatGroup(final String aniuUid, final int position, final int type, final String code, final SearchData.AniuGpjbxxesBean item) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", aniuUid);
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/createGroup").signNoneParams(params).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onError(BaseResponse response) {
                ToastUtil.showShortText("创建分组失败,请稍后重试");
            }

            @Override
            public void onResponse(String json) {
                SortHeadBean sortHead = GsonUtils.getObject(json, SortHeadBean.class);
                if (sortHead != null && sortHead.isSuccess()) {
                    BaseEventBusBean event = new BaseEventBusBean();
                    event.tag = "refresh";
                    EventBus.getDefault().post(event);
                    // The groups are reloaded with the same position, type, code and item, so the
                    // new group can be chosen for this same row.
                    getGroupListData(position, type, code, item);
                }
            }
        });
    }

    /**
     * Removes the symbol with deleteAll set to "1". The stocks parameter is a JSON array holding
     * one StockParams, with stocktype "3" for type 2 and "0" otherwise. On success the item's flag
     * becomes 0 and the row is redrawn. A failure response, an unparsable body or an exception
     * shows the failure toast.
     */
    private void deleteSelf(final int position, final int type, String code, final SearchData.AniuGpjbxxesBean item) {
        List<StockParams> params = new ArrayList<>();
        StockParams stockParams = new StockParams();
        if (type == 2) {
            stockParams.setStocktype(String.valueOf(3));
        } else {
            stockParams.setStocktype(String.valueOf(0));
        }
        stockParams.setSymbol(code);
        params.add(stockParams);
        TreeMap<String, String> param = new TreeMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        param.put("deleteAll", "1");
        try {
            // UTF-8 is a charset every Java platform must support, so this catch only satisfies
            // the checked exception.
            param.put("stocks", URLEncoder.encode(new Gson().toJson(params), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/deleteStockFromGroup2").signNoneParams(param).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onError(BaseResponse response) {
                ToastUtil.showShortText("\u5220\u9664\u81ea\u9009\u80a1\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            @Override
            public void onResponse(String response) {
                SortHeadBean result = GsonUtils.getObject(response, SortHeadBean.class);
                // When getContext() returns null, the response is dropped without a toast or a
                // redraw.
                if (getContext() == null) {
                    return;
                }
                try {
                    if (result != null && result.isSuccess()) {
                        BaseEventBusBean item1 = new BaseEventBusBean();
                        item1.tag = "refresh";
                        EventBus.getDefault().post(item1);
                        if (1 == (type)) {
                            item.setZxg(0);
                        } else {
                            item.setZxg(0);
                        }
                        notifyItemChanged(position);
                        ToastUtil.showShortText("\u5220\u9664\u81ea\u9009\u80a1\u6210\u529f");
                    } else {
                        ToastUtil.showShortText("\u5220\u9664\u81ea\u9009\u80a1\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortText("\u5220\u9664\u81ea\u9009\u80a1\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

        });
    }

    /**
     * Checks the typed name before any request. An empty name and a name longer than 6 characters
     * each get their own toast, so a 7-character name is rejected while a 6-character one goes on
     * to creatGroup.
     */
    private void validateAndCreate(TitleEditDialog dialog, int position, int type, String symbol, SearchData.AniuGpjbxxesBean item, View v) {
        String name = dialog.getEditText();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortText("\u5206\u7ec4\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (name.length() > 6) {
            ToastUtil.showShortText("\u540d\u79f0\u8fc7\u957f,\u8bf7\u91cd\u65b0\u6dfb\u52a0");
        } else {
            creatGroup(name, position, type, symbol,item);
        }
    }


    /**
     * Requests the user's groups. The callback is built with this adapter plus code, type,
     * position and item, so a later selection in the picker can call moveStock for the same row.
     */
    private void getGroupListData(final int position, final int type, final String code,final SearchData.AniuGpjbxxesBean item) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/getGroup2").signNoneParams(params).build().execute(new GroupListCallback.Stock(this,SelfSelectTabsBean.DataBean.class,code,type,position,item));
    }

    /**
     * Adds the symbol to every chosen group in one request, with ids sent as a JSON array such as
     * [3,7]. Type 2 sends stocktype "3" and market "0"; other types send stocktype "0" and take
     * the market from the first digit, as in convert. On success it credits points ("ADDSTOCK" for
     * type 1, otherwise "ADDINDEX"), posts "refresh", sets the flag to 1 and redraws the row.
     */
    final void moveStock(List<Integer> ids, String code, MoveStocksListDialog dialog,
                         int type,int position,SearchData.AniuGpjbxxesBean item) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        if (type!=2){//股票
            if (code.startsWith("8")||code.startsWith("4")){//北
                param.put("market", String.valueOf(2));
            }else if (code.startsWith("6")){//上证
                param.put("market", String.valueOf(0));
            }else {//深证
                param.put("market", String.valueOf(1));
            }
        }
        if (type==2){//指数
            param.put("stocktype", String.valueOf(3));
        }else {
            param.put("stocktype", String.valueOf(0));
        }
        param.put("symbol",code);
        // For type 2 this is the only market value, because the code-based branch above was
        // skipped.
        if (type==2){
            param.put("market", "0");
        }
        param.put("id", new Gson().toJson(ids));
        OkHttpUtils.get().url("https://quote.example/algoquote-api/api/v2/addStockToGroup2").signNoneParams(param).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onError(BaseResponse response) {
                ToastUtil.showShortText("\u6dfb\u52a0\u81ea\u9009\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }

            @Override
            public void onResponse(String json) {
                try {
                    SortHeadBean result = GsonUtils.getObject(json, SortHeadBean.class);
                    if (result != null && result.isSuccess()) {
                        if (1==type){
                            IntegralUtils.addIntegral("ADDSTOCK",null);
                        }else{
                            IntegralUtils.addIntegral("ADDINDEX",null);
                        }
                        BaseEventBusBean item1 = new BaseEventBusBean();
                        item1.tag = "refresh";
                        EventBus.getDefault().post(item1);
                        ToastUtil.showShortText("\u6dfb\u52a0\u81ea\u9009\u6210\u529f");
                        if (1 == (type)) {
                            item.setZxg(1);
                        } else {
                            item.setZxg(1);
                        }
                        notifyItemChanged(position);
                    } else {
                        ToastUtil.showShortText("\u6dfb\u52a0\u81ea\u9009\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after any response that reaches onResponse, whether it succeeded or not;
                // the onError path leaves the dialog open.
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存搜索历史，最新的放在最前
     */
    private void saveHisData() {
        // History is stored as a JSON string array under "searchhistory", and a missing or empty
        // list starts a new one.
        List<String> data = GsonUtils.getArray(ListCacheUtil.getValueFromJsonFile("searchhistory"), String.class);
        if (CollectionUtils.isEmpty(data)) {
            data = new ArrayList(1);
        }
        int pos = -1;
        // An equal entry is removed before the keyword is inserted at index 0, so ["b","a"] with
        // keyword "a" becomes ["a","b"] rather than holding "a" twice.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i), keyText)) {
                pos = i;
                break;
            }
        }
        if (pos > -1) {
            data.remove(pos);
        }
        data.add(0, keyText);
        ListCacheUtil.saveValueToJsonFile("searchhistory", GsonUtils.toJson(data), null);
    }

    /**
     * 高亮显示匹配上的关键字
     */
    private void setRedText(TextView tv, String str, String key) {
        // Only the first match is coloured: with str "600600" and key "600", the span covers
        // indices 0 to 3. An empty text, an empty key or no match sets the plain string.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(key) || !str.contains(key)) {
            tv.setText(str);
        } else {
            int star = str.indexOf(key);
            int end = star + key.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // Opaque red in ARGB.
            ForegroundColorSpan red = new ForegroundColorSpan(0XFFFF0000);
            ssb.setSpan(red, star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }
    }

    /**
     * Opens a text dialog for a new group name. Its positive button goes through
     * validateAndCreate, passing p, type, code and item along so the group list reopens for the
     * same row.
     */
    final void showAddDialog(int p, int type, String code,SearchData.AniuGpjbxxesBean item) {
        final TitleEditDialog dialog = new TitleEditDialog(getContext());
        dialog.setHint("\u6700\u591a6\u4e2a\u4e2d\u6587\u5b57\u7b26");
        dialog.setTitle("\u8bf7\u8f93\u5165\u5206\u7ec4\u540d\u79f0");
        dialog.setBtnColor(0XFF457EF4);
        dialog.setPositiveListener(v -> validateAndCreate(dialog, p, type, code,item, v));
        dialog.show();
    }


    /**
     * Called by the fragment before each request, so highlighting and saved history follow the
     * current search.
     */
    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }
}
