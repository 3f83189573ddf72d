/*
 * Builds the app's image-loading pieces one by one under Robolectric and checks each of them
 * directly: transcoders, registries, view targets and transitions, decoders, pools, URI loaders
 * and the ImageExtensions entry points. Each test makes its own views on the application context.
 * Only the ImageExtensions test takes the asynchronous path, where results are posted to the main
 * looper. That looper has to be pumped with Robolectric's idle() before the results show.
 */
package glide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pools;

import com.bumptech.glide.gifdecoder.*;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.data.*;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.*;
import com.bumptech.glide.load.resource.*;
import com.bumptech.glide.load.resource.gif.*;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.bumptech.glide.signature.ObjectKey;
import com.dalrovio.extensions.ImageExtensions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.*;

import app.converters.ConverterRegistry;
import app.drawable.*;
import app.image.target.*;
import app.pool.*;
import app.transcode.*;
import app.uriloader.UriLoader;
import app.uriloader.UrlUriLoader;
import image.transition.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlidePiecesTest {
    /**
     * JUnit makes a new instance for every test, so these fields are fresh each time; the empty
     * Options goes wherever a transcoder, decoder or loader needs one.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final Options options = new Options();

    /**
     * Square ARGB_8888 bitmap, used wherever any non-null bitmap will do.
     */
    private static Bitmap bitmap(int size) {
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * True when the bytes begin with the JPEG start-of-image marker; the size check comes first so
     * a short array cannot throw on the indexes.
     */
    private static boolean isJpeg(Resource<byte[]> bytes) {
        return bytes.getSize() > 2 && bytes.get()[0] == (byte) 0xff && bytes.get()[1] == (byte) 0xd8;
    }

    @Test
    public void transcodersTurnBitmapsAndDrawablesIntoBytes() {
        boolean[] recycled = {false};
        // The anonymous resource records recycle(), which shows that the transcoder releases the
        // bitmap resource once it has encoded the bytes.
        assertTrue(isJpeg(new BitmapBytesTranscoder().transcode(new SimpleResource<Bitmap>(bitmap(4)) {
            @Override public void recycle() { recycled[0] = true; }
        }, options)));
        assertTrue(recycled[0]);
        DrawableBytesTranscoder drawables = new DrawableBytesTranscoder(new BitmapPoolAdapter(), new BitmapBytesTranscoder(), new GifBytesTranscoder());
        // A BitmapDrawable is sent to the bitmap transcoder and comes out as JPEG.
        assertTrue(isJpeg(drawables.transcode(new SimpleResource<Drawable>(new BitmapDrawable(context.getResources(), bitmap(4))), options)));
        // A plain ColorDrawable has neither a bitmap nor a GIF behind it, so the drawable
        // transcoder gives null.
        assertNull(drawables.transcode(new SimpleResource<Drawable>(new ColorDrawable(Color.RED)), options));
    }

    @Test
    public void gifTranscoderGivesTheGifSourceBytes() {
        // Small GIF built in place; the test depends only on getting these exact bytes back, not
        // on what they draw.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
                0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
        // The decoder is built over the same array the header was parsed from, so the GifDrawable
        // below holds these bytes as its source.
        GifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()),
                new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        GifDrawable drawable = new GifDrawable(context, decoder, UnitTransformation.<Bitmap>get(), 1, 1, bitmap(1));
        // The output equals the input array byte for byte, so the transcoder hands back the source
        // buffer without re-encoding any frames.
        assertArrayEquals(gif, (byte[]) new GifBytesTranscoder().transcode(new SimpleResource<>(drawable), options).get());
    }

    @Test
    public void registriesFindTheTargetTypesThatMatch() {
        TranscoderRegistry transcoders = new TranscoderRegistry();
        // The entries list can be reached from the test, so one Bitmap-to-byte[] transcoder is
        // registered directly.
        transcoders.entries.add(new TranscoderRegistry.Entry<>(Bitmap.class, byte[].class, new BitmapBytesTranscoder()));
        assertEquals(List.of(byte[].class), transcoders.findTranscoders(Bitmap.class, byte[].class));
        // No drawable entry is registered, yet ColorDrawable asked for Drawable gives Drawable: a
        // target that the source class is already assignable to is found without any transcoder.
        assertEquals(List.of(Drawable.class), transcoders.findTranscoders(ColorDrawable.class, Drawable.class));
        // Drawable to byte[] finds nothing, because the only entry takes Bitmap and a Drawable is
        // not a Bitmap.
        assertEquals(List.of(), transcoders.findTranscoders(Drawable.class, byte[].class));

        ConverterRegistry converters = new ConverterRegistry();
        // Entries are grouped under the bucket names given here; findTargetTypes never calls the
        // null converters.
        converters.getOrCreateEntries("b").add(new ConverterRegistry.ConverterEntry<>(Number.class, Integer.class, null));
        converters.getOrCreateEntries("g").add(new ConverterRegistry.ConverterEntry<>(Object.class, String.class, null));
        converters.getOrCreateEntries("b").add(new ConverterRegistry.ConverterEntry<>(Integer.class, Integer.class, null));
        // All three entries accept Integer and produce a subtype of Object, yet Integer is listed
        // only once, and bucket b, which was created first, comes before g.
        assertEquals(List.of(Integer.class, String.class), converters.findTargetTypes(Integer.class, Object.class));
        // Narrowing the target to Number drops the String entry.
        assertEquals(List.of(Integer.class), converters.findTargetTypes(Integer.class, Number.class));
        // A String source matches only the entry whose source is Object.
        assertEquals(List.of(String.class), converters.findTargetTypes(String.class, Object.class));
    }

    @Test
    public void crossFadeSkipsMemoryCacheAndFadesFromTheShownImage() {
        ImageView view = new ImageView(context);
        DrawableImageTarget target = new DrawableImageTarget(view);
        CrossFadeFactory factory = new CrossFadeFactory(300);
        Drawable first = new ColorDrawable(Color.RED), second = new ColorDrawable(Color.BLUE);
        // A first resource from the memory cache gets no fade, so the drawable is set directly.
        target.onResourceReady(first, factory.build(DataSource.MEMORY_CACHE, true));
        assertSame(first, view.getDrawable());
        // A later remote load fades from what the view shows now (layer 0) to the new drawable
        // (layer 1).
        target.onResourceReady(second, factory.build(DataSource.REMOTE, false));
        TransitionDrawable fade = (TransitionDrawable) view.getDrawable();
        assertSame(first, fade.getDrawable(0));
        assertSame(second, fade.getDrawable(1));

        Bitmap bitmap = bitmap(2);
        // BitmapTransitionFactory lets the drawable factory handle bitmaps by wrapping each one in
        // a BitmapDrawable; even a first resource from the data disk cache fades here.
        new BitmapImageTarget(view).onResourceReady(bitmap, new BitmapTransitionFactory(factory).build(DataSource.DATA_DISK_CACHE, true));
        assertSame(bitmap, ((BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1)).getBitmap());
    }

    /**
     * Drawable that only records start and stop, so the test can see when the target starts or
     * halts an animation.
     */
    static final class Spinner extends ColorDrawable implements Animatable {
        boolean running;
        @Override public void start() { running = true; }
        @Override public void stop() { running = false; }
        @Override public boolean isRunning() { return running; }
    }

    @Test
    public void imageTargetShowsPlaceholdersAndRunsAnimationsWithTheLifecycle() {
        ImageView view = new ImageView(context);
        DrawableImageTarget target = new DrawableImageTarget(view);
        Drawable placeholder = new ColorDrawable(Color.GRAY), error = new ColorDrawable(Color.RED);
        Spinner spinner = new Spinner();
        // The placeholder is shown as soon as the load starts.
        target.onLoadStarted(placeholder);
        assertSame(placeholder, view.getDrawable());
        // With a null transition the resource is set directly, and because it is Animatable it is
        // started at once.
        target.onResourceReady(spinner, null);
        assertSame(spinner, view.getDrawable());
        assertTrue(spinner.running);
        // onStop and onStart follow the host's lifecycle: they stop and restart the animation
        // without changing the drawable.
        target.onStop();
        assertFalse(spinner.running);
        target.onStart();
        assertTrue(spinner.running);
        // Clearing the load stops the animation and then puts the placeholder back.
        target.onLoadCleared(placeholder);
        assertFalse(spinner.running);
        assertSame(placeholder, view.getDrawable());
        // A failure shows the error drawable in place of whatever was shown before.
        target.onLoadFailed(error);
        assertSame(error, view.getDrawable());
    }

    @Test
    public void viewTargetReadsTheViewSizeAndKeepsItsRequestOnTheView() {
        ImageView view = new ImageView(context);
        // No layout pass runs here, so the size can only come from these layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        int[] size = new int[2];
        // The callback has already run by the time getSize returns, since the assertion follows
        // straight after.
        new DrawableImageTarget(view).getSize((width, height) -> { size[0] = width; size[1] = height; });
        assertArrayEquals(new int[]{40, 30}, size);
        // Any request will do, because it is only stored and read back.
        ThumbnailRequestCoordinator request = new ThumbnailRequestCoordinator(new Object(), null);
        new DrawableImageTarget(view).setRequest(request);
        // The request is kept on the view itself, so a different target over the same view reads
        // what the first target set.
        assertSame(request, new BitmapImageTarget(view).getRequest());
    }

    @Test
    public void drawableDecoderWrapsDrawablesInFreshCopies() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(10, 20);
        Resource resource = new DrawableDecoder().decode(drawable, 0, 0, options);
        assertTrue(resource.get() instanceof GradientDrawable);
        // The decoder hands out a separate copy, not the instance passed in.
        assertNotSame(drawable, resource.get());
        // 800 is 10 × 20 pixels at four bytes each, taken from the size set above.
        assertEquals(800, resource.getSize());
        // A null drawable decodes to null rather than to a resource.
        assertNull(new DrawableDecoder().decode(null, 0, 0, options));
        // Loads a framework drawable id; only a non-null result is checked.
        assertNotNull(ResourceDrawables.loadDrawable(context, context, android.R.drawable.ic_delete, null));
    }

    /**
     * Poolable object that carries its own pool state, which the pool sets on release and clears
     * on acquire.
     */
    static final class Item implements PoolFactory.Poolable {
        final PoolState.DefaultPoolState state = new PoolState.DefaultPoolState();
        @Override public PoolState getPoolState() { return state; }
    }

    @Test
    public void poolReusesReleasedInstancesAndMarksThem() {
        // Pool with room for 2 that creates a new Item whenever it is empty.
        Pools.Pool<Item> pool = PoolFactory.createPool(2, Item::new);
        Item item = pool.acquire();
        // Release succeeds while the pool has room, and it marks the item as pooled.
        assertTrue(pool.release(item));
        assertTrue(item.state.pooled);
        // The released item is handed back first and unmarked; the pool is then empty, so the next
        // acquire creates a new Item.
        assertSame(item, pool.acquire());
        assertFalse(item.state.pooled);
        assertNotSame(item, pool.acquire());
    }

    @Test
    public void uriLoadersHandTheirSchemesToTheRightFetcher() {
        Uri uri = Uri.parse("file:///sdcard/a.png");
        // build accepts a null factory here.
        ModelLoader<Uri, InputStream> loader = new UriLoader.StreamFactory(context.getContentResolver()).build(null);
        // The file and content schemes are local and are handled; an https URI is left to other
        // loaders.
        assertTrue(loader.handles(uri) && loader.handles(Uri.parse("content://a/b")));
        assertFalse(loader.handles(Uri.parse("https://a/b")));
        ModelLoader.LoadData<InputStream> data = loader.buildLoadData(uri, 10, 10, options);
        // The cache key is the URI itself, so the same URI always gives the same key.
        assertEquals(new ObjectKey(uri), data.sourceKey);
        assertTrue(data.fetcher instanceof StreamLocalUriFetcher);
        // The asset-file-descriptor variant builds even with a null resolver, because building
        // load data does not open the URI.
        assertTrue(new UriLoader.AssetFileDescriptorFactory(null).build(null).buildLoadData(uri, 1, 1, options).fetcher instanceof AssetFileDescriptorLocalUriFetcher);

        GlideUrl[] seen = new GlideUrl[1];
        // Fake inner loader that records the GlideUrl it receives and returns null, so only the
        // hand-off is checked.
        UrlUriLoader<InputStream> web = new UrlUriLoader<>(new ModelLoader<GlideUrl, InputStream>() {
            @Override public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) { seen[0] = url; return null; }
            @Override public boolean handles(GlideUrl url) { return true; }
        });
        Uri page = Uri.parse("https://example.com/a.png?x=1");
        // Only the web URI is handled; the file URI above is refused.
        assertTrue(web.handles(page));
        assertFalse(web.handles(uri));
        web.buildLoadData(page, 1, 1, options);
        // The GlideUrl keeps the full URI string, query included.
        assertEquals(page.toString(), seen[0].toStringUrl());
    }

    @Test
    public void imageExtensionsLoadIntoTheView() throws Exception {
        ImageView view = new ImageView(context);
        // Loading a resource id needs no looper pump: the drawable is already in the view when
        // load returns.
        ImageExtensions.load(view, null, android.R.drawable.ic_delete, -1);
        assertNotNull(view.getDrawable());

        Bitmap source = bitmap(3), shown = bitmap(5);
        ImageView bitmapView = new ImageView(context);
        // The view shows what the transform returns, not the source bitmap; the load is
        // asynchronous, so the loop below waits for it.
        ImageExtensions.load(bitmapView, source, bitmap -> bitmap == source ? shown : null, -1, -1);
        // Polls up to 1000 times at 20 ms each, about 20 s in all, idling the main looper every
        // time so the posted result can reach the view.
        for (int i = 0; i < 1000 && bitmapView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(shown, ((BitmapDrawable) bitmapView.getDrawable()).getBitmap());

        // A second load into the same (recycled) view cancels the first: only the second shows.
        List<Bitmap> transformed = new java.util.concurrent.CopyOnWriteArrayList<>();
        Bitmap first = bitmap(6), second = bitmap(7);
        // Each transform records the bitmap it is given in a list that any thread can add to.
        ImageExtensions.load(bitmapView, first, bitmap -> { transformed.add(bitmap); return bitmap; }, -1, -1);
        ImageExtensions.load(bitmapView, second, bitmap -> { transformed.add(bitmap); return bitmap; }, -1, -1);
        // A fixed wait of 100 × 20 ms, because the view already has a drawable and there is no
        // change to poll for.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first load was cancelled before its transform ran, not merely hidden, so only the
        // second bitmap was ever transformed.
        assertEquals(List.of(second), transformed);
    }
}
