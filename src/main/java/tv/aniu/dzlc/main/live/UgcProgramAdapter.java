/*
 * Program-schedule rows: each shows the start and end time, plus a replay label when a recording
 * matches. The caller sets tabName and replays, and convert reads them at bind time. The setters
 * do not refresh the list, so rows already shown change only after the caller notifies the
 * adapter.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.bean.SimplePrgschedule;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * 回看页节目单：每行一个节目的起止时间。选中日（tabName）不是"明天"时，
 * 当天有录像（setList）且录像开始时间对上节目开始时间的节目标"回看"。
 */
public class UgcProgramAdapter extends BaseRecyclerAdapter<SimplePrgschedule> {

    /**
     * Defaults to 今天; only the exact value 明天 turns all replay labels off.
     */
    private String tabName = "今天";
    private List<ReplayBean.ContentBean> replays = new ArrayList<>();

    public UgcProgramAdapter(Context context, List<SimplePrgschedule> data) {
        super(context, data);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setList(List<ReplayBean.ContentBean> list) {
        // A null list is stored as an empty one, so the loop in convert needs no null check.
        replays = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ugc_program;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, SimplePrgschedule item) {
        holder.setText(R.id.tv_program_time, item.getStart() + " - " + item.getEnd());
        boolean hasReplay = false;
        // Rows with no start time never get a label.
        if (!"明天".equals(tabName) && item.getStart() != null) {
            for (ReplayBean.ContentBean replay : replays) {
                // A substring test: a program starting at "09:30" matches a replay whose start
                // time is "09:30:00" or any other text containing "09:30". The first match ends
                // the search.
                if (replay.getStartTime() != null && replay.getStartTime().contains(item.getStart())) {
                    hasReplay = true;
                    break;
                }
            }
        }
        // Set on every bind, to visible or gone, so a reused row does not keep the label from an
        // earlier item.
        holder.getView(R.id.tv_program_replay).setVisibility(hasReplay ? View.VISIBLE : View.GONE);
    }
}
