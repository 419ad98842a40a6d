/*
 * Runs the album path of stock picture recognition. A picture is picked through a gallery
 * registered with the package manager, the file is uploaded, and the URL the upload returns is
 * sent to the scan service. Then either the result screen opens for the named stocks or a failure
 * toast appears. The picking helper checks the upload and scan requests and returns the entry
 * screen. The tests then look for the next explicitly addressed activity that screen started.
 */
package tv.aniu.dzlc.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.stocks.self.AIStockEnterActivity;
import tv.aniu.dzlc.stocks.self.AIStockScanActivity;

/**
 * AI picture recognition from an album picture: the picture is uploaded, the scan service names
 * the stocks in it, and the result screen lists them. Taking a picture needs a device camera.
 */
@RunWith(RobolectricTestRunner.class)
public class AIStockTest extends StocksServerTest {

    /** The entry screen, a picture chosen in the device's gallery, and the upload reply. */
    private Activity pickPicture(String scanReply) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage writing ahead of time, so a permission check on that path passes without
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's gallery answers the pick
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers an activity that resolves ACTION_PICK on external images, so the implicit pick
        // intent has a handler to resolve to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        reply("/fileupload/file/upload", "{\"code\":\"0\",\"data\":\"https://img.example/a.jpg\"}");
        reply("/stock_scan", scanReply);

        Activity enter = openFromFindIcon("activity://" + AIStockEnterActivity.class.getName(), "图片识别");
        assertTrue(enter instanceof AIStockEnterActivity);
        enter.findViewById(R.id.ai_enter_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(enter).getNextStartedActivityForResult();
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction())) { // the screens started before it
            pick = shadowOf(enter).getNextStartedActivityForResult();
        }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File picture = File.createTempFile("shot", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Answers the pick as the gallery would, with a file URI pointing at a three-byte temp
        // file.
        shadowOf(enter).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        RecordedRequest upload = request("/fileupload/file/upload");
        // The multipart upload body must name the temp file.
        assertTrue(upload.getBody().readUtf8().contains("filename=\"" + picture.getName() + "\""));
        // The scan request must carry the URL from the upload reply in its url parameter.
        assertTrue(request("/stock_scan").getPath().contains("url=https"));
        return enter;
    }

    /** The next screen of the app that this one started (the gallery pick is the device's). */
    private static Intent nextScreen(Activity from) {
        // Drains the queue of started activities in order and skips intents with no component,
        // such as the implicit pick. Skipped intents are consumed, and null comes back once the
        // queue is empty.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void albumPictureIsScannedAndItsStocksListed() throws Exception {
        reply("/datacenter/stock/queryStockByNames", "{\"code\":\"0\",\"data\":["
                + "{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"stockType\":0},{\"cname\":\"平安银行\",\"symbol\":\"000001\",\"stockType\":0}]}");
        Activity enter = pickPicture("{\"have_stock_list\":[\"贵州茅台\",\"平安银行\"]}");
        Intent result = nextScreen(enter);
        // The result screen may start after background work, so the queue is polled up to 200
        // times at 25 ms, about five seconds. A result still null after that fails at the
        // assertion with a NullPointerException.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(25);
            idle();
            result = nextScreen(enter);
        }
        assertEquals(AIStockScanActivity.class.getName(), result.getComponent().getClassName());

        AIStockScanActivity scan = Robolectric.buildActivity(AIStockScanActivity.class, result).setup().get();
        // Building the result screen sends the stock name query. Its names value must start with
        // %2C, an encoded comma.
        assertTrue(request("/datacenter/stock/queryStockByNames").getPath().contains("names=%2C"));
        TextView count = scan.findViewById(R.id.tv_scan_num);
        // The scan named two stocks and the name query returned two, giving the summary's count of
        // 2.
        waitUntil(() -> "共上传一张图片,识别出2只股票".equals(count.getText().toString()));
    }

    @Test
    public void pictureWithoutStocksShowsTheFailure() throws Exception {
        Activity enter = pickPicture("{\"have_stock_list\":[]}");
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && "识别失败,请重试".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // With an empty have_stock_list, no screen of the app is started, only the failure toast.
        assertEquals(null, nextScreen(enter));
    }
}
