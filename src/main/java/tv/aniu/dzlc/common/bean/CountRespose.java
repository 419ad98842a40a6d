package tv.aniu.dzlc.common.bean;

/**
 * 购物车中的商品数量（searchMyCart 的 data）
 */
public class CountRespose {

}
