/*
 * Starts other apps through implicit intents and always adds FLAG_ACTIVITY_NEW_TASK, so a context
 * that is not an activity can be used. Most methods build their intent and go through start, which
 * turns a missing handler into a short toast; an empty or null message shows nothing.
 */
package com.dalrovio.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class IntentUtils {

    /**
     * Opens url in a browser; errorMessage is toasted when nothing can open it.
     */
    public static void goToUrl(Context context, String url, String errorMessage) {
        String link = url;
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "http://" + link;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)), errorMessage);
    }

    /**
     * Opens the Play Store page of packageName, or its web page without the store app.
     */
    public static void goToStore(Context context, String packageName) {
        try {
            // The store app is tried first. If no activity handles the market scheme, the web page
            // is opened instead, and the empty message makes a failure there silent.
            context.startActivity(newTask(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
        } catch (ActivityNotFoundException e) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), "");
        }
    }

    /**
     * Launches the installed app packageName; errorMessage is toasted when it has no launcher.
     */
    public static void goToApps(Context context, String packageName, String errorMessage) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that case is toasted here without trying to start anything.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            toast(context, errorMessage);
            return;
        }
        start(context, intent, errorMessage);
    }

    /**
     * Opens a mail app writing to email with subject and text; errorMessage is toasted when there
     * is none.
     */
    public static void sentMail(Context context, String subject, String text, String email, String errorMessage) {
        // SENDTO with a mailto address offers only apps that handle that scheme. The address is
        // inserted without encoding, so it must already be valid inside a URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent, errorMessage);
    }

    /**
     * Shares text as plain text through the system chooser titled title.
     */
    public static void share(Context context, String text, String subject, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is started directly rather than through start, so no error toast applies
        // here.
        context.startActivity(newTask(Intent.createChooser(intent, title)));
    }

    private static void start(Context context, Intent intent, String errorMessage) {
        try {
            context.startActivity(newTask(intent));
        } catch (ActivityNotFoundException e) {
            toast(context, errorMessage);
        }
    }

    private static Intent newTask(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void toast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
