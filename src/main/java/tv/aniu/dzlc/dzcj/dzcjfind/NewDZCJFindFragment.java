package tv.aniu.dzlc.dzcj.dzcjfind;

/**
 * 发现tab（首页）：MainActivity的首页tab。沿用DZCJFindFragment的发现页：轮播、金刚区和服务端栏目的tab页。
 */
public class NewDZCJFindFragment extends DZCJFindFragment {
}
