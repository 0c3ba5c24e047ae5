/*
 * Lists the signed-in user's recharge records, with pull-to-refresh and load-more. initData
 * prepares the title, back button, list, divider and empty view. initView loads the records once
 * and then registers the two gesture listeners. All three requests read and advance the shared
 * page field. Each passes page * 10 as its third argument, and each success swaps in the full
 * result and increments page. Refresh resets page to 1 first; load-more keeps it. Both wait one
 * second before requesting.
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
import com.pellevel.app.lawyer.adapter.RecylvRechargeRecordAdapter;
import com.pellevel.app.lawyer.entity.Entity_RechargeRecord;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeMoneyHistoryActivity extends BaseActivity {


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
     * Mutated in place only (clear then addAll), so the reference passed to the adapter's
     * constructor keeps pointing at the current data.
     */
    private List<Entity_RechargeRecord> rechargeRecords = new ArrayList<>();
    /**
     * Assigned in initData; every response callback dereferences it.
     */
    private RecylvRechargeRecordAdapter adapter = null;
    /**
     * Begins at 1 and only rises after a successful response, for example 1 → 2 after the first
     * load, so the next load-more passes 20. Refresh returns it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("充值记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(manager);
        adapter = new RecylvRechargeRecordAdapter(R.layout.recylv_item_rechargerecord, rechargeRecords);
        recylv.setAdapter(adapter);


        recylv.addItemDecoration(new ListDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 2, getResources().getColor(R.color.color_bg_gray)));

        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initView() {

        // A local, not a field: the anonymous listeners below capture it, so it must stay
        // effectively final.
        String apiToken = UserKeeper.getContent(this, "api_token");
        // First request: page is 1, so it passes 10.
        ApiClient.getInstance(this).getRechargeRecords(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_RechargeRecord>>() {
            @Override
            public void onSuccess(List<Entity_RechargeRecord> result) {
                updateList(result);
            }

            // On failure nothing changes: no items are added and page keeps its value.
            @Override
            public void onError(int code, String msg) {

            }

            // Swaps the whole list for the result rather than appending, then raises page so a
            // following load-more passes a value 10 larger.
            private void updateList(List<Entity_RechargeRecord> result) {
                rechargeRecords.clear();
                rechargeRecords.addAll(result);
                adapter.notifyDataSetChanged();
                page++;
            }
        }));


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Because page is at least 1, this always leaves it at 1, and the refresh passes
                // 10.
                if (page > 1) {
                    page = 1;
                }
                // The Runnable runs on the UI thread one second later, and only then is the
                // request sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(RechargeMoneyHistoryActivity.this).getRechargeRecords(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_RechargeRecord>>() {
                            @Override
                            public void onSuccess(List<Entity_RechargeRecord> result) {
                                updateList(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            private void updateList(List<Entity_RechargeRecord> result) {
                                rechargeRecords.clear();
                                rechargeRecords.addAll(result);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));
                        // Runs right after the request is dispatched, not in its callback, so the
                        // header is dismissed before the data is in.
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses page as it stands. For example, after two successful loads page is 3 and
                // the request passes 30.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(RechargeMoneyHistoryActivity.this).getRechargeRecords(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_RechargeRecord>>() {
                            @Override
                            public void onSuccess(List<Entity_RechargeRecord> result) {
                                updateList(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            private void updateList(List<Entity_RechargeRecord> result) {
                                rechargeRecords.clear();
                                rechargeRecords.addAll(result);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));
                        // Ends the load-more animation immediately after sending, independent of
                        // when or whether onSuccess runs.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

    }

}
