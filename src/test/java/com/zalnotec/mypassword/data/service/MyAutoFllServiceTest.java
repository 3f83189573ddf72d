/*
 * Drives the autofill service through its binder with the structure of another app's screen, the
 * way the framework calls it. loginScreen builds a real activity with a text box per hint,
 * snapshots it as an AssistStructure and stamps it with another app's component. fill binds the
 * service, sends one fill request for that structure, runs the looper and returns the callback's
 * response. The tests read the datasets and the static matchedPackage and matchedFields that the
 * last request leaves. PromptActivityTest calls fill before opening the prompt.
 */
package com.zalnotec.mypassword.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.service.autofill.Dataset;
import android.os.ICancellationSignal;
import android.service.autofill.AutofillService;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.IAutoFillService;
import android.service.autofill.IFillCallback;
import android.service.autofill.ISaveCallback;
import android.service.autofill.SaveRequest;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.PromptActivityTest;

import app.vault.FieldId;
import app.vault.FieldNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The autofill service as the system drives it: through its binder, with the structure of another
 * app's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAutoFllServiceTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    public static AssistStructure loginScreen(String... hints) {
        // With no extra views, the screen holds only the text boxes.
        return loginScreen(new View[0], hints);
    }

    /** Another app's screen with a text box for each hint, then the other views, as the system hands it over. */
    public static AssistStructure loginScreen(View[] others, String... hints) {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(other);
        for (String hint : hints) {
            EditText box = new EditText(other);
            // "autofill:x" gives the box the autofill hint x instead of a hint text.
            if (hint.startsWith("autofill:")) {
                // The prefix "autofill:" is nine characters long, so "autofill:password" sets the
                // autofill hint password and no hint text.
                box.setAutofillHints(hint.substring(9));
            } else {
                box.setHint(hint);
            }
            form.addView(box);
        }
        // Extra views go after all text boxes, so the boxes keep the first positions and
        // matchedFields follows the order of the hints.
        for (View view : others) {
            form.addView(view);
        }
        other.setContentView(form);
        // Idling lets the activity lay out its new content before the structure is taken from it.
        AppTestSupport.idle();
        AssistStructure structure = new AssistStructure(other, true, 0);
        // The component makes the request come from com.other.shop, which matchedPackage later
        // reports.
        structure.setActivityComponent(new ComponentName("com.other.shop", "com.other.shop.Login"));
        return structure;
    }

    public static FillResponse fill(AssistStructure structure) throws Exception {
        Intent bind = new Intent(AutofillService.SERVICE_INTERFACE);
        // Binding with the autofill interface action returns the binder the framework would talk
        // to, so the request enters the service the same way as on a device.
        MyAutoFllService service = Robolectric.buildService(MyAutoFllService.class, bind).create().get();
        IAutoFillService binder = IAutoFillService.Stub.asInterface(service.onBind(bind));
        // The arrays let the anonymous callback write back. answered separates a null reply, which
        // the no-offer test expects, from no reply at all.
        final FillResponse[] answer = new FillResponse[1];
        final boolean[] answered = new boolean[1];
        ArrayList<FillContext> contexts = new ArrayList<>();
        // Request id 7 ties this context to the request sent below.
        contexts.add(new FillContext(7, structure, structure.getWindowNodeAt(0).getRootViewNode().getAutofillId()));
        binder.onFillRequest(new FillRequest(7, contexts, Collections.emptyList(), null, 0, null, null),
                new IFillCallback.Stub() {
                    @Override
                    public void onCancellable(ICancellationSignal cancellation) {
                    }

                    @Override
                    public void onSuccess(FillResponse response) {
                        answered[0] = true;
                        answer[0] = response;
                    }

                    @Override
                    public void onFailure(int requestId, CharSequence message) {
                    }
                });
        // The service's reply reaches the callback through posted main-looper work, so the looper
        // is idled before checking.
        AppTestSupport.idle();
        assertTrue("the service answered", answered[0]);
        return answer[0];
    }

    @Test
    public void loginScreenIsAnsweredWithOneDatasetBehindThePrompt() throws Exception {
        FillResponse response = fill(loginScreen("Email", "Password"));
        // A screen with Email and Password yields one dataset that covers both boxes.
        assertEquals(1, response.getDatasets().size());
        Dataset dataset = response.getDatasets().get(0);
        assertEquals(2, dataset.getFieldIds().size());
        // No value is given away before the prompt: the dataset asks for authentication first,
        // through the prompt's pending intent.
        assertNull(dataset.getFieldValues().get(0));
        assertNotNull(dataset.getAuthentication());
        // FLAG_NO_CREATE returns an existing matching pending intent or null. A non-null result
        // therefore shows that the service registered one for PromptActivity under request code
        // 1001.
        assertNotNull(PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 1001,
                new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        // matchedPackage holds the package of the component set in loginScreen.
        assertEquals("com.other.shop", MyAutoFllService.matchedPackage);
    }

    @Test
    public void fieldsAreMatchedByHintTextAndAutofillHint() throws Exception {
        // Of the four boxes, Search and Comment match nothing, the hint text "Email address"
        // matches a username, and the autofill hint matches a password.
        fill(loginScreen("Search", "Email address", "autofill:" + View.AUTOFILL_HINT_PASSWORD, "Comment"));
        assertEquals(2, MyAutoFllService.matchedFields.size());
        // matchedFields keeps screen order, so the username comes first and the password second.
        assertEquals(FieldId.USERNAME, ((FieldNode) MyAutoFllService.matchedFields.get(0)).getFieldId());
        assertEquals(FieldId.PASSWORD, ((FieldNode) MyAutoFllService.matchedFields.get(1)).getFieldId());
    }

    @Test
    public void onlyTextBoxesAreMatchedNotAButtonOrSpinnerNamedLikeALogin() throws Exception {
        Button login = new Button(RuntimeEnvironment.getApplication());
        // These ids are named like login views, yet only the two text boxes end up in the dataset,
        // so views that are not text boxes are not matched even with such ids.
        login.setId(R.id.fabLogin);
        Spinner question = new Spinner(RuntimeEnvironment.getApplication());
        question.setId(R.id.spinnerQuestion);
        FillResponse response = fill(loginScreen(new View[]{login, question}, "Email", "Password"));
        assertEquals(2, response.getDatasets().get(0).getFieldIds().size());
        assertFalse(response.getDatasets().get(0).getFieldIds().contains(login.getAutofillId()));
        assertFalse(response.getDatasets().get(0).getFieldIds().contains(question.getAutofillId()));
        assertEquals(FieldId.USERNAME, ((FieldNode) MyAutoFllService.matchedFields.get(0)).getFieldId());
        assertEquals(FieldId.PASSWORD, ((FieldNode) MyAutoFllService.matchedFields.get(1)).getFieldId());
    }

    @Test
    public void nothingIsOfferedWithoutLoginFieldsOrWithAutofillOff() throws Exception {
        // With no login fields, the service replies with no response, which fill returns as null.
        assertNull(fill(loginScreen("Search", "Comment")));
        // With the autofill preference turned off, the reply is also null, even for a screen with
        // both login fields.
        PromptActivityTest.prefs().putBoolean("pref_auto_fill", false);
        assertNull(fill(loginScreen("Email", "Password")));
    }

    @Test
    public void saveRequestsAreAcknowledged() throws Exception {
        Intent bind = new Intent(AutofillService.SERVICE_INTERFACE);
        MyAutoFllService service = Robolectric.buildService(MyAutoFllService.class, bind).create().get();
        final boolean[] acknowledged = new boolean[1];
        ArrayList<FillContext> contexts = new ArrayList<>();
        AssistStructure structure = loginScreen("Email", "Password");
        contexts.add(new FillContext(8, structure, structure.getWindowNodeAt(0).getRootViewNode().getAutofillId()));
        // Save requests go through the same binder, and the test only checks that the callback
        // reports success.
        IAutoFillService.Stub.asInterface(service.onBind(bind)).onSaveRequest(new SaveRequest(contexts, null, null),
                new ISaveCallback.Stub() {
                    @Override
                    public void onSuccess(IntentSender intentSender) {
                        acknowledged[0] = true;
                    }

                    @Override
                    public void onFailure(CharSequence message) {
                    }
                });
        // The acknowledgment arrives through posted looper work, hence the idle before the check.
        AppTestSupport.idle();
        assertTrue(acknowledged[0]);
    }
}
