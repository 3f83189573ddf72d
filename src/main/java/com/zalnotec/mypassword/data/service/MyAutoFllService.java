/*
 * Autofill service that answers each fill request by collecting username- and password-hinted
 * fields from the newest fill context's view structure into the static matchedFields. When any are
 * found and the pref_auto_fill preference is on (default true), it stores the requesting package
 * in matchedPackage and returns one authenticated dataset over those fields. Tapping that dataset
 * launches PromptActivity. Otherwise it returns a null response. Save requests are acknowledged
 * without storing anything.
 */
package com.zalnotec.mypassword.data.service;

import android.app.PendingIntent;
import android.app.assist.AssistStructure;
import android.content.Intent;
import android.content.IntentSender;
import android.os.CancellationSignal;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveRequest;
import android.widget.RemoteViews;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.dalrovio.pref.SharePref;

import app.autofill.GeneratedAutofillService;
import helper.AutofillHelper;
import app.vault.FieldId;
import app.vault.FieldNode;

import java.util.ArrayList;
import java.util.List;

public class MyAutoFllService extends GeneratedAutofillService {

    public SharePref prefs;

    /**
     * Replaced with a new list at the start of every request, so it holds only the latest
     * request's fields.
     */
    public static ArrayList matchedFields;

    public static String matchedPackage;

    @Override
    public final void onFillRequest(FillRequest request, CancellationSignal cancellationSignal, FillCallback callback) {
        try {
            boolean isAutoFillEnabled = prefs.getBoolean("pref_auto_fill", true);
            matchedFields = new ArrayList();
            List<FillContext> contexts = request.getFillContexts();
            // The last fill context holds the most recent structure of the screen.
            AssistStructure structure = contexts.get(contexts.size() - 1).getStructure();
            // A failure while collecting is printed, and fields added before it are kept.
            try {
                AutofillHelper.collectFields(structure, matchedFields, AutofillHelper.usernameHints, FieldId.USERNAME);
                AutofillHelper.collectFields(structure, matchedFields, AutofillHelper.passwordHints, FieldId.PASSWORD);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (matchedFields.size() > 0 && isAutoFillEnabled) {
                RemoteViews presentation = new RemoteViews(getPackageName(), R.layout.autofill_tap_to_authenticate_view);
                presentation.setTextViewText(R.id.tvTitle, getString(R.string.autofill_with_my_password));
                matchedPackage = structure.getActivityComponent().getPackageName();
                // The PendingIntent is immutable with request code 1001, and it is wrapped as the
                // dataset's authentication sender.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        this, 1001,
                        new Intent(this, PromptActivity.class), PendingIntent.FLAG_IMMUTABLE
                );
                IntentSender sender = pendingIntent.getIntentSender();
                Dataset.Builder datasetBuilder = new Dataset.Builder();
                for (FieldNode field : (ArrayList<FieldNode>) matchedFields){
                    // Each field gets a null value and the shared "tap" presentation. Because
                    // authentication is set, choosing the dataset launches PromptActivity instead
                    // of filling directly.
                    datasetBuilder.setValue(field.getAutofillId(), null, presentation);
                }
                datasetBuilder.setAuthentication(sender);
                FillResponse response = new FillResponse.Builder()
                        .addDataset(datasetBuilder.build())
                        .build();
                callback.onSuccess(response);
            } else {
                // A null response tells the framework there is nothing to offer for this request.
                callback.onSuccess(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unset prefs field or a missing activity component, is
            // reported through onFailure with the exception message.
            callback.onFailure(e.getMessage());
        }
    }

    @Override
    public final void onSaveRequest(SaveRequest saveRequest, SaveCallback saveCallback) {
        try {
            // The save is acknowledged, but nothing from the request is stored.
            saveCallback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
