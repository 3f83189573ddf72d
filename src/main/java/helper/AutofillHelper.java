/*
 * Walks every window of an AssistStructure depth first and collects the text fields whose combined
 * hint text contains one of the given words. Each match becomes a FieldNode tagged with the
 * caller's FieldId. Callers pass usernameHints or passwordHints with the matching FieldId. The
 * public collectFields is the entry point, and the private overload recurses through the views.
 */
package helper;

import android.app.assist.AssistStructure;
import android.view.View;

import app.vault.FieldId;
import app.vault.FieldNode;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the username and password fields of another app's screen: its text fields whose autofill
 * hints, hint text or id name contain one of the words.
 */
public final class AutofillHelper {
    public static String[] usernameHints = {View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_EMAIL_ADDRESS,
            "username", "user name", "email", "e-mail", "login", "account", "phone"};

    public static String[] passwordHints = {View.AUTOFILL_HINT_PASSWORD, "password", "passcode", "pin"};

    private AutofillHelper() {
    }

    /**
     * Adds a FieldNode with the given id for every text field of the structure that matches one of
     * the hints.
     */
    public static void collectFields(AssistStructure structure, ArrayList fields, String[] hints, FieldId fieldId) {
        for (int i = 0; i < structure.getWindowNodeCount(); i++) {
            collectFields(structure.getWindowNodeAt(i).getRootViewNode(), fields, hints, fieldId);
        }
    }

    private static void collectFields(AssistStructure.ViewNode node, ArrayList fields, String[] hints, FieldId fieldId) {
        // A node needs an autofill id and text type to be added, but its children are searched
        // either way, so fields inside containers are still found.
        if (node.getAutofillId() != null && node.getAutofillType() == View.AUTOFILL_TYPE_TEXT && matches(node, hints)) {
            fields.add(new FieldNode(node.getAutofillId(), fieldId));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collectFields(node.getChildAt(i), fields, hints, fieldId);
        }
    }

    private static boolean matches(AssistStructure.ViewNode node, String[] hints) {
        StringBuilder text = new StringBuilder();
        if (node.getAutofillHints() != null) {
            for (String autofillHint : node.getAutofillHints()) {
                text.append(autofillHint).append(' ');
            }
        }
        if (node.getHint() != null) {
            text.append(node.getHint()).append(' ');
        }
        if (node.getIdEntry() != null) {
            text.append(node.getIdEntry());
        }
        // Autofill hints, hint text and id name are joined with spaces and lower-cased with
        // Locale.ROOT, so matching does not depend on the device language. For example, hint
        // "Email address" contains "email".
        String value = text.toString().toLowerCase(Locale.ROOT);
        for (String hint : hints) {
            if (value.contains(hint.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
