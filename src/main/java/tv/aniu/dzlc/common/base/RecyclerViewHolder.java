/*
 * ViewHolder that caches child views by id in a SparseArray, so each id is normally looked up once
 * per holder. getView, setViewGone and setViewVisible share the cache, and setText goes through
 * getView.
 */
package tv.aniu.dzlc.common.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    static RecyclerViewHolder createViewHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // If an id is absent from the layout, the cached value is null, so the lookup repeats
            // on every call.
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the real view, or a
        // ClassCastException occurs where the result is used.
        return (T) view;
    }

    public void setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setViewGone(int viewId) {
        // Uses the same cache as getView, so mixing the calls never repeats a found lookup.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        view.setVisibility(View.GONE);
    }

    public void setViewVisible(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        view.setVisibility(View.VISIBLE);
    }
}
