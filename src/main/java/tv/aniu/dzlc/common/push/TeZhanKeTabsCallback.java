/*
 * Handles the first request of the push flow, the class lookup by id. Unless the user has bought
 * the class and it has at least one subclass, the course detail page opens. Otherwise it takes the
 * first subclass's IDs and time window and requests the class's live list. It passes itself to
 * LiveListCallback so the later steps can reach the context, id and dialog.
 */
package tv.aniu.dzlc.common.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import tv.aniu.dzlc.bean.TeZhanKeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.widget.RefreshDialog;
import tv.aniu.dzlc.user.UserManager;

class TeZhanKeTabsCallback extends Callback4Data<TeZhanKeTabsBean> {
    final Context context;
    final String id;
    final RefreshDialog dialog;

    TeZhanKeTabsCallback(Context context, String id, RefreshDialog dialog) {
        this.context = context;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onAfter() {
        super.onAfter();
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        super.onError(baseResponse);
        PushIntentUtils.startToClassDetailPage(context, id);
        dialog.dismiss();
    }

    @Override
    public void onResponse(final TeZhanKeTabsBean bean) {
        super.onResponse(bean);
        // hasBuy counts as not bought when it is empty, "0" or "false"; any other text, such as
        // "1", lets the flow continue.
        if (TextUtils.isEmpty(bean.getHasBuy()) || bean.getHasBuy().equals("0") || bean.getHasBuy().equals("false")) {
            PushIntentUtils.startToClassDetailPage(context, id);
            dialog.dismiss();

            return;
        }
        if (bean.getSubclass() == null || bean.getSubclass().isEmpty()) {
            PushIntentUtils.startToClassDetailPage(context, id);
            dialog.dismiss();
            return;
        }
        TeZhanKeTabsBean.Subclass subclass = bean.getSubclass().get(0);
        long startTime = DateUtils.parseDate(DateUtils.FORMAT_MINUTE_DATE_TIME, subclass.getFirstbegintime()).getTimeInMillis();

        long endTime = DateUtils.parseDate(DateUtils.FORMAT_MINUTE_DATE_TIME, subclass.getFirstendtime()).getTimeInMillis();

        String fatherId = subclass.getId();
        String productid = subclass.getProductid();
        String prgId = subclass.getPrgid();

        // b is true only while now lies between the first subclass's begin and end, e.g. a 10:00
        // to 11:00 window checked at 10:30. Checked at 11:30 it is false, and the flow takes the
        // replay path.
        boolean b = startTime < System.currentTimeMillis() && endTime > System.currentTimeMillis();
        //3天内的特战课跳转直播间,3天外的特战课跳转介绍页

        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("id", id);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).detail(map).execute(new LiveListCallback(this, b, prgId, productid, fatherId));
    }
}
