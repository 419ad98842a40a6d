// Stand-in for the LinkFlow analytics SDK (com.linkflowtech.analytics), which no registry here serves; it records nothing. Names follow the calls in tv.aniu.dzlc.user.NzUtils.
package com.linkflowtech.analytics;

import com.linkflowtech.analytics.b.c;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** The analytics client. */
    public static b_2 a() {
        return INSTANCE;
    }

    /** Saves a user profile. */
    public void a(c user) {
    }

    /** Records an event. */
    public void a(com.linkflowtech.analytics.b.b_2 event) {
    }

    /** Flushes queued records. */
    public void b() {
    }
}
