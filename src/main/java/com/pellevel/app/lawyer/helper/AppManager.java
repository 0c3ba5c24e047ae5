/*
 * Keeps a process-wide record of live activities so any code can reach the newest one or close
 * them all. A single lazily created instance fronts one static stack. Entries are pushed by
 * addActivity and taken out by finishActivity or finishAllActivity. currentActivity answers from
 * the last entry pushed.
 */
package com.pellevel.app.lawyer.helper;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理: BaseActivity 在 onCreate 入栈、在 onDestroy 出栈, 栈顶即当前 Activity
 */
public class AppManager {
    /**
     * Static, so every reference to AppManager shares this one stack.
     */
    private static final Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前 Activity(最后入栈的那个); 栈为空时返回 null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 移出栈并结束指定的 Activity(已在结束中的不再 finish)
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // remove drops only the first matching entry, so an activity added twice stays on the
            // stack once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有 Activity
     */
    public void finishAllActivity() {
        // A copy is walked, since each finish may come back here through onDestroy.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is emptied after the loop no matter what the finish calls did meanwhile, so
        // currentActivity returns null right afterwards.
        activityStack.clear();
    }

    /**
     * 退出应用: 结束所有 Activity. The process itself is left to the system (no System.exit).
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
