/*
 * Holds one ActionCallback, which tasks run for id 0 through invoke.
 */
package app.task;

import app.callback.ActionCallback;
import app.task.base.Item;

public final class CursorHolder implements Item {
    public ActionCallback item;
}
