/*
 * Runnable carrying a kind, a target and a payload, with its work picked in run. For kind 0 the
 * target is the accessibility service and the payload the VaultItem. Each node in the static
 * collectedFields list is matched by field id against the item's contents and gets its text set
 * through an accessibility action. After that the shared static fillPending flag is cleared.
 */
package app.autofill;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.vault.FieldNode;
import app.vault.FormField;
import app.vault.VaultItem;

import com.zalnotec.mypassword.data.service.MyAccessibilityService;
import com.dalrovio.iflexible.common.FlexibleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The work is picked by kind. 0 fills accessibility nodes from a VaultItem, and any other value
 * passes target and payload to FlexibleItemAnimator.dispatchAddsFinished.
 */
public final class AutofillTask implements Runnable {
    /**
     * Selects the branch in run; target and payload are cast to the types that branch expects.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public AutofillTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // These casts sit outside the try, so a wrong target or payload type for kind 0
                // throws instead of being logged.
                MyAccessibilityService accessibilityService = (MyAccessibilityService) target;
                VaultItem vaultItem = (VaultItem) payload;

                ArrayList<FieldNode> collectedFields = MyAccessibilityService.collectedFields;

                try {
                    for (FieldNode fieldNode : collectedFields) {
                        for (FormField field : vaultItem.getContents()) {
                            // Every collected node is checked against every field, so a node
                            // matching two fields gets two set-text actions, the later field's
                            // value coming last.
                            if (fieldNode.getFieldId() == field.getFieldId()) {
                                AccessibilityNodeInfo nodeInfo = fieldNode.getNodeInfo();

                                String myValue = field.getValue();
                                Bundle arguments = new Bundle();
                                arguments.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, myValue);
                                nodeInfo.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure stops the remaining matches but still falls through to clearing
                    // fillPending.
                    e.printStackTrace();
                }

                MyAccessibilityService.fillPending = false;
                break;

            default:
                FlexibleItemAnimator.dispatchAddsFinished((FlexibleItemAnimator) target, (List) payload);
                break;
        }
    }
}
