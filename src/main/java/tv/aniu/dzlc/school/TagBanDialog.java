/*
 * Tag picker sheet for banning one second-level tag of a list row. Picking a tag closes the sheet,
 * shows the fragment's loading dialog and posts a ban request with tagType 2; TagBanCallback then
 * removes the row.
 */
package tv.aniu.dzlc.school;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.MaskBottomGridViewDialog;

class TagBanDialog extends MaskBottomGridViewDialog {
    final SchoolFragment fragment;
    /**
     * List row the ban applies to, used by TagBanCallback to remove it; this is not the index of
     * the picked tag.
     */
    final int position;
    /**
     * Raw list whose elements are cast to SecondLevelArticleTagsBean when a tag is picked.
     */
    final List tags;

    TagBanDialog(SchoolFragment fragment, Activity activity, List tags, int position) {
        super(activity);
        this.fragment = fragment;
        this.tags = tags;
        this.position = position;
    }

    @Override
    public void onDiaLogItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Dismisses through the fragment's field, which showMaskDialog set to this dialog.
        fragment.bottomGridViewDialog.dismiss();
        if (AppUtils.isMyFastDoubleClick()){
            return;
        }
        fragment.loadingDialog();
        TreeMap<String, String> param = new TreeMap<String, String>();
        // Here position is the method parameter, the picked tag's index in the grid, which shadows
        // the row field.
        param.put("tagId", "" + ((CollegeItemBean.DataBean.SecondLevelArticleTagsBean) tags.get(position)).getTagId());
        param.put("viewerAniuUid", UserManager.getInstance().getUser().getAniuUid());
        param.put("tagType", "2");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .banInfo(param)
                .execute(new TagBanCallback(this));
    }
}
