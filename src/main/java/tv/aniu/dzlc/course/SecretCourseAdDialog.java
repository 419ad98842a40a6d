/*
 * Builds a dialog anchored to the bottom of the screen and shows it at once, listing coupon items
 * through SecretCourseCouponAdapter in its dialog layout. The close button and the cover view both
 * dismiss it, and so does a touch outside.
 */
package tv.aniu.dzlc.course;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SecretCourseCouponBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class SecretCourseAdDialog {
    private Dialog mDialog;

    public SecretCourseAdDialog(Context context, List<SecretCourseCouponBean.CouponDetailBean> dataList) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_secrse_course_ad, null);
        view.findViewById(R.id.dialog_secret_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDialog is only assigned further down, but the listener cannot run before the
                // dialog is shown, so it is set by then.
                mDialog.dismiss();
            }
        });

        view.findViewById(R.id.dialog_secret_ad_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.dialog_secret_ad_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SecretCourseCouponAdapter adapter = new SecretCourseCouponAdapter(context, dataList, SecretCourseCouponAdapter.FROM_DIALOG);
        recyclerView.setAdapter(adapter);

        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(view);
        // The window attributes are edited in place: full display width and a height of 300 dp
        // converted to pixels.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtil.getDisplayWidth();
        lp.height = DisplayUtil.dip2px(300);
        mDialog.setCanceledOnTouchOutside(true);
        // The constructor itself shows the dialog; show() skips a dialog that is already showing,
        // so a later call does not show it twice.
        show();
    }

    public void show() {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

}
