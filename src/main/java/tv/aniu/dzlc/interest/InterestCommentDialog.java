/*
 * Shows a bottom-aligned dialog that lists the comments for one targetId and lets the user post a
 * new one. The constructor fills the header, builds the list, requests page 1, sizes the window
 * and shows it. mData is the same list object the adapter reads. Page loads and new posts change
 * it and then call notifyDataSetChanged. page and canLoadMore drive paging: load-more moves page
 * forward, a failed request moves it back, and an empty page stops further loads. A successful
 * post is added at the top and raises num in the title, and callers can read the count through
 * getNum.
 */
package tv.aniu.dzlc.interest;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.CommentDialog;

public class InterestCommentDialog {

    private Context mContext;
    private Dialog mDialog;
    private InterestCommentAdapter mAdapter;
    private PtrRecyclerView recyclerView;
    /**
     * The adapter holds this same list, so any change here must be followed by a notify call for
     * it to show.
     */
    private List<LiveChatBean.DataBean> mData = new ArrayList<>();
    /**
     * A one-based page number. It is moved forward before a request and moved back if that request
     * does not succeed.
     */
    private int page = 1;
    /**
     * Cleared when a page comes back null or empty. After that, load-more calls do nothing.
     */
    private boolean canLoadMore=true;
    private String targetId;
    private TextView title;
    /**
     * The comment count shown in the title. It starts from the constructor argument and goes up by
     * one for each successful post.
     */
    private int num;
    private TextView tv_top_content;
    private TextView tvteacherName;
    CircleImageView ivavatar;
    public InterestCommentDialog(Context context, String num, String targetId, String imgUrl,
                                 String teacherName, String topContent) {
        this.mContext = context;
        this.targetId = targetId;
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric count, so
        // construction fails before the dialog is built.
        this.num = Integer.parseInt(num);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_interest_comment, null);
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(view);
         tvteacherName = view.findViewById(R.id.tvteacherName);
         tvteacherName.setText(teacherName);
         tv_top_content = view.findViewById(R.id.tv_top_content);
         tv_top_content.setText(topContent);
         ivavatar = view.findViewById(R.id.ivavatar);
        Glide.with(mContext).load(imgUrl).into(ivavatar);
        title = view.findViewById(R.id.dialog_interest_title);
        title.setText("评论(" + this.num + ")");
        // Must run before getCommentList, because the request callback uses recyclerView and
        // mAdapter.
        initView(view);
        getCommentList();

        Window window = mDialog.getWindow();
        // Full display width and half its height, anchored at the bottom. For example, a 1080×2340
        // display gives a window 1080 wide and 1170 tall.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getDisplayWidth();
        lp.height = DisplayUtil.getDisplayHeight() / 2;
        lp.gravity = Gravity.BOTTOM;
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

    }
    /**
     * Moves page forward before requesting it. If the request fails, onAfter moves page back, so
     * the same page is asked for again next time.
     */
    private void loadNextPage() {
        if(!canLoadMore){
            return;
        }
        page++;
        getCommentList();
    }
    private void dismissDialog(View v) {
        mDialog.dismiss();
    }

    private void getCommentList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        // The same bizId is sent when saving a comment, so new posts and listed comments use the
        // same value.
        params.put("bizId", "131");
        params.put("pageNo", String.valueOf(page));
        // Ten comments are requested per page.
        params.put("pageSize", String.valueOf(10));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .newqueryQuestion(params).execute(new Callback4List<LiveChatBean.DataBean>() {
            // Each request has its own flag. It is set only when a response arrives, which lets
            // onAfter tell a success from a failure.
            private boolean succeeded;

            @Override
            public void onAfter() {
                super.onAfter();
                // Example: a failed request for page 3 sets page back to 2, so the next load-more
                // asks for 3 again. Page 1 is never reduced. The refresh indicator is stopped in
                // either case.
                if (!succeeded && page > 1) {
                    page--;
                }
                recyclerView.onRefreshComplete();
            }

            @Override
            public void onResponse(List<LiveChatBean.DataBean> list) {
                super.onResponse(list);
                succeeded = true;
                // An empty page counts as a success, so page stays at the empty page number and is
                // not moved back. Loading simply stops.
                if(list==null||list.isEmpty()){
                    canLoadMore=false;
                    return;
                }
                // Page 1 replaces the list. Later pages add to the end of it.
                if(page==1){
                 mData.clear();
                }
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.dialog_interest_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InterestCommentAdapter(mContext, mData);
        recyclerView.setAdapterOnLoadMore(mAdapter, ()->loadNextPage());
        view.findViewById(R.id.dialog_interest_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentDialog(mContext, new CommentDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmit(String content, String nicname, String icon) {
                        // The login check comes after the user has written the comment. A user who
                        // is not logged in sees the login prompt, and the typed text is not sent.
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(mContext);
                        } else {
                            ArrayMap<String, String> parmas = new ArrayMap<>();
                            parmas.put("uid", UserManager.getInstance().getId() + "");
                            parmas.put("aniuUid", UserManager.getInstance().getAniuUid() + "");
                            parmas.put("msgType", "2");
                            // The nickname and avatar are sent only for inner users. Empty values
                            // from the comment dialog fall back to the account's own nickname and
                            // avatar.
                            if(UserManager.getInstance().getUser().getInnerUser()>0){
                                parmas.put("nickName",TextUtils.isEmpty(nicname)?UserManager.getInstance().getNickname():nicname);
                                parmas.put("userAvatar",TextUtils.isEmpty(icon)?UserManager.getInstance().getAvatar():icon);
                            }

                            parmas.put("content", content);
                            parmas.put("targetId", targetId);
                            parmas.put("bizId", "131");
                            // The platForm value is chosen from appName. Any value other than 1, 2
                            // or 3 sends no platForm at all.
                            if (AppUtils.appName() == 3) {
                                parmas.put("platForm", "app_wg_anzt");
                            } else if (AppUtils.appName() == 1) {
                                parmas.put("platForm", "app_dz_dzcj");
                            } else if (AppUtils.appName() == 2) {
                                parmas.put("platForm", "app_anzt_anzt");
                            }
                            parmas.put("msgSource", "1");

                            RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(parmas)
                                    .execute(new Callback4Data<LiveChatBean.DataBean>() {
                                        @Override
                                        public void onResponse(LiveChatBean.DataBean bean) {
                                            super.onResponse(bean);
                                            ToastUtil.showShortText("评论成功");
                                            // The saved comment is put at the top. The count is
                                            // raised before it is shown, so a count of 5 becomes
                                            // "评论(6)".
                                            mData.add(0, bean);
                                            mAdapter.notifyDataSetChanged();
                                            title.setText("评论(" + ++num + ")");

                                        }
                                    });
                        }
                    }
                }).show();
            }
        });
        view.findViewById(R.id.dialog_interest_close).setOnClickListener(v -> dismissDialog(v));
    }
    /**
     * Includes the comments posted from this dialog, which lets a caller update its own count.
     */
    public int getNum() {
        return num;
    }
    /**
     * mDialog is created in the constructor, so a listener can be attached at any time after
     * construction.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }
}
