/*
 * Shows the commission log in a pull-to-refresh list whose adapter shares one list instance with
 * this page. initData builds the list view, its divider and its empty view. initView starts the
 * first load and wires both gestures. Every path ends in loadMoneyLogs, which swaps the server's
 * response into the shared list and then bumps the request size.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvAchieveAdapter;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_MoneyLog;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩明细: the agent's commission log. Refresh and load-more both refetch from the first record
 * and replace the whole list.
 */
public class AchievementDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same instance, so the contents are changed in place and the field is
     * never reassigned.
     */
    private List<Entity_MoneyLog> moneyLogs = new ArrayList<>();
    private RecylvAchieveAdapter adapter = null;
    /**
     * Advanced only after a successful fetch. Each request asks for page * 10 records from the
     * start.
     */
    private int page = 1;
    /**
     * moneyLog type: 1 佣金 (shown with "+" by the adapter).
     */
    private int moneyType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("业绩明细");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(manager);
        adapter = new RecylvAchieveAdapter(R.layout.recylv_item_achieve, moneyLogs);
        recylv.setAdapter(adapter);
        // Draws dividers between rows in the gray background color.
        recylv.addItemDecoration(new ListDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 2, getResources().getColor(R.color.color_bg_gray)));

        // Inflated with the list's parent for layout params but not attached (false), then handed
        // to the adapter as its empty view.
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initView() {
        // The first load runs with page 1, so it asks for up to 10 records.
        loadMoneyLogs();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the delay so that this refresh asks for only the first 10 records.
                // page becomes 2 again once it succeeds.
                page = 1;
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoneyLogs();
                        // finishRefresh runs as soon as the request starts, not when the response
                        // arrives, so the spinner can stop before the list updates.
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is not reset here. After the first load page is 2, so the first
                        // load-more asks for 20 records from the start, and page then becomes 3.
                        loadMoneyLogs();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    private void loadMoneyLogs() {
        String apiToken = UserKeeper.getContent(this, "api_token");
        // The second argument stays 1 on every call; only the size, page * 10, grows between
        // calls.
        ApiClient.getInstance(this).getMoneyLogs(apiToken, 1, page * 10, moneyType, new CallbackSubscriber<>(new ResultCallback<List<Entity_MoneyLog>>() {
            @Override
            public void onSuccess(List<Entity_MoneyLog> result) {
                // Replaced rather than appended, since each response covers every record up to
                // page * 10.
                moneyLogs.clear();
                moneyLogs.addAll(result);
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
    }
}
