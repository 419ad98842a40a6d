/*
 * A dialog lists groups from a SelfSelectTabsBean.DataBean list in a RecyclerView through
 * SelectGroupListAdapter, with a footer row and a confirm button. The confirm button hands the
 * same list it was given to the OnAdapterSelectClickListener, and tapping the footer forwards the
 * click to the listener set through setAddListener. Title, message, button color, button text,
 * list and both listeners are read only in initView, so values set after it has run never reach
 * the views.
 */
package tv.aniu.dzlc.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.main.adapter.SelectGroupListAdapter;

public class MoveStocksListDialog extends BaseDialog {

    protected TextView mTitleView;
    protected TextView mMessageView;
    /**
     * Zero selects the default dialog_notice_list layout; any other value must be a layout
     * containing the same view ids.
     */
    private int layoutId = 0;

    private View.OnClickListener mNegativeButtonListener;

    List<SelfSelectTabsBean.DataBean> items;
    RecyclerView recyclerView;
    TextView confirm_tv;

    /**
     * String resource id passed straight to setText.
     */
    private int title;
    /**
     * String resource id; zero hides the message view.
     */
    private int msg;

    /**
     * Zero keeps the layout's text color for the confirm button.
     */
    private int color;
    /**
     * Null keeps the layout's confirm text.
     */
    private String content;

    private OnAdapterSelectClickListener onAdapterSelectClickListener;



    @Override
    protected int getContentId() {
        return layoutId != 0 ? layoutId : R.layout.dialog_notice_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.recyclerView);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole list, not only the selected entries, so the receiver decides
                // which items are chosen.
                onAdapterSelectClickListener.OnAdapterSelectClickListener(items);
            }
        });
        mMessageView = findViewById(R.id.msg_tv);
        mTitleView.setText(title);
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }
        if(color!=0){
            confirm_tv.setTextColor(color);
        }
        if(content != null){
            confirm_tv.setText(content);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        BaseQuickAdapter<SelfSelectTabsBean.DataBean, BaseViewHolder> itemAdapter = new SelectGroupListAdapter();
        itemAdapter.setList(items);
        // Inflated with no parent, so its layout params come from the adapter when it is added as
        // a footer.
        @SuppressLint("InflateParams") View footView = View.inflate(getContext(), R.layout.item_foot_select_group, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the footer click unchanged, so the listener receives the footer view.
                mNegativeButtonListener.onClick(view);
            }
        });
        itemAdapter.addFooterView(footView);
        recyclerView.setAdapter(itemAdapter);
    }

    public MoveStocksListDialog(Context context) {
        super(context, false);
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    public MoveStocksListDialog(Context context, int layoutId) {
        this(context);
        // Stored after the chained constructor, so getContentId must not run during construction
        // for a custom layout to apply.
        this.layoutId = layoutId;
    }

    public void setTitleText(int title) {
        this.title = title;
    }

    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setAddListener(View.OnClickListener negativeButtonListener) {
        mNegativeButtonListener = negativeButtonListener;
    }


    public void setOnAdapterSelectClickListener(OnAdapterSelectClickListener onAdapterSelectClickListener) {
        this.onAdapterSelectClickListener = onAdapterSelectClickListener;
    }

    public interface OnAdapterSelectClickListener {
        void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> items);
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setList(List<SelfSelectTabsBean.DataBean> items) {
        this.items = items;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }

}
