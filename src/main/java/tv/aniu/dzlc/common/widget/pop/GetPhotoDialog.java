/*
 * Shows the same photo layout as AIPhptpDialog, but all three rows send their clicks to the owning
 * BaseActivity. That activity must be a View.OnClickListener and tell the rows apart by view id.
 */
package tv.aniu.dzlc.common.widget.pop;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;

public class GetPhotoDialog extends BaseDialog {
  private BaseActivity mActivity;

  public GetPhotoDialog(BaseActivity mActivity) {
    super(mActivity);
    this.mActivity = mActivity;
    margin = 0;
    setCanceledOnTouchOutside(true);
  }

  @Override protected int getContentId() {
    return R.layout.dialog_get_photo;
  }

  @Override protected void initView() {
    super.initView();
    findViewById(R.id.take_photo_tv).setOnClickListener(mActivity);
    findViewById(R.id.select_photo_tv).setOnClickListener(mActivity);
    findViewById(R.id.cancel).setOnClickListener(mActivity);
  }
}
