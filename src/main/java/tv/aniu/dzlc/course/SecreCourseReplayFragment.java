/*
 * Shows one course's card and a replay entry for it. When the fragment becomes visible it fetches
 * the course detail by the "id" argument. The response's day, start and end times pick the view: a
 * placeholder with a "none in three days" note once the start is over two days past, a bare
 * placeholder within ten minutes of the start or before it, and otherwise the filled card through
 * setData. isLiving and detailBean, set by that fetch, gate the replay click, which builds a
 * stream URL from the start and end times in epoch seconds and opens SecretCourseReplayActivity.
 */
package tv.aniu.dzlc.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DzcjVipLivingDetailBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.user.UserManager;

public class SecreCourseReplayFragment extends BaseFragment {
    ImageView ivIcon;
    TextView tvTitle;
    TextView tv_replay;
    TextView tvName;
    TextView tvTime;
    /**
     * True only if the last fetch found the current time strictly between the start and end times;
     * it is set even when setData is not reached.
     */
    private boolean isLiving = false;
    TextView tvempty;
    /**
     * Assigned only in setData, so it stays null while any placeholder branch is shown and the
     * replay click then does nothing.
     */
    private DzcjVipLivingDetailBean detailBean;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_secrecoursereplay;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // With no arguments the views are never looked up; setUserVisibleHint also returns on null
        // arguments, so the fetch that would use them never starts.
        if (null == arguments) {
            return;
        }
        // The replay URL's times and the click guard both use detailBean,
        // which is the bean fetched over the network.
        String dataJson = arguments.getString("data");
        DzcjVipLivingDetailBean detail = GsonUtils.getObject(dataJson, DzcjVipLivingDetailBean.class);
        ivIcon = view.findViewById(R.id.ivIcon);
        tvTitle = view.findViewById(R.id.tvTitle);
        tv_replay = view.findViewById(R.id.tv_replay);
        tvName = view.findViewById(R.id.tvName);
        tvTime = view.findViewById(R.id.tvTime);
        tvempty = view.findViewById(R.id.tvempty);
        tv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLiving) return;//非直播时间不能点击
                if (null == detailBean) return;

                // The first ten characters, a yyyy-MM-dd day, are joined straight onto an HH:mm
                // time with no separator, which is why the pattern reads "yyyy-MM-ddHH:mm".
                String yyMMddTimeFormat = detailBean.getPrgDateStr().substring(0, 10);
                String startTime = yyMMddTimeFormat + detailBean.getPrgStartTime();//开始时间
                String endTime = yyMMddTimeFormat + detailBean.getPrgEndTime();//结束时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm");

                // getTime() is in milliseconds; dividing by 1000 gives the epoch seconds used for
                // the start and end query values.
                String url = "https://replay.example/live/njdx/index.m3u8?start=" + DateUtils.stringToDate(startTime, simpleDateFormat).getTime() / 1000 + "&end=" + DateUtils.stringToDate(endTime, simpleDateFormat).getTime() / 1000;

                String title = tvTitle.getText().toString();
                SecretCourseReplayActivity.startToSecretCourseReplayActivity(activity, title, url, detailBean.getIcon());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载，当是此fragment可见时才开始获取数据
        if (isVisibleToUser) {
            Bundle arguments = getArguments();
            if (arguments == null || arguments.getString("id") == null)
                return;
            getCourseDetail(arguments.getString("id"));
        }
    }

    private void getCourseDetail(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", String.valueOf(id));
        hashMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getDzcjLivingDetail(hashMap).execute(new Callback4Data<DzcjVipLivingDetailBean>() {
            @Override
            public void onResponse(DzcjVipLivingDetailBean bean) {
                super.onResponse(bean);
                //判断时间
                try {
                    String yyMMddTimeFormat = bean.getPrgDateStr().substring(0, 10);
                    String startTime = yyMMddTimeFormat + bean.getPrgStartTime();//开始时间
                    String endTime = yyMMddTimeFormat + bean.getPrgEndTime();//结束时间
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm");
                    // Both bounds are exclusive, so at exactly the start or end minute isLiving is
                    // false and the replay click is ignored.
                    isLiving = (System.currentTimeMillis() > simpleDateFormat.parse(startTime).getTime() && System.currentTimeMillis() < simpleDateFormat.parse(endTime).getTime());
                    // A positive difference means the start time has passed; zero or negative
                    // means it has not begun.
                    long compareTimeDiff = System.currentTimeMillis() - simpleDateFormat.parse(startTime).getTime();
                    if (compareTimeDiff > 0) {
                        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, two days, which still fits in
                        // an int.
                        if (Math.abs(compareTimeDiff) > 2 * 24 * 60 * 60 * 1000) {
                            tvempty.setText("近三天没有直播回看记录");
                            Glide.with(activity).load(R.mipmap.secre_course_empty).into(ivIcon);
                        } else {
                            // 10 * 60 * 1000 = 600,000 ms. Within this window only the placeholder
                            // is shown; otherwise setData hides tvempty and loads the course icon.
                            if (Math.abs(compareTimeDiff) < 10 * 60 * 1000) {
                                tvempty.setText("暂无回看记录");
                                Glide.with(activity).load(R.mipmap.secre_course_empty).into(ivIcon);
                            } else {
                                setData(bean);
                            }
                        }
                    } else {
                        // Not started yet: only the image changes, and tvempty keeps its layout
                        // text.
                        Glide.with(activity).load(R.mipmap.secre_course_empty).into(ivIcon);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs as the last step of the request callback, so the loading dialog is closed
                // on this path.
                closeLoadingDialog();
            }
        });
    }

    private void setData(DzcjVipLivingDetailBean detailBean) {
        this.detailBean = detailBean;
        Glide.with(activity).load(detailBean.getIcon()).into(ivIcon);
        tvTitle.setText(detailBean.getPrgSubject());
        // Needs a non-empty guest list; only the first guest's nickname is shown.
        String userNickName = detailBean.getAniuGuestInfoList().get(0).getUserNickName();
        tvName.setText("嘉宾: " + " " + userNickName);
        tvTime.setText("直播时间: " + " " + detailBean.getPrgDateStr().substring(0, 10) + " " + detailBean.getPrgStartTime() + "-" + detailBean.getPrgEndTime());
        // Swaps the placeholder for the replay entry, so the card and the replay button only
        // appear together.
        tv_replay.setVisibility(View.VISIBLE);
        tvempty.setVisibility(View.GONE);
    }
}
