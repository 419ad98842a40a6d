/*
 * Offers take photo, pick photo and cancel, and reports each tap to a single listener as index 0,
 * 1 or 2. setOnItemClickClickListener has to be called before any row is tapped, because each
 * click handler calls the listener directly. Nothing here dismisses the dialog, so the listener
 * decides what happens next.
 */
package tv.aniu.dzlc.common.widget.pop;

import android.view.View;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;

public class AIPhptpDialog extends BaseDialog {

    private OnItemClickClickListener onItemClickClickListener;

    public AIPhptpDialog(BaseActivity mActivity) {
        super(mActivity);
        // margin belongs to BaseDialog; GetPhotoDialog sets it the same way for the same layout.
        margin = 0;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getContentId() {
        // Shared with GetPhotoDialog, which routes the same three views to its activity instead.
        return R.layout.dialog_get_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.take_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClickListener.OnItemClick(0);
            }
        });
        findViewById(R.id.select_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClickListener.OnItemClick(1);
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickClickListener.OnItemClick(2);
            }
        });
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    /**
     * pos is 0 for take photo, 1 for select photo and 2 for cancel.
     */
    public interface OnItemClickClickListener {
        void OnItemClick(int pos);
    }
}
