/*
 * Binds one convertible-bond row: the bond's name and code, the underlined name and code from
 * getZgjc and getZgdm, and two columns whose content depends on the type passed to the
 * constructor. Tapping the underlined block opens AssembleActivity for that linked code, with a
 * market number picked from the code's first digit. Tapping anywhere else on the row opens a web
 * page for the same code, on a host chosen by app variant.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondListBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class NewBondAdapter extends BaseQuickSLDAdapter<NewBondListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Column layout selector, read in convert. Values other than 1 to 4 leave tv2 and tv3
     * untouched, so a recycled row would keep the text it showed before.
     */
    int type;

    public NewBondAdapter(int type) {
        super(R.layout.item_new_bond);
        this.type=type;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewBondListBean.DataBean.ListBean item) {
        // setFlags replaces every paint flag, so these two views end up with exactly underline and
        // anti-aliasing.
        helper.<TextView>getView(R.id.tv11).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        helper.<TextView>getView(R.id.tv12).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线

        // The "" prefix makes a null field display as the text "null".
        helper.setText(R.id.tv_name,""+item.getZqmc());
        helper.setText(R.id.tv_code,""+item.getZqdm());
        helper.setText(R.id.tv11,""+item.getZgjc());
        helper.setText(R.id.tv12,""+item.getZgdm());
        helper.getView(R.id.ll_to_stock_des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isMyFastDoubleClick()) return;
                Intent intent=new Intent(getContext(), AssembleActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("symbol",""+item.getZgdm());
                bundle.putString("name",item.getZgjc());
                // Market number from the first character of the code: "8" or "4" gives 2, "6"
                // gives 0, and anything else gives 1. For example, "612345" gives 0, "412345"
                // gives 2, and "112345" gives 1. A null code becomes "null" and so gives 1.
                if ((""+item.getZgdm()).startsWith("8")||(""+item.getZgdm()).startsWith("4")){
                    bundle.putInt("market",2);
                }else if ((""+item.getZgdm()).startsWith("6")){
                    bundle.putInt("market",0);
                }else {
                    bundle.putInt("market",1);
                }
                // The type extra is always 0 here, independent of the adapter's own type field.
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
      // Row tap builds the URL from a host picked by AppUtils.appName(): 1, then 2, then any other
      // value. It then appends the shareholder page path with getZgdm as symbol.
      helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (AppUtils.isMyFastDoubleClick()) return;
              String url = "";
              if (AppUtils.appName() == 1) {
                  url = AppConstant.DZ_HOST;
              } else if (AppUtils.appName() == 2) {
                  url = AppConstant.AN_HOST;
              } else {
                  url = AppConstant.WGP_HOST;
              }
              // A second, separate debounce check runs after the host is chosen. If it trips,
              // nothing opens.
              if (AppUtils.isFastDoubleClick()) return;
              url += "stock/shareholderGsgk.html?symbol=" + item.getZgdm() + "#/";
              IntentUtil.openActivity(getContext(), url);
          }
      });
        // Types 1 and 2 fill the columns identically: getZgjg then getZgyjl. Types 3 and 4 move
        // getZgyjl to tv2 and put a date-like field in tv3.
        switch (type){
            case 1:
                helper.setText(R.id.tv2,""+item.getZgjg());
                helper.setText(R.id.tv3,item.getZgyjl());
                break;
            case 2:
                helper.setText(R.id.tv2,""+item.getZgjg());
                helper.setText(R.id.tv3,item.getZgyjl());
                break;
            case 3:
                // getZgyjl is passed without the "" prefix in every case, unlike the other fields.
                helper.setText(R.id.tv2,item.getZgyjl());
                helper.setText(R.id.tv3,""+item.getSgrq());
                break;
            case 4:
                helper.setText(R.id.tv2,item.getZgyjl());
                helper.setText(R.id.tv3,""+item.getSsrq());
                break;
        }
    }
}
