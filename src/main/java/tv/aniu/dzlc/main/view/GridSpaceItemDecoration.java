/*
 * Gives every RecyclerView item the same space on all four sides. Neighbouring items therefore sit
 * twice that space apart, and outer items sit one space from the edge. With space 8, items are 16
 * apart and 8 from the border.
 */
package tv.aniu.dzlc.main.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ItemDecoration的简要使用，
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace = 0;

    public GridSpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.top = mSpace;
        outRect.bottom = mSpace;

        if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = mSpace;
            outRect.right = mSpace;
        }

    }
}
