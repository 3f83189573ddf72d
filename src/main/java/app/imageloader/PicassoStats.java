/*
 * Collects image-loading statistics on a background "Picasso-Stats" HandlerThread started by the
 * constructor. Callers post messages to statsHandler: the what code picks which counter to bump,
 * and the payload adds to a running total from which the average is recomputed. createSnapshot
 * copies every counter, plus the cache's current and maximum size, into a StatsSnapshot.
 */
package app.imageloader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.StatsSnapshot;

public final class PicassoStats {
    public final Cache cache;
    public final StatsHandler statsHandler;
    public long cacheHits;
    public long cacheMisses;
    public long totalDownloadSize;
    public long totalOriginalBitmapSize;
    public long totalProcessedBitmapSize;
    public long averageDownloadSize;
    public long averageOriginalBitmapSize;
    public long averageProcessedBitmapSize;
    public int downloadCount;
    public int originalBitmapCount;
    public int processedCount;

    public PicassoStats(Cache cache) {
        this.cache = cache;
        // Background priority makes this bookkeeping thread run below foreground threads.
        HandlerThread statsThread = new HandlerThread("Picasso-Stats", Process.THREAD_PRIORITY_BACKGROUND);
        statsThread.start();
        Looper looper = statsThread.getLooper();
        Handler flushHandler = new FlushHandler(looper);
        // Queues one message to the flush handler on the same looper, delivered about 1000 ms
        // after construction.
        flushHandler.sendMessageDelayed(flushHandler.obtainMessage(), 1000L);
        // getLooper waits until the started thread has prepared its looper, so both handlers
        // attach to that one thread.
        this.statsHandler = new StatsHandler(statsThread.getLooper(), this);
    }

    public final StatsSnapshot createSnapshot() {
        // The cache must be an LruCache or the cast throws. The snapshot carries the current
        // wall-clock time.
        return new StatsSnapshot(((LruCache) this.cache).maxSize(), ((LruCache) this.cache).size(), this.cacheHits, this.cacheMisses, this.totalDownloadSize, this.totalOriginalBitmapSize, this.totalProcessedBitmapSize, this.averageDownloadSize, this.averageOriginalBitmapSize, this.averageProcessedBitmapSize, this.downloadCount, this.originalBitmapCount, this.processedCount, System.currentTimeMillis());
    }

    public static final class StatsHandler extends Handler {
        public final PicassoStats stats;

        public StatsHandler(Looper looper, PicassoStats stats) {
            super(looper);
            this.stats = stats;
        }

        @Override
        public final void handleMessage(final Message msg) {
            // Codes are 0 for a cache hit, 1 for a cache miss, 2 for an original bitmap size in
            // arg1, 3 for a processed bitmap size in arg1, and 4 for a download size as a Long in
            // obj. All of them run on the stats thread.
            switch (msg.what) {
                case 0:
                    ++this.stats.cacheHits;
                    break;
                case 1:
                    ++this.stats.cacheMisses;
                    break;
                case 2:
                    ++this.stats.originalBitmapCount;
                    this.stats.totalOriginalBitmapSize += msg.arg1;
                    // The count is incremented first, so the divisor is never zero. Integer
                    // division truncates: sizes 500 then 300 give 800 / 2 = 400, while a total of
                    // 7 over 2 gives 3.
                    this.stats.averageOriginalBitmapSize = this.stats.totalOriginalBitmapSize / this.stats.originalBitmapCount;
                    break;
                case 3:
                    ++this.stats.processedCount;
                    this.stats.totalProcessedBitmapSize += msg.arg1;
                    this.stats.averageProcessedBitmapSize = this.stats.totalProcessedBitmapSize / this.stats.processedCount;
                    break;
                case 4:
                    ++this.stats.downloadCount;
                    // obj has to be a non-null Long, or the unboxing cast throws on the stats
                    // thread.
                    this.stats.totalDownloadSize += (Long) msg.obj;
                    this.stats.averageDownloadSize = this.stats.totalDownloadSize / this.stats.downloadCount;
                    break;
                default:
                    // An unknown code is reported by throwing AssertionError inside a Runnable
                    // posted to ImageLoader.HANDLER, so the error surfaces on that handler's
                    // thread and not on the stats thread.
                    ImageLoader.HANDLER.post(
                        new Runnable() {
                            @Override
                            public final void run() {
                                StringBuilder message = new StringBuilder("Unhandled stats message.").append(msg.what);

                                throw new AssertionError(message.toString());
                            }

                        }
                    );
            }
        }
    }
}
