/*
 * Resolves the Drive endpoint on every call, so a property set later takes effect at the next
 * lookup.
 */
package app.drivesync;

import com.google.api.services.drive.Drive;

/**
 * Where the Drive client sends its calls: the system property drive.rootUrl when it is set (a
 * local Drive server, e.g. http://127.0.0.1:8089/), otherwise Google's Drive server.
 */
public final class DriveRootUrl {

    private DriveRootUrl() {
    }

    public static String get() {
        return System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL);
    }
}
