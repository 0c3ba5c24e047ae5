/*
 * Holds one coupon record and lets Android pass it between components as a Parcelable. The
 * instance is flattened by writeToParcel and rebuilt by the Parcel constructor through CREATOR, so
 * the two must keep the same field order. Its String getters return an empty string in place of
 * null.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Entity_MyCoupon implements Parcelable {

    private int couponId;
    private int userId;             //用户id
    private String money;
    private String fullMoney;
    private String createdAt;
    private String expireAt;
    /**
     * Sent through the parcel as a single byte, not as a boolean.
     */
    private boolean isExpire;

    public Entity_MyCoupon(){

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order: two ints, four strings, then one byte. The Parcel
        // constructor must read them in exactly this order, or every later value is read from the
        // wrong position.
        dest.writeInt(this.couponId);
        dest.writeInt(this.userId);
        dest.writeString(this.money);
        dest.writeString(this.fullMoney);
        dest.writeString(this.createdAt);
        dest.writeString(this.expireAt);
        // true is written as 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isExpire ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field.
     */
    public Entity_MyCoupon(Parcel in) {
        this.couponId = in.readInt();
        this.userId = in.readInt();
        this.money = in.readString();
        this.fullMoney = in.readString();
        this.createdAt = in.readString();
        this.expireAt = in.readString();
        this.isExpire = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays of this class
     * from a parcel.
     */
    public static final Parcelable.Creator<Entity_MyCoupon> CREATOR = new Parcelable.Creator<Entity_MyCoupon>() {
        @Override
        public Entity_MyCoupon[] newArray(int size) {
            return new Entity_MyCoupon[size];
        }

        @Override
        public Entity_MyCoupon createFromParcel(Parcel source) {
            return new Entity_MyCoupon(source);
        }
    };

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMoney() {
        // Null becomes "", so callers can use the value without a null check.
        if (money==null) return "";
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFullMoney() {
        if (fullMoney==null) return "";
        return fullMoney;
    }

    public void setFullMoney(String fullMoney) {
        this.fullMoney = fullMoney;
    }

    public String getCreatedAt() {
        if (createdAt==null) return "";
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpireAt() {
        if (expireAt==null) return "";
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }
}
