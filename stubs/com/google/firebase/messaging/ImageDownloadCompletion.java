// Stand-in for the start() step of com.google.firebase.messaging.ImageDownload that later
// firebase-messaging releases run on their executor (TokenChangeRunnable calls it). The served
// firebase-messaging 22.0.0 keeps the class ImageDownload package-private, so code outside this package
// cannot name it; this class, in its package, calls its blockingDownload() for them.
package com.google.firebase.messaging;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ImageDownloadCompletion {

    private ImageDownloadCompletion() {
    }

    /** Downloads the image and completes the source with the bitmap, or with the failure. */
    public static void complete(Object imageDownload, TaskCompletionSource<Bitmap> taskCompletionSource) {
        try {
            taskCompletionSource.setResult(((ImageDownload) imageDownload).blockingDownload());
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
