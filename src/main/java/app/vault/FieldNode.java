/*
 * Tags a screen element with the FieldId it stands for. The element comes either as an
 * AccessibilityNodeInfo or as an AutofillId, and each constructor sets only one of them.
 */
package app.vault;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillId;

public final class FieldNode {
    private AutofillId autofillId;
    private FieldId fieldId;
    private AccessibilityNodeInfo nodeInfo;

    /**
     * Leaves autofillId null, so callers on this path must read getNodeInfo.
     */
    public FieldNode(AccessibilityNodeInfo nodeInfo, FieldId fieldId) {
        this.fieldId = fieldId;
        this.nodeInfo = nodeInfo;
    }

    /**
     * Leaves nodeInfo null, so callers on this path must read getAutofillId. setNodeInfo can add
     * the other handle later.
     */
    public FieldNode(AutofillId autofillId, FieldId fieldId) {
        this.autofillId = autofillId;
        this.fieldId = fieldId;
    }

    public AutofillId getAutofillId() {
        return autofillId;
    }

    public FieldId getFieldId() {
        return fieldId;
    }

    public AccessibilityNodeInfo getNodeInfo() {
        return nodeInfo;
    }

    public void setAutofillId(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public void setFieldId(FieldId fieldId) {
        this.fieldId = fieldId;
    }

    public void setNodeInfo(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

}
