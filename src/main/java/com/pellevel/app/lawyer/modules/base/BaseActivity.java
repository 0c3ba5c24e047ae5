/*
 * Base class for portrait, full-screen activities. In onCreate it adds the activity to AppManager
 * and registers two broadcast receivers. If the subclass supplies a nonzero layout, it also
 * inflates and binds that layout and then runs initData and initView. onDestroy undoes those
 * registrations, and the other lifecycle callbacks only call super and add a log line.
 */
package com.pellevel.app.lawyer.modules.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.pellevel.app.lawyer.broadcast.CheckNetBroadcast;
import com.pellevel.app.lawyer.constant.MyConstants;
import com.pellevel.app.lawyer.helper.AppManager;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.LogUtils;

public abstract class BaseActivity extends FragmentActivity {
    private CheckNetBroadcast checkNetReceiver;

    private ExitReceiver exitReceiver;

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void initView();

    /**
     * Closes this activity when a broadcast with the exit action arrives, so one such broadcast
     * finishes every live BaseActivity, because each instance registers its own receiver in
     * onCreate.
     */
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("ExitReceiver>>>>>>>>>>>>",context.toString());
            finish();
        }
    }

    /**
     * Binding right after inflation means ButterKnife-annotated fields are filled for any caller
     * of setContentView, including onCreate below.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        AppUtils.fullScreen(this);//全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        // Registered for connectivity changes, this receiver must be matched by the unregister
        // call in onDestroy, or it stays registered after the activity is gone.
        checkNetReceiver = new CheckNetBroadcast();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);//添加广播监听网络
        registerReceiver(checkNetReceiver, intentFilter);

        exitReceiver = new ExitReceiver();
        IntentFilter exitFilter = new IntentFilter(MyConstants.EXIT_ACTION);
        registerReceiver(exitReceiver,exitFilter);

        // A layout id of 0 skips inflation and both init hooks; otherwise initData runs before
        // initView, and both run after the views are bound.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initData(savedInstanceState);
            initView();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.d("BaseActivity", "onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("BaseActivity", "onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("BaseActivity", "onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("BaseActivity", "onPause()");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("BaseActivity", "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate, so unregistering them here keeps each
        // registration paired with exactly one removal.
        unregisterReceiver(checkNetReceiver);//注销网络监听广播
        unregisterReceiver(exitReceiver);//注销退出广播
        AppManager.getAppManager().finishActivity(this);
    }
}
