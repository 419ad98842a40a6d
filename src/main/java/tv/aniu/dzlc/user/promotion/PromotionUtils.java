/*
 * Sends registration and payment conversion events through XiaoMiPromotionUtils and shows the
 * new-user dialog over the main screen.
 */
package tv.aniu.dzlc.user.promotion;

import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.main.BaseMainActivity;
import tv.aniu.dzlc.user.NewUserDialog;

/**
 * 推广数据上送与新用户弹窗
 */
public class PromotionUtils {
    public static final String CONV_TYPE_PAY = "APP_PAY";

    /**
     * 新注册用户弹窗，显示在主界面上
     */
    public static void showNewUserDialog() {
        BaseActivity activity = BaseMainActivity.instance;
        // The main activity instance may be absent or closing, and a dialog cannot be shown on a
        // finishing activity, so the call is dropped silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new NewUserDialog(activity).show();
    }

    /**
     * 注册数据上送
     */
    public static void promotionRegisterData(String aniuUid) {
        XiaoMiPromotionUtils.xiaoMiDataUpload(XiaoMiPromotionUtils.CONV_TYPE_REGISTER);
    }

    /**
     * 支付数据上送
     */
    public static void promotionPay(String aniuUid) {
        // Uses the pay conversion type defined in this class, while registration uses the one
        // defined in XiaoMiPromotionUtils.
        XiaoMiPromotionUtils.xiaoMiDataUpload(CONV_TYPE_PAY);
    }
}
