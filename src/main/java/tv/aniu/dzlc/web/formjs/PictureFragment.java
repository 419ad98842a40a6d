/*
 * Shows one image full screen in a drag-to-dismiss photo view, taking its source from the "url"
 * argument. A string that passes URLUtil.isValidUrl is loaded as a web address, and anything else
 * is decoded as Base64 and loaded as bytes. Dragging the photo out finishes the hosting activity.
 */
package tv.aniu.dzlc.web.formjs;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.wintrader.widget.DragPhotoView;

public class PictureFragment extends BaseFragment {

    private String url;

    private BaseActivity mActivity;

    /**
     * The drag position arguments are ignored, and any exit drag closes the whole activity, not
     * just this fragment.
     */
    private void onExitDrag(DragPhotoView view, float rawX, float rawY, float startX, float startY) {
        getActivity().finish();
    }

    public static PictureFragment newInstance(BaseActivity mActivity , String url) {

        PictureFragment fragment = new PictureFragment();
        fragment.mActivity = mActivity;
        fragment.url = url;
        // The url also goes into the arguments bundle because a fragment recreated by the system
        // keeps its arguments but not the fields set above; initView reads the bundle first.
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.img_browse;
    }

    @Override
    protected void initView(View view) {
        DragPhotoView mPhotoView = (DragPhotoView) view.findViewById(R.id.mPhoneview);
        mPhotoView.setOnExitListener((dragPhotoView, rawX, rawY, startX, startY) -> {

            onExitDrag(dragPhotoView, rawX, rawY, startX, startY);
        });

        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        if (URLUtil.isValidUrl(url)) {
            ImageLoader.with(this)
                    .url(url)
                    .into(mPhotoView);
        } else {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // here, and the raw string is logged instead of an image being loaded.
            try {
                ImageLoader.with(this)
                        .bytes(Base64.decode(url, Base64.DEFAULT))
                        .into(mPhotoView);
            } catch (Exception e) {
                LogUtils.d(url);
            }

        }
    }

}
