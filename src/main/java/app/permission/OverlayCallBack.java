/*
 * OverlayDialog callback holding the OverlayView that shows the dialog; it declares no methods of
 * its own.
 */
package app.permission;

import overlay.OverlayDialog;

public final class OverlayCallBack implements OverlayDialog.DialogCallBack {
    public final OverlayView owner;

    public OverlayCallBack(OverlayView owner) {
        this.owner = owner;
    }
}
