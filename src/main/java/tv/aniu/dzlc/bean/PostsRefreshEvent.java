/*
 * Carries one refresh flag, false until set; setRefresh returns this, so creating the event and
 * setting the flag fit in one expression.
 */
package tv.aniu.dzlc.bean;

public class PostsRefreshEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public PostsRefreshEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }
}
