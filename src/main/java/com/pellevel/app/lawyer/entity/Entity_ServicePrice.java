/*
 * One price option for a service: the price in yuan, a duration whose unit depends on the service,
 * and a VIP flag where 1 marks a VIP package. All three fields are plain ints with getters and
 * setters.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 服务价格
 */
public class Entity_ServicePrice {

    /**
     * price : 价格（元）
     * time : 时长（电话咨询为分钟，顾问为天）
     * vip : 是否VIP套餐 (1 是)
     */

    private int price;
    private int time;
    private int vip;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
