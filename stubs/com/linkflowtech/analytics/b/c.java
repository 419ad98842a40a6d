// Stand-in for the LinkFlow analytics SDK (com.linkflowtech.analytics), which no registry here serves; it records nothing. Names follow the calls in tv.aniu.dzlc.user.NzUtils.
package com.linkflowtech.analytics.b;

import java.util.Map;

/** User profile. */
public class c {
    public void b(String userId) {
    }

    public void c(String mobile) {
    }

    public void d(String name) {
    }

    public void a(d info) {
    }

    public void a(Map<String, Object> attributes) {
    }
}
