package tv.aniu.dzlc;

import android.provider.Settings;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Points the app's HTTP clients at a local server (the dzcj.server setting). A test gives the
 * server's replies by path; any other path answers 404. The device has an ANDROID_ID, as every
 * device does.
 */
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                String body = replies.get(path);
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(body).setHeader("Content-Type", "application/json");
            }
        });
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server.start();
        System.setProperty("dzcj.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        System.clearProperty("dzcj.server");
        server.shutdown();
    }

    /** The server answers requests to this path with this body. */
    protected void reply(String path, String body) {
        replies.put(path, body);
    }
}
