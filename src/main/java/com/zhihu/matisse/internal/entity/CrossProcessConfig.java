/*
 * Holds the picker's settings as a Parcelable, so they can go into an Intent or Bundle and be
 * rebuilt on the other side. writeToParcel writes the seven fields in a fixed order, and the
 * Parcel constructor, called through CREATOR, reads them back in that same order. Booleans travel
 * as single bytes. Any field that is added must be written and read at the same position in both
 * methods.
 */
package com.zhihu.matisse.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CrossProcessConfig implements Parcelable {
    /**
     * These defaults apply only to the no-argument constructor; the Parcel constructor overwrites
     * every field.
     */
    private int chooseType = 1;
    private boolean countable = false;
    private boolean capture = false;
    private int maxSelectable = 9;
    private boolean originalEnable = false;
    private int maxOriginalSize = 5;
    private boolean autoHideToolbarOnSingleTap = true;

    public CrossProcessConfig() {
    }

    /**
     * The reads must match writeToParcel exactly in order and type, because Parcel data carries no
     * field names. A missing or swapped read shifts all later values.
     */
    protected CrossProcessConfig(Parcel in) {
        chooseType = in.readInt();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true and 0 comes
        // back as false.
        countable = in.readByte() != 0;
        capture = in.readByte() != 0;
        maxSelectable = in.readInt();
        originalEnable = in.readByte() != 0;
        maxOriginalSize = in.readInt();
        autoHideToolbarOnSingleTap = in.readByte() != 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name; it rebuilds instances and
     * creates typed arrays.
     */
    public static final Creator<CrossProcessConfig> CREATOR = new Creator<CrossProcessConfig>() {
        @Override
        public CrossProcessConfig createFromParcel(Parcel in) {
            return new CrossProcessConfig(in);
        }

        @Override
        public CrossProcessConfig[] newArray(int size) {
            return new CrossProcessConfig[size];
        }
    };

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public boolean isCountable() {
        return countable;
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public boolean isCapture() {
        return capture;
    }

    public void setCapture(boolean capture) {
        this.capture = capture;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public boolean isOriginalEnable() {
        return originalEnable;
    }

    public void setOriginalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
    }

    public int getMaxOriginalSize() {
        return maxOriginalSize;
    }

    public void setMaxOriginalSize(int maxOriginalSize) {
        this.maxOriginalSize = maxOriginalSize;
    }

    public boolean isAutoHideToolbarOnSingleTap() {
        return autoHideToolbarOnSingleTap;
    }

    public void setAutoHideToolbarOnSingleTap(boolean autoHideToolbarOnSingleTap) {
        this.autoHideToolbarOnSingleTap = autoHideToolbarOnSingleTap;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitive values and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is int, byte, byte, int, byte, int, byte, and the Parcel constructor must
        // read in that same order.
        dest.writeInt(this.chooseType);
        dest.writeByte((byte) (countable?1:0));
        dest.writeByte((byte) (capture?1:0));
        dest.writeInt(this.maxSelectable);
        dest.writeByte((byte) (originalEnable?1:0));
        dest.writeInt(this.maxOriginalSize);
        dest.writeByte((byte) (autoHideToolbarOnSingleTap?1:0));
    }
}
