/*
 * Shows the signed-in user's point records in a vertical list that supports pull-to-refresh and
 * load-more. initData sets the title, wires the back button, and builds the list with its divider
 * and empty view. initView reads the stored token, loads the records once, and registers the
 * refresh and load-more listeners. The page field is shared by all three requests. Each request
 * passes page * 10 as its third argument, and each successful response replaces the whole list and
 * adds one to page. Both gestures wait one second before sending their request.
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
import com.pellevel.app.lawyer.adapter.RecylvGetpointRecordAdapter;
import com.pellevel.app.lawyer.entity.Entity_GetPoint;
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

public class PointGetHistoryActivity extends BaseActivity {


    /**
     * 1返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 2标题
     */
    @BindView(R.id.tv_tile)
    TextView tvTile;
    /**
     * 3设置
     */
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecylvGetpointRecordAdapter adapter;
    /**
     * Backing list for the adapter; it is only cleared and refilled, never reassigned, so it stays
     * the same object that was given to the adapter's constructor.
     */
    private List<Entity_GetPoint> pointRecords = new ArrayList<>();
    /**
     * Starts at 1 and grows by one per successful response; refresh sets it back to 1. For
     * example, after the first load it is 2, so the next load-more passes 20.
     */
    private int page = 1;
    /**
     * Read once in initView and kept in a field so the delayed refresh and load-more requests can
     * reuse it.
     */
    private String apiToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyercollect;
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

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(manager);
        adapter = new RecylvGetpointRecordAdapter(R.layout.recylv_item_getpoint_record, pointRecords);
        recylv.setAdapter(adapter);


        recylv.addItemDecoration(new ListDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 2, getResources().getColor(R.color.color_bg_gray)));

        // Inflating with the list's parent but attachToRoot false gives the empty view layout
        // parameters from that parent without adding it there.
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initView() {
        // Token stored under the "api_token" key.
        apiToken = UserKeeper.getContent(this, "api_token");
        // Initial load: page is 1 here, so the third argument is 10. The callback uses adapter,
        // which initData assigns, so initData must have run before a response arrives.
        ApiClient.getInstance(this).getPointRecords(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_GetPoint>>() {
            @Override
            public void onSuccess(List<Entity_GetPoint> result) {
                updateList(result);
            }

            // A failed request leaves both the list and page unchanged.
            @Override
            public void onError(int code, String msg) {

            }

            // The result replaces the list contents instead of being appended, and page then moves
            // up by one, so the next request passes a value 10 larger.
            private void updateList(List<Entity_GetPoint> result) {
                pointRecords.clear();
                pointRecords.addAll(result);
                adapter.notifyDataSetChanged();
                page++;
            }
        }));


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page never drops below 1, so after this it is exactly 1 and the refresh request
                // passes 10.
                if (page > 1) {
                    page = 1;
                }
                // View.postDelayed queues the request on the UI thread, to run one second after
                // the gesture.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(PointGetHistoryActivity.this).getPointRecords(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_GetPoint>>() {
                            @Override
                            public void onSuccess(List<Entity_GetPoint> result) {
                                updateList(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            private void updateList(List<Entity_GetPoint> result) {
                                pointRecords.clear();
                                pointRecords.addAll(result);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));
                        // Called straight after the request is issued, so the refresh header
                        // closes without waiting for the response.
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: the current page is used. For example, page 2 passes 20, and a
                // success then makes it 3.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(PointGetHistoryActivity.this).getPointRecords(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_GetPoint>>() {
                            @Override
                            public void onSuccess(List<Entity_GetPoint> result) {
                                updateList(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            private void updateList(List<Entity_GetPoint> result) {
                                pointRecords.clear();
                                pointRecords.addAll(result);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));
                        // Like finishRefresh above, this closes the load-more footer as soon as
                        // the request is sent.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

    }

}
