/*
 * A bank card that can be parceled between screens. Its default flag is stored as text and is the
 * only field a caller can change.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡
 */
public class Entity_BankCard implements Parcelable {

    /**
     * bankCardId : 银行卡ID
     * bankCard : 银行卡号
     * bankName : 银行名称
     * bankImage : 银行图标
     * isDefault : 是否默认 ("1" 是, "0" 否)
     */

    private int bankCardId;
    private String bankCard;
    private String bankName;
    private String bankImage;
    /**
     * Text, not a number. It is compared against "1" or "0" as strings, and when absent its getter
     * gives "", which matches neither.
     */
    private String isDefault;

    public Entity_BankCard(){
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public Entity_BankCard(Parcel in) {
        bankCardId = in.readInt();
        bankCard = in.readString();
        bankName = in.readString();
        bankImage = in.readString();
        isDefault = in.readString();
    }

    /**
     * Android finds this CREATOR by name when it unparcels a card.
     */
    public static final Creator<Entity_BankCard> CREATOR = new Creator<Entity_BankCard>() {
        @Override
        public Entity_BankCard createFromParcel(Parcel in) {
            return new Entity_BankCard(in);
        }

        @Override
        public Entity_BankCard[] newArray(int size) {
            return new Entity_BankCard[size];
        }
    };

    public int getBankCardId() {
        return bankCardId;
    }

    public String getBankCard() {
        return bankCard == null? "":bankCard;
    }

    public String getBankName() {
        return bankName == null? "":bankName;
    }

    public String getBankImage() {
        return bankImage == null? "":bankImage;
    }

    public String getIsDefault() {
        return isDefault == null? "":isDefault;
    }

    /**
     * Changes only this object and sends the change nowhere.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor: one int, then four strings. Null strings are
        // written and read back as null, while the getters still return "".
        parcel.writeInt(bankCardId);
        parcel.writeString(bankCard);
        parcel.writeString(bankName);
        parcel.writeString(bankImage);
        parcel.writeString(isDefault);
    }
}
