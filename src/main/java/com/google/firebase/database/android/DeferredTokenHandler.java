/*
 * Forwards its two stored values to one of three static calls, chosen by which interface method is
 * invoked. apply passes them with a counter to RateLimiterClient.withIncrementedCounter, handle
 * registers a listener through AndroidAppCheckTokenProvider, and run calls
 * PdfGenerator.Builder.writeDocument. Nothing checks the values until the chosen call casts them.
 */
package com.google.firebase.database.android;

import android.graphics.pdf.PdfDocument;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

import ji.xmltopdf.PdfGenerator;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.functions.Function;

// Shared callback holding two captured values; each interface method forwards them to a different target.
public final class DeferredTokenHandler implements Deferred.DeferredHandler, Function, Action {

    public final Object first;

    public final Object second;

    /**
     * Both values are stored untyped. Which casts hold depends on the method the caller invokes,
     * so the pair must match that one target.
     */
    public DeferredTokenHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object counter) {
        // Valid only when first and second are rate-limit values; otherwise the casts throw
        // ClassCastException. The argument becomes the counter.
        return RateLimiterClient.withIncrementedCounter((RateLimitProto.RateLimit) this.first, (RateLimit) this.second, (RateLimitProto.Counter) counter);
    }

    /**
     * The provider is passed on unchanged together with the stored executor and listener.
     */
    @Override
    public final void handle(Provider provider) {
        // Here first must be an ExecutorService and second a token change listener.
        AndroidAppCheckTokenProvider.addTokenListener((ExecutorService) this.first, (TokenProvider.TokenChangeListener) this.second, provider);
    }

    @Override
    public final void run() {
        // Here first must be the PdfGenerator.Builder and second the PdfDocument, or run throws
        // ClassCastException.
        PdfGenerator.Builder.writeDocument((PdfGenerator.Builder) this.first, (PdfDocument) this.second);
    }
}
