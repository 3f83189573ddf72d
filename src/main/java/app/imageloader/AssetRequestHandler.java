/*
 * Lets Picasso load images bundled in the app's assets. canHandleRequest accepts file URIs whose
 * first path segment is android_asset, and load opens that asset through a lazily fetched
 * AssetManager and returns it as an Okio source marked as loaded from disk.
 */
package app.imageloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public final class AssetRequestHandler extends RequestHandler {
    public final Context context;
    public AssetManager assetManager;
    public final Object lock = new Object();

    @Override
    public final boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // The isEmpty check comes first so that get(0) is never called on a URI that has no path
        // segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        if (this.assetManager == null) {
            synchronized (this.lock) {
                if (this.assetManager == null) {
                    this.assetManager = this.context.getAssets();
                }
            }
        }
        Source source = Okio.source(this.assetManager.open(data.uri.toString().substring(22)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }

    public AssetRequestHandler(Context context) {
        this.context = context;
    }
}
