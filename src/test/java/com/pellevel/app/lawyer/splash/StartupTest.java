/*
 * Robolectric tests of the launch path: the application's startup work, the splash screen's choice
 * between the guide and the main screen, and the guide's last page. The choice rests on the
 * "isFirst" flag kept through UserKeeper. Tests that expect the main screen store false before
 * building the splash. The first-launch test leaves the flag unset and then checks that the splash
 * stored false. Every splash run advances the main looper's clock by one second and reads the
 * activity start the splash recorded.
 */
package com.pellevel.app.lawyer.splash;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.splash.GuideActivity;
import com.pellevel.app.lawyer.modules.splash.SplashActivity;
import com.pellevel.app.lawyer.provider.ChatExtensionModule;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Builds, starts and resumes a splash, then runs main-looper tasks due within one second; if
     * nothing was started by then the result is null and callers fail on getComponent.
     */
    private Intent splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchRunsTheApplicationAndOpensTheGuide() {
        assertNotNull(BaseApplication.wxApi);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // The app's own chat module must sit at index 0 of Rong's extension module list.
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        assertTrue(modules.get(0) instanceof ChatExtensionModule);

        Intent next = splashRoute();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Routing to the guide also stores false, which is what sends later launches to the main
        // screen.
        assertFalse(UserKeeper.getBoolContent(RuntimeEnvironment.getApplication(), "isFirst"));
    }

    @Test
    public void laterLaunchOpensTheMainScreen() {
        // Stored before the splash is built, so the splash reads it on this launch.
        UserKeeper.setBoolContent(RuntimeEnvironment.getApplication(), "isFirst", false);
        Intent next = splashRoute();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSplashRecreatedDuringItsWaitOpensTheMainScreenOnce() {
        UserKeeper.setBoolContent(RuntimeEnvironment.getApplication(), "isFirst", false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Recreated before the clock advances, so both the old and the new instance have had the
        // chance to schedule a start.
        splash.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here means exactly one start was
        // recorded.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void guideHasThreePagesAndTheLastOneOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = findPager(guide.findViewById(R.id.convenientBanner));
        // The banner's adapter reports 3 only while looping is off; looping would report data size
        // times 300, and item 2 below would not be the last page.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView go = null;
        // The pager also keeps the neighbouring page as a child, so the page with the visible
        // tv_go is kept; a page without tv_go would throw on the visibility check.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView candidate = pager.getChildAt(i).findViewById(R.id.tv_go);
            if (candidate.getVisibility() == View.VISIBLE) {
                go = candidate;
            }
        }
        assertNotNull(go);
        go.performClick();
        // The button posts its message for uptime 1000 ms, which a device has long passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Depth-first, returning the first ViewPager in child order, or null when the tree has none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
