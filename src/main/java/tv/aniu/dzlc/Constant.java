/*
 * Extends AppConstant so all of its constants are reachable through Constant. It adds full page
 * URLs built on the inherited AN_HOST, plus a QQ card link.
 */
package tv.aniu.dzlc;

public class Constant extends AppConstant {
    public static final String PRODUCT_DETAIL = AN_HOST + "anzt/ProductDetail.html";
    public static final String PRODUCT_BOYI_DETAIL = AN_HOST + "anzt/ProductDetailGame.html";//博弈产品详情
    public static final String SHOPPING_CARTS = AN_HOST + "anzt/ShoppingCarts.html";//购物车
    public static final String WARE_DIRECTIVE = AN_HOST + "anzt/WareDirective.html";//产品方案
    /**
     * This field hides AppConstant.USER_RECHARGE. Constant.USER_RECHARGE is the full AN_HOST URL,
     * while AppConstant's version is a relative "android/" path.
     */
    public static final String USER_RECHARGE = AN_HOST + "anzt/RechargeUser.html?index=0";//充值
    public static final String GOLD_STOCK_PACKAGE = AN_HOST + "anzt/MyGSP.html";//金股包

    public static final String CONTACT_SERVICE_URL = "mqqapi://card/show_pslcard?uin=800000000&account_flag=0&card_type=crm";

}
