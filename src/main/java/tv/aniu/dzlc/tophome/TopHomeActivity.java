/*
 * Hosts one BaseFragment chosen at runtime by the class name in the "name" extra, under the title
 * from the "title" extra. initView loads and instantiates that class by reflection and adds it to
 * the frame, and it finishes the activity when extras are missing or the class can't be used. A
 * fullScreen flag, set from outside, makes the back key first leave full screen when the hosted
 * fragment is a DzcjLivingFragment.
 */
package tv.aniu.dzlc.tophome;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.main.live.DzcjLivingFragment;

public class TopHomeActivity extends BaseActivity {
    public static final String CLASS_NAME = "name";
    private boolean fullScreen = false;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_top_home;
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras()==null){
            finish();
            return;
        }
        setTitleText(getIntent().getStringExtra("title"));
        String className = getIntent().getStringExtra(CLASS_NAME);
        try {
            Class<?> cl = Class.forName(className, false, getClassLoader());
            // Rejects the class before construction unless it extends BaseFragment.
            if (!BaseFragment.class.isAssignableFrom(cl)) {
                finish();
                return;
            }
            // Before a DzcjLivingFragment is created, an event tagged "closed" is posted on the
            // default EventBus.
            if (className.contains("DzcjLivingFragment")){
                BaseEventBusBean bean = new BaseEventBusBean();
                bean.tag = "closed";
                EventBus.getDefault().post(bean);
            }
            // The class needs a public no-argument constructor; otherwise a caught exception
            // finishes the activity.
            Object obj = cl.newInstance();
            if (!(obj instanceof BaseFragment)) {
                finish();
                return;
            }
            BaseFragment nFragment = (BaseFragment) obj;
            FragmentManager fm = getSupportFragmentManager();
            // 开启Fragment事务
            FragmentTransaction transaction = fm.beginTransaction();
            // 向容器内加入Fragment
            transaction.add(R.id.top_home_frame, nFragment);
            transaction.commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            finish();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            finish();
        } catch (InstantiationException e) {
            e.printStackTrace();
            finish();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN){
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Fragment mFragment = supportFragmentManager.getFragments().isEmpty() ? null : supportFragmentManager.getFragments().get(0);
            // Back is consumed only while fullScreen is true and the first fragment is the live
            // fragment; the flag is not cleared here.
            if (fullScreen&&mFragment instanceof DzcjLivingFragment){
                ((DzcjLivingFragment) mFragment).quitFullScreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFullScreen(boolean mFullScreen) {
        fullScreen = mFullScreen;
    }
}
