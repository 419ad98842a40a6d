/*
 * Bottom sheet opened from a row's close button that offers ban actions for one school list item.
 * One choice opens the tag picker through the fragment; another posts a ban request, and its
 * BanCallback removes the row once the server accepts it.
 */
package tv.aniu.dzlc.school;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.TreeMap;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.DialogBottom;

class BanDialog extends DialogBottom {
    final int position;
    final CollegeItemBean.DataBean item;
    final CloseClickHandler handler;

    /**
     * The item given to the superclass drives what the sheet displays, while bean is kept as the
     * item the ban actions read; CloseClickHandler passes the same object for both.
     */
    BanDialog(CloseClickHandler handler, Activity activity, CollegeItemBean.DataBean item, int type, int position, CollegeItemBean.DataBean bean) {
        super(activity, item, type);
        this.handler = handler;
        this.position = position;
        this.item = bean;
    }

    @Override
    public void LL1Select() {
        handler.fragment.showMaskDialog(position, item.getSecondLevelArticleTags());
    }

    @Override
    public void LLSelect() {
        TreeMap<String, String> param = new TreeMap<String, String>();
        // Rows without a video id are banned by their main tag with tagType 1; video rows instead
        // send the teacher's name and uid and the content type.
        if (TextUtils.isEmpty(item.getIdOfVideo())) {
            param.put("tagId", item.getMainTag());
            param.put("viewerAniuUid", UserManager.getInstance().getUser().getAniuUid());
            param.put("tagType", "1");
        } else {
            param.put("tagId", item.getMainTag());
            param.put("viewerAniuUid", UserManager.getInstance().getUser().getAniuUid());
            param.put("teacherName", item.getVideoTeacherName());
            param.put("teacherAniuUid", item.getVideoTeacherAniuUid());
            param.put("videoType", item.getContentType());
        }
        Gson gson = new Gson();
        String end = gson.toJson(param);
        // The loading dialog opened here is closed by BanCallback.onAfter.
        handler.fragment.loadingDialog();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .banInfo(param)
                        .execute(new BanCallback(this));
    }

    @Override
    public void LL2Select() {

    }
}
