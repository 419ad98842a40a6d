package tv.aniu.dzlc.main.live;

/**
 * 直播tab：BaseMainActivity的直播tab，即点掌财经直播页（DzcjLivingFragment），返回键经quitFullScreen退出全屏。
 */
public class HomeLiveFragment extends DzcjLivingFragment {
}
