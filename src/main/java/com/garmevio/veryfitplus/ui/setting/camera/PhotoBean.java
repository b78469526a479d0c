/*
 * Carries a list index and a file path between screens through a Parcel, with writeToParcel and
 * CREATOR as a matched pair.
 */
package com.garmevio.veryfitplus.ui.setting.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo handed to the preview screen: its place in the list and its file path.
 */
public class PhotoBean implements Parcelable {

    private int index;
    private String path;

    public PhotoBean(int index, String path) {
        this.index = index;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(path);
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel wrote them, the int and then the string.
            // Changing the order on one side only would mix up the fields.
            return new PhotoBean(in.readInt(), in.readString());
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
