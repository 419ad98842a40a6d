/*
 * An abstract dialog that lists tag items in a three-column grid under a fixed title and hands
 * each tap to the subclass through onDiaLogItemClick. Callers supply the items with setData before
 * the dialog is created, because onCreate hands the current list to the adapter only once.
 */
package tv.aniu.dzlc.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.main.view.GridSpaceItemDecoration;
import tv.aniu.dzlc.school.SchoolMaskGridListAdapter;

public abstract class MaskBottomGridViewDialog extends Dialog {

    /**
     * Starts empty, so a dialog shown without setData displays an empty grid instead of failing.
     */
    List<CollegeItemBean.DataBean.SecondLevelArticleTagsBean> articleTags = new ArrayList<>();

    TextView tvTitle;
    RecyclerView mRecyclerView;
    private Activity activity;

    public MaskBottomGridViewDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = context;
    }

    /**
     * Sets full width, wrap-content height and the coordinates x = 0 and y = screen height in
     * pixels, then applies them through onWindowAttributesChanged.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕尺寸
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //设置x坐标
        lp.y = screenHeight; //设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_school2);
        setViewLocation();

        setCanceledOnTouchOutside(true);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("屏蔽");
        mRecyclerView = findViewById(R.id.recyclerView);
        //设置RecyclerView的布局排列方式和添加自定义样式
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Leaves 15 dp between grid cells, converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(15)));

        BaseQuickAdapter<CollegeItemBean.DataBean.SecondLevelArticleTagsBean, BaseViewHolder> mAdapter;
        //绑定Adapter到RecyclerView
        mAdapter = new SchoolMaskGridListAdapter();
        // The adapter receives the list held at this moment. A later setData only replaces the
        // field and does not refresh a grid that already exists.
        mAdapter.setList(articleTags);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                onDiaLogItemClick(adapter, view, position);
            }
        });
    }


    /**
     * Must be called before show(). The passed list is stored as the same reference, not copied.
     */
    public void setData(List<CollegeItemBean.DataBean.SecondLevelArticleTagsBean> files) {
        this.articleTags = files;
    }

    /**
     * Subclasses decide what a tap does; adapter.getItem(position) gives the tapped tag.
     */
    public abstract void onDiaLogItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
