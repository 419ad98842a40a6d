/*
 * Binds a new-stock row for one of four column layouts chosen at construction. Every row first
 * sets the tv_type badge visible only for board 3, then fills name, code, tv11, tv2 and tv3
 * according to the type. Tapping a row opens a web page for getGpdm, on a host picked by app
 * variant, after two debounce checks.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewStockListBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class NewStockAdapter extends BaseQuickSLDAdapter<NewStockListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Column layout selector. Values outside 1 to 4 fill no text, so a recycled row keeps its
     * earlier contents.
     */
    int type;

    public NewStockAdapter(int type) {
        super(R.layout.item_new_stock);
        this.type=type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewStockListBean.DataBean.ListBean item) {
       
        // Both branches set visibility explicitly, because a reused row could otherwise keep the
        // badge from an earlier item.
        if (item.getBoard()==3){
            helper.setVisible(R.id.tv_type,true);
        }else {
            helper.setVisible(R.id.tv_type,false);
        }
        
        // All types put getGpmc and getSgdm in name and code. Type 2 differs in that tv11 shows
        // getFxzs, tv2 getFxj, and tv3 getFxsyl without the "" prefix. Types 1, 3 and 4 show
        // getFxj and getFxsyl in tv11 and tv2.
        switch (type){
            case 1:
                helper.setText(R.id.tv_name,""+item.getGpmc());
                helper.setText(R.id.tv_code,""+item.getSgdm());
                helper.setText(R.id.tv11,""+item.getFxj());
                helper.setText(R.id.tv2,""+item.getFxsyl());
                // Type 1 puts getSgsx in the third column.
                helper.setText(R.id.tv3,""+item.getSgsx());
                break;
            case 2:
                helper.setText(R.id.tv_name,""+item.getGpmc());
                helper.setText(R.id.tv_code,""+item.getSgdm());
                helper.setText(R.id.tv11,""+item.getFxzs());
                helper.setText(R.id.tv2,""+item.getFxj());
                helper.setText(R.id.tv3,item.getFxsyl());
                break;
            case 3:
                helper.setText(R.id.tv_name,""+item.getGpmc());
                helper.setText(R.id.tv_code,""+item.getSgdm());
                helper.setText(R.id.tv11,""+item.getFxj());
                helper.setText(R.id.tv2,""+item.getFxsyl());
                // Only values longer than five characters are shown, cut from index 5. For
                // example, a ten-character value shows its last five. Shorter or missing values
                // leave tv3 empty.
                if (item.getSgrq()!=null&&item.getSgrq().length()>5)
                helper.setText(R.id.tv3,""+item.getSgrq().substring(5));
                else
                helper.setText(R.id.tv3,"");
                break;
            case 4:
                helper.setText(R.id.tv_name,""+item.getGpmc());
                helper.setText(R.id.tv_code,""+item.getSgdm());
                helper.setText(R.id.tv11,""+item.getFxj());
                helper.setText(R.id.tv2,""+item.getFxsyl());
                // Type 4 shows getSsrq in full, while type 3 trims its date field.
                helper.setText(R.id.tv3,""+item.getSsrq());
                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two debounce checks run: this one before the host is chosen, and a second one
                // before the URL is opened.
                if (AppUtils.isMyFastDoubleClick()) return;
                String url = "";
                // Host is chosen by AppUtils.appName(): 1, then 2, then any other value.
                if (AppUtils.appName() == 1) {
                    url = AppConstant.DZ_HOST;
                } else if (AppUtils.appName() == 2) {
                    url = AppConstant.AN_HOST;
                } else {
                    url = AppConstant.WGP_HOST;
                }
                if (AppUtils.isFastDoubleClick()) return;
                // The link uses getGpdm, not the getSgdm value shown in the code column.
                url += "stock/shareholderGsgk.html?symbol=" + item.getGpdm() + "#/";
                IntentUtil.openActivity(getContext(), url);
            }
        });
    }
}
