/*
 * A stored vault entry with its title, type, status, form fields and timestamps. Gson writes the
 * annotated fields by key, and Parcelable writes every field, transient ones included. The
 * Calendar views of the two timestamps are built on first request and then cached, and equality
 * looks only at title, favourite, description and status.
 */
package app.vault;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class VaultItem implements Parcelable {
    @SerializedName("id") private long id;
    @SerializedName("title") private String title;
    @SerializedName("favourite") private boolean favourite;
    @SerializedName("description") private String description;
    @SerializedName("type") private ItemType itemType;
    @SerializedName("card_type") private CardType cardType;
    @SerializedName("status") private ItemStatus status;
    @SerializedName("contents") private List<FormField> contents;
    @SerializedName("image_path") public String imagePath;
    @SerializedName("package_name") public String packageName;

    /**
     * Both timestamps hold epoch milliseconds, since the Calendar getters feed them straight to
     * setTimeInMillis.
     */
    @SerializedName("created_at") public long createdAt;
    @SerializedName("update_at") public long updateAt;

    /**
     * Gson skips this transient field, but the Parcel methods carry it. It is only set through
     * setCount, for example by createItemGrid.
     */
    private transient int count;

    public transient Calendar createAtCalendar;
    public transient Calendar updateAtCalendar;

    /**
     * Builds an item that carries only a type and a count. Every other field keeps its default:
     * null objects, zero numbers and false.
     */
    public static VaultItem createItemGrid(int count, ItemType itemType) {
        VaultItem item = new VaultItem();
        item.setItemType(itemType);
        item.setCount(count);
        return item;
    }

    public VaultItem() {
    }

    public VaultItem(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<VaultItem> CREATOR = new Creator<VaultItem>() {
        @Override
        public VaultItem createFromParcel(Parcel in) {
            return new VaultItem(in);
        }

        @Override
        public VaultItem[] newArray(int size) {
            return new VaultItem[size];
        }
    };

    /**
     * Two items are equal when favourite, title, description and status all match. Id, type,
     * contents and timestamps are ignored, so two items with different ids but the same four
     * values are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VaultItem vaultItem = (VaultItem) obj;
        // The ternary gives false as soon as any of the four fields differs, and true only when
        // none do.
        return favourite != vaultItem.favourite ||
                !Objects.equals(title, vaultItem.title) ||
                !Objects.equals(description, vaultItem.description) ||
                status != vaultItem.status ? false : true;
    }

    public CardType getCardType() {
        return cardType;
    }

    public List<FormField> getContents() {
        return contents;
    }

    public int getCount() {
        return count;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Builds the Calendar from createdAt on first call and then returns the same cached object
     * each time.
     */
    public Calendar getCreatedAtCalendar() {
        if (createAtCalendar == null) {
            createAtCalendar = Calendar.getInstance();
            createAtCalendar.setTimeInMillis(createdAt);
        }
        return createAtCalendar;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getPackageName() {
        return packageName;
    }

    public ItemStatus getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public Calendar getUpdateAtCalendar() {
        if (updateAtCalendar == null) {
            updateAtCalendar = Calendar.getInstance();
            updateAtCalendar.setTimeInMillis(updateAt);
        }
        return updateAtCalendar;
    }

    /**
     * Hashes the same four fields that equals compares, so items that are equal also get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, favourite, description, status);
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setContents(List<FormField> contents) {
        this.contents = contents;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Sets the cached Calendar and the millisecond field together so both stay in step. A null
     * argument throws.
     */
    public void setCreatedAtCalendar(Calendar createAtCalendar) {
        this.createAtCalendar = createAtCalendar;
        this.createdAt = createAtCalendar.getTimeInMillis();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(ItemStatus status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Same as setCreatedAtCalendar, for the update time.
     */
    public void setUpdateAtCalendar(Calendar updateAtCalendar) {
        this.updateAtCalendar = updateAtCalendar;
        this.updateAt = updateAtCalendar.getTimeInMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that readFromParcel mirrors. Enums go as ordinals with -1 for
     * null, and contents goes through FormField's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeInt(this.itemType == null ? -1 : this.itemType.ordinal());
        dest.writeInt(this.cardType == null ? -1 : this.cardType.ordinal());
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeTypedList(this.contents);
        dest.writeString(this.imagePath);
        dest.writeString(this.packageName);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updateAt);
        dest.writeInt(this.count);
        // Both Calendars go out as Serializable, so a null one is allowed and reads back as null.
        dest.writeSerializable(this.createAtCalendar);
        dest.writeSerializable(this.updateAtCalendar);
    }

    /**
     * Must read every value in exactly the order writeToParcel wrote it, or later fields come back
     * shifted. Contents is rebuilt with FormField.CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.title = source.readString();
        this.favourite = source.readByte() != 0;
        this.description = source.readString();
        int tmpItemTypeInt = source.readInt();
        this.itemType = tmpItemTypeInt == -1 ? null : ItemType.values()[tmpItemTypeInt];
        int tmpCardTypeInt = source.readInt();
        this.cardType = tmpCardTypeInt == -1 ? null : CardType.values()[tmpCardTypeInt];
        int tmpStatusInt = source.readInt();
        this.status = tmpStatusInt == -1 ? null : ItemStatus.values()[tmpStatusInt];
        this.contents = source.createTypedArrayList(FormField.CREATOR);
        this.imagePath = source.readString();
        this.packageName = source.readString();
        this.createdAt = source.readLong();
        this.updateAt = source.readLong();
        this.count = source.readInt();
        this.createAtCalendar = (Calendar) source.readSerializable();
        this.updateAtCalendar = (Calendar) source.readSerializable();
    }
}
