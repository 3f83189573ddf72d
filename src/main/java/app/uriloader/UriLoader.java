/*
 * Glide model loader for file, android.resource and content Uris, opening each one through a
 * ContentResolver. Each of the three nested factories chooses a data type (InputStream,
 * ParcelFileDescriptor or AssetFileDescriptor) and passes itself to the loader as its fetcher
 * factory. Glide calls handles() to decide whether this loader applies, then buildLoadData() for
 * each request. The source key built there depends on the Uri alone; width, height and options are
 * not used.
 */
package app.uriloader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Schemes are compared exactly, so a Uri with no scheme, or with a scheme in a different
     * letter case, is not handled.
     */
    public static final Set<String> SCHEMES =
            Collections.unmodifiableSet(new HashSet<>(
                    Arrays.asList(ContentResolver.SCHEME_FILE,
                            ContentResolver.SCHEME_ANDROID_RESOURCE,
                            ContentResolver.SCHEME_CONTENT)));

    /**
     * Decides which kind of fetcher, and therefore which data type, this loader produces.
     */
    public final DataFetcherFactory<Data> dataFetcherFactory;

    /**
     * Turns a Uri into a Glide DataFetcher for the Data type. Each nested factory implements it by
     * wrapping its ContentResolver.
     */
    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    public UriLoader(DataFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public boolean handles(Uri uri) {
        // A Uri with a null scheme returns false, because the set never contains null.
        return SCHEMES.contains(uri.getScheme());
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height,
                                        Options options) {
        // The fetcher is only created here; Glide opens the Uri later, when the load runs.
        return new LoadData<>(new ObjectKey(uri), dataFetcherFactory.buildFetcher(uri));
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */
    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            DataFetcherFactory<InputStream> {
        /**
         * Passed to every fetcher this factory builds.
         */
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // multiFactory is not used. Every loader built here shares this factory and its
            // resolver.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Glide's fetcher that opens the Uri as an InputStream through the resolver.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Uris.
     */
    public static final class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            DataFetcherFactory<ParcelFileDescriptor> {
        /**
         * Passed to every fetcher this factory builds.
         */
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Returns a loader that uses this factory to build ParcelFileDescriptor fetchers.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Glide's fetcher that opens the Uri as a ParcelFileDescriptor.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from Uris.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            DataFetcherFactory<AssetFileDescriptor> {
        /**
         * Passed to every fetcher this factory builds.
         */
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Returns a loader that uses this factory to build AssetFileDescriptor fetchers.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Glide's fetcher that opens the Uri as an AssetFileDescriptor.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }
}
