/*
 * Holds a nickname and a thumb value as text behind plain getters and setters, each null until its
 * setter runs.
 */
package tv.aniu.dzlc.bean;

public class FundUserRandomAliasBean {
    private String nickname;
    private String thumb;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
