package tv.aniu.dzlc.common.bean;

/**
 * 屏蔽内容的参数（CollegeApi.banInfo 的请求体）
 */
public class BanInfoParams {

}
