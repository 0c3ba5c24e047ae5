/*
 * Shows a list of withdrawal records or promotion records, selected by the "takeType" extra, with
 * pull-to-refresh and load-more. Every request asks for page 1 with a size of page * 10. Each
 * success replaces the whole list and adds one to page, so more rows appear by asking for a larger
 * first page rather than the next one. The initial load, the refresh listener and the load-more
 * listener repeat the same request code, and refresh first puts page back to 1. Errors are
 * ignored, which leaves the list as it was.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvPromotionHistoryAdapter;
import com.pellevel.app.lawyer.entity.Entity_PromotionHis;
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

/**
 * 提现记录
 */
public class TakeMoneyHistoryActivity extends BaseActivity {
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
     * The list handed to the adapter. Every handler clears and refills this same object instead of
     * assigning a new list, so the list given to the adapter is the one that changes.
     */
    private List<Entity_PromotionHis> histories = new ArrayList<>();

    private RecylvPromotionHistoryAdapter adapter = null;
    /**
     * Sets the requested size as page * 10. After the first load succeeds, page is 2, so the next
     * load-more asks for 20 rows.
     */
    private int page = 1;//提现记录默认从1 开始

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takemoneyhistory;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("提现记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(linearLayoutManager);
        adapter = new RecylvPromotionHistoryAdapter(R.layout.recylv_item_promotion_his, histories);

        recylv.setAdapter(adapter);

        // Adds a divider in color_bg_gray between the vertical rows.
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.color_bg_gray)));

        // Inflated against the RecyclerView's parent without being attached, then handed to the
        // adapter to show when there are no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(emptyView);

    }

    @Override
    protected void initView() {

        String token = UserKeeper.getContent(this, "api_token");
        // "rest" selects getWithdrawLog and "promotion" selects getPromotionRecords. A
        // missing or other value loads nothing.
        final String takeType = getIntent().getStringExtra("takeType");
        if ("rest".equals(takeType)) {
            // First load: page is still 1 here, so 10 rows are requested.
            ApiClient.getInstance(this).getWithdrawLog(token, 1, page * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_PromotionHis>>() {
                @Override
                public void onSuccess(List<Entity_PromotionHis> histories) {
                    handleHistories(histories);
                }

                // Replaces rather than appends, because each reply already holds every row from
                // the start up to page * 10. page++ runs only on success, so a failed request
                // leaves the next size unchanged.
                public void handleHistories(List<Entity_PromotionHis> histories) {
                    TakeMoneyHistoryActivity.this.histories.clear();
                    TakeMoneyHistoryActivity.this.histories.addAll(histories);
                    adapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onError(int errcode, String errMsg) {

                }
            }));
        } else if ("promotion".equals(takeType)) {
            // Same request and handling as the withdrawal branch, but for promotion records.
            ApiClient.getInstance(this).getPromotionRecords(token, 1, page * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_PromotionHis>>() {
                @Override
                public void onSuccess(List<Entity_PromotionHis> histories) {
                    handleHistories(histories);
                }

                public void handleHistories(List<Entity_PromotionHis> histories) {
                    TakeMoneyHistoryActivity.this.histories.clear();
                    TakeMoneyHistoryActivity.this.histories.addAll(histories);
                    adapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onError(int errcode, String errMsg) {

                }
            }));
        }


        //下拉刷新  加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page never drops below 1, so this always leaves it at 1, and the delayed request
                // then asks for 10 rows again.
                if (page > 1) {
                    page = 1;
                }

                // The request is sent after a 1000 ms delay, posted to the refresh layout's view.
                refreshLayout.getLayout().postDelayed(new Runnable() {//获取数据列表
                    @Override
                    public void run() {



                        // takeType and token are captured from initView, so a refresh always uses
                        // the record type the screen was opened with.
                        if ("rest".equals(takeType)) {
                            ApiClient.getInstance(TakeMoneyHistoryActivity.this).getWithdrawLog(token, 1, page * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_PromotionHis>>() {
                                @Override
                                public void onSuccess(List<Entity_PromotionHis> histories) {
                                    handleHistories(histories);
                                }

                                public void handleHistories(List<Entity_PromotionHis> histories) {
                                    TakeMoneyHistoryActivity.this.histories.clear();
                                    TakeMoneyHistoryActivity.this.histories.addAll(histories);
                                    adapter.notifyDataSetChanged();
                                    page++;
                                }

                                @Override
                                public void onError(int errcode, String errMsg) {

                                }
                            }));
                        } else if ("promotion".equals(takeType)) {
                            ApiClient.getInstance(TakeMoneyHistoryActivity.this).getPromotionRecords(token, 1, page * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_PromotionHis>>() {
                                @Override
                                public void onSuccess(List<Entity_PromotionHis> histories) {
                                    handleHistories(histories);
                                }

                                public void handleHistories(List<Entity_PromotionHis> histories) {
                                    TakeMoneyHistoryActivity.this.histories.clear();
                                    TakeMoneyHistoryActivity.this.histories.addAll(histories);
                                    adapter.notifyDataSetChanged();
                                    page++;
                                }

                                @Override
                                public void onError(int errcode, String errMsg) {

                                }
                            }));
                        }
                        // finishRefresh is called in the same delayed task, right after the
                        // request is issued.
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more keeps the current page. After the first load it asks for 20 rows, then
                // 30, and so on, and page grows only when a request succeeds.
                refreshLayout.getLayout().postDelayed(new Runnable() {//获取数据列表
                    @Override
                    public void run() {
                        if ("rest".equals(takeType)) {
                            ApiClient.getInstance(TakeMoneyHistoryActivity.this).getWithdrawLog(token, 1, page * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_PromotionHis>>() {
                                @Override
                                public void onSuccess(List<Entity_PromotionHis> histories) {
                                    handleHistories(histories);
                                }

                                public void handleHistories(List<Entity_PromotionHis> histories) {
                                    TakeMoneyHistoryActivity.this.histories.clear();
                                    TakeMoneyHistoryActivity.this.histories.addAll(histories);
                                    adapter.notifyDataSetChanged();
                                    page++;
                                }

                                @Override
                                public void onError(int errcode, String errMsg) {

                                }
                            }));
                        } else if ("promotion".equals(takeType)) {
                            ApiClient.getInstance(TakeMoneyHistoryActivity.this).getPromotionRecords(token, 1, page * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_PromotionHis>>() {
                                @Override
                                public void onSuccess(List<Entity_PromotionHis> histories) {
                                    handleHistories(histories);
                                }

                                public void handleHistories(List<Entity_PromotionHis> histories) {
                                    TakeMoneyHistoryActivity.this.histories.clear();
                                    TakeMoneyHistoryActivity.this.histories.addAll(histories);
                                    adapter.notifyDataSetChanged();
                                    page++;
                                }

                                @Override
                                public void onError(int errcode, String errMsg) {

                                }
                            }));
                        }
                        // Ends the load-more animation from the same delayed task that issued the
                        // request.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

    }
}
