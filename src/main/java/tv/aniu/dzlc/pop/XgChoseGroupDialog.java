/*
 * Fetches the user's stock groups with getGroupStock as soon as it is constructed. When a
 * non-empty list arrives while the activity is alive, it shows a single-choice AlertDialog of
 * group names. On 确定, the chosen group's id, as a string, goes to the confirm listener. The
 * listener is read only at click time, so setConfirmListener may be chained right after the
 * constructor even though the request has already started.
 */
package tv.aniu.dzlc.pop;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.user.UserManager;

/**
 * 选股结果加入自选：先取用户的自选分组，选中一个分组后把分组 id 交给确认回调
 */
public class XgChoseGroupDialog {

    public interface OnConfirmListener {
        void onConfirm(String groupId);
    }

    private final Activity mActivity;
    /**
     * Not final, because it is set after construction; null means 确定 only closes the dialog.
     */
    private OnConfirmListener mConfirmListener;

    public XgChoseGroupDialog(Activity activity) {
        mActivity = activity;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getGroupStock(map)
                .execute(new Callback4List<SelfSelectTabsBean.DataBean>() {
                    @Override
                    public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
                        // With a null or empty list, or a finishing activity, no dialog is shown
                        // and the listener is never called.
                        if (list == null || list.isEmpty() || mActivity.isFinishing()) {
                            return;
                        }
                        showGroups(list);
                    }
                });
    }

    public XgChoseGroupDialog setConfirmListener(OnConfirmListener listener) {
        mConfirmListener = listener;
        return this;
    }

    private void showGroups(List<SelfSelectTabsBean.DataBean> groups) {
        String[] names = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            names[i] = groups.get(i).getName();
        }
        // A one-element array, because the lambda may only capture an effectively final variable.
        // It starts at 0 to match the preselected first row, so 确定 with no tap picks
        // groups.get(0); tapping the third row sets it to 2.
        final int[] checked = {0};
        new AlertDialog.Builder(mActivity)
                .setTitle("选择分组")
                .setSingleChoiceItems(names, 0, (dialog, which) -> checked[0] = which)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (mConfirmListener != null) {
                        // getId is turned into text with String.valueOf before it is passed on.
                        mConfirmListener.onConfirm(String.valueOf(groups.get(checked[0]).getId()));
                    }
                })
                .show();
    }
}
