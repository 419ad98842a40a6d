/*
 * Presents a bottom-anchored dialog that pages through a list of navigation entries, with one web
 * fragment per entry. getInstance puts the list into the fragment arguments. onCreateView reads it
 * back, builds title and fragment lists in list order, and hands the fragments to a
 * NoScrollViewPager. Arrow buttons move the pager one page at a time, and the page-change listener
 * updates the title and arrow visibility for each selected page. onStart stretches the window
 * across the bottom of the screen.
 */
package tv.aniu.dzlc.weidgt;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.web.WebViewFragment;

public class WebViewPagerDialog extends DialogFragment {
    private NoScrollViewPager viewPager;

    private TextView tvTitle;
    private ImageView leftBtn;
    private ImageView rightBtn;

    /**
     * Filled in the same order as mList, so index i of titles, fragments and mList all describe
     * page i.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private List<HomeTopDataBean.DataBean.NaviBean> mList;

    private void closeDialog(View view) {
        dismiss();
    }

    /**
     * 上一页
     */
    private void goToPreviousPage(View v) {
        int position = viewPager.getCurrentItem();
        if (position == 0) return;
        viewPager.setCurrentItem(position - 1);
    }

    /**
     * 下一页
     */
    private void goToNextPage(View v) {
        // Example with three entries: at position 2, mList.size() - 1 is also 2, so the method
        // returns without moving.
        int position = viewPager.getCurrentItem();
        if (position == mList.size() - 1) return;
        viewPager.setCurrentItem(position + 1);
    }

    public static WebViewPagerDialog getInstance(List<HomeTopDataBean.DataBean.NaviBean> list) {
        String message = "VVVVV--->" + GsonUtils.toJson(list);
        Bundle bundle = new Bundle();
        // The cast requires the caller's List to be Serializable; otherwise it throws a
        // ClassCastException here.
        bundle.putSerializable("list", (Serializable) list);
        WebViewPagerDialog webViewPagerDialog = new WebViewPagerDialog();
        webViewPagerDialog.setArguments(bundle);
        return webViewPagerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's dialog style in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pop_web_pager, null);


        view.findViewById(R.id.ivClose).setOnClickListener(v -> closeDialog(v));
        // Relies on the arguments bundle that getInstance sets.
        mList = (List<HomeTopDataBean.DataBean.NaviBean>) getArguments().getSerializable("list");
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        leftBtn = view.findViewById(R.id.dialog_btn_left);
        leftBtn.setVisibility(View.GONE);
        leftBtn.setOnClickListener(v -> goToPreviousPage(v));

        rightBtn = (ImageView) view.findViewById(R.id.dialog_btn_right);
        rightBtn.setOnClickListener(v -> goToNextPage(v));

        viewPager = (NoScrollViewPager) view.findViewById(R.id.dialog_view_pager);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example with three pages: page 0 hides left and shows right, page 1 shows both,
                // and page 2 hides right and shows left. With a single page, both arrows stay
                // hidden.
                tvTitle.setText(titles.get(position));
                if (position == 0) {
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
                } else if (position == (mList.size() - 1)) {
                    rightBtn.setVisibility(View.GONE);
                    leftBtn.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    leftBtn.setVisibility(View.VISIBLE);
                    rightBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        for (HomeTopDataBean.DataBean.NaviBean navi : mList) {
            titles.add(navi.getNavigationName());
            fragments.add(WebViewFragment.getInstance(navi.getUrl()));
        }
        // Sets the arrows for the starting page 0 directly. Left is already hidden above, and
        // right shows only when a second page exists.
        if (mList.size() > 1) {
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        // Reads the first title, so the list must hold at least one entry.
        tvTitle.setText(titles.get(0));
        // The child fragment manager ties the web fragments' lifecycle to this dialog fragment.
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getChildFragmentManager(), fragments));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Layout changes apply only when the window, the host activity and that activity's window
        // manager are all present.
        if (window != null && getActivity() != null && getActivity().getWindowManager() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = DisplayUtil.getDisplayWidth();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed fragment tag.
        show(fragmentManager, "aaa");
    }

}
