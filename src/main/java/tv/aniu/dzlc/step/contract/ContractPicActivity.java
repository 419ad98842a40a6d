/*
 * Shows a contract's images in a swipeable full-screen pager with a "current / total" counter.
 * beforeViews reads the contract number from the "number" extra. initView builds the pager over
 * fragmentList and then calls getData. getData fetches the image URLs and adds one PictureFragment
 * per URL. A request error shows the server message as a toast and closes the screen.
 */
package tv.aniu.dzlc.step.contract;

import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.formjs.PictureFragment;

/**
 * 图片浏览器
 */

public class ContractPicActivity extends BaseActivity {

    /**
     * Page counter text, filled through the page_menu string with a 1-based position and the image
     * count.
     */
    private TextView tvNumber;
    private FragmentViewPagerAdapter<PictureFragment> adapter;
    /**
     * The same list object is handed to the adapter, so fragments appended here show after
     * notifyDataSetChanged.
     */
    private List<PictureFragment> fragmentList = new ArrayList<>();
    private String contractNumber;
    /**
     * Image URLs from the latest response; its size is the total shown in the counter.
     */
    private List<String> imgs = new ArrayList<>();


    private void getData() {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // contractNumber is null when the intent had no extras, and the request is still sent.
        params.put("contractSer", contractNumber);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getContractDetail(params)
                .execute(new Callback4List<String>() {
                    @Override
                    public void onAfter() {
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(response.getMsg());
                        closeLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onResponse(List<String> response) {
                        // An empty reply leaves the pager empty and the counter unset; onAfter has
                        // already closed the loading dialog.
                        if (isFinishing() || CollectionUtils.isEmpty(response)) {
                            return;
                        }
                        imgs.clear();
                        imgs.addAll(response);
                        for (int i = 0; i < imgs.size(); i++) {
                            fragmentList.add(PictureFragment.newInstance(ContractPicActivity.this, imgs.get(i)));
                        }
                        adapter.notifyDataSetChanged();
                        // The counter starts at the first page; for example, 3 images gives
                        // position 1 of 3.
                        tvNumber.setText(getResources().getString(R.string.page_menu, 1, imgs.size()));
                    }
                });
    }

    @Override
    protected void beforeViews() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        contractNumber = bundle.getString("number");
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit transition; this runs after super.finish so it
        // applies to this close.
        overridePendingTransition(0, 0);   //切换动画
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initView() {

        tvNumber = (TextView) findViewById(R.id.tv_phone);
        ViewPagerFixed viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);

        // The adapter works on fragmentList directly, so getData only has to append and notify.
        adapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), null, fragmentList);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // The pager position is 0-based, so 1 is added; the total comes from imgs.
                tvNumber.setText(getResources().getString(R.string.page_menu, position + 1, imgs.size()));
            }
        });
        // Runs last because onResponse uses both adapter and tvNumber, which are set above.
        getData();
    }

}
