/*
 * Carries a single token string, null until setToken is called.
 */
package tv.aniu.dzlc.bean;

public class AliyunVoiceTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
