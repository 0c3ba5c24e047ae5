/*
 * Holds one lawyer's profile, counters, flags, case tags and comments, and moves them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel walk all fifteen
 * fields in one shared order that differs from the declaration order. The two nested lists are
 * carried through their element types' CREATORs. String getters return an empty string for null
 * and list getters return a new empty list, so screens can bind fields without null checks.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师详情
 */

public class Entity_LawyerDetails implements Parcelable {

    /**
     * realName : 姓名
     * headimgurl : 头像
     * sex : 性别
     * licenseNum : 执业证号码
     * office : 律所
     * caseCate : 案件标签
     * isCollect : 是否收藏
     * commentCount : 评论数量
     */

    private String realName;
    private String headimgurl;
    private int sex;
    private int heat;
    private int approveStatus;
    private String licenseNum;
    private String office;
    private String describe;
    /**
     * isCollect is a string here, and getIsCollect gives an empty string when it is null.
     */
    private String isCollect;
    private int isOnLine;
    private int isOpenPhone;
    private String city;
    private int commentCount;
    /**
     * createTypedArrayList uses the CREATOR fields of CaseCateBean and CommentBean to rebuild each
     * element of these two lists.
     */
    private List<CaseCateBean> caseCate;
    private List<CommentBean> comment;


    public Entity_LawyerDetails(){
    }


    /**
     * The read order must stay identical to writeToParcel. caseCate is read right after office and
     * comment right after isCollect, not where they are declared. Inserting a field in only one of
     * the two methods shifts every later read.
     */
    public Entity_LawyerDetails(Parcel in) {
        realName = in.readString();
        headimgurl = in.readString();
        sex = in.readInt();
        heat = in.readInt();
        approveStatus = in.readInt();
        licenseNum = in.readString();
        office = in.readString();
        // A null list written by writeTypedList comes back as null here, and getCaseCate and
        // getComment then hide that null.
        caseCate = in.createTypedArrayList(CaseCateBean.CREATOR);
        describe = in.readString();
        isCollect = in.readString();
        comment = in.createTypedArrayList(CommentBean.CREATOR);
        isOnLine = in.readInt();
        isOpenPhone = in.readInt();
        city = in.readString();
        commentCount = in.readInt();
    }

    public static final Creator<Entity_LawyerDetails> CREATOR = new Creator<Entity_LawyerDetails>() {
        @Override
        public Entity_LawyerDetails createFromParcel(Parcel in) {
            return new Entity_LawyerDetails(in);
        }

        @Override
        public Entity_LawyerDetails[] newArray(int size) {
            return new Entity_LawyerDetails[size];
        }
    };

    public String getRealName() {
        return realName==null?"":realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadimgurl() {
        return headimgurl == null?"":headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getLicenseNum() {
        return licenseNum == null?"":licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getOffice() {
        return office == null?"":office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public List<CaseCateBean> getCaseCate() {
        // When caseCate is null, each call returns a new empty list that is not stored, so adding
        // to it does not change this object; use setCaseCate instead.
        return caseCate == null? new ArrayList<>():caseCate;
    }

    public void setCaseCate(List<CaseCateBean> caseCate) {
        this.caseCate = caseCate;
    }

    public String getDescribe() {
        return describe == null?"":describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<CommentBean> getComment() {
        // The same rule as getCaseCate applies: items added to the returned empty list are lost.
        return comment == null?new ArrayList<>() : comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public String getIsCollect() {
        return isCollect == null? "":isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public int getIsOpenPhone() {
        return isOpenPhone;
    }

    public void setIsOpenPhone(int isOpenPhone) {
        this.isOpenPhone = isOpenPhone;
    }

    public String getCity() {
        return city == null? "":city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * commentCount is stored apart from the comment list, so its value need not equal
     * getComment().size().
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realName);
        parcel.writeString(headimgurl);
        parcel.writeInt(sex);
        parcel.writeInt(heat);
        parcel.writeInt(approveStatus);
        parcel.writeString(licenseNum);
        parcel.writeString(office);
        parcel.writeTypedList(caseCate);
        parcel.writeString(describe);
        parcel.writeString(isCollect);
        parcel.writeTypedList(comment);
        parcel.writeInt(isOnLine);
        parcel.writeInt(isOpenPhone);
        parcel.writeString(city);
        parcel.writeInt(commentCount);
    }
}
