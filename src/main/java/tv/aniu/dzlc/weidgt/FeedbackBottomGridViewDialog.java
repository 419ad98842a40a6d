/*
 * Shows a bottom-anchored dialog titled "反馈" with a three-column grid of feedback items and hands
 * each tap to the subclass. Callers must call setData before the dialog is first shown, because
 * onCreate gives the adapter the list held at that moment. onCreate also fixes the window to full
 * width at the bottom and routes item clicks to onDiaLogItemClick.
 */
package tv.aniu.dzlc.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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
import tv.aniu.dzlc.common.bean.FeedbackBean;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.main.view.GridSpaceItemDecoration;
import tv.aniu.dzlc.school.SchoolFeedbackGridListAdapter;

public abstract class FeedbackBottomGridViewDialog extends Dialog {
	private Activity activity;
	TextView tvTitle;
	RecyclerView mRecyclerView;
	/**
	 * Starts empty, so a dialog shown without setData displays an empty grid.
	 */
	List<FeedbackBean.DataBean> articleTags = new ArrayList<>();

	public FeedbackBottomGridViewDialog(Activity context) {
		super(context, R.style.ActionSheetDialogStyle);
		this.activity = context;
	}

	/**
	 * Sizes the window to full screen width and content height, and sets its y offset to the full
	 * display height in pixels to push it toward the bottom edge.
	 */
	private void setViewLocation() {
		DisplayMetrics d = new DisplayMetrics();
		// 获取App可占用的最大的宽和高
		activity.getWindowManager().getDefaultDisplay().getMetrics(d);
		int height = d.heightPixels;
		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.x = 0; // 新位置X坐标
		p.y = height; // 新位置Y坐标
		p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

		// Applies the edited attributes so the new position and size take effect.
		onWindowAttributesChanged(p);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bottom_school2);
		setViewLocation();
		setCanceledOnTouchOutside(true);
		tvTitle = findViewById(R.id.tvTitle);
		tvTitle.setText("反馈");
		mRecyclerView = findViewById(R.id.recyclerView);
		mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
		mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(DisplayUtil.dip2px(15)));
		BaseQuickAdapter<FeedbackBean.DataBean, BaseViewHolder> dialogAdapter = new SchoolFeedbackGridListAdapter();
		// Calling setData after this point replaces only the field and does not reach this
		// adapter.
		dialogAdapter.setList(articleTags);
		mRecyclerView.setAdapter(dialogAdapter);
		dialogAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				onDiaLogItemClick(adapter, view, position);
			}
		});
	}

	public void setData(List<FeedbackBean.DataBean> articleTags) {
		this.articleTags = articleTags;
	}

	/**
	 * Receives the adapter, the tapped view and the zero-based position of each grid tap; the
	 * dialog does not dismiss itself on a tap.
	 */
	public abstract void onDiaLogItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) ;

}
