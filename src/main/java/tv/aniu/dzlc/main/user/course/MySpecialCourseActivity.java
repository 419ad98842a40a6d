/*
 * Shows the user's type 3 courses from one fixed source, with a remind toggle on each row and a
 * web detail page on click. getData loads the whole list in one request, and onAfter sets the
 * empty or normal state and stops paging. A remind tap asks for calendar write access through
 * PermissionUtils, and when it is granted doRemind posts the change and then updates the row and
 * the device calendar. onRequestPermissionsResult handles the request-code path and rebuilds the
 * action from the saved clickPosition.
 */
package tv.aniu.dzlc.main.user.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CalendarReminderUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

public class MySpecialCourseActivity extends BaseRecyclerActivity<MySpecialCourseBean> {

    /**
     * Compared in onRequestPermissionsResult to pick out the calendar answer.
     */
    private int REQUEST_CALENDAR = 10001;
    /**
     * Set in onGranted before doRemind runs; onRequestPermissionsResult reads the row through it.
     */
    private int clickPosition = -1;

    @Override
    protected void getData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        // stype and source are fixed, and no page fields are sent.
        param.put("stype", "3");
        param.put("source", "wgp");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyCourseData(param)
                .execute(new Callback4Data<List<MySpecialCourseBean>>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mPtrRecyclerView.onRefreshComplete();
                        // Cleared in onAfter whatever the reply held, so the list does not ask for
                        // another page once it has run.
                        canLoadMore = false;
                    }

                    @Override
                    public void onResponse(List<MySpecialCourseBean> response) {
                        super.onResponse(response);
                        if (null != response && !response.isEmpty()) {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(response);
                            mAdapter.notifyDataSetChanged();
                            canLoadMore = response.size() >= pageSize;
                        } else if (page == 1) {
                            mData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }


                });
    }

    @Override
    protected BaseRecyclerAdapter<MySpecialCourseBean> initAdapter() {
        MySpecialCourseAdapter adapter = new MySpecialCourseAdapter(this, mData);
        adapter.setListener(new MySpecialCourseAdapter.onItemChildClickListener() {
            @Override
            public void onChildRemindClick(int pos, String classId, int remindOrCancel) {
                // The message string is passed to the helper with the permission. onGranted
                // carries the tapped row's position, id and action straight into doRemind.
                PermissionUtils.requestPermission(MySpecialCourseActivity.this, Manifest.permission.WRITE_CALENDAR,
                        "如需添加提醒，需要您同意授权才能正常使用", new PermissionUtils.OnPermissionResultListener() {
                            @Override
                            public void onGranted() {
                                clickPosition = pos;
                                doRemind(pos, classId, remindOrCancel);
                            }

                            @Override
                            public void onDenied() {
                                // Denial only shows a toast and leaves the row unchanged.
                                toast("请您先同意日历读写权限");
                            }
                        });
            }
        });
        return adapter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALENDAR) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // clickPosition must point at a valid row here, because at -1 this get would
                // throw.
                MySpecialCourseBean data = mData.get(clickPosition);
                // The action is the opposite of the saved status: a status of 0 becomes 1 and adds
                // the event, and any other status becomes 0 and deletes it.
                int remindOrCancel = data.getRemindStatus() == 0 ? 1 : 0;
                doRemind(clickPosition, data.getClassid(), remindOrCancel);
            } else {
                ToastUtil.showShortText("您拒绝添加日历提醒");
            }
        }
    }

    private void doRemind(int pos, String classId, int remindOrCancel) {
        // Fetched before the request. The callback writes the new status into this bean and
        // refreshes row pos, so the row flips only after the server replies.
        MySpecialCourseBean data = mData.get(pos);

        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("classId", classId);
        params.put("remindOrCancel", String.valueOf(remindOrCancel));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).remindCourse(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                data.setRemindStatus(remindOrCancel);
                mAdapter.notifyItemChanged(pos);

                if (remindOrCancel == 0) {//删除日程
                    // The event is matched by subject, the same string used as its title when it
                    // is added.
                    CalendarReminderUtils.deleteCalendarEvent(activity, data.getPrgsubject());
                } else {//添加日程
                    String introduce = data.getTeachername() + "的" + data.getPrgsubject() + "课程直播";
                    // A firstLiving of 0 selects the next live time string, and any other value
                    // selects the first live time.
                    String dateTime = data.getFirstLiving() == 0 ? data.getNextLivingTimeStr() : data.getFirstLivingTimeStr();
                    // Exceptions from parsing the time or adding the event are not caught here. They reach
                    // this callback after the server accepts the request.
                    CalendarReminderUtils.addCalendarEvent(activity, data.getPrgsubject(), introduce, DateUtils.getTimeToLong(dateTime), 0);
                }
            }

        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that come too soon after the previous one are dropped, so one quick burst opens one
        // page.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Unlike the fragment, this opens a page on WGP_HOST with only the class id, and it does
        // not check deleteStatus or add hasBuy.
        IntentUtil.openActivity(this, AppConstant.WGP_HOST + "wgp_vue/TzkCourseDetail.html?id=" + mData.get(position).getClassid());
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的课程");
    }
}
