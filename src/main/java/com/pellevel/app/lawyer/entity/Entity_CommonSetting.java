/*
 * Carries four service-setting strings between components as a Parcelable. The Parcel constructor
 * reads the strings in the same order writeToParcel writes them, and Android uses CREATOR to
 * rebuild an instance from a Parcel. Getters turn a null field into an empty string, while setters
 * store whatever they are given, null included.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用变量
 */

public class Entity_CommonSetting implements Parcelable {

    /**
     * servicePhone : 服务电话
     * serviceShare : 分享链接
     * serviceAndroidUrl : 服务人员安卓下载链接
     * clientAndroidUrl : 客户端安卓下载链接
     */

    private String servicePhone;
    private String serviceShare;
    private String serviceAndroidUrl;
    private String clientAndroidUrl;

    public Entity_CommonSetting(){
    }

    /**
     * Reads in exactly the order writeToParcel writes: phone, share, service URL, client URL. A
     * new field has to be added at the same position in both methods.
     */
    public Entity_CommonSetting(Parcel in) {
        servicePhone = in.readString();
        serviceShare = in.readString();
        serviceAndroidUrl = in.readString();
        clientAndroidUrl = in.readString();
    }

    public static final Creator<Entity_CommonSetting> CREATOR = new Creator<Entity_CommonSetting>() {
        @Override
        public Entity_CommonSetting createFromParcel(Parcel in) {
            return new Entity_CommonSetting(in);
        }

        @Override
        public Entity_CommonSetting[] newArray(int size) {
            return new Entity_CommonSetting[size];
        }
    };

    public String getServicePhone() {
        return servicePhone == null? "":servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getServiceShare() {
        return serviceShare == null?"":serviceShare;
    }

    public void setServiceShare(String serviceShare) {
        this.serviceShare = serviceShare;
    }

    public String getServiceAndroidUrl() {
        return serviceAndroidUrl == null?"":serviceAndroidUrl;
    }

    public void setServiceAndroidUrl(String serviceAndroidUrl) {
        this.serviceAndroidUrl = serviceAndroidUrl;
    }

    public String getClientAndroidUrl() {
        return clientAndroidUrl == null?"":clientAndroidUrl;
    }

    public void setClientAndroidUrl(String clientAndroidUrl) {
        this.clientAndroidUrl = clientAndroidUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not used. A null string is written as null and read back as null,
        // and the getters then map it to an empty string.
        parcel.writeString(servicePhone);
        parcel.writeString(serviceShare);
        parcel.writeString(serviceAndroidUrl);
        parcel.writeString(clientAndroidUrl);
    }
}
