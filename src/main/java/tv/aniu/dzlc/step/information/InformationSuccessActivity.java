/*
 * Shows the confirmation screen after personal information is saved and offers a way to continue
 * pending product-flow steps. initView sets the title and calls showButton, which fetches the
 * product-flow list for the current aniuUid and reveals btn_go only when the list is non-empty.
 * Tapping btn_go fetches the list again in getProductFlow. For the first entry not fully done, it
 * shows a ProductFlowDialog whose confirm button opens the product-flow screen for that entry and
 * closes this activity. Both requests return early when NetworkUtil reports no network.
 */
package tv.aniu.dzlc.step.information;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class InformationSuccessActivity extends BaseActivity {

    /**
     * Looked up only inside the success callback, so it stays null until a non-empty list arrives.
     */
    Button btn_go;

    private void showButton() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onError(@NotNull BaseResponse errorResponse) {
            }

            @Override
            public void onResponse(List<ProductFlowBean.DataBean> data) {
                // For a null or empty list the button is neither looked up nor given a listener,
                // and its visibility stays as the layout sets it.
                if (data != null && data.size() > 0) {
                    btn_go = findViewById(R.id.btn_go);
                    btn_go.setVisibility(View.VISIBLE);
                    btn_go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getProductFlow();
                        }
                    });
                }

            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_information_success;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.edit_customer_info_personal);
        showButton();
    }

    protected void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // The list is fetched again rather than reusing showButton's result, so the dialog
        // reflects the state at tap time.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params).execute(new Callback4List<ProductFlowBean.DataBean>() {
            @Override
            public void onError(@NotNull BaseResponse errorResponse) {
            }

            @Override
            public void onResponse(final List<ProductFlowBean.DataBean> data) {
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // Only the first entry with isAllDone false opens a dialog; the break
                        // after setting the listener stops any further dialogs.
                        if (!data.get(i).isAllDone()) {
                            BaseDialog Dialog = new ProductFlowDialog(activity, data.get(i).getMessage());
                            Dialog.show();
                            Dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Scans the same list from the start, so it reaches the same
                                    // first unfinished entry the dialog was built for.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (!data.get(i).isAllDone()) {
                                            Bundle bundle = new Bundle();
                                            // The step extra is built from the entry's node type
                                            // and op type, and orderDetailNumber identifies the
                                            // order; finish then closes this activity.
                                            bundle.putString("step", data.get(i).getNodeType() + data.get(i).getOpType());
                                            bundle.putString("orderDetailNumber", data.get(i).getOrderDetailNumber());
                                            IntentUtil.openProductFlowActivity(activity, bundle);
                                            finish();
                                            break;
                                        }
                                    }
                                }
                            });
                            break;
                        }
                    }
                }

            }

            @Override
            public void onAfter() {
            }
        });
    }

}
