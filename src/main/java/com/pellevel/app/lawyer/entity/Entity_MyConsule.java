/*
 * Describes one consultation record with id, creation time, case tag and price, and passes it as a
 * Parcelable. The Parcel constructor reads an int, two strings and a float in the order
 * writeToParcel writes them. String getters return an empty string for null. The id and price are
 * primitives and default to 0 on a new instance.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户-我的咨询（记录）
 */

public class Entity_MyConsule implements Parcelable {

    /**
     * consultId : 咨询ID
     * createdAt : 创建时间
     * caseCate : 案件标签
     * amount : 价格
     */

    private int consultId;
    private String createdAt;
    private String caseCate;
    /**
     * amount is a float, so a price such as 0.1 is stored only approximately. The value survives
     * the Parcel unchanged because writeFloat and readFloat keep all of its bits.
     */
    private float amount;

    public Entity_MyConsule(){
    }

    public Entity_MyConsule(Parcel in) {
        consultId = in.readInt();
        createdAt = in.readString();
        caseCate = in.readString();
        amount = in.readFloat();
    }

    public static final Creator<Entity_MyConsule> CREATOR = new Creator<Entity_MyConsule>() {
        @Override
        public Entity_MyConsule createFromParcel(Parcel in) {
            return new Entity_MyConsule(in);
        }

        @Override
        public Entity_MyConsule[] newArray(int size) {
            return new Entity_MyConsule[size];
        }
    };

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public String getCreatedAt() {
        return createdAt == null?"":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCaseCate() {
        return caseCate == null? "":caseCate;
    }

    public void setCaseCate(String caseCate) {
        this.caseCate = caseCate;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(consultId);
        parcel.writeString(createdAt);
        parcel.writeString(caseCate);
        parcel.writeFloat(amount);
    }
}
