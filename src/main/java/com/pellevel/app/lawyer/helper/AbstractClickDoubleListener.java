/*
 * Filters repeated clicks: a click on a different view passes at once, while clicks on the same
 * view pass only when they are spaced over a second apart.
 */
package com.pellevel.app.lawyer.helper;

import android.view.View;

import java.util.Calendar;

/**
 * Superclass for non double clickListeners. Override
 * onNoDoubleClick(View v) then instead of onClick(View v).
 */
public abstract class AbstractClickDoubleListener implements android.view.View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int lastViewId = -1;

    public void onClick(View v) {
 		long currentTime = Calendar.getInstance().getTimeInMillis();
 		int viewId = v.getId();
 		if (lastViewId != viewId) {
 			lastViewId = viewId;
 			lastClickTime = currentTime;
			onNoDoubleClick(v);
 			return;
 		}
 		// The test is strictly greater, so same-view clicks at 0, 600 and 1200 ms fire, drop and
 		// fire, and a dropped click does not reset the timer.
 		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
 			lastClickTime = currentTime;
			onNoDoubleClick(v);
 		}
 	 }

    protected abstract void onNoDoubleClick(View v);
}
