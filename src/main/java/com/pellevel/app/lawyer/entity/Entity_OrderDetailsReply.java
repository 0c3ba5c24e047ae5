/*
 * Holds the details of one order together with its list of OrderReplyBean entries, and is
 * Parcelable so it can travel between Android components. writeToParcel and the Parcel constructor
 * share one field order that differs from the declaration order. The nested list is written and
 * read through OrderReplyBean's own CREATOR. Its getters replace null strings with "" and a null
 * list with a new empty list.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Entity_OrderDetailsReply implements Parcelable {

    private int relationId;
    private int userId;     //用户id
    private String headimgurl;
    private String created_at;
    private String demand;
    private int num;
    private int lawyerId;
    private int orderType;
    private int caseCate;
    private int isAlone;
    private List<OrderReplyBean> consultDetails;



    public Entity_OrderDetailsReply(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is relationId, lawyerId, orderType, caseCate, userId, the three strings, the
        // reply list, then num and isAlone. The Parcel constructor must follow this same sequence.
        // Inserting a field in only one of the two places shifts every value read after it.
        dest.writeInt(this.relationId);
        dest.writeInt(this.lawyerId);
        dest.writeInt(this.orderType);
        dest.writeInt(this.caseCate);
        dest.writeInt(this.userId);
        dest.writeString(this.headimgurl);
        dest.writeString(this.created_at);
        dest.writeString(this.demand);
        // The list goes in the middle of the stream, so num and isAlone are read only after the
        // whole list has been consumed.
        dest.writeTypedList(this.consultDetails);
        dest.writeInt(this.num);
        dest.writeInt(this.isAlone);
    }

    /**
     * Reads fields in the same order that writeToParcel writes them.
     */
    public Entity_OrderDetailsReply(Parcel in) {
        this.relationId = in.readInt();
        this.lawyerId = in.readInt();
        this.orderType = in.readInt();
        this.caseCate = in.readInt();
        this.userId = in.readInt();
        this.headimgurl = in.readString();
        this.created_at = in.readString();
        this.demand = in.readString();
        // Rebuilds the list element by element through OrderReplyBean.CREATOR, which therefore has
        // to stay compatible with the way those elements were written.
        this.consultDetails = in.createTypedArrayList(OrderReplyBean.CREATOR);
        this.num = in.readInt();
        this.isAlone = in.readInt();
    }

    public static final Parcelable.Creator<Entity_OrderDetailsReply> CREATOR = new Parcelable.Creator<Entity_OrderDetailsReply>() {
        @Override
        public Entity_OrderDetailsReply[] newArray(int size) {
            return new Entity_OrderDetailsReply[size];
        }

        @Override
        public Entity_OrderDetailsReply createFromParcel(Parcel source) {
            return new Entity_OrderDetailsReply(source);
        }
    };

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadimgurl() {
        // Null becomes "", so callers can use the value without a null check.
        if (headimgurl==null) return "";
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCreated_at() {
        if (created_at==null) return "";
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDemand() {
        if (demand==null) return "";
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public List<OrderReplyBean> getConsultDetails() {
        // On null this returns a fresh empty list on each call and stores nothing, so items added
        // to that list are not kept in this object.
        if (consultDetails==null) return new ArrayList<>();
        return consultDetails;
    }

    public void setConsultDetails(List<OrderReplyBean> consultDetails) {
        this.consultDetails = consultDetails;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCaseCate() {
        return caseCate;
    }

    public void setCaseCate(int caseCate) {
        this.caseCate = caseCate;
    }

    public int getIsAlone() {
        return isAlone;
    }

    public void setIsAlone(int isAlone) {
        this.isAlone = isAlone;
    }
}
