/*
 * Reacts to a row's close button by asking guests to log in and by showing logged-in users a
 * BanDialog for that row, with a tap-debounce check before each step.
 */
package tv.aniu.dzlc.school;

import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

class CloseClickHandler implements CollegeMultipleItemQuickAdapter.OnCloseClickClickListener {
    final SchoolFragment fragment;

    CloseClickHandler(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnCloseClick(int position, CollegeItemBean.DataBean item) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(fragment.getContext());
        } else {
            // A second, separate debounce check keeps repeated taps from stacking several ban
            // sheets.
            if (AppUtils.isMyFastDoubleClick()) {
                return;
            }
            BanDialog banDialog = new BanDialog(this, fragment.getActivity(), item, 1, position, item);
            banDialog.show();
        }
    }
}
