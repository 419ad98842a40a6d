/*
 * Holds profile fields. avatar, mobile and birthday have getters only, while nickname, email, sex
 * and address can also be set. sex reads 0 until set, which its field comment gives as 男.
 */
package tv.aniu.dzlc.user.bean;

import tv.aniu.dzlc.common.bean.UserAddress;

/**
 * 个人资料
 */
public class PersonalInfo {
    private String avatar;
    private String nickname;
    private String mobile;
    private String email;
    /**
     * 0 男 1 女，其他为保密
     */
    private int sex;
    /**
     * Kept as text; no date format is enforced here.
     */
    private String birthday;
    /**
     * Null until set.
     */
    private UserAddress address;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public UserAddress getAddress() {
        return address;
    }

    public void setAddress(UserAddress address) {
        this.address = address;
    }
}
