/*
 * Pairs a province code with its name. Only setters are defined, and nothing in this class reads
 * the fields back.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 省份
 */
public class Entity_Province {

    /**
     * provinceId : 省份编码
     * province : 省份名称
     */

    private String provinceId;
    private String province;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
