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
public final class e_2 implements Deferred.DeferredHandler, Function, Action {

    public final Object c;

    public final Object d;

    /**
     * Both values are stored untyped. Which casts hold depends on the method the caller invokes,
     * so the pair must match that one target.
     */
    public e_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        // Valid only when c and d are rate-limit values; otherwise the casts throw
        // ClassCastException. The argument becomes the counter.
        return RateLimiterClient.c((RateLimitProto.RateLimit) this.c, (RateLimit) this.d, (RateLimitProto.Counter) obj);
    }

    @Override
    public final void handle(Provider provider) {
        // Here c must be an ExecutorService and d a token change listener.
        AndroidAppCheckTokenProvider.b((ExecutorService) this.c, (TokenProvider.TokenChangeListener) this.d, provider);
    }

    @Override
    public final void run() {
        PdfGenerator.Builder.d((PdfGenerator.Builder) this.c, (PdfDocument) this.d);
    }
}
