/*
 * Holds four integer values for a sign-in result, including points and an isSign flag, and makes
 * them Parcelable. writeToParcel and the Parcel constructor both use the order point, former,
 * raise, isSign, which is not the declaration order. The two must change together.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Entity_Qiandao implements Parcelable {

    private int former;
    private int raise;
    private int point;//积分
    /**
     * Stored as an int rather than a boolean and returned unchanged by getIsSign.
     */
    private int isSign;//是否签到

    public Entity_Qiandao(){

    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // point comes first even though it is declared third. The Parcel constructor relies on
        // this order.
        dest.writeInt(this.point);
        dest.writeInt(this.former);
        dest.writeInt(this.raise);
        dest.writeInt(this.isSign);
    }

    public Entity_Qiandao(Parcel in) {
        this.point = in.readInt();
        this.former = in.readInt();
        this.raise = in.readInt();
        this.isSign = in.readInt();
    }

    public static final Parcelable.Creator<Entity_Qiandao> CREATOR = new Parcelable.Creator<Entity_Qiandao>() {
        @Override
        public Entity_Qiandao[] newArray(int size) {
            return new Entity_Qiandao[size];
        }

        @Override
        public Entity_Qiandao createFromParcel(Parcel source) {
            return new Entity_Qiandao(source);
        }
    };

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getFormer() {
        return former;
    }

    public void setFormer(int former) {
        this.former = former;
    }

    public int getRaise() {
        return raise;
    }

    public void setRaise(int raise) {
        this.raise = raise;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
