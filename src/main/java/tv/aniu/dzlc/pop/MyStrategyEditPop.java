/*
 * Shows a popup of three edit items below the anchor as soon as it is constructed. Tapping any
 * item closes the popup and hands the tapped view to the caller, who tells the items apart by view
 * id.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BasePopWindow;

/**
 * 我的策略的编辑菜单：修改指标、重命名、删除；创建即显示在 anchor 下方，点击后关闭并回调
 */
public class MyStrategyEditPop extends BasePopWindow {

    public MyStrategyEditPop(Context context, View anchor, View.OnClickListener listener) {
        super(context);
        View view = View.inflate(context, R.layout.pop_my_strategy_edit, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // One handler is shared by all three items. The popup is dismissed first, so it is closed
        // even when listener is null.
        View.OnClickListener onItemClick = v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        };
        view.findViewById(R.id.pop_edit_zb).setOnClickListener(onItemClick);
        view.findViewById(R.id.pop_rename).setOnClickListener(onItemClick);
        view.findViewById(R.id.pop_delete).setOnClickListener(onItemClick);
        // showAsDropDown aligns the popup's top-left with the anchor's bottom-left.
        showAsDropDown(anchor);
    }
}
