package tv.aniu.dzlc.bean;

/**
 * The reply of /right/userAuthority/getUserAuthority, which tv.aniu.dzlc.user.bean.UserAuthority
 * already maps; this name reuses it, so UserAuthority.DataBean here is that class's DataBean.
 */
public class UserAuthority extends tv.aniu.dzlc.user.bean.UserAuthority {
}
