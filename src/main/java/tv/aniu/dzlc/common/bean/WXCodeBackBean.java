/*
 * Serializable carrier for login input from different flows: the WeChat fields, phone and captcha,
 * a one-tap token, and the login type and platform. Every field is an independent string with
 * plain accessors, so which ones are filled depends on the flow that built it.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 登录信息：微信 access_token/userinfo 接口返回的字段（名称与微信接口一致），以及手机号、验证码、一键登录 token、登录类型和平台
 */
public class WXCodeBackBean implements Serializable {

    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String phone;
    private String captcha;
    /**
     * Credentials such as access_token, captcha and loginToken are held as plain strings and go
     * along with any serialized copy.
     */
    private String loginToken;
    /**
     * type and platform are free strings; no set of allowed values is defined here.
     */
    private String type;
    private String platform;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
