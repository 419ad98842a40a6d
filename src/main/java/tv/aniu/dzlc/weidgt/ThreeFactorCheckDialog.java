/*
 * Collects a name, an ID number and a phone number in a non-cancelable dialog, and hands all three
 * to the registered listener when confirm is tapped. The fields are prefilled from the DataBean
 * when it reports isAuth; otherwise only the phone field is set, to UserManager's mobile. Confirm
 * needs a non-empty name and ID. When UserManager's mobile can be split around "****", it also
 * needs a phone that keeps the same leading and trailing digits.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;
import tv.aniu.dzlc.user.UserManager;

public class ThreeFactorCheckDialog extends BaseDialog {

    EditText et_name;
    EditText et_id_num;
    EditText tv_phone;


    UserEvaluationLevelBean.DataBean bean;
    Context context;


    /**
     * Only this constructor sets bean, which initView reads.
     */
    public ThreeFactorCheckDialog(Context context, UserEvaluationLevelBean.DataBean bean) {
        super(context);
        this.bean = bean;
        this.context = context;
    }

    public ThreeFactorCheckDialog(Context context, boolean cancelab) {
        super(context, cancelab);
    }

    public ThreeFactorCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_three_factor_check;
    }

    @Override
    protected void initView() {
        // setCancelable is called before super.initView, so back presses and outside touches never
        // dismiss the dialog.
        setCancelable(false);
        super.initView();
        et_name = findViewById(R.id.et_name);
        et_id_num = findViewById(R.id.et_id_num);
        tv_phone = findViewById(R.id.tv_phone);

        if (bean.isAuth()) {
            et_name.setText("" + bean.getAuthName());
            et_id_num.setText("" + bean.getAuthIdNumber());
            tv_phone.setText("" + bean.getAuthMobile());
        } else {
            tv_phone.setText(UserManager.getInstance().getMobile());
        }

        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_name.getText().toString()) || TextUtils.isEmpty(et_id_num.getText().toString())) {
                    return;
                }

                try {
                    // For example, "138****5678" becomes "138,5678", giving all "138" and last
                    // "5678", so "13812345678" passes while "13912345678" returns without
                    // notifying.
                    String prefixAndSuffix = UserManager.getInstance().getMobile().replace("****", ",");
                    String all = prefixAndSuffix.split(",")[0];
                    String last = prefixAndSuffix.split(",")[1];

                    String phone = tv_phone.getText().toString();
                    if (!phone.startsWith(all) || !phone.endsWith(last)) {
                        return;
                    }
                } catch (Exception e) {
                    // 无法拆分掩码号码时跳过校验
                }
                // The three values are passed exactly as typed, without trimming.
                onTOPClickClickListener.OnItemClick(et_name.getText().toString(), et_id_num.getText().toString(), tv_phone.getText().toString());
            }
        });
    }


    /**
     * Set by setOnItemClickClickListener and called only after the confirm checks pass.
     */
    private OnItemClickClickListener onTOPClickClickListener;

    public interface OnItemClickClickListener {
        void OnItemClick(String name, String id, String phone);
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }
}
