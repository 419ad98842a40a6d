/*
 * Reduced topic picker for live chat that reuses the topic dialog layout with the tab bar and
 * search box hidden, so only the recommended list is shown, paged by pageNo. The dialog is shown
 * on construction and initView requests the first page. Closing passes null to the listener,
 * picking passes the chosen topic, and both dismiss.
 */
package tv.aniu.dzlc.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.community.adapter.ChoseTopicAdapter;

public class ChoseTopicInLivingChatDialog {

    private ChoseTopicAdapter mAdapter;
    private List<TopicBean.Topic> mList = new ArrayList<>();
    private boolean canLoadMore = true;//是否可以加载更多
    private PtrRecyclerView rec;
    private Context context;
    private Dialog dialog;
    private int page = 1;

    public ChoseTopicInLivingChatDialog(Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_topic, null);
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(view);
        initView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getDisplayWidth();
        params.height = (int) (DisplayUtil.getDisplayHeight() * 0.9);
        params.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }


    private void onCloseClick(View view) {
        // The listener must accept null, which reports that no topic was chosen.
        itemClickListener.onItemClick(null);
        dialog.dismiss();
    }


    /**
     * Copies the row's shown title onto the topic before handing it on; position indexes mList.
     */
    private void onTopicItemClick(View view, int position) {
        TextView textView = view.findViewById(R.id.item_topic_title);
        TopicBean.Topic get = mList.get(position);
        get.setTitle(textView.getText().toString());
        itemClickListener.onItemClick(get);
        dialog.dismiss();
    }

    /**
     * Raises page before the request; a failed request lowers it again in onError.
     */
    private void loadMore() {
        if (!canLoadMore) {
            return;
        }
        page = page + 1;
        getTopicData();
    }

    private void getRecommendTopic() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getTopic(map)
                .execute(new Callback4Data<TopicBean>() {
                    @Override
                    public void onResponse(TopicBean data) {
                        super.onResponse(data);
                        if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(data.getContent());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page only stops paging; rows already loaded stay in the
                            // list.
                            canLoadMore = false;
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(BaseResponse data) {
                        String s = "VVVVVVVVV" + data.getMsg();
                        // Undoes loadMore's increment so the same page is asked for again; page 1
                        // is never lowered. A failed page 3 sets page back to 2, and the next
                        // loadMore asks for 3 again.
                        if (page > 1) {
                            page = page - 1;
                        }
                        // Shows the message from the error response.
                        Toast.makeText(context, data.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The recommended list is the only source here.
     */
    private void getTopicData() {
        getRecommendTopic();
    }

    private void initView(View view) {
        view.findViewById(R.id.dialog_topic_close).setOnClickListener(this::onCloseClick);
        // Hides the tab bar, as there is only one list to show.
        view.findViewById(R.id.dialog_comment_layout).setVisibility(View.GONE);

        rec = view.findViewById(R.id.dialog_topic_rec);
        rec.setPrtBgColor(R.color.color_FFFFFF_100);
        rec.setLayoutManager(new LinearLayoutManager(context));
        rec.canRefresh = false;
        mAdapter = new ChoseTopicAdapter(context, mList);
        mAdapter.setOnItemClickListener(this::onTopicItemClick);
        rec.setAdapterOnLoadMore(mAdapter, ChoseTopicInLivingChatDialog.this::loadMore);
        EditText search = view.findViewById(R.id.dialog_topic_search);
        search.setVisibility(View.GONE);
        // Loads page 1, since no search subscription exists here to trigger the first load.
        getTopicData();
    }


    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(TopicBean.Topic itemData);
    }
}
