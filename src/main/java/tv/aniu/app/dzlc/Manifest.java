/*
 * Exposes the app's custom permission name as a constant under Manifest.permission.
 */
package tv.aniu.app.dzlc;

public final class Manifest {
    public static final class permission {
        public static final String dzlc = "getui.permission.GetuiService.tv.aniu.app.dzlc";
    }
}
