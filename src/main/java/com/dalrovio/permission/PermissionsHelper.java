/*
 * Chained calls collect the permissions and the grant and deny actions. execute then either runs
 * the grant action at once or routes the request through a child fragment of the caller, found or
 * added under a fixed tag so repeated requests reuse it. Exactly one action runs per answered
 * request, and an action that was never set is skipped.
 */
package com.dalrovio.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions on behalf of a fragment:
 * {@code PermissionsHelper.with(fragment).request(perms).onGrant(r).onDeny(r).execute()}.
 * The answer arrives in a headless child fragment, so the caller needs no result callback.
 */
public class PermissionsHelper {

    private static final String TAG = "PermissionsHelper";

    private final Fragment fragment;
    /**
     * Defaults to an empty array, so calling execute without request finds everything granted and
     * runs the grant action.
     */
    private String[] permissions = new String[0];
    private Runnable grantAction;
    private Runnable denyAction;

    private PermissionsHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionsHelper with(Fragment fragment) {
        return new PermissionsHelper(fragment);
    }

    public PermissionsHelper request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionsHelper onGrant(Runnable grantAction) {
        this.grantAction = grantAction;
        return this;
    }

    public PermissionsHelper onDeny(Runnable denyAction) {
        this.denyAction = denyAction;
        return this;
    }

    /**
     * Runs the grant action at once when every permission is already held; otherwise asks for them.
     */
    public void execute() {
        if (isGranted()) {
            onResult(true);
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        PermissionFragment permissionFragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (permissionFragment == null) {
            permissionFragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously, before requestPermissions is called
            // on it below. With a plain commit the fragment would not yet be attached at that
            // call.
            manager.beginTransaction().add(permissionFragment, TAG).commitNow();
        }
        // Only the latest helper is kept. A second execute before the first answer replaces the
        // first helper, and only the second helper's actions run.
        permissionFragment.helper = this;
        permissionFragment.requestPermissions(permissions, PermissionFragment.REQUEST_CODE);
    }

    private boolean isGranted() {
        for (String permission : permissions) {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // execute must be called while it is.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onResult(boolean granted) {
        if (granted) {
            if (grantAction != null) {
                grantAction.run();
            }
        } else if (denyAction != null) {
            denyAction.run();
        }
    }

    /**
     * Receives the permission answer and hands it to the helper that asked.
     */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;

        PermissionsHelper helper;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || helper == null) {
                return;
            }
            // An empty result array counts as denied. Otherwise one refused permission denies the
            // whole request, so results of granted and denied give false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PermissionsHelper current = helper;
            // The helper is cleared before its action runs, so a later answer with no new execute
            // is stopped by the null check above.
            helper = null;
            current.onResult(granted);
        }
    }
}
