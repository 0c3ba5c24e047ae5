/*
 * A province with its cities, as parsed from JSON. toString on both levels returns the display
 * name, so picker widgets can show these objects directly. Each city carries its province's code
 * in parent_code.
 */
package com.pellevel.app.lawyer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其城市，由 assets/pro_city.json 解析而来
 */
public class Entity_Data_Area {

    /**
     * area_code : 省份编码
     * area_name : 省份名称
     * provide : 下属城市
     */

    private String area_code;
    private String area_name;
    /**
     * setProvide can replace this list.
     */
    private List<ProvideBean> provide;

    public String getArea_code() {
        return area_code == null? "":area_code;
    }

    public String getArea_name() {
        return area_name == null? "":area_name;
    }

    /** The picker shows items by this text. */
    @Override
    public String toString() {
        // Never null, since getArea_name maps null to "".
        return getArea_name();
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Callers cast the result to ArrayList: Gson fills the field with an ArrayList, and a missing
     * list comes back as a new ArrayList.
     */
    public List<ProvideBean> getProvide() {
        // When the field is null, each call builds a new empty list, so anything added to that
        // list is not kept on this object.
        return provide == null? new ArrayList<ProvideBean>():provide;
    }

    public void setProvide(List<ProvideBean> provide) {
        this.provide = provide;
    }

    /**
     * 城市
     */
    public static class ProvideBean {

        /**
         * area_code : 城市编码
         * area_name : 城市名称
         * parent_code : 所属省份编码
         */

        private String area_code;
        private String area_name;
        private String parent_code;

        /**
         * "" when absent.
         */
        public String getArea_code() {
            return area_code == null? "":area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getArea_name() {
            return area_name == null? "":area_name;
        }

        @Override
        public String toString() {
            return getArea_name();
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        /**
         * parent_code is set here and has no getter in this class.
         */
        public void setParent_code(String parent_code) {
            this.parent_code = parent_code;
        }
    }
}
