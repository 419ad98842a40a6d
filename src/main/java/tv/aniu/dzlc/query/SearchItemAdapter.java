/*
 * Shows a list of strings in RecyclerView rows built from the platform's simple_list_item_1
 * layout, one name per row.
 */
package tv.aniu.dzlc.query;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of search matches, one text row each.
 */
public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ItemHolder> {
    private final List<String> names;

    public SearchItemAdapter(List<String> names) {
        // A null list becomes an empty one, so getItemCount returns 0. A non-null list is held by
        // reference, so later changes to it show once the adapter is notified.
        this.names = names == null ? new ArrayList<>() : names;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.text.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(View itemView) {
            super(itemView);
            // text1 is the id of the single TextView in simple_list_item_1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
