/*
 * Holds one ActionCallback, which ArchiveTask and ExportTask invoke for id 0.
 */
package app.task;

import app.callback.ActionCallback;
import app.task.base.ListItem;

public final class ListItemHolder implements ListItem {
    public ActionCallback item;
}
