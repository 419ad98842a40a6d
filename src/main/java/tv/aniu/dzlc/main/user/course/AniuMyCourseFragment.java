/*
 * Shows the user's courses of one type in a pull-to-refresh list, and each row can turn a course
 * reminder on or off. getInstance stores the type in the arguments, and getData sends it with the
 * user id in one request whose reply fills mData. A remind tap goes through
 * checkPermissionAndRemind, which asks for calendar permission if needed. doRemind then posts the
 * change and, once the server replies, updates the row and adds or deletes a device calendar
 * event. A row click opens a web course page unless the course is marked as removed.
 */
package tv.aniu.dzlc.main.user.course;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CalendarReminderUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

public class AniuMyCourseFragment extends BaseRecyclerFragment<MySpecialCourseBean> {


    /**
     * Request code sent with the calendar permission request, so a result handler can tell this
     * answer apart from others.
     */
    private int REQUEST_CALENDAR = 10001;
    /**
     * Row whose remind tap was waiting for permission; -1 means no row has been saved.
     */
    private int clickPosition = -1;

    /**
     * The type is stored as a string, so 3 becomes "3", because getData copies it straight into
     * the string parameter map as stype.
     */
    public static BaseFragment getInstance(int type) {
        AniuMyCourseFragment specialCourseFragment = new AniuMyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",String.valueOf(type));
        specialCourseFragment.setArguments(bundle);
        return specialCourseFragment;
    }

    @Override
    protected void getData() {
        loadingDialog();
        // No page or pageSize is sent, so the page counter only decides in onResponse whether rows
        // are replaced or appended.
        HashMap<String, String> param = new HashMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        param.put("stype", getArguments().getString("type"));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyCourseData(param)
                .execute(new Callback4Data<List<MySpecialCourseBean>>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        // The state depends only on mData. A null or empty first page clears
                        // the earlier rows, so a refresh that returns nothing shows the empty state.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        mPtrRecyclerView.onRefreshComplete();
                        // onAfter clears canLoadMore whatever the reply held, so this list does
                        // not load further pages once it has run.
                        canLoadMore = false;
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                    }

                    @Override
                    public void onResponse(List<MySpecialCourseBean> response) {
                        super.onResponse(response);
                        if (null != response && !response.isEmpty()) {
                            // Page 1 means a refresh and replaces the old rows, while any other
                            // page appends. With pageSize 20, a reply of 20 rows allows another
                            // load and a reply of 12 does not.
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
        MySpecialCourseAdapter adapter = new MySpecialCourseAdapter(activity, mData);
        // Every remind tap from the adapter goes through the permission check first, carrying the
        // row position, the class id and the requested action.
        adapter.setListener((position, classId, remindOrCancel) -> {
            checkPermissionAndRemind(position, classId, remindOrCancel);
        });

        return adapter;
    }


    /**
     * 检查权限并执行操作
     */
    private void checkPermissionAndRemind(int clickPosition, String classId, int remindOrCancel) {
            // Only WRITE_CALENDAR is checked, though both calendar permissions are requested. When
            // it is missing, the tapped position is saved, the request is started and the method
            // returns without calling the server, so doRemind runs only when the permission is
            // already held.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                this.clickPosition = clickPosition;
                ActivityCompat.requestPermissions(activity, new
                        String[]{Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR,}, REQUEST_CALENDAR);
                return;
            }
        doRemind(clickPosition, classId, remindOrCancel);
    }

    /**
     * 执行操作 添加或删除日程
     */
    private void doRemind(int pos, String classId, int remindOrCancel) {
        // The bean is fetched before the request, and the callback writes the new status into this
        // object and then refreshes row pos.
        MySpecialCourseBean data = mData.get(pos);

        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("classId", classId);
        params.put("remindOrCancel", String.valueOf(remindOrCancel));
        // The remind status and the calendar change only when the server responds.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).remindCourse(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                data.setRemindStatus(remindOrCancel);
                mAdapter.notifyItemChanged(pos);

                if (remindOrCancel == 0) {//删除日程
                    // The event is found by the course subject, which is the same title used as
                    // the event title when it is added below.
                    CalendarReminderUtils.deleteCalendarEvent(activity, data.getPrgsubject());
                } else {//添加日程
                    String introduce = data.getTeachername() + "的" + data.getPrgsubject() + "课程直播";
                    // A firstLiving of 0 picks the next live time, and any other value picks the
                    // first live time. The chosen string is converted to a long for the event
                    // start.
                    String dateTime = data.getFirstLiving() == 0 ? data.getNextLivingTimeStr() : data.getFirstLivingTimeStr();
                    // A time string that cannot be parsed only skips the calendar event. The server
                    // has already accepted the request.
                    try {
                        CalendarReminderUtils.addCalendarEvent(activity, data.getPrgsubject(), introduce, DateUtils.getTimeToLong(dateTime), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // The literal-first equals means a null deleteStatus falls to the removed-course toast,
        // and so does any value other than "0".
        if ("0".equals(mData.get(position).getDeleteStatus())) {
            // The detail page gets the row's class id, with hasBuy=1 appended.
            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/CourseDetail.html?id=" + mData.get(position).getClassid()+"&hasBuy=1");
        } else {
            toast("课程已下架，请联系您的客服");
        }
    }



}
