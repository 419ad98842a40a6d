/*
 * Shows a bottom sheet, half the screen tall, that lists the aliases the user can post under, then
 * reports the chosen name and avatar through OnAliasNameChoseListener. While the view is being
 * built, the constructor asks the server for the user's saved aliases. The first row is always the
 * user's own profile, then come the server aliases, then one empty "random" slot if the list is
 * short enough. Tapping that slot's create button fetches a random nickname and avatar into it.
 * canRandom is shared between the load callback, the row binder and the click handler, and it
 * decides whether the last row is treated as the random slot.
 */
package tv.aniu.dzlc.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundUserAliasBean;
import tv.aniu.dzlc.bean.FundUserRandomAliasBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.user.UserManager;

public class PostsAliasDialog
{
    private Context mContext;
    private Dialog dialog;
    /**
     * Backing list shared with mAdapter. It is rebuilt only in the alias load callback.
     */
    private List<FundUserAliasBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter mAdapter;
    private PostsAliasDialog.OnAliasNameChoseListener mListener;

    /**
     * Set once the aliases load. Until then it stays true, but the list is still empty, so it has
     * no effect.
     */
    private boolean canRandom = true;

    public PostsAliasDialog(Context context)
    {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_posts_alias, null);
        initView(view);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams vs = dialog.getWindow().getAttributes();
        vs.width = DisplayUtil.getDisplayWidth();
        vs.height = DisplayUtil.getDisplayHeight() / 2;
        vs.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Fills the given bean in place with the first random alias the server returns. It then
     * refreshes only the last row, which is where the random slot sits.
     */
    private void createNewAlias(FundUserAliasBean bean)
    {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRandomPostsAlias(UserManager.getInstance().getAniuUid()).execute(new Callback4List<FundUserRandomAliasBean>()
        {
            @Override
            public void onResponse(List<FundUserRandomAliasBean> body)
            {
                super.onResponse(body);
                FundUserRandomAliasBean aliasBean = body.get(0);
                bean.setVestName(aliasBean.getNickname());
                bean.setVestAvatar(aliasBean.getThumb());
                // The bean is changed in place, so only a redraw is needed; no item is added or
                // removed.
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
            }
        });
    }

    private void initView(View view)
    {
        RecyclerView recyclerView = view.findViewById(R.id.posts_alias_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecyclerAdapter<FundUserAliasBean>(mContext, mList)
        {
            @Override
            public int getItemLayoutId(int viewType)
            {
                return R.layout.item_posts_alias;
            }

            @Override
            public void convert(RecyclerViewHolder holder, int position, int itemType, FundUserAliasBean item)
            {
                CircleImageView head = (CircleImageView) holder.getView(R.id.item_posts_alias_head);
                TextView name = (TextView) holder.getView(R.id.item_posts_alias_name);
                TextView createNew = (TextView) holder.getView(R.id.item_posts_alias_new);
                // Rows with no name, and the last row while canRandom holds, get the random-slot
                // layout: a placeholder name until one is fetched, an avatar only once it exists,
                // and a create button.
                if (canRandom && (TextUtils.isEmpty(item.getVestName()) || position == getItemCount() - 1))
                {
                    // Placeholder text shown until a random nickname is fetched. onAliasItemClick
                    // checks for this same string.
                    name.setText(TextUtils.isEmpty(item.getVestName()) ? "动态昵称" : item.getVestName());
                    if (TextUtils.isEmpty(item.getVestAvatar()))
                    {
                        head.setVisibility(View.GONE);
                    }
                    else
                    {
                        head.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getVestAvatar()).into(head);
                    }
                    createNew.setOnClickListener(v -> onCreateAliasClick(item, v));
                    createNew.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Every branch sets each view's visibility again, so recycled rows do not keep
                    // the state of their previous item.
                    Glide.with(mContext).load(item.getVestAvatar()).into(head);
                    name.setText(item.getVestName());
                    head.setVisibility(View.VISIBLE);
                    createNew.setVisibility(View.GONE);
                }
                // Both the name view and the position are captured at bind time. The click handler
                // reads the displayed text, not the bean.
                holder.itemView.setOnClickListener(v -> onAliasItemClick(name, position, item, v));
            }

            private void onAliasItemClick(TextView name, int position, FundUserAliasBean data, View v)
            {
                // An unfilled random slot still shows the placeholder, so tapping it does nothing.
                if ("动态昵称".equals(name.getText().toString()))
                {
                    return;
                }

                boolean canNewRandom = false;
                // The choice is reported as dynamic only when it is the trailing random slot.
                // Picking an ordinary alias sends false.
                if (canRandom && position == getItemCount() - 1)
                {
                    canNewRandom = true;
                }
                if (mListener != null)
                {
                    mListener.choseAlias(data.getVestName(), data.getVestAvatar(), canNewRandom);
                }
                // Any real choice closes the sheet, even when no listener is set.
                dismiss();
            }

            private void onCreateAliasClick(FundUserAliasBean bean, View v)
            {
                createNewAlias(bean);
            }
        };
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.posts_alias_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        // Runs during construction, before the Dialog exists, so the rows can already be filled
        // when show is called.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPostsAlias(UserManager.getInstance().getAniuUid()).execute(new Callback4List<FundUserAliasBean>()
        {
            @Override
            public void onError(BaseResponse body)
            {
                super.onError(body);
            }

            @Override
            public void onResponse(List<FundUserAliasBean> body)
            {
                super.onResponse(body);
                mList.clear();
                // The user's current nickname and avatar are always placed first, even when the
                // server returns nothing.
                mList.add(new FundUserAliasBean(UserManager.getInstance().getNickname(), UserManager.getInstance().getAvatar()));
                if (body != null)
                {
                    mList.addAll(body);
                }
                // The size is counted after the user's own row is added. For example, 1 own row
                // plus 18 server aliases is 19, so a random slot is added and the list holds 20
                // rows. With 19 server aliases the size is already 20, so no slot is added.
                canRandom = mList.size() < 20;
                if (canRandom)
                {
                    mList.add(new FundUserAliasBean());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void dismiss()
    {
        dialog.dismiss();
    }

    public void setOnAliasNameChoseListener(PostsAliasDialog.OnAliasNameChoseListener listener)
    {
        mListener = listener;
    }

    /**
     * The isShowing check stops a repeated show from stacking a second display.
     */
    public void show()
    {
        if (dialog.isShowing())
        {
            return;
        }
        dialog.show();
    }

    public interface OnAliasNameChoseListener
    {
        /**
         * isDynamic is true only when the pick came from the random slot.
         */
        void choseAlias(String name, String url, boolean isDynamic);
    }
}
