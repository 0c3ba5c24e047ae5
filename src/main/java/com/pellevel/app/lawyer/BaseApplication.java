/*
 * Application subclass that sets up the app's libraries at startup. The static block registers
 * default SmartRefreshLayout header and footer creators for every refresh layout built later.
 * onCreate then stores the running instance and starts crash reporting, logging, the WeChat API,
 * Huawei and Xiaomi push through RongPushClient, and Rong IM with a release or debug key. It also
 * registers two custom message types with their providers and swaps Rong's default extension
 * module for ChatExtensionModule. attachBaseContext installs MultiDex before any of this runs.
 */
package com.pellevel.app.lawyer;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.pellevel.app.lawyer.modules.conversation.PhoneMessage;
import com.pellevel.app.lawyer.modules.conversation.PhoneMessageProvider;
import com.pellevel.app.lawyer.modules.conversation.RedPacketMessage;
import com.pellevel.app.lawyer.modules.conversation.RedPacketMessageProvider;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.provider.ChatExtensionModule;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

import java.util.Iterator;
import java.util.List;

public class BaseApplication extends Application {


    /**
     * Set to this in onCreate; getInstance returns it and builds a bare instance only if asked
     * before that.
     */
    private static BaseApplication instance;

    static {
        // The static block runs when the class is initialized, before any instance exists, so
        // these defaults are in place before onCreate and before any refresh layout asks for a
        // header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                // Applies the gray background and gray text colors to the layout each time a
                // default header is made.
                refreshLayout.setPrimaryColorsId(R.color.color_bg_gray, R.color.color_text_gray);
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
                // The footer icon is set to size 16.
                return new ClassicsFooter(context).setDrawableSize(16.0F);
            }
        });
    }

    /**
     * Stays null until registerWxApi runs from onCreate.
     */
    public static IWXAPI wxApi;


    /**
     * The running application, which onCreate stores; a call before that creates a bare one.
     */
    public static BaseApplication getInstance() {
        if (null == instance) {
            instance = new BaseApplication();
        }
        return instance;
    }

    public static int foregroundCount = 0;
    public static int startedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored right after super.onCreate, so getInstance returns the real application to any
        // code run later in startup.
        instance = this;
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        LogUtils.init(true);

        //注册微信
        registerWxApi();

        //华为推送
        RongPushClient.registerHWPush(this);

        //小米推送
        RongPushClient.registerMiPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        //融云
        if(ApiClient.getRelease()){
            // ApiClient.getRelease picks which Rong key is used, and RongIM must be initialised
            // before the message types below are registered.
            RongIM.init(this, "YOUR_RONG_RELEASE_APP_KEY");
        }else{
            RongIM.init(this, "YOUR_RONG_DEBUG_APP_KEY");
        }
        //注册红包消息
        RongIM.registerMessageType(RedPacketMessage.class);
        // Each custom message class is registered first and then its provider template, which is
        // what the IM kit uses to display that type.
        RongIM.registerMessageTemplate(new RedPacketMessageProvider());

        //注册电话消息
        RongIM.registerMessageType(PhoneMessage.class);
        RongIM.registerMessageTemplate(new PhoneMessageProvider());


        // Runs after RongIM.init because it searches the extension manager's current module list
        // for the default module.
        replaceExtensionModule();
    }

    private void registerWxApi() {
        // The same app id is passed to createWXAPI and then to registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }


    //MultiDex 分包方法 必须重写此方法
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes kept in secondary dex files
        // can load when startup code first uses them.
        MultiDex.install(base);
    }


    /**
     * Returns the name of the running process whose pid equals this process's pid, or null when no
     * entry in the list matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager)
                context.getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == pid) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }

    /**
     * Swaps Rong's default extension module for ChatExtensionModule. When the list is null or
     * holds no DefaultExtensionModule, nothing is removed and ChatExtensionModule is not added
     * either.
     */
    private void replaceExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                // The instanceof test also matches subclasses of DefaultExtensionModule.
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    // Stopping at the first match means at most one module is unregistered.
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
            }
        }
    }
}
