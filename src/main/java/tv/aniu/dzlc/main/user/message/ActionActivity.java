/*
 * Hosts the notification screen: a pager holding one MessageFragment, plus a list toggle icon, a
 * clear-all dialog and a back button. The toggle calls the fragment's refresh methods directly.
 * The dialog and the two popup options reach the fragment by posting BaseEventBusBean events
 * tagged "refreshNoRead" or "multiReadmsg", which MessageFragment subscribes to. isCheck mirrors
 * which list the fragment shows, so each path that changes the list also sets the icon and the
 * flag.
 */
package tv.aniu.dzlc.main.user.message;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.weidgt.NewsPopWindow;

/**
 * 我的通知
 */
public class ActionActivity extends BaseActivity {
    /**
     * Backing list for the pager adapter; only the message fragment is ever added, so the pager
     * has a single page.
     */
    List<BaseFragment> list = new ArrayList<>();
    private ViewPagerFixed pager;
    NewsPopWindow newsPopWindow;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_action;
    }

    MessageFragment actionMessageFragment;
    ImageView iv_check;
    /**
     * True while the fragment shows unread messages only, its starting list, because its initView
     * calls refreshNoRead. A click reads the flag before flipping it, so the first click switches
     * to all messages and the next one back to unread.
     */
    boolean isCheck = true;

    @Override
    protected void initView() {
        iv_check = findViewById(R.id.iv_check);
        pager = (ViewPagerFixed) findViewById(R.id.action_pager);
        findViewById(R.id.action_back).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        actionMessageFragment = new MessageFragment();
        list.add(actionMessageFragment);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }
        });
        pager.setNoScroll(true);

        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck) {
                    iv_check.setImageResource(R.mipmap.red_check);
                    // 查看未通知消息
                    actionMessageFragment.refreshNoRead();

                } else {
                    iv_check.setImageResource(R.drawable.uncheck);
                    //查看所有消息
                    actionMessageFragment.refreshALLRead();
                }
                isCheck = !isCheck;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isFastDoubleClick rejects are ignored for every branch below,
        // including opening the dialog.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.action_back) {
            finish();
        } else if (v.getId() == R.id.iv_setting) {
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.message_clear);
            // Clearing happens only through the positive button, and the dialog is not cancelable,
            // so it closes only through its own buttons.
            dialog.setPositiveListener((view) -> multiRead(view));
            dialog.show();
        } else if (v.getId() == R.id.tv1) { // 未读消息
            newsPopWindow.dismiss();
            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
            baseEventBusBean.tag = "refreshNoRead";
            EventBus.getDefault().post(baseEventBusBean);

        } else if (v.getId() == R.id.tv2) { //全部标记为已读
            newsPopWindow.dismiss();
            BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
            baseEventBusBean.tag = "multiReadmsg";
            EventBus.getDefault().post(baseEventBusBean);

        }
    }

    /**
     * Posts "multiReadmsg" so MessageFragment marks messages read and then reloads the full list.
     * The icon is set to its all-messages look and isCheck to false to match, so the next toggle
     * click returns to unread only.
     */
    private void multiRead(View view) {
        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
        baseEventBusBean.tag = "multiReadmsg";
        EventBus.getDefault().post(baseEventBusBean);
        iv_check.setImageResource(R.drawable.uncheck);
        isCheck = false;
    }

}
