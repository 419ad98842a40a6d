// Stand-in for the LinkFlow analytics SDK (com.linkflowtech.analytics), which no registry here serves; it records nothing. Names follow the calls in tv.aniu.dzlc.user.NzUtils.
package com.linkflowtech.analytics.b;

/** User device/extra info attached to a profile. */
public class d {
}
