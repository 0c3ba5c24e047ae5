/*
 * Points page. It shows the score handed over by the caller, totals today's earned points from the
 * server, and handles the daily sign-in. initData sets the title and score and routes both buttons
 * to onClick, which dispatches by view ID; initView then loads today's total. A successful sign-in
 * updates the score on screen and in saved user data, locks the button, and reloads today's total
 * so it includes the new points.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_DayPoints;
import com.pellevel.app.lawyer.entity.Entity_Qiandao;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import java.util.List;

/**
 * 我的积分: the current score, today's points and the daily sign-in.
 */
public class IntegrationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_daypoints)
    TextView tvDaypoints;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_history)
    TextView tvHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("我的积分");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragment_Me passes the score text it currently shows.
        tvScore.setText(getIntent().getStringExtra("score"));
        tvSign.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        loadDayPoints();
    }

    private void loadDayPoints() {
        String apiToken = UserKeeper.getContent(this, "api_token");
        ApiClient.getInstance(this).getDayPoints(apiToken, new CallbackSubscriber<>(new ResultCallback<List<Entity_DayPoints>>() {
            @Override
            public void onSuccess(List<Entity_DayPoints> result) {
                // Sums point over every entry, so an empty list shows 0. For example, entries of 5
                // and 10 display 今日已获得15积分.
                int dayPoint = 0;
                for (Entity_DayPoints dayPoints : result) {
                    dayPoint += dayPoints.getPoint();
                }
                tvDaypoints.setText("今日已获得" + dayPoint + "积分");
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
    }

    private void signIn() {
        String apiToken = UserKeeper.getContent(this, "api_token");
        // 1 is the plain daily sign-in (0 补签, 2 分享).
        ApiClient.getInstance(this).checkIn(apiToken, 1, new CallbackSubscriber<>(new ResultCallback<Entity_Qiandao>() {
            @Override
            public void onSuccess(Entity_Qiandao qiandao) {
                // getRaise is shown as the points added by this sign-in, while getPoint is used
                // below as the new score.
                ToastUtils.showToast(IntegrationActivity.this, "签到成功，积分+" + qiandao.getRaise());
                // Fragment_Me shows the cached "point" again when it resumes.
                UserKeeper.setContent(IntegrationActivity.this, "point", "" + qiandao.getPoint());
                tvScore.setText("" + qiandao.getPoint());
                tvSign.setText("已签到");
                // The disabled state is not saved or loaded, so the button starts enabled each
                // time this page opens.
                tvSign.setEnabled(false);
                // Reloaded after signing in so today's total includes the points just added.
                loadDayPoints();
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the server's message and leaves the button enabled for another try.
                ToastUtils.showToast(IntegrationActivity.this, msg);
            }
        }));
    }

    @Override
    public void onClick(View view) {
        // Only the sign-in and history views are registered with this listener; any other ID falls
        // through to default.
        switch (view.getId()) {
            case R.id.tv_sign:
                signIn();
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, PointGetHistoryActivity.class));
                break;
            default:
                break;
        }
    }
}
