/*
 * Entry screen that waits one second, then routes to GuideActivity on first launch and to
 * MainActivity otherwise. onCreate posts message 1 to a static nested handler that holds the
 * activity through a WeakReference. When the message arrives, the handler reads isFirst from
 * UserKeeper, clears it when set, starts the chosen screen and finishes this one.
 */
package com.pellevel.app.lawyer.modules.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    private final SplashHandler handler = new SplashHandler(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it finishes without scheduling anything,
        // so routing runs only when the splash starts the task.
        if (!isTaskRoot()) {
            finish();
        } else {
            // Message 1 after 1000 ms is the only trigger for routing; no layout or data setup
            // happens here.
            handler.sendEmptyMessageDelayed(1,1000);
            LogUtils.e("<><><><><><><><><><>", "onCreate: " );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("<><><><><><><><><><>", "onResume: " );
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("<><><><><><><><><><>", "onPause: " );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone routes nowhere: its pending wait is dropped.
        handler.removeCallbacksAndMessages(null);
        LogUtils.e("<><><><><><><><><><>", "onDestroy: " );
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle saveInstance) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onBackPressed() {

    }

    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        private SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(activityRef.get() != null) {
                        boolean isFirst=UserKeeper.getBoolContent(activityRef.get(),"isFirst");
                        LogUtils.e("SplashActivity", "handleMessage,isFirst="+isFirst);
                        // isFirst true clears the flag before going to the guide, so even if the
                        // guide is left at once, the next launch takes the else branch to
                        // MainActivity with the zoom transition.
                        if(isFirst){
                            UserKeeper.setBoolContent(activityRef.get(), "isFirst", false);
                            Intent intent=new Intent(activityRef.get(),GuideActivity.class);
                            activityRef.get().startActivity(intent);
                            activityRef.get().finish();
                        }else {
                            Intent intent=new Intent(activityRef.get(),MainActivity.class);
                            activityRef.get().startActivity(intent);
                            activityRef.get().overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                            activityRef.get().finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
