/*
 * A single tag name made Parcelable, so it can be put into an Intent or a Bundle and read back on
 * another screen.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 律师擅长的案件标签
 */
public class CaseCateBean implements Parcelable {

    /**
     * name : 标签名称
     */

    private String name;

    public CaseCateBean(){
    }

    /**
     * Reads the one string that writeToParcel writes; a null name survives the round trip as null.
     */
    public CaseCateBean(Parcel in) {
        name = in.readString();
    }

    public static final Creator<CaseCateBean> CREATOR = new Creator<CaseCateBean>() {
        @Override
        public CaseCateBean createFromParcel(Parcel in) {
            return new CaseCateBean(in);
        }

        @Override
        public CaseCateBean[] newArray(int size) {
            return new CaseCateBean[size];
        }
    };

    /**
     * Null becomes "", so callers can display or compare the name without a null check.
     */
    public String getName() {
        return name == null? "":name;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
    }
}
