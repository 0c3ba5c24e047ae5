/*
 * One comment together with its like state, parceled as seven fields written and read in one fixed
 * order. Only the like count and the like flag have setters, so a screen can update a liked
 * comment in place without fetching it again.
 */
package com.pellevel.app.lawyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户对律师的评论
 */
public class CommentBean implements Parcelable {

    /**
     * commentId : 评论ID
     * name : 评论人
     * headimgurl : 评论人头像
     * createdAt : 评论时间
     * comment : 评论内容
     * praise : 点赞数
     * isPraise : 是否已点赞 (0 否, 1 是)
     */

    private int commentId;
    private String name;
    private String headimgurl;
    private String createdAt;
    private String comment;
    /**
     * Setting isPraise does not change praise; a caller that toggles a like updates both.
     */
    private int praise;
    private int isPraise;

    public CommentBean(){
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public CommentBean(Parcel in) {
        commentId = in.readInt();
        name = in.readString();
        headimgurl = in.readString();
        createdAt = in.readString();
        comment = in.readString();
        praise = in.readInt();
        isPraise = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object from a
     * parcel, so the field must stay public, static and final.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    public int getCommentId() {
        return commentId;
    }

    /**
     * Every String getter here turns null into "", so a field absent from the JSON or the parcel
     * reads as empty text.
     */
    public String getName() {
        return name == null? "":name;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public String getComment() {
        return comment == null? "":comment;
    }

    /**
     * 0 when absent, since an int field is never null.
     */
    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must match the Parcel constructor field for field: one int, four strings, then two ints.
        // A field added in only one of the two places shifts every read after it.
        parcel.writeInt(commentId);
        parcel.writeString(name);
        parcel.writeString(headimgurl);
        parcel.writeString(createdAt);
        parcel.writeString(comment);
        parcel.writeInt(praise);
        parcel.writeInt(isPraise);
    }
}
