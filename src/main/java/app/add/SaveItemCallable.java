/*
 * Builds and stores a vault item from the form rows, on whatever thread Single.fromCallable runs
 * it. It gathers each row's field plus the last APP field value as the package name, then reuses
 * the view model's current item or creates a new one. It derives the card type and description
 * from the fields, copies any chosen image into app storage, and saves through the view model's
 * preferences. The item it returns reaches SaveItemRequest.handleResponse.
 */
package app.add;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.zalnotec.mypassword.ui.feature.add.AddViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import ji.common.helper.FileUtilsKt;

import app.adapter.DragFieldItem;
import data.AppPreferences;
import app.util.AppUtils;
import app.vault.CardType;
import app.vault.FieldId;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;

public final class SaveItemCallable implements Callable
{
    /**
     * The request that created this callable; its viewModel supplies the current item, item type,
     * image path and preferences.
     */
    public final SaveItemRequest owner;
    public final List items;
    public final String title;
    
    public SaveItemCallable(final SaveItemRequest owner, final List items, final String title) {
        this.owner = owner;
        this.items = items;
        this.title = title;
    }
    
    @Override
    public final Object call() {
        Objects.requireNonNull(owner.viewModel);
        final ArrayList fields = new ArrayList<>();
        String description = "";
        String packageName = "";
        // Each entry must be a DragFieldItem with a non-null field; a later APP field overwrites
        // an earlier one's package name.
        for (DragFieldItem fieldItem : (List<DragFieldItem>) items) {
            fields.add(fieldItem.field);
            if (fieldItem.field.getFieldId() == FieldId.APP) {
                packageName = fieldItem.field.getValue();
            }
        }
        // The pair only bundles the two results: first becomes the item contents and second the
        // package name.
        final Pair pair = Pair.create(fields, packageName);
        final List contents = (List) pair.first;

        VaultItem item = owner.viewModel.item.getValue();
        // With no current item a new entry is created: both timestamps are set to now, the status
        // is MAIN and the card type is NORMAL.
        if (item == null) {
            final AddViewModel viewModel = owner.viewModel;
            final AppPreferences preferences = viewModel.preferences;
            final ItemType itemType = viewModel.itemType;
            Objects.requireNonNull(preferences);
            item = new VaultItem();
            item.setItemType(itemType);
            item.setCreatedAtCalendar(Calendar.getInstance());
            item.setUpdateAtCalendar(Calendar.getInstance());
            item.setStatus(ItemStatus.MAIN);
            item.setCardType(CardType.NORMAL);
        }

        // Only CARD items take a card type from the fields, and CardType.find gets the raw number
        // text; a CARD item with no card number field ends as NORMAL, even one being edited.
        if (item.getItemType() == ItemType.CARD) {
            Objects.requireNonNull(owner.viewModel);
            // The card type follows the first card number field, if there is one.
            CardType cardType = CardType.NORMAL;
            for (FormField field : (List<FormField>) contents) {
                if (field.getFieldId() == FieldId.CARD_NO) {
                    cardType = CardType.find(field.getValue());
                    break;
                }
            }
            item.setCardType(cardType);
        }
        item.setTitle(title);

        final AddViewModel viewModel = owner.viewModel;
        final AppPreferences preferences = viewModel.preferences;
        final String imageUri = viewModel.imagePath.getValue();
        Objects.requireNonNull(preferences);
        String absolutePath;
        // The stored path is a Uri string; its bytes are copied into a new file under getFilesDir
        // named with the current milliseconds, and the item keeps that file's absolute path.
        if (imageUri != null) {
            try {
                final Context context = preferences.context;
                final File file = new File(context.getFilesDir(), "item_image_" + System.currentTimeMillis());
                if (FileUtilsKt.copyFile(preferences.context.getContentResolver().openInputStream(Uri.parse(imageUri)), file)) {
                    absolutePath = file.getAbsolutePath();
                } else {
                    // A failed copy removes any partial file and leaves the path empty; a source
                    // that cannot be opened is logged and also leaves it empty, so the item still
                    // saves without an image.
                    if (file.exists()) {
                        file.delete();
                    }
                    absolutePath = "";
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                absolutePath = "";
            }
        } else {
            absolutePath = "";
        }
        // An empty string stands for no image.
        item.setImagePath(absolutePath);
        item.setContents(contents);

        final AddViewModel model = owner.viewModel;
        Objects.requireNonNull(model);
        // The description comes from the first field that fits the item type.
        for (FormField field : (List<FormField>) contents) {
            // LOGIN takes the first non-empty USERNAME, NOTES the first non-empty field of any
            // kind, and CARD the first non-empty CARD_NO run through AppUtils.formatCardNumber;
            // other types leave the description empty. A break in the switch leads to the shared
            // assignment below, while continue moves on to the next field.
            switch (model.itemType) {
                case LOGIN:
                    if (field.getFieldId() == FieldId.USERNAME && !TextUtils.isEmpty(field.getValue())) {
                        break;
                    }
                    continue;
                case CARD:
                    if (field.getFieldId() == FieldId.CARD_NO && !TextUtils.isEmpty(field.getValue())) {
                        // CARD saves and returns here, ending the loop early; if no card number
                        // qualifies, the loop ends with an empty description and the shared save
                        // below runs.
                        description = AppUtils.formatCardNumber(field.getValue());
                        item.setDescription(description);
                        item.setPackageName((String) pair.second);
                        owner.viewModel.preferences.saveItem(item);
                        return item;
                    }
                    continue;
                case NOTES:
                    if (!TextUtils.isEmpty(field.getValue())) {
                        break;
                    }
                    continue;
                default:
                    continue;
            }
            description = field.getValue();
            break;
        }
        item.setDescription(description);
        item.setPackageName((String) pair.second);
        owner.viewModel.preferences.saveItem(item);
        return item;
    }
}
