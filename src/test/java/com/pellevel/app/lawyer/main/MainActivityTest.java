/*
 * Checks MainActivity's bottom tabs: each tap must leave exactly one visible fragment of the
 * expected type and set the title, and the settings icon must start SettingActivity. A kept login
 * is set up first with TestServer.loggedIn, so starting the screen also connects chat.
 */
package com.pellevel.app.lawyer.main;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.TestServer;
import com.pellevel.app.lawyer.fragment.Fragment_Consule;
import com.pellevel.app.lawyer.fragment.Fragment_Lawyer;
import com.pellevel.app.lawyer.fragment.Fragment_Me;
import com.pellevel.app.lawyer.fragment.Fragment_Service;
import com.pellevel.app.lawyer.modules.setting.SettingActivity;

import com.pellevel.app.lawyer.utils.UserKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchFragmentAndTitleAndSettingsOpens() {
        State.User user = TestServer.loggedIn("13900010001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A kept login connects the chat at the start.
        TestServer.waitUntil(() -> ("user_" + user.id).equals(UserKeeper.getContent(main, "RUserid")));
        TextView title = main.findViewById(R.id.tv_tile);
        assertShown(main, Fragment_Consule.class);
        assertEquals("咨询", title.getText().toString());

        // tabs, fragments and titles are parallel arrays, and the order ends on the first tab so
        // switching back to it is covered too.
        int[] tabs = {R.id.rl_tab_02, R.id.rl_tab_03, R.id.rl_tab_04, R.id.rl_tab_01};
        Class<?>[] fragments = {Fragment_Lawyer.class, Fragment_Service.class, Fragment_Me.class, Fragment_Consule.class};
        String[] titles = {"律师", "服务", "我的", "咨询"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestServer.waitUntil(() -> true);
            assertShown(main, fragments[i]);
            assertEquals(titles[i], title.getText().toString());
        }

        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Every fragment the manager holds is checked, and hidden ones are allowed, but each visible
     * one must be of the expected type and exactly one must be visible.
     */
    private static void assertShown(MainActivity main, Class<?> type) {
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible++;
                assertTrue(type.isInstance(fragment));
            }
        }
        assertEquals(1, visible);
    }
}
