/*
 * One form field of a vault item, such as a title and value along with its kind, icon and
 * deletable flag. Gson writes it by the annotated keys, and Parcelable carries it between Android
 * components. The Parcel path stores enums by ordinal, so the write and read methods must keep the
 * same field order and types.
 */
package app.vault;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The setters return this so calls can be chained, as in new FormField().setTitle(t).setValue(v).
 */
public final class FormField implements Parcelable {
    @SerializedName("field_id") public FieldId fieldId;
    @SerializedName("field_type") public FieldType fieldType;
    @SerializedName("title") private String title;
    @SerializedName("value") private String value;
    @SerializedName("can_delete") private boolean canDelete;
    @SerializedName("icon") private int icon;

    /**
     * Gson skips this transient field, and the Parcel methods leave it out too, so it is lost
     * after JSON or Parcel round trips.
     */
    private transient AppInfo appData;

    public FormField() {
    }

    /**
     * Parcelable uses this through CREATOR and fills every field in the same order that
     * writeToParcel wrote them.
     */
    public FormField(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<FormField> CREATOR = new Creator<FormField>() {
        @Override
        public FormField createFromParcel(Parcel in) {
            return new FormField(in);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };

    public AppInfo getAppData() {
        return appData;
    }

    public FieldId getFieldId() {
        return fieldId;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setAppData(AppInfo appData) {
        this.appData = appData;
    }

    public FormField setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        return this;
    }

    public FormField setFieldId(FieldId fieldId) {
        this.fieldId = fieldId;
        return this;
    }

    public FormField setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
        return this;
    }

    public FormField setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public FormField setTitle(String title) {
        this.title = title;
        return this;
    }

    public FormField setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null enum so the reader can restore null. Otherwise it writes the
        // ordinal, such as 1 for FieldType.PASSWORD, so reordering enum constants changes what old
        // data decodes to.
        dest.writeInt(this.fieldId == null ? -1 : this.fieldId.ordinal());
        dest.writeInt(this.fieldType == null ? -1 : this.fieldType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.value);
        // Parcel has no boolean writer here, so the flag goes out as one byte, 1 or 0.
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.icon);
    }

    /**
     * Must read in the exact order writeToParcel wrote, first the two enum ints, then the two
     * strings, the byte and the icon int. An ordinal out of range throws.
     */
    public void readFromParcel(Parcel source) {
        int tmpFieldId = source.readInt();
        this.fieldId = tmpFieldId == -1 ? null : FieldId.values()[tmpFieldId];
        int temFieldTypeInt = source.readInt();
        this.fieldType = temFieldTypeInt == -1 ? null : FieldType.values()[temFieldTypeInt];
        this.title = source.readString();
        this.value = source.readString();
        this.canDelete = source.readByte() != 0;
        this.icon = source.readInt();
    }
}
