/*
 * Linear layout manager that turns off its own vertical scrolling and enables auto measurement.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 嵌套在滚动容器中的 RecyclerView 使用：自身不纵向滚动，按全部内容测量高度
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false leaves vertical drags to the enclosing scroll container.
        return false;
    }
}
