/*
 * Shows a dialog that lists canned comments. Tapping one sends it as a chat message to the target
 * given by setTabId, and the confirm button loads a fresh batch in place of the list. Callers set
 * the title, message, button color and text, the list and the target id through the setters. These
 * must be set before initView runs, because initView copies them into the views only once; only
 * the list is later replaced, by getAutoComments. Sending a comment opens a loading indicator, and
 * the speak callback's onAfter closes it and dismisses the dialog.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.HomeCommentsBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.find.adapter.AutoCommentsListAdapter;
import tv.aniu.dzlc.user.UserManager;

public class AutoCommentsListDialog extends BaseDialog {

    protected TextView mTitleView;
    protected TextView mMessageView;

    /**
     * A value of 0 means "not set" for both resource ids. A title of 0 keeps the layout's own
     * text, and a message of 0 hides the message view.
     */
    private int title,  msg;
    private String content;

    RecyclerView recyclerView;

    TextView confirm_tv;
    private int color;
    AutoCommentsListAdapter autoCommentsListAdapter;
    List<HomeCommentsBean.DataBean> items;

    private OnFinishListener onFinishListener;
    /**
     * The chat target id for speak. It stays null unless setTabId is called before an item is
     * tapped.
     */
    String id_2;
    private int layoutId;


    public AutoCommentsListDialog(Context context) {
        super(context, false);
        // A touch outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * A non-zero layoutId replaces the default layout in getContentId. That layout must still
     * contain every view id that initView looks up.
     */
    public AutoCommentsListDialog(Context context,int layoutId){
        this(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getContentId() {
        // layoutId is 0 when the one-argument constructor is used, so that path always gets the
        // default layout.
        return layoutId != 0 ? layoutId : R.layout.dialog_auto_comments_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recyclerView);
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button does not close the dialog; it only fetches a new set of
                // comments into the same list.
                getAutoComments();
            }
        });
        mMessageView = findViewById(R.id.msg_tv);

        if (0 != title) {
            mTitleView.setText(title);
        }
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }

        // Color 0 means "keep the layout's color", so a fully transparent color can't be requested
        // through setBtnColor.
        if (0 != color) {
            confirm_tv.setTextColor(color);
        }

        if (null != content) {
            confirm_tv.setText(content);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        autoCommentsListAdapter = new AutoCommentsListAdapter();
        recyclerView.setAdapter(autoCommentsListAdapter);
        // The adapter starts with whatever setList stored before initView, which is null if
        // setList was never called.
        autoCommentsListAdapter.setList(items);

        autoCommentsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rapid double taps are ignored so the same comment is not sent twice.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                loadingDialog();
                // The text is read from the adapter's current data, so it matches what is on
                // screen even after a refresh has replaced items.
                speak(id_2, autoCommentsListAdapter.getData().get(position).getContent());
            }
        });

    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        public void finishListener();
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setTitleText(int title_id) {
        title = title_id;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }

    public void setList(List<HomeCommentsBean.DataBean> homeCommentsBeans) {
        items = homeCommentsBeans;
    }

    public void setMessage(int msg_id) {
        msg = msg_id;
    }
    public void setTabId(String id){
        id_2 = id;
    }

    /**
     * Asks for three comments ("num" = 3) and passes a callback name parameter. The response is
     * turned back into JSON with Gson and parsed as HomeCommentsBean to reach its typed data list.
     */
    private void getAutoComments(){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("jsonpCallback", "callback");
        params.put("num", "3");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAutoComments(params).execute(new RetrofitCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                Gson gson = new Gson();
                String json = gson.toJson(baseResponse);
                HomeCommentsBean list = GsonUtils.getObject(json, HomeCommentsBean.class);
                // An empty or missing data list leaves the shown comments unchanged. The adapter
                // check skips the update if initView has not yet created the adapter.
                if (list.getData() != null && list.getData().size() > 0 && autoCommentsListAdapter != null) {
                    items = list.getData();
                    autoCommentsListAdapter.setList(items);
                }

            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                ToastUtil.showLongText(baseResponse.getMsg());
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Builds the chat save request from the current user's two ids, message type "1", the given
     * target and text, and a fixed bizId "104". The platForm value depends on AppUtils.appName().
     * For any value other than 1, 2 or 3, the platForm key is left out.
     */
    private void speak(String targetId, String text) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", "" + UserManager.getInstance().getId());
        params.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        params.put("msgType", "1");
        params.put("targetId", targetId);
        params.put("content", text);
        if (AppUtils.appName() == 3) {
            params.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            params.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            params.put("platForm", "app_anzt_anzt");
        }
        params.put("bizId", "104");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(params).execute(new Callback4Data<LiveChatBean.DataBean>() {
            @Override
            public void onResponse(LiveChatBean.DataBean dataBean) {
                super.onResponse(dataBean);
            }

            // The loading indicator opened by the item click is closed here, and the dialog is
            // dismissed in the same place.
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                dismiss();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                ToastUtil.showShortText(baseResponse.getMsg());
            }
        });
    }
}
