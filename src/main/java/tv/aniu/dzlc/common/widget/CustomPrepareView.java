package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * The player's prepare view (cover image with a start button) of the served dkplayer-ui.
 */
public class CustomPrepareView extends PrepareView {

    public CustomPrepareView(Context context) {
        super(context);
    }

    public CustomPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
