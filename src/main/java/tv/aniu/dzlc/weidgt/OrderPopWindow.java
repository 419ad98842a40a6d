/*
 * Full-width popup inflated from pop_order with three sort options, all of whose clicks go to the
 * host activity as the click listener.
 */
package tv.aniu.dzlc.weidgt;

import android.view.View;
import android.view.ViewGroup;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BasePopWindow;

/**
 * 课程搜索的排序方式弹窗：综合、新品、评论；点击交给宿主 activity 按 id 处理
 */
public class OrderPopWindow extends BasePopWindow {

    public OrderPopWindow(BaseActivity context) {
        super(context);

        View view = View.inflate(context, R.layout.pop_order, null);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The activity tells the three options apart by view id in its onClick.
        view.findViewById(R.id.order_comprehensive).setOnClickListener(context);
        view.findViewById(R.id.order_new_cource).setOnClickListener(context);
        view.findViewById(R.id.order_comment_count).setOnClickListener(context);
    }
}
