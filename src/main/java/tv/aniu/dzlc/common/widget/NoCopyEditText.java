/*
 * Blocks clipboard use in three layers. Long-press and text selection are turned off. The
 * selection action-mode callback refuses to build its menu. onTextContextMenuItem drops the paste,
 * copy and cut ids even if they arrive by some other route, while every other context action still
 * reaches the superclass.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText without the copy/cut/paste menu.
 */
public class NoCopyEditText extends AppCompatEditText {

    public NoCopyEditText(Context context) {
        this(context, null);
    }

    public NoCopyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoCopyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the action mode, so the selection
        // toolbar never opens.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returns false without calling super for the three clipboard ids; any other id gets the
        // superclass result.
        return id != android.R.id.paste && id != android.R.id.copy && id != android.R.id.cut
                && super.onTextContextMenuItem(id);
    }
}
