/*
 * Bottom dialog for picking a topic, shown as soon as it is constructed. One shared list is filled
 * from one of three sources chosen by getTopicData: keyword search, the recommended tab or the
 * followed tab. Shared page and canLoadMore fields drive paging and are reset to 1 and true on
 * every tab switch or search. The followed path takes two requests: first the followed ids, then
 * the topics for those ids. Tapping a row hands its topic to the listener and closes the dialog.
 */
package tv.aniu.dzlc.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommunityCollectBean;
import tv.aniu.dzlc.bean.CommunityCollectTopicBean;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.community.adapter.ChoseTopicAdapter;
import tv.aniu.dzlc.user.UserManager;

public class ChoseTopicDialog {

    private ChoseTopicAdapter mAdapter;
    private List<TopicBean.Topic> mList = new ArrayList<>();
    /**
     * Cleared when a page comes back empty, after which loadMore does nothing.
     */
    private boolean canLoadMore = true;//是否可以加载更多
    private PtrRecyclerView rec;
    private TextView commentText;
    private TextView followText;
    private Context context;
    private Dialog dialog;
    /**
     * Picks the followed tab over the recommended one, but only while the search text is empty.
     */
    private boolean showFollow = false;
    /**
     * Latest search box text; when non-empty it overrides both tabs.
     */
    private String choseText = "";
    /**
     * One-based page number sent as pageNo.
     */
    private int page = 1;

    /**
     * initView runs before show; the first load comes from the initial event RxBinding emits when
     * the search box is subscribed.
     */
    public ChoseTopicDialog(Context context, ItemClickListener itemClickListener) {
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
        dialog.dismiss();
    }

    /**
     * Switches to the recommended tab: highlight colours swap, paging resets and page 1 is
     * requested.
     */
    private void onCommentTabClick(View view) {
        if (commentText.isSelected()) {
            return;
        }
        commentText.setTextColor(context.getResources().getColor(R.color.color_B10000_100));
        commentText.setBackgroundResource(R.color.color_FFFFFF_100);
        followText.setTextColor(context.getResources().getColor(R.color.color_212121_100));
        followText.setBackgroundResource(R.color.color_F5F5F5_100);
        showFollow = false;
        page = 1;
        canLoadMore = true;
        getTopicData();
    }

    /**
     * Mirror of the recommended tab handler, with showFollow set to true.
     */
    private void onFollowTabClick(View view) {
        if (followText.isSelected()) {
            return;
        }
        followText.setTextColor(context.getResources().getColor(R.color.color_B10000_100));
        followText.setBackgroundResource(R.color.color_FFFFFF_100);
        commentText.setTextColor(context.getResources().getColor(R.color.color_212121_100));
        commentText.setBackgroundResource(R.color.color_F5F5F5_100);
        showFollow = true;
        page = 1;
        canLoadMore = true;
        getTopicData();
    }

    /**
     * The row's shown title is copied onto the topic, so the listener gets the text as displayed;
     * position indexes mList, which the adapter displays.
     */
    private void onTopicItemClick(View view, int position) {
        TextView textView = view.findViewById(R.id.item_topic_title);
        TopicBean.Topic get = mList.get(position);
        get.setTitle(textView.getText().toString());
        itemClickListener.onItemClick(get);
        dialog.dismiss();
    }

