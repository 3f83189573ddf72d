/*
 * Tests the app's Picasso pieces: an asset request handler, the ImageLoader wrapper over the
 * Picasso singleton, and PicassoStats, whose counters are driven by messages to its handler. The
 * asset test reads a PNG from the test assets straight through the handler. The loader test
 * installs a Picasso singleton that knows the same handler.
 */
package picasso;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.squareup.picasso.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.concurrent.*;

import app.imageloader.*;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PicassoPiecesTest {
    private static final String ASSET = "file:///android_asset/images/android-logo-mask.png";
    private final Application context = RuntimeEnvironment.getApplication();

    private static Request request(String uri) {
        return new Request.Builder(Uri.parse(uri)).build();
    }

    @Test
    public void assetHandlerOpensAndroidAssetUris() throws Exception {
        AssetRequestHandler handler = new AssetRequestHandler(context);
        assertTrue(handler.canHandleRequest(request(ASSET)));
        assertFalse(handler.canHandleRequest(request("file:///sdcard/a.png")));
        // Only file URIs whose path starts with android_asset are accepted; the same path under
        // https is not.
        assertFalse(handler.canHandleRequest(request("https://example.com/android_asset/a.png")));
        RequestHandler.Result result = handler.load(request(ASSET), 0);
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
        assertEquals("\u0089PNG", new String(Okio.buffer(result.getSource()).readByteArray(), "ISO-8859-1").substring(0, 4));
    }

    @Test
    public void imageLoaderLoadsThroughPicasso() throws Exception {
        Picasso.setSingletonInstance(new Picasso.Builder(context).addRequestHandler(new AssetRequestHandler(context)).build());
        // The blocking get runs on a worker thread rather than the main thread, and the 10 s
        // timeout makes a stuck load fail the test instead of hanging it.
        Bitmap bitmap = Executors.newSingleThreadExecutor().submit(() -> ImageLoader.get().load(ASSET).get()).get(10, TimeUnit.SECONDS);
        assertTrue(bitmap.getWidth() > 0);
    }

    @Test
    public void statsCountHitsMissesAndAverageSizes() {
        PicassoStats stats = new PicassoStats(new LruCache(1000));
        Handler handler = stats.statsHandler;
        // As the assertions below show, message 0 counts a hit and 1 a miss, 2 and 3 carry an
        // original and a transformed bitmap size in arg1, and 4 carries a download size as a Long
        // object.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        handler.sendMessage(handler.obtainMessage(2, 100, 0));
        handler.sendMessage(handler.obtainMessage(2, 251, 0));
        handler.sendMessage(handler.obtainMessage(3, 40, 0));
        handler.sendMessage(handler.obtainMessage(4, 2048L));
        // The messages only sit in the queue until the handler's looper is idled.
        shadowOf(handler.getLooper()).idle();
        StatsSnapshot snapshot = stats.createSnapshot();
        assertEquals(1000, snapshot.maxSize);
        assertEquals(2, snapshot.cacheHits);
        assertEquals(1, snapshot.cacheMisses);
        // (100 + 251) / 2 is 175.5, truncated to 175.
        assertEquals(175, snapshot.averageOriginalBitmapSize);
        assertEquals(40, snapshot.averageTransformedBitmapSize);
        assertEquals(2048, snapshot.totalDownloadSize);
    }
}
