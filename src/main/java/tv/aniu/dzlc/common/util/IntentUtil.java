package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.R;

public class IntentUtil {
    private static final String INTENT_URL_FORMAT = "%s://%s";

    /**
     * Integer codes 101 to 112 plus 999 and 5555; no two are equal, so a receiver comparing them
     * can tell the cases apart.
     */
    public static final int CODE_REGISTER = 101;
    public static final int CODE_LOGIN = 102;
    public static final int CODE_SET_MENU = 103;
    public static final int SELF_DETAIL = 105;
    public static final int REQUESTCODE_HORIZONTAL = 106;
    public static final int REQUEST_CODE_CAMERA = 107;
    public static final int REQUEST_CODE_PHOTO_GALLERY = 108;
    public static final int REQUEST_CODE_CROP = 109;
    public static final int LOGIN_TO_FEEDBACK = 110;
    public static final int REQUEST_CODE_MODIFY_STRATEGY = 111;
    public static final int MODIFY_KLINE_TARGET = 112;

    public static final int TABS = 999;

    public static final int COMPARE_STOKE_CHOSE = 5555;

    public static final String MAIN = "main";
    public static final String HQ = "hq";
    public static final String GUEST_HOME = "guest_home";
    public static final String LIVE = "live";
    public static final String MY = "my";
    public static final String USER = "user";
    public static final String MY_QUESTION = "my_question";
    public static final String QUESTION_DETAIL = "question_detail";
    public static final String WAIT_ANSWER = "wait_answer";
    public static final String STRATEGY_PAY_ANZT = "pay_anzt";
    /**
     * Holds the same value "user" as USER, so a string comparison cannot tell these two routes
     * apart.
     */
    public static final String USER_ANZT = "user";
    public static final String STRATEGY_PAY_DZCJ = "pay_dzcj";
    public static final String STRATEGY_PAY_WGP = "pay_wgp";
    public static final String USER_WPG = "user_wgp";
    public static final String USER_DZCJ = "user_dzcj";
    public static final String SEARCH = "search";

    /**
     * 备注当启动不存在的activity时会闪退
     */
    public static void openActivity(final Context context, final String url) {
        // Posting to the main looper lets any thread call this, but the launch runs later, after
        // this method has returned, and always with a null bundle.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                openActivity(context, url, null);
            }
        });

    }

    private static final String ACTIVITY_ASSESSMENT = "assessment";

    public static void openProductFlowActivity(Context context, Bundle bundle) {
        // A switch on a null String throws NullPointerException, so the bundle must be non-null
        // and must hold a "step" string.
        String step = bundle.getString("step");
        // Labeled block that "break If" leaves; since the switch is its only statement, this ends
        // the same way a plain break would.
        If:
        {
            switch (step) {
                //项目流程图
                case "a1":
                case "a2":
                    Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                    intent.setData(Uri.parse("app://assessment"));
                    // Resolving first avoids ActivityNotFoundException when no activity handles
                    // the URI; in that case only a toast is shown.
                    if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        // An Application context belongs to no task, so the new activity needs a
                        // task of its own.
                        if (context instanceof Application) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showLongText(context.getString(R.string.app_not_install));
                    }
                    break;
                case "b1":
                case "b2":
                    intent = new Intent(BaseApp.Config.APPLICATION_ID);
                    intent.setData(Uri.parse("app://informationactivity"));
                    if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        if (context instanceof Application) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showLongText(context.getString(R.string.app_not_install));
                    }
                    break If;
                // Because default shares this group, any step not listed, such as "z9", opens the
                // contract activity just like "c1" to "g4".
                default:
                case "c1":
                case "c2":
                case "c3":
                case "c4":
                case "d1":
                case "d2":
                case "d3":
                case "d4":
                case "e1":
                case "e2":
                case "e3":
                case "e4":
                case "f1":
                case "f2":
                case "f3":
                case "f4":
                case "g1":
                case "g2":
                case "g3":
                case "g4":
                    intent = new Intent(BaseApp.Config.APPLICATION_ID);
                    intent.setData(Uri.parse("app://contractactivity"));
                    if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        if (context instanceof Application) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showLongText(context.getString(R.string.app_not_install));
                    }
                    break If;
            }
        }
    }

    private static void openWebActivity(Context context, String path, Bundle bundle) {
        Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        if (path != null) {
            intent.setData(Uri.parse(String.format("%s://web?path=%s", BaseApp.Config.APPLABEL, path)));
        }
        if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            // Unlike the other launch paths, this one sets NEW_TASK whatever kind of context is
            // passed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtil.showLongText(R.string.app_not_install);
        }
    }

    //启动界面
    public static void openActivity(Context context, String url, Bundle bundle) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A url starting with "http" (which includes "https") or with "file:" goes to
        // openWebActivity; every other url is tested against the branches below.
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("file:")) {
            if (url.startsWith("tel")) {
                // ACTION_DIAL only pre-fills the dialer, for example with "tel:123"; no call is
                // placed, and no NEW_TASK flag is added here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                context.startActivity(intent);
            } else if (url.contains("wgp://riskassessment")) {
                url = String.format(INTENT_URL_FORMAT, "anzt", ACTIVITY_ASSESSMENT);
                Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.setData(Uri.parse(url));
                if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
            } else if (url.contains("myorder")) {
                Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.setData(Uri.parse("app://orderactivity"));
                if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
            } else if (url.startsWith("fragment://")) {
                //启动首页固定Tab
                Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.putExtra("name", url.replace("fragment://", "").trim()).putExtra("title", "问股");
                intent.setData(Uri.parse("app://tophomeactivity"));
                if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
            } else if (url.startsWith("activity://")) {
                // The remainder must be a fully qualified class name; it is loaded without
                // initialization, only Activity subclasses are started, and any exception is
                // printed and ignored.
                url = url.replace("activity://", "");
                try {
                    Class clazz = Class.forName(url, false, context.getClassLoader());
                    if (Activity.class.isAssignableFrom(clazz)) {
                        context.startActivity(new Intent(context, clazz));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("anzt://selectStocks".equals(url)) {
                try {
                    Class clazz = Class.forName("tv.aniu.dzlc.newquery.QuickSelectStockActivity");
                    // Needs an accessible no-argument constructor, otherwise the catch clauses
                    // below are reached and nothing is launched.
                    Object object = clazz.newInstance();
                    Intent intent = new Intent(context, clazz);
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex1) {
                    ex1.printStackTrace();
                } catch (InstantiationException ex2) {
                    ex2.printStackTrace();
                }
            } else if("dzcj://center".equals(url)) {
                // Goes back through the posting overload, so this launch also runs later on the
                // main thread.
                openActivity(context, String.format("%s://%s", BaseApp.Config.APPLABEL, USER_DZCJ));
            } else {
                // Fallback that uses the url itself as the intent data; this and the web path are
                // the only branches that copy the bundle's extras.
                Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.setData(Uri.parse(url));
                if(bundle != null) {
                    intent.putExtras(bundle);
                }
                if ((context.getPackageManager()).resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    if (context instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtil.showLongText(context.getString(R.string.app_not_install));
                }
            }
        } else {
            openWebActivity(context, url, bundle);
        }
    }
}