    /**
     * Fetches topics for the comma-joined ids and copies each result's fields into a Topic so both
     * tabs share one list type.
     */
    private void getCollectTopic(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getCollectTopic(map).execute(new Callback4List<CommunityCollectTopicBean>() {
            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onResponse(List<CommunityCollectTopicBean> data) {
                super.onResponse(data);
                // Clearing inside the response keeps old rows visible until the new first page
                // arrives; later pages append.
                if (page == 1) {
                    mList.clear();
                }
                for (CommunityCollectTopicBean bean : data) {
                    TopicBean.Topic topic = new TopicBean.Topic();
                    topic.setId(bean.getId());
                    topic.setCover(bean.getCover());
                    topic.setDescription(bean.getDescription());
                    topic.setStatus(bean.getStatus());
                    topic.setInsertDate(bean.getInsertDate());
                    topic.setTitle(bean.getTitle());
                    topic.setBeRelatedCount(bean.getBeRelatedCount());
                    mList.add(topic);
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    private void getFollowTopic() {
        Map<String, String> mapCollect = new HashMap<>();
        mapCollect.put("aniuUid", UserManager.getInstance().getAniuUid());

        Map<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("dataType", "126");
        map.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAttentionList(map)
                .execute(new Callback4Data<CommunityCollectBean>() {
                    @Override
                    public void onResponse(CommunityCollectBean data) {
                        super.onResponse(data);
                        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            for (CommunityCollectBean.CollectBean b : data.getList()) {
                                builder.append(b.getDataId()).append(",");
                            }
                            // Drops the trailing comma; the list is non-empty here, so there is
                            // one to drop. Ids 7 and 9 give "7,9".
                            String ids = builder.deleteCharAt(builder.length() - 1).toString();
                            getCollectTopic(ids);
                        } else {
                            // An empty page stops further paging. An empty first page clears the
                            // list, as on the recommended path.
                            canLoadMore = false;
                            if (page == 1) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * A keyword is sent only when the argument is non-empty, and its value is taken from
     * choseText; with an empty argument the plain recommended list is paged.
     */
    private void getRecommendTopic(String text) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(text)) {
            map.put("keyword", choseText);
        }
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
                            canLoadMore = false;
                            if (page == 1) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * Search text wins over the selected tab.
     */
    private void getTopicData() {
        if (!TextUtils.isEmpty(choseText)) {
            getRecommendTopic(choseText);
            return;
        }
        if (showFollow) {
            getFollowTopic();
        } else {
            getRecommendTopic("");
        }
    }

    /**
     * The page is incremented before the request. Once a page comes back empty, canLoadMore stays
     * false until a tab switch or a new search.
     */
    private void loadMore() {
        if (!canLoadMore) {
            return;
        }
        // Incremented before the request, so from page 3 the next call asks for page 4.
        page = page + 1;
        getTopicData();
    }

    private void initView(View view) {
        view.findViewById(R.id.dialog_topic_close).setOnClickListener(this::onCloseClick);
        commentText = view.findViewById(R.id.dialog_comment_topic);
        commentText.setOnClickListener(this::onCommentTabClick);
        followText = view.findViewById(R.id.dialog_follow_topic);
        followText.setOnClickListener(this::onFollowTabClick);

        rec = view.findViewById(R.id.dialog_topic_rec);
        rec.setPrtBgColor(R.color.color_FFFFFF_100);
        rec.setLayoutManager(new LinearLayoutManager(context));
        // The list is only extended by loadMore, which is passed as the list's load-more callback.
        rec.canRefresh = false;
        mAdapter = new ChoseTopicAdapter(context, mList);
        mAdapter.setOnItemClickListener(this::onTopicItemClick);
        rec.setAdapterOnLoadMore(mAdapter, ChoseTopicDialog.this::loadMore);
        EditText search = view.findViewById(R.id.dialog_topic_search);

        // Search after the input has been idle for 200 ms
        RxTextView.afterTextChangeEvents(search).debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((TextViewAfterTextChangeEvent event) -> {
                    // Reads the box directly, so the handler sees the text as it stands after the
                    // 200 ms idle period.
                    choseText = search.getText().toString();
                    // The tab bar is hidden while searching, since search results ignore the tab.
                    if (TextUtils.isEmpty(choseText)) {
                        view.findViewById(R.id.dialog_comment_layout).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.dialog_comment_layout).setVisibility(View.GONE);
                    }
                    page = 1;
                    canLoadMore = true;
                    getTopicData();
                });
    }


    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(TopicBean.Topic itemData);
    }
}
