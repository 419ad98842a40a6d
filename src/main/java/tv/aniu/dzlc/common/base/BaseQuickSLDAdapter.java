/*
 * Abstract BaseQuickAdapter base that also implements LoadMoreModule, giving subclasses the
 * library's load-more support; both constructors pass the item layout and any starting data
 * straight to the superclass.
 */
package tv.aniu.dzlc.common.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter with the load-more module, for lists that page as they scroll.
 */
public abstract class BaseQuickSLDAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH>
        implements LoadMoreModule {

    public BaseQuickSLDAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickSLDAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
