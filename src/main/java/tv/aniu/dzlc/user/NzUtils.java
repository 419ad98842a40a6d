/*
 * Reports the current user and custom events to an analytics SDK through static calls. saveUser
 * builds a user object once, filled from the logged-in account when there is one and from the
 * stored cid otherwise, plus a map of eighteen attributes. isSaved blocks repeat saves until
 * updateUser clears it and saves again. setCid stores a new cid and triggers that resend only when
 * a save has already happened. pushAction sends one event code with up to twenty string
 * parameters, and flush forwards to b_2.a().b().
 */
package tv.aniu.dzlc.user;

import com.linkflowtech.analytics.b.c;
import com.linkflowtech.analytics.b.d;
import com.linkflowtech.analytics.b_2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;

public class NzUtils {
    /**
     * Starts empty; it stands in for the user id when nobody is logged in and is also sent as
     * attr18.
     */
    private static String cid = "";
    private static boolean isSaved = false;

    /**
     * Before the first save the cid is only stored, and the first saveUser call picks it up.
     */
    public static void setCid(String cid) {
        NzUtils.cid = cid;
        if (!isSaved) {
            return;
        }
        updateUser();
    }

    public static void updateUser() {
        if (!isSaved) {
            return;
        }
        // The flag must be cleared first, or saveUser would return at once.
        isSaved = false;
        saveUser();
    }

    public static void saveUser() {
        if (isSaved) {
            return;
        }
        // Set before any work, so an exception while building leaves it true, and later saveUser
        // calls do nothing until updateUser runs.
        isSaved = true;
        c user = new c();
        // Logged in: uid, nickname and mobile go in; otherwise cid, an empty string and a fixed
        // digit string take those slots.
        if (UserManager.getInstance().isLogined()) {
            user.b(UserManager.getInstance().getAniuUid());
            user.d(UserManager.getInstance().getNickname());
            user.c(UserManager.getInstance().getMobile());
        } else {
            user.b(cid);
            user.d("");
            user.c("11111111111");
        }

        Map<String, Object> attrMap = new HashMap<>();
        final String attrStr1 = "attr1";
        final String attrStr2 = "attr2";
        final String attrStr3 = "attr3";
        final String attrStr4 = "attr4";
        final String attrStr5 = "attr5";
        final String attrStr6 = "attr6";
        final String attrStr7 = "attr7";
        final String attrStr8 = "attr8";
        final String attrStr9 = "attr9";
        final String attrStr10 = "attr10";
        final String attrStr11 = "attr11";
        final String attrStr12 = "attr12";
        final String attrStr13 = "attr13";
        final String attrStr14 = "attr14";
        final String attrStr15 = "attr15";
        final String attrStr16 = "attr16";
        final String attrStr17 = "attr17";
        final String attrStr18 = "attr18";

        // Values come from UserManager whether or not someone is logged in; attr4, attr7, attr8
        // and attr10 are fixed strings and attr9 is a fixed 0.
        attrMap.put(attrStr1, UserManager.getInstance().getAniuUid());
        attrMap.put(attrStr2, AppUtils.getMarketChannel());
        attrMap.put(attrStr3, String.valueOf(UserManager.getInstance().getId()));
        attrMap.put(attrStr4, "Level");
        attrMap.put(attrStr5, UserManager.getInstance().getNickname());
        attrMap.put(attrStr6, UserManager.getInstance().getUser().getOpenId());
        attrMap.put(attrStr7, "smsCode");
        attrMap.put(attrStr8, "Success");
        attrMap.put(attrStr9, 0);
        attrMap.put(attrStr10, "EventKey");
        attrMap.put(attrStr11, DateUtils.FORMAT_DATE_TIME.format(new Date()));
        attrMap.put(attrStr12, "");
        // Holds "true" only when getVip() equals 1, and "false" for any other value.
        attrMap.put(attrStr13, String.valueOf(UserManager.getInstance().getUser().getVip() == 1));
        attrMap.put(attrStr14, UserManager.getInstance().getUser().getMobileAuth());
        attrMap.put(attrStr15, UserManager.getInstance().getUser().getRegTime());
        attrMap.put(attrStr16, UserManager.getInstance().getUser().getIsRiskTest());
        attrMap.put(attrStr17, UserManager.getInstance().getUser().getIsRealName());
        attrMap.put(attrStr18, cid);

        user.a(new d());

        user.a(attrMap);

        b_2.a().a(user);
    }

    public static void pushAction(String ev_code, String... param) {
        com.linkflowtech.analytics.b.b_2 event = new com.linkflowtech.analytics.b.b_2();
        event.c(ev_code);

        // Cases fall through, so the case matching the count passes its parameter and then every
        // lower one; with 3 parameters param[2], param[1] and param[0] are passed in that order,
        // and with more than 20 the default case passes none.
        switch (param.length) {
            case 20:
                event.I(param[19]);
            case 19:
                event.H(param[18]);
            case 18:
                event.G(param[17]);
            case 17:
                event.F(param[16]);
            case 16:
                event.E(param[15]);
            case 15:
                event.D(param[14]);
            case 14:
                event.C(param[13]);
            case 13:
                event.B(param[12]);
            case 12:
                event.A(param[11]);
            case 11:
                event.z(param[10]);
            case 10:
                event.y(param[9]);
            case 9:
                event.x(param[8]);
            case 8:
                event.w(param[7]);
            case 7:
                event.v(param[6]);
            case 6:
                event.u(param[5]);
            case 5:
                event.t(param[4]);
            case 4:
                event.s(param[3]);
            case 3:
                event.r(param[2]);
            case 2:
                event.q(param[1]);
            case 1:
                event.p(param[0]);
            default:
                break;
        }


        // The send is skipped when b_2.a() returns null, and any exception from it is printed
        // rather than thrown.
        if (b_2.a() != null) {
            try {
                b_2.a().a(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void flush() {
        b_2.a().b();
    }
}
