/*
 * Builds the main screen. initData creates the four tab fragments once, reconnects chat when a
 * chat token was kept, and fetches the common settings into UserKeeper. initView then wires the
 * clicks, attaches Fragment_Me hidden, and shows the consult tab. showTab swaps what fl_content
 * displays by hiding the fragment in current and showing or adding the chosen one, so each
 * fragment keeps its state across tab changes. On every resume the badges are redrawn from counts
 * stored in UserKeeper, and Fragment_Me is asked to load them again.
 */
package com.pellevel.app.lawyer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.broadcast.RongIMLoginBroadcast;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_CommonSetting;
import com.pellevel.app.lawyer.fragment.Fragment_Consule;
import com.pellevel.app.lawyer.fragment.Fragment_Lawyer;
import com.pellevel.app.lawyer.fragment.Fragment_Me;
import com.pellevel.app.lawyer.fragment.Fragment_Service;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.setting.SettingActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

/**
 * The main screen: a title bar and four tabs (consult, lawyers, services, me) whose fragments share
 * one container. It hands the fragments the permission results and the QQ share result that only
 * an activity receives.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.rl_tab_01)
    FrameLayout rl_tab_01;
    @BindView(R.id.rl_tab_02)
    RelativeLayout rl_tab_02;
    @BindView(R.id.rl_tab_03)
    RelativeLayout rl_tab_03;
    @BindView(R.id.rl_tab_04)
    FrameLayout rl_tab_04;
    @BindView(R.id.rl_tab_05)
    RelativeLayout rl_tab_05;
    @BindView(R.id.iv_tab_05)
    ImageView iv_tab_05;
    @BindView(R.id.tv_tab_05)
    TextView tv_tab_05;
    @BindView(R.id.tv_tab_01_txt)
    TextView tv_tab_01_txt;
    @BindView(R.id.tv_tab_02_txt)
    TextView tv_tab_02_txt;
    @BindView(R.id.tv_tab_03_txt)
    TextView tv_tab_03_txt;
    @BindView(R.id.tv_tab_04_txt)
    TextView tv_tab_04_txt;
    /**
     * iv_msgnum and tv_msgnum together make the chat badge; refreshBadges always shows or hides
     * both at once.
     */
    @BindView(R.id.iv_msgnum)
    ImageView iv_msgnum;
    @BindView(R.id.tv_msgnum)
    TextView tv_msgnum;
    /**
     * A plain dot on the "me" tab with no number; only its visibility ever changes.
     */
    @BindView(R.id.iv_menum)
    ImageView iv_menum;

    /**
     * Created once in initData and reused, so every tab switch shows the same instances with the
     * state they kept.
     */
    private Fragment_Consule fragmentConsule;
    private Fragment_Lawyer fragmentLawyer;
    private Fragment_Service fragmentService;
    private Fragment_Me fragmentMe;
    /**
     * The fragment now shown in fl_content. It is null until the first showTab, which then has
     * nothing to hide. The hidden add of Fragment_Me in initView does not set it.
     */
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentConsule = new Fragment_Consule();
        fragmentLawyer = new Fragment_Lawyer();
        fragmentService = new Fragment_Service();
        fragmentMe = new Fragment_Me();
        // A login kept from an earlier run connects the chat again, as a new login does.
        String imToken = UserKeeper.getContent(this, "token");
        if (!StringUtils.isEmpty(imToken)) {
            sendBroadcast(new Intent(this, RongIMLoginBroadcast.class).putExtra("token", imToken));
        }
        // The customer-service number and the share link that Fragment_Me reads come from here.
        ApiClient.getInstance(this).getCommonSettings(UserKeeper.getContent(this, "api_token"),
                new CallbackSubscriber(new ResultCallback<Entity_CommonSetting>() {
                    @Override
                    public void onSuccess(Entity_CommonSetting setting) {
                        // Each launch overwrites the values stored by the launch before it.
                        UserKeeper.setContent(MainActivity.this, "servicePhone", setting.getServicePhone());
                        UserKeeper.setContent(MainActivity.this, "serviceShare", setting.getServiceShare());
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }));
    }

    @Override
    protected void initView() {
        rl_tab_01.setOnClickListener(this);
        rl_tab_02.setOnClickListener(this);
        rl_tab_03.setOnClickListener(this);
        rl_tab_04.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        // Fragment_Me is attached, hidden, from the start: onResume has it fetch the unread counts.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragmentMe).hide(fragmentMe)
                .commitNowAllowingStateLoss();
        // The add above was committed at once, so Fragment_Me already counts as added here;
        // tapping tab 4 later shows it instead of adding it a second time.
        showTab(fragmentConsule, tv_tab_01_txt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored counts are drawn first, so the badges appear before the request made by
        // loadCounts returns.
        refreshBadges();
        fragmentMe.loadCounts();
    }

    /**
     * The chat badge shows the stored unread chat count; the dot on "me" shows when personal
     * messages or order replies are unread. Fragment_Me calls it when its counts have come in.
     */
    public void refreshBadges() {
        // Worked example: a stored "150" parses to 150, so the badge reads "99". A stored "0", an
        // empty value or non-numeric text all give 0, which hides both views.
        int rongNum = toInt(UserKeeper.getContent(this, "rongnum"));
        tv_msgnum.setText(rongNum > 99 ? "99" : String.valueOf(rongNum));
        tv_msgnum.setVisibility(rongNum > 0 ? View.VISIBLE : View.GONE);
        iv_msgnum.setVisibility(rongNum > 0 ? View.VISIBLE : View.GONE);
        // Either count above zero shows the dot. The two counts are never added or displayed.
        boolean meUnread = toInt(UserKeeper.getContent(this, "personalnum")) > 0
                || toInt(UserKeeper.getContent(this, "ordernum")) > 0;
        iv_menum.setVisibility(meUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
     * out-of-int-range text, so every such value becomes 0 here.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets the title from the tab's label and marks only that label selected, then swaps
     * fragments. Example: on the consult tab, the first tap on lawyers hides Fragment_Consule and
     * adds Fragment_Lawyer; later taps only show it.
     */
    private void showTab(Fragment fragment, TextView tabText) {
        tvTile.setText(tabText.getText());
        for (TextView tv : new TextView[]{tv_tab_01_txt, tv_tab_02_txt, tv_tab_03_txt, tv_tab_04_txt}) {
            tv.setSelected(tv == tabText);
        }
        // Tapping the tab already shown refreshes the title and selection but makes no
        // transaction.
        if (fragment == current) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // Adding a fragment that is already added throws IllegalStateException, so each fragment
        // is added once and only shown after that.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // The commit runs synchronously, so isAdded is already true by the next showTab. The
        // state-loss variant does not throw if it is called after the activity state was saved.
        transaction.commitNowAllowingStateLoss();
        current = fragment;
    }

    @Override
    public void onClick(View v) {
        // The settings icon opens SettingActivity; a click from any other view id does nothing.
        switch (v.getId()) {
            case R.id.rl_tab_01:
                showTab(fragmentConsule, tv_tab_01_txt);
                break;
            case R.id.rl_tab_02:
                showTab(fragmentLawyer, tv_tab_02_txt);
                break;
            case R.id.rl_tab_03:
                showTab(fragmentService, tv_tab_03_txt);
                break;
            case R.id.rl_tab_04:
                showTab(fragmentMe, tv_tab_04_txt);
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request arrives with empty arrays. Only the first result is checked, so each
        // request code acts on whether its first permission was granted.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Request codes of the fragments' own requests: 1 Fragment_Me's phone call, 2 and 3
        // Fragment_Consule's camera and image picker.
        if (requestCode == 1) {
            fragmentMe.callServicePhone();
        } else if (requestCode == 2) {
            fragmentConsule.openCamera();
        } else if (requestCode == 3) {
            fragmentConsule.openImageSelector();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code go no further than the superclass call above.
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ share is started from this activity, so its result arrives here.
        if (requestCode == 10103) {
            // The same three arguments are passed on unchanged.
            fragmentMe.onActivityResult(requestCode, resultCode, data);
        }
    }
}
