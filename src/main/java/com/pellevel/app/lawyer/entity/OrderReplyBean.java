/*
 * One consultation demand entry (submission time, description and image addresses) that can be
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order: time, then demand, then images. Changing one without the other shifts
 * every read that follows. The string getters map null to "", but images is handed back exactly as
 * stored.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 咨询需求及补充内容（订单需求详情中的一条）
 */
public class OrderReplyBean implements Parcelable {

    /**
     * created_at : 提交时间
     * demand : 需求描述
     * images : 图片地址
     */

    private String created_at;
    private String demand;
    private List<String> images;

    public OrderReplyBean(){
    }

    /**
     * Reads in the order writeToParcel writes. A null images list stays null.
     */
    public OrderReplyBean(Parcel in) {
        created_at = in.readString();
        demand = in.readString();
        images = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild instances from a Parcel. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<OrderReplyBean> CREATOR = new Creator<OrderReplyBean>() {
        @Override
        public OrderReplyBean createFromParcel(Parcel in) {
            return new OrderReplyBean(in);
        }

        @Override
        public OrderReplyBean[] newArray(int size) {
            return new OrderReplyBean[size];
        }
    };

    public String getCreated_at() {
        return created_at == null? "":created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDemand() {
        return demand == null? "":demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    /**
     * May be null: an entry added on the phone has no images, and callers check for null.
     */
    public List<String> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(created_at);
        parcel.writeString(demand);
        parcel.writeStringList(images);
    }
}
