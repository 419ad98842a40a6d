/*
 * Shows a QR code image for a class. A URL passed in the arguments is loaded straight away.
 * Without one, the fragment asks the API for the class by its id and loads the instructor's QR
 * code from the response. An empty or failed result shows the bundled default QR image.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TeZhanKeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class QuickMarkFragment extends BaseFragment {

    ImageView iv;

    /**
     * Builds the fragment with the QR URL and class id as arguments; getTabs picks the image
     * source from them.
     */
    public static QuickMarkFragment getInstance(String qrCodeUrl, String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("qrCode", qrCodeUrl);
        bundle.putString("classid", classId);
        String s ="VVVVVVVVVVVV----->QuickMarkFragment ---- " ;
        s=s+qrCodeUrl;
        QuickMarkFragment fragment = new QuickMarkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_quick_mark;
    }

    @Override
    protected void initView(View view) {
        iv = view.findViewById(R.id.iv);
        getTabs();
    }

    private void getTabs() {
        // The API path is taken only when no QR URL was given, and the class id is then the lookup
        // key.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("qrCode"))) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("aniuUid", UserManager.getInstance().getAniuUid());
            maps.put("id", getArguments().getString("classid"));
            RetrofitHelper
                    .getInstance()
                    .getNewApi(AnztApi.class)
                    .searchById(maps)
                    .execute(new Callback4Data<TeZhanKeTabsBean>() {
                        @Override
                        public void onResponse(TeZhanKeTabsBean response) {
                            super.onResponse(response);
                            // An empty instructor QR code field shows the default image instead of
                            // asking Glide to load nothing.
                            if (TextUtils.isEmpty(response.getInstructorQrCode())) {
                                iv.setImageResource(R.mipmap.erweima_def);
                            } else {
                                Glide.with(activity).load(response.getInstructorQrCode()).error(R.mipmap.erweima_def).into(iv);
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                        }

                        // A failed request also falls back to the default image, so an error still
                        // leaves an image shown.
                        @Override
                        public void onError(BaseResponse response) {
                            super.onError(response);
                            iv.setImageResource(R.mipmap.erweima_def);
                        }
                    });
        } else {
            // Glide's error image stands in when the given URL fails to load.
            Glide.with(activity).load(getArguments().getString("qrCode")).error(R.mipmap.erweima_def).into(iv);
        }


    }


}
