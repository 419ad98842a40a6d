/*
 * Dialog with one number wheel. The wheel's positions are the indices of a SparseArray, and its
 * labels are the array's values. The wanted key is kept in value and converted to an index once
 * the wheel exists. getValue maps the wheel's index back to a key. setRange must come before
 * initView, because the labels are read only there; setValue works before or after.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

/**
 * Picks one entry of a keyed range (key to label); getValue gives the picked key.
 */
public class SinglePickerDialog extends BaseDialog {
    /**
     * SparseArray keeps keys in ascending order, so the wheel lists labels sorted by key, not by
     * insertion order.
     */
    private SparseArray<String> range = new SparseArray<>();
    private int titleRes;
    private int value;
    private NumberPicker picker;

    public SinglePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_single_picker;
    }

    public void setTitleText(int res) {
        titleRes = res;
    }

    public void setRange(SparseArray<String> range) {
        this.range = range;
    }

    /**
     * Selects the entry with this key (the first entry when no key matches).
     */
    public void setValue(int key) {
        value = key;
        if (picker != null) {
            // indexOfKey returns a negative value for a missing key, and max turns that into index
            // 0.
            picker.setValue(Math.max(0, range.indexOfKey(key)));
        }
    }

    public int getValue() {
        // With an empty range the wheel holds one blank entry and has no key to map, so the last
        // stored key is returned.
        if (picker != null && range.size() > 0) {
            value = range.keyAt(picker.getValue());
        }
        return value;
    }

    @Override
    protected void initView() {
        super.initView();
        if (titleRes != 0) {
            ((TextView) findViewById(R.id.title_tv)).setText(titleRes);
        }
        picker = findViewById(R.id.single_np);
        // The wheel needs at least one entry, so an empty range gets one blank label.
        String[] labels = new String[Math.max(1, range.size())];
        for (int i = 0; i < range.size(); i++) {
            labels[i] = range.valueAt(i);
        }
        if (range.size() == 0) {
            labels[0] = "";
        }
        // The old labels are cleared first so they are never paired with the new min and max. The
        // platform picker needs the displayed array to cover max − min + 1 entries.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // With wrapping off, the wheel stops at both ends.
        picker.setWrapSelectorWheel(false);
        // Reapplies the stored key now that the wheel exists.
        setValue(value);
    }
}
