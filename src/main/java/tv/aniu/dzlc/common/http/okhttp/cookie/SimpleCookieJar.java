/*
 * Holds cookies in an in-memory list guarded by the instance lock. Saving replaces any stored
 * cookie with the same name, domain and path; loading prunes expired cookies and returns the rest
 * that match the request url. Nothing survives the process.
 */
package tv.aniu.dzlc.common.http.okhttp.cookie;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 内存中的 Cookie：新的 Cookie 替换同名同域的旧值，请求时带上与其 url 相符的 Cookie
 */
public class SimpleCookieJar implements CookieJar {

    private final List<Cookie> allCookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // The loop runs backwards so that remove(i) does not shift indices still to be
            // visited.
            for (int i = allCookies.size() - 1; i >= 0; i--) {
                Cookie old = allCookies.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    allCookies.remove(i);
                }
            }
            // Appended even if already expired; the next loadForRequest prunes it.
            allCookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = allCookies.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Both sides are milliseconds since the epoch.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized List<Cookie> getAllCookies() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList<>(allCookies);
    }
}
