/*
 * Two plain constants carrying no data; which one is sent is the whole message.
 */
package selection;

/**
 * Payloads that tell the rows of a list that selection mode has started or ended, so they redraw
 * without a full rebind.
 */
public enum SelectionAction {
    START_SELECTION,
    END_SELECTION
}
