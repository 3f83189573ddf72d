/*
 * Holds the preferences, DriveHelper and SyncSession for SyncFragment, which reads "prefAutoSync"
 * and "prefLastSync" through pref and starts syncs through syncHelper.runSync.
 */
package com.zalnotec.mypassword.ui.feature.sync;

import com.dalrovio.pref.SharePref;

import app.drivesync.DriveHelper;
import app.drivesync.SyncSession;
import ji.common.ui.BaseViewModel;

public class SyncViewModel extends BaseViewModel {

    public SharePref pref;
    public DriveHelper helper;
    public SyncSession syncHelper;

    public SyncViewModel(
            SharePref sharePref,
            DriveHelper helper,
            SyncSession syncHelper) {

        this.pref = sharePref;
        this.helper = helper;
        this.syncHelper = syncHelper;
    }
}
