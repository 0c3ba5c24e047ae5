/*
 * Wraps a single int collect flag as a Parcelable, so the whole object travels as one int.
 * writeToParcel writes that int, and the Parcel constructor reads it back through CREATOR.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Entity_IsCollected implements Parcelable {

    /**
     * isCollect : 是否收藏
     */

    private int isCollect;

    public Entity_IsCollected(){
    }

    public Entity_IsCollected(Parcel in) {
        isCollect = in.readInt();
    }

    public static final Creator<Entity_IsCollected> CREATOR = new Creator<Entity_IsCollected>() {
        @Override
        public Entity_IsCollected createFromParcel(Parcel in) {
            return new Entity_IsCollected(in);
        }

        @Override
        public Entity_IsCollected[] newArray(int size) {
            return new Entity_IsCollected[size];
        }
    };

    /**
     * The value is returned as stored. No range is enforced here, and a new instance holds 0.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isCollect);
    }
}
