/*
 * Full-screen picture pager that reads a list of image addresses and a start position from the
 * intent. It builds one PictureFragment per address, shows them in a ViewPager and keeps a
 * position counter up to date. The counter is written once at start and then again on every page
 * selection.
 */
package tv.aniu.dzlc.web.formjs;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;

/**
 * 图片浏览：extra "url" 为图片地址列表，"index" 为首先显示的位置
 */
public class PictureActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_picture;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        List<String> urls = (List<String>) getIntent().getSerializableExtra("url");
        // A missing extra becomes an empty list, so the loop and the adapter still run, with zero
        // pages.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        List<BaseFragment> fragments = new ArrayList<>();
        for (String url : urls) {
            fragments.add(PictureFragment.newInstance(this, url));
        }
        final int count = fragments.size();
        TextView tvIndex = findViewById(R.id.tv_picture_index);
        ViewPager viewPager = findViewById(R.id.picture_view_pager);
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + count);
            }
        });
        // An out-of-range start position falls back to the first page; for example, 3 pictures
        // with index 5 open page 0 and show "1/3".
        if (index < 0 || index >= count) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        // The counter is written directly so it is correct even if no page-selected callback fires
        // for the starting page; with no pictures it stays empty instead of showing "1/0".
        tvIndex.setText(count == 0 ? "" : (index + 1) + "/" + count);
    }
}
