/*
 * Carries one refresh flag, which stays false unless setRefrseh is called.
 */
package com.pellevel.app.lawyer.entity;

public class Rxbus_MoneyChange {

    /**
     * 余额变动，刷新余额
     */
    private boolean isRefrseh;

    public boolean isRefrseh() {
        return isRefrseh;
    }

    public void setRefrseh(boolean refrseh) {
        isRefrseh = refrseh;
    }
}
