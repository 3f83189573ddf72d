/*
 * Holds a SortField and an ascending flag, and can travel through a Parcel. The SortField is
 * stored by ordinal, with -1 for null.
 */
package app.vault;

import android.os.Parcel;
import android.os.Parcelable;

import app.sort.SortField;

public final class SortOption implements Parcelable {
    public SortField sortType;
    public boolean asc;

    /**
     * A null sortType is allowed and survives a Parcel round trip as null.
     */
    public SortOption(SortField sortType, boolean asc) {
        this.sortType = sortType;
        this.asc = asc;
    }

    public SortOption(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SortOption> CREATOR = new Creator<SortOption>() {
        @Override
        public SortOption createFromParcel(Parcel in) {
            return new SortOption(in);
        }

        @Override
        public SortOption[] newArray(int size) {
            return new SortOption[size];
        }
    };

    public SortField getSortType() {
        return sortType;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setSortType(SortField sortType) {
        this.sortType = sortType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal ties stored data to the SortField constant order, so reordering those
        // constants remaps what old data reads back as.
        dest.writeInt(this.sortType == null ? -1 : this.sortType.ordinal());
        dest.writeByte(this.asc ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the int and then the byte, in the same order writeToParcel wrote them. Any nonzero
     * byte counts as ascending.
     */
    public void readFromParcel(Parcel source) {
        int tmpSortTypeInt = source.readInt();
        this.sortType = tmpSortTypeInt == -1 ? null : SortField.values()[tmpSortTypeInt];
        this.asc = source.readByte() != 0;
    }
}
