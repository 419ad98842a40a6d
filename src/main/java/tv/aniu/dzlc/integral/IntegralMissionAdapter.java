/*
 * Binds each points task to a row showing its name, description, reward, frequency text and one of
 * three actions: a go button, a progress count or a finished label. Completion counts arrive from
 * the activity through setCompleteMap and are merged into map, which convert compares with each
 * task's scoreLimit. Tapping go or progress opens the screen for that task by its integralCode,
 * while the SIGN task instead calls the listener the activity registered. Tasks whose score type
 * is "6" show no go button and do nothing when tapped.
 */
package tv.aniu.dzlc.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.community.CommunityActivity;
import tv.aniu.dzlc.community.activity.EditPostsActivity;

/**
 * 积分任务 适配器
 */

public class IntegralMissionAdapter extends BaseRecyclerAdapter<IntegralBean> {

    /**
     * Today's completion count per integralCode. Entries are only added or overwritten, never
     * removed, so a code keeps its last count for the life of the adapter.
     */
    private HashMap<String, Integer> map = new HashMap<>();

    public IntegralMissionAdapter(Context context, List<IntegralBean> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_integral_mission;
    }

    /**
     * Null or empty input is ignored and earlier counts stay; otherwise its entries overwrite
     * matching keys and every row is rebound.
     */
    public void setCompleteMap(HashMap<String, Integer> completeMap20) {
        if (completeMap20 == null || completeMap20.isEmpty()) {
            return;
        }
        map.putAll(completeMap20);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int pos, int itemType, IntegralBean item) {
        TextView missionName = holder.getView(R.id.item_mission_name);
        TextView missionDesc = holder.getView(R.id.item_mission_desc);
        TextView missionScore = holder.getView(R.id.item_mission_score);
        TextView missionFinish = holder.getView(R.id.item_mission_finish);
        TextView missionDoing = holder.getView(R.id.item_mission_doing);
        TextView missionGo = holder.getView(R.id.item_mission_no);
        TextView missionFrequency = holder.getView(R.id.item_mission_frequency);
        missionName.setText(item.getIntegralName());
        missionDesc.setText(item.getRemark());
        missionScore.setText("+" + StringUtil.double2String(item.getScore()) + "分");
        missionFrequency.setText(getFrequency(item.getScoreLimit(), item.getScoreType()));
        if (IntegralCenterActivity.MISSION_ALL.equals(item.getScoreType())) {
            missionGo.setVisibility(View.GONE);
        } else {
            missionGo.setVisibility(View.VISIBLE);
        }
        // Both states are reset before the decision below, since a recycled holder may still show
        // another task's state.
        missionFinish.setVisibility(View.GONE);
        missionDoing.setVisibility(View.GONE);

        missionGo.setOnClickListener(v -> onGoClick(item, v));
        missionDoing.setOnClickListener(v -> onDoingClick(item, v));

        // The first bind of a holder stores the layout's original go and finished texts in tags,
        // so a row reused after showing the SIGN texts can put them back.
        if (missionGo.getTag(R.id.item_mission_no) == null) {
            missionGo.setTag(R.id.item_mission_no, missionGo.getText());
            missionFinish.setTag(R.id.item_mission_finish, missionFinish.getText());
        }
        //签到的特殊处理
        if (item.getIntegralCode().equals("SIGN")) {
            missionGo.setText("签到");
            missionFinish.setText("已签到");
        } else {
            missionGo.setText((CharSequence) missionGo.getTag(R.id.item_mission_no));
            missionFinish.setText((CharSequence) missionFinish.getTag(R.id.item_mission_finish));
        }

        // Rows with no count keep the go-button state set above.
        if (map == null || map.isEmpty() || !map.containsKey(item.getIntegralCode())) {
            return;
        }
        int complete = map.get(item.getIntegralCode());
        // scoreLimit must be an integer string here. Example: limit "3" with count 2 shows the
        // progress view as "2/3", and a count of 3 or more shows the finished label.
        int i = Integer.parseInt(item.getScoreLimit());
        if (complete >= i) {
            missionGo.setVisibility(View.GONE);
            missionFinish.setVisibility(View.VISIBLE);
            missionDoing.setVisibility(View.GONE);
        } else {
            missionGo.setVisibility(View.GONE);
            missionFinish.setVisibility(View.GONE);
            missionDoing.setVisibility(View.VISIBLE);
            missionDoing.setText(complete + "/" + i);
        }

    }

    private void onDoingClick(IntegralBean item, View v) {
        doCompleteMission(item);
    }

    private void onGoClick(IntegralBean item, View v) {
        doCompleteMission(item);
    }

    /**
     * Score type "6" tasks open nothing. Other codes either open a screen through IntentUtil with
     * an APPLABEL-scheme link ("hq", "main" or "live") plus bundle extras, or start an activity
     * directly; unknown codes do nothing.
     */
    private void doCompleteMission(IntegralBean item) {
        if (item.getScoreType().equals("6")) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (item.getIntegralCode()) {
            case "ADDINDEX":
            case "ADDSTOCK":
                //去自选
                bundle.putInt("content", 3);
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "hq"), bundle);
                break;
            case "FOLLOW":
            case "LIKE":
            case "SHARE":
            case "READ":
            case "REPLY":
            case "VIDEO":
                bundle.putInt("content", 0);
                bundle.putInt("findIndex", 1);
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "main"), bundle);
                break;
            case "SHARELIVE":
                //去看直播 回看
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "live"), bundle);
                break;
            case "SIGN":
                if (signMissionListener != null) {
                    signMissionListener.onSign();
                }
                break;
            case "SNSPOST":
                //发表动态
                Intent intentPost = new Intent(mContext, EditPostsActivity.class);
                mContext.startActivity(intentPost);
                break;
            case "SNSREPLY":
                //去动态区看一看
                Intent intentPostList = new Intent(mContext, CommunityActivity.class).putExtra("from", "INTEGRAL");
                mContext.startActivity(intentPostList);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the limit text from scoreType. For example, limit "3" with type "1" gives "3次/天", and
     * type "7" gives "共3次". Type "6" gives "无限制" whatever the limit, and any other type gives an
     * empty string.
     */
    private String getFrequency(String scoreLimit, String scoreType) {
        if ("6".equals(scoreType)) {
            return "无限制";
        }
        switch (scoreType) {
            case IntegralCenterActivity.MISSION_DAY:
                return scoreLimit + "次/天";
            case "2":
                return scoreLimit + "次/小时";
            case "3":
                return scoreLimit + "次/月";
            case "5":
                return scoreLimit + "次/年";
            case "7":
                return "共" + scoreLimit + "次";
        }
        return "";
    }

    private OnSignMissionListener signMissionListener;

    /**
     * Implemented by the activity; called when the SIGN task's go or progress view is tapped.
     */
    public interface OnSignMissionListener {
        //签到任务点击
        void onSign();
    }

    public void setSignMissionListener(OnSignMissionListener listener) {
        this.signMissionListener = listener;
    }


}
