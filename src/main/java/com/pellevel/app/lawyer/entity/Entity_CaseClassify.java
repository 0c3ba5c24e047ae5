/*
 * A classification with an id and a name, shown in pickers through toString.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 案件（问题）分类
 */
public class Entity_CaseClassify {

    /**
     * id : 分类ID
     * name : 分类名称
     */

    private int id;
    private String name;

    /**
     * 0 when the id is absent.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null becomes "", so toString never returns null.
     */
    public String getName() {
        return name == null? "":name;
    }

    /** The picker shows items by this text. */
    @Override
    public String toString() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }
}
