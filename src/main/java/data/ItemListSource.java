/*
 * Runs as a Callable, so the export text can be built off the main thread. The items list is read
 * as given and never changed.
 */
package data;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Callable;

import app.vault.FormField;
import app.vault.VaultItem;

/**
 * The text of a TXT export: for each item its title line, then "Title: value" for each field with
 * a value (as an item is shared), and an empty line between items.
 */
public final class ItemListSource implements Callable<String> {
    public final List<VaultItem> items;

    public ItemListSource(List<VaultItem> items) {
        this.items = items;
    }

    @Override
    public String call() {
        StringBuilder builder = new StringBuilder();
        for (VaultItem item : items) {
            builder.append(item.getTitle());
            builder.append("\n");
            // Items with null contents still get their title line and the blank separator.
            if (item.getContents() != null) {
                for (FormField field : item.getContents()) {
                    // Example: for an item "Mail" with fields User = x and Pin = "", only "User:
                    // x\n" is written, so the item reads "Mail\nUser: x\n\n".
                    if (!TextUtils.isEmpty(field.getValue())) {
                        builder.append(field.getTitle());
                        builder.append(": ");
                        builder.append(field.getValue());
                        builder.append("\n");
                    }
                }
            }
            builder.append("\n");
        }
        return builder.toString();
    }
}
