package tv.aniu.dzlc.common.widget.ptrlib.header;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * The plain pull-to-refresh header (arrow, label, spinner) of the served ultra-ptr.
 */
public class PtrSimpleHeader extends PtrClassicDefaultHeader {

    public PtrSimpleHeader(Context context) {
        super(context);
    }

    public PtrSimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
