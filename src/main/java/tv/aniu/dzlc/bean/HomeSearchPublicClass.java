/*
 * Wraps one list of PublicClassContent items, which stays null until setContent is called.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class HomeSearchPublicClass {
    private List<PublicClassContent> content;

    public List<PublicClassContent> getContent() {
        return content;
    }

    public void setContent(List<PublicClassContent> content) {
        this.content = content;
    }
}
