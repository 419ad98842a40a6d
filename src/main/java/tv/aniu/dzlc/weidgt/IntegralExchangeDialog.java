/*
 * Builds and immediately shows a 270 dp dialog for exchanging points for one product, with the
 * product's image, name, points ratio and a quantity entry. Confirming with a non-empty quantity
 * sends an exchange request carrying the current user's details. On success the dialog closes and
 * the optional UpdateListener is notified; on failure the server message is shown and the dialog
 * stays open. The listener is read only when a response arrives, so setUpdateListener can be
 * called after the constructor has already shown the dialog.
 */
package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * Not itself a Dialog; it owns one, which the constructor builds and shows.
 */
public class IntegralExchangeDialog {

    private BaseActivity mActivity;
    private Dialog mDialog;
    private UpdateListener updateListener;


    public IntegralExchangeDialog(BaseActivity activity, IntegralProductBean.ProductBean data) {
        mActivity = activity;
        View person = LayoutInflater.from(mActivity).inflate(R.layout.dialog_integral_exchange, null);
        initView(person, data);

        mDialog = new Dialog(mActivity, R.style.dialog);
        mDialog.setContentView(person);
        // The width is written into the window attributes before show, so the dialog opens 270 dp
        // wide.
        mDialog.getWindow().getAttributes().width = DisplayUtil.dip2px(270);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void onCancelClick(View v) {
        mDialog.cancel();
    }

    /**
     * Shows the activity's loading indicator, which both callbacks close again.
     */
    private void doExchangeProduct(String changeId, String changeCount) {
        mActivity.loadingDialog();
        HashMap<String, String> exchangeMap = new HashMap<>();
        exchangeMap.put("userId", String.valueOf(UserManager.getInstance().getId()));
        exchangeMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        exchangeMap.put("userNickname", UserManager.getInstance().getNickname());
        exchangeMap.put("changeCount", changeCount);
        exchangeMap.put("changeId", changeId);
        exchangeMap.put("createUser", "admin");
        // appName is read up to twice; a result of 1 maps to displays "1", 2 maps to "2", and
        // every other value maps to "3".
        if (AppUtils.appName() == 1) {
            exchangeMap.put("displays", "1");
        } else if (AppUtils.appName() == 2) {
            exchangeMap.put("displays", "2");
        } else {
            exchangeMap.put("displays", "3");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).exchangeProduct(exchangeMap).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                mActivity.closeLoadingDialog();
                mActivity.toast("兑换成功");
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                mActivity.closeLoadingDialog();
                mActivity.toast(response.getMsg());
            }
        });
    }

    //初始化参数
    @SuppressLint("SetTextI18n")
    private void initView(View person, IntegralProductBean.ProductBean data) {
        ImageView img = person.findViewById(R.id.dialog_exchange_img);
        TextView name = person.findViewById(R.id.dialog_exchange_name);
        TextView price = person.findViewById(R.id.dialog_exchange_price);
        EditText edit = person.findViewById(R.id.dialog_exchange_edit);

        //取消点击
        person.findViewById(R.id.dialog_exchange_cancel).setOnClickListener((v) -> {
            onCancelClick(v);
        });
        person.findViewById(R.id.dialog_exchange_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty entry is rejected; any other text is sent as typed as changeCount,
                // with the product id as changeId.
                String changeCount = edit.getText().toString();
                if (TextUtils.isEmpty(changeCount)) {
                    mActivity.toast("请输入兑换数量");
                    return;
                }
                IntegralExchangeDialog.this.doExchangeProduct(data.getId(), changeCount);
            }
        });

        Glide.with(mActivity).load(data.getProductImg()).into(img);
        name.setText(data.getProductName());
        price.setText("兑换比例：" + StringUtil.double2String(data.getIntegralCount()) + "积分");
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Called once after each successful exchange, before the dialog is dismissed.
     */
    public interface UpdateListener {
        void onUpdate();
    }
}
