/*
 * Shows a list of orders fetched by getOrderListInIM for the lawyerId passed in the intent. The
 * user can pull to refresh, load more, or confirm one order. initData reads lawyerId and wires the
 * RecyclerView and adapter to the shared orders list. initView reads the API token and starts the
 * first request. Every successful response passes through loadOrders, which replaces the whole
 * list and increments pageIndex. A row tap opens the order's details. A tap on a row's tv_sure
 * view asks for confirmation; if the server accepts, the orderId is returned to the caller with
 * RESULT_OK and the screen closes.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvOrdersConfirmAdapter;
import com.pellevel.app.lawyer.entity.Entity_OrderConfirm;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersDetailsActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initData over the orders list below; loadOrders changes that same list in
     * place so the adapter sees the new rows.
     */
    private RecylvOrdersConfirmAdapter adapter = null;

    private List<Entity_OrderConfirm> orders = new ArrayList<>();

    /**
     * The list is always requested from page 1 with a size of pageIndex * 10. Starting at 1, the
     * first load asks for 10 rows and sets pageIndex to 2, so the next load-more asks for 20.
     */
    private int pageIndex = 1;

    /**
     * Set in initView and reused by every list request and by confirmOrder.
     */
    private String apiToken;

    private int lawyerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmorders;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        tvTile.setText("确认订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Defaults to 0 when the caller put no lawyerId extra.
        lawyerId = getIntent().getIntExtra("lawyerId", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        adapter = new RecylvOrdersConfirmAdapter(R.layout.recylv_item_oders03, orders);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));
        // Inflated against the list's parent only for its layout params (attach is false); the
        // adapter shows it while orders is empty.
        View emptyView =getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(),false);
        adapter.setEmptyView(emptyView);
        // Only taps on the tv_sure child are handled; the order id is read from orders at the
        // tapped position, so orders must match what the adapter is showing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_sure){
                    int targetOrderId = orders.get(position).getOrderId();
                    showConfirmDialog("立即合作","您确定要跟该律师合作吗?","确定","取消",position,targetOrderId);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens OrdersDetailsActivity for the tapped row, passing its id under the
                // "orderId" extra.
                Intent intent = new Intent(ConfirmOrderActivity.this,OrdersDetailsActivity.class);
                intent.putExtra("orderId",orders.get(position).getOrderId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView() {
        apiToken = UserKeeper.getContent(this, "api_token");
        // The first load uses pageIndex 1, asking for 10 rows. onError is empty, so a failed
        // request leaves the list as it was.
        ApiClient.getInstance(this).getOrderListInIM(apiToken,lawyerId,1, pageIndex * 10, new CallbackSubscriber(new ResultCallback<List<Entity_OrderConfirm>>() {
            @Override
            public void onSuccess(List<Entity_OrderConfirm> result) {
                loadOrders(result);
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first size step, so a refresh asks for 10 rows again. For example,
                // pageIndex 3 after two loads becomes 1, and the request asks for 10.
                if (pageIndex > 1) {
                    pageIndex = 1;
                }
                // The request starts after a 1000 ms delay. finishRefresh runs as soon as
                // getOrderListInIM returns, inside the same runnable, without waiting for
                // onSuccess or onError.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(ConfirmOrderActivity.this).getOrderListInIM(apiToken,lawyerId,1, pageIndex * 10, new CallbackSubscriber(new ResultCallback<List<Entity_OrderConfirm>>() {
                            @Override
                            public void onSuccess(List<Entity_OrderConfirm> result) {
                                loadOrders(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        }));
                        refreshLayout.finishRefresh();
                    }
                }, 1000);


            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is not changed here; the larger size comes from the increment made by
                // the last successful load. After a failed load the same size is requested again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(ConfirmOrderActivity.this).getOrderListInIM(apiToken,lawyerId,1, pageIndex * 10, new CallbackSubscriber(new ResultCallback<List<Entity_OrderConfirm>>() {
                            @Override
                            public void onSuccess(List<Entity_OrderConfirm> result) {
                                loadOrders(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        }));
                        // As with refresh, the footer is closed right after the request is
                        // started.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Replaces rather than appends, because each request already covers every row from page 1 up
     * to the new size. pageIndex rises after every success, refreshes included.
     */
    private void loadOrders(List<Entity_OrderConfirm> result) {
        orders.clear();
        orders.addAll(result);
        adapter.notifyDataSetChanged();
        pageIndex++;
    }

    /**
     * position is the row tapped, and orderId is the order sent to confirmOrder and returned as
     * the result. Cancel only dismisses the dialog.
     */
    public void showConfirmDialog(String title, String msg, String pos_txt, String neg_txt, final int position, final int orderId){
        // One listener serves both dialog buttons and chooses its action by the which argument.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;

                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // Sends orderId together with the screen's lawyerId. On failure the
                        // server's message is shown as a toast and the screen stays open for
                        // another try.
                        ApiClient.getInstance(ConfirmOrderActivity.this).confirmOrder(apiToken,orderId,lawyerId,new CallbackSubscriber(new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {//如果进行到这一步说明合作成功了
                                ToastUtils.showToast(ConfirmOrderActivity.this,"恭喜您合作成功");
                                //带结果返回
                                returnResult(orderId);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(ConfirmOrderActivity.this,msg);
                            }
                        }));
                        break;
                }

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(pos_txt,listener);
        // Both buttons share the listener above; the dialog's title and texts come straight from
        // the arguments.
        builder.setNegativeButton(neg_txt,listener);
        builder.create().show();
    }

    /**
     * 带结果返回并关闭页面
     * @param orderId, 订单id
     */
    public void returnResult(int orderId){
        Intent intent = new Intent();
        // The caller reads the confirmed order from the "orderId" extra when resultCode is
        // RESULT_OK.
        intent.putExtra("orderId",orderId);
        setResult(RESULT_OK,intent);
        finish();
    }
}
