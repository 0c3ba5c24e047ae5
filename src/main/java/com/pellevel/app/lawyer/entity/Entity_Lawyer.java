/*
 * A lawyer row with read-only fields. The strings and the tag list never come back as null, while
 * the flags are ints that read 0 when absent.
 */
package com.pellevel.app.lawyer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师列表中的一位律师
 */
public class Entity_Lawyer {

    /**
     * lawyerId : 律师ID
     * realName : 姓名
     * headimgurl : 头像
     * sex : 性别 (2 女, 其他 男)
     * city : 城市
     * office : 律所
     * heat : 人气值
     * isRecommend : 是否推荐
     * isOnLine : 是否在线
     * isOpenPhone : 是否开通电话咨询
     * caseCate : 案件标签
     */

    private int lawyerId;
    private String realName;
    private String headimgurl;
    /**
     * An absent sex reads as 0, so it falls into the male case.
     */
    private int sex;
    private String city;
    private String office;
    private int heat;
    /**
     * isRecommend, isOnLine and isOpenPhone are int flags, not booleans, and each reads 0 when
     * absent.
     */
    private int isRecommend;
    private int isOnLine;
    private int isOpenPhone;
    /**
     * The tags are CaseCateBean objects, which are Parcelable, so they can be passed on to another
     * screen.
     */
    private List<CaseCateBean> caseCate;

    public int getLawyerId() {
        return lawyerId;
    }

    public String getRealName() {
        return realName == null? "":realName;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city == null? "":city;
    }

    public String getOffice() {
        return office == null? "":office;
    }

    public int getHeat() {
        return heat;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public int getIsOpenPhone() {
        return isOpenPhone;
    }

    /**
     * A null list becomes a new empty ArrayList on each call. Callers can iterate without a null
     * check, but anything they add to that list is lost.
     */
    public List<CaseCateBean> getCaseCate() {
        return caseCate == null? new ArrayList<CaseCateBean>():caseCate;
    }
}
