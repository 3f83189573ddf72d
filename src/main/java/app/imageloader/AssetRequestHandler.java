package app.imageloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import app.io.DataSource;
import app.io.StreamSources;

public final class AssetRequestHandler extends RequestHandler {
    public final Context context;
    public AssetManager assetManager;
    public final Object lock = new Object();

    @Override
    public final boolean canHandle(ImageRequest data) {
        Uri uri = data.uri;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final RequestHandler.Result load(ImageRequest data, int networkPolicy) throws IOException {
        // The AssetManager is fetched once, under the lock, on first load.
        if (this.assetManager == null) {
            synchronized (this.lock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }
        DataSource source = StreamSources.source(this.assetManager.open(data.uri.toString().substring(22)));
        return new RequestHandler.Result(source, ImageLoader.LoadedFrom.DISK);
    }

    public AssetRequestHandler(Context context) {
        this.context = context;
    }
}
