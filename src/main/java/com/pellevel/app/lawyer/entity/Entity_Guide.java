/*
 * A guide-page entry that pairs a background colour string with an int picture id and is passed as
 * a Parcelable. The string is read and written before the int, and getBgColor returns an empty
 * string instead of null.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 引导图对象
 */
public class Entity_Guide implements Parcelable{

    private String bgColor;
    private int picId;

    public Entity_Guide(){
    }

    /**
     * Must mirror writeToParcel, string first and then int; otherwise picId would be read from the
     * wrong bytes.
     */
    public Entity_Guide(Parcel in) {
        bgColor = in.readString();
        picId = in.readInt();
    }

    public static final Creator<Entity_Guide> CREATOR = new Creator<Entity_Guide>() {
        @Override
        public Entity_Guide createFromParcel(Parcel in) {
            return new Entity_Guide(in);
        }

        @Override
        public Entity_Guide[] newArray(int size) {
            return new Entity_Guide[size];
        }
    };

    public String getBgColor() {
        return bgColor == null? "":bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bgColor);
        parcel.writeInt(picId);
    }
}
