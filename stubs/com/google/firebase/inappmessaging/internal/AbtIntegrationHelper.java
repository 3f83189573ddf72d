// Stand-in for com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
// (firebase-inappmessaging is not served; neither is Firebase A/B Testing): updateRunningExperiments
// (ViewModelRunnable runs it), which tells A/B testing which experiments are running. With no
// A/B testing service, the helper keeps the running experiments it was told.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import java.util.ArrayList;

public class AbtIntegrationHelper {
    private ArrayList runningExperiments = new ArrayList();

    /** Updates the running experiments with those of the latest campaign fetch. */
    public static void updateRunningExperiments(AbtIntegrationHelper helper, ArrayList runningExperiments) {
        Log.d("FIAM.Headless", "Updating running experiments with: " + runningExperiments.size() + " experiments");
        helper.runningExperiments = runningExperiments;
    }
}
