/*
 * Shows the signed-in user's orders in four status tabs, loads each tab's list through ApiClient
 * and offers per-row actions that depend on the order status. The fields orders, orderStatus,
 * pageNum and accessToken are shared by every path: tab changes and pull gestures set status or
 * page, loadOrders refetches, and the callback replaces orders and notifies the adapter. Unpaid
 * orders can be deleted or paid through a bottom dialog that offers up to three pay types fetched
 * from the server. A WeChat, Alipay or balance payment ends by selecting the in-progress tab,
 * after a result arrives over RxBus, through payHandler, or straight from the repay callback.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvMyOdersAdapter;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_MyOrder;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.helper.AbstractClickDoubleListener;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.conversation.EvaluateLawyerActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_orders)
    TabLayout tabOrders;

    /**
     * Built in initData over the orders list; every change to orders below is followed by
     * notifyDataSetChanged on it.
     */
    private RecylvMyOdersAdapter adapter = null;

    /**
     * Rows for the current tab only; loadOrders replaces the whole content on each success, and
     * the row-click listeners index into it by adapter position.
     */
    private List<Entity_MyOrder> orders = new ArrayList<>();
    /**
     * Grows the page size instead of the page number: loadOrders always asks for page 1 with
     * pageNum * 10 rows, so pageNum 3 fetches the first 30 orders.
     */
    private int pageNum = 1;
    private List<String> tabTitles = new ArrayList<>();
    private CompositeDisposable compositeDisposable = null;

    /**
     * Read from UserKeeper under "api_token" in initView and sent with every order-list and delete
     * request.
     */
    private String accessToken;
    /**
     * Status code of the selected tab (0 to 3) sent to getMyOrders; loadOrders compares against it
     * to drop late answers.
     */
    private int orderStatus;
    /**
     * Two request codes that only need to differ so onActivityResult can tell the consult-details
     * screen from the evaluation screen.
     */
    private int consultDetailsRequestCode = 0x001;
    private int evaluateRequestCode = 0x002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tvTile.setText("我的订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrdersActivity.this.finish();
            }
        });
        // Created here because the RxBus subscription below adds its Disposable to it in
        // onSubscribe; onDestroy disposes it.
        compositeDisposable = new CompositeDisposable();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        adapter = new RecylvMyOdersAdapter(R.layout.recylv_item_oders01, orders);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                30, getResources().getColor(R.color.color_bg_gray)));

        // Inflated against the RecyclerView's parent without attaching, so layout params resolve
        // but the adapter alone decides when the empty view shows.
        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same child views mean different things per status: for status 0 the cancel
                // view deletes and the pay view pays; the cancel view does nothing for other
                // statuses.
                if (view.getId() == R.id.tv_cancle) {
                    if (orders.get(position).getStatus() == 0) {
                        showConfirmDialog("删除订单", "您确定删除此订单吗", "确定", "取消", position);
                    }
                } else if (view.getId() == R.id.tv_pay) {
                    if (orders.get(position).getStatus() == 0) {
                        showPayDialog(orders.get(position));
                    } else if (orders.get(position).getStatus() == 1) {
                        Intent intent = new Intent(OrdersActivity.this, MyConsuleDetailsActivity.class);
                        intent.putExtra("orderId", orders.get(position).getOrderId());
                        intent.putExtra("orderSn", orders.get(position).getOrderSn());
                        intent.putExtra("orderType", orders.get(position).getOrderType());
                        intent.putExtra("lawyerId", orders.get(position).getLawyerId());
                        startActivityForResult(intent, consultDetailsRequestCode);
                    } else if (orders.get(position).getStatus() == 2) {
                        Intent intent = new Intent(OrdersActivity.this, EvaluateLawyerActivity.class);
                        intent.putExtra("orderId", orders.get(position).getOrderId());
                        // Unlike the other screens, the evaluation screen gets lawyerId as a
                        // String, so it must be read there with getStringExtra rather than
                        // getIntExtra.
                        intent.putExtra("lawyerId", "" + orders.get(position).getLawyerId());
                        startActivityForResult(intent, evaluateRequestCode);
                    }
                } else if (view.getId() == R.id.tv_lawyerheader) {
                    // A row with lawyerId 0 or below has no lawyer to show, so the header tap is
                    // ignored.
                    if (orders.get(position).getLawyerId() > 0) {
                        Intent intent = new Intent(OrdersActivity.this, LawyerDetailsActivity.class);
                        intent.putExtra("lawyerId", orders.get(position).getLawyerId());
                        startActivity(intent);
                    }
                }
            }
        });

        // A tap anywhere else on a row opens the order details with only the orderId, with no
        // result expected back.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(OrdersActivity.this, OrdersDetailsActivity.class);
                intent.putExtra("orderId", orders.get(position).getOrderId());
                startActivity(intent);
            }
        });

        // Listens for pay results posted on the RxBus, such as those from the WeChat flow; the
        // subscription lives until onDestroy disposes it.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout payAbout) {
                handlePayResult(payAbout);
            }

            // Acts only on events whose payInfo is "order", the same value handlePayOrder stores
            // in UserKeeper before it launches WeChat or Alipay.
            public void handlePayResult(RxBus_PayAbout payAbout) {

                if (payAbout != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    LogUtils.e("ordersActivity", "payText=" + gson.toJson(payAbout));
                    if (payAbout.getPayInfo().equals("order")) {
                        if (payAbout.isPaySuccessFul()) {
                            // A success toasts and switches to the in-progress tab only when
                            // isPayNow is set; a success without it is silently ignored.
                            if (payAbout.isPayNow()) {
                                Toast.makeText(OrdersActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                tabOrders.getTabAt(1).select();
                                OrdersActivity.this.setOrderStatus(1);
                            }
                        } else {
                            // Failure is reported whether or not isPayNow is set.
                            Toast.makeText(OrdersActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initView() {

        tabTitles.add("待付款");
        tabTitles.add("进行中");
        tabTitles.add("待评价");
        tabTitles.add("历史订单");
        // Tabs are added in status order, so tab position equals the status code, which lets the
        // start index below be passed to setOrderStatus unchanged.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabOrders.newTab();
            tab.setText(tabTitles.get(i));
            tabOrders.addTab(tab);
        }

        // Defaults to tab 1, the in-progress list; the extra must stay within 0 to 3 because
        // getTabAt returns null for any other position.
        final int index = getIntent().getIntExtra("index", 1);
        tabOrders.getTabAt(index).select();
        OrdersActivity.this.setOrderStatus(index);
        // Registered after the start tab is selected, so that first selection does not fire
        // onTabSelected and only the direct setOrderStatus call loads it.
        tabOrders.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                // Maps the tab back to a status by its text, not its position, so the titles added
                // above and the strings tested here must stay in step.
                if (!TextUtils.isEmpty(tab.getText().toString())) {
                    if (tab.getText().toString().contains("待付款")) {
                        OrdersActivity.this.setOrderStatus(0);
                    } else if (tab.getText().toString().contains("进行中")) {
                        OrdersActivity.this.setOrderStatus(1);
                    } else if (tab.getText().toString().contains("待评价")) {
                        OrdersActivity.this.setOrderStatus(2);
                    } else if (tab.getText().toString().contains("历史订单")) {
                        OrdersActivity.this.setOrderStatus(3);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabUnselected" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabReselected");
            }
        });

        // Read from UserKeeper here and reused by loadOrders and deleteOrder; showPayDialog reads
        // it again for its own calls.
        accessToken = UserKeeper.getContent(this, "api_token");
        loadOrders();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets the growing page size back to 10 rows; a value of 1 is
                // left as it is.
                if (pageNum > 1) {
                    pageNum = 1;
                }

                // Waits one second before reloading; finishRefresh runs right after the request is
                // sent, not when its answer arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrders();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // Load-more keeps pageNum, which the last successful load already raised, so the next
        // request covers ten more rows from the top.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrders();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

    }

    /**
     * Sends the current status and page size and hands the result to handleOrders, unless the user
     * has moved to another tab by then.
     */
    public void loadOrders() {
        final int status = orderStatus;
        // The third argument is fixed at 1, so each call fetches from the first order; the fourth
        // grows with pageNum, e.g. 10, then 20, then 30.
        ApiClient.getInstance(this).getMyOrders(accessToken, orderStatus, 1, pageNum * 10,
                new CallbackSubscriber<>(new ResultCallback<List<Entity_MyOrder>>() {
                    @Override
                    public void onSuccess(List<Entity_MyOrder> data) {
                        // The answer for a tab left meanwhile is dropped.
                        if (status == orderStatus) {
                            handleOrders(data);
                        }
                    }

                    // Replaces the rows rather than appending, which fits the request that always
                    // starts at the first order; pageNum rises only when an answer is applied.
                    private void handleOrders(List<Entity_MyOrder> data) {
                        orders.clear();
                        orders.addAll(data);

                        adapter.notifyDataSetChanged();
                        // Raising pageNum here means the next load-more asks for ten more rows; an
                        // error answer leaves it unchanged.
                        pageNum++;
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The evaluation screen returns the evaluated orderId, and that order is removed from the
        // rows; a missing extra reads as 0 and is skipped.
        if (requestCode == evaluateRequestCode) {
            if (data != null) {
                int orderId = data.getIntExtra("orderId", 0);
                if (orderId > 0) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (orders.get(i).getOrderId() == orderId) {
                            orders.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (requestCode == consultDetailsRequestCode) {
            // Consult details returns orderId and lawyerId; the matching row gets its new-reply
            // count reset to 0 and its lawyer id replaced, with no reload.
            if (data != null) {
                int orderId = data.getIntExtra("orderId", 0);
                int lawyerId = data.getIntExtra("lawyerId", 0);
                if (orderId > 0) {
                    for (int i = 0; i < orders.size(); i++) {
                        Entity_MyOrder order = orders.get(i);
                        if (order.getOrderId() == orderId) {
                            // A missing lawyerId extra reads as 0, and that 0 is still written to
                            // the row.
                            order.setNewReplyCount(0);
                            order.setLawyerId(lawyerId);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share one listener, told apart by the which code; only the positive button goes
     * on to deleteOrder with the row position.
     */
    public void showConfirmDialog(String title, String msg, String confirm, String cancle, final int position) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        deleteOrder(position);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setPositiveButton(confirm, listener);
        alert.setNegativeButton(cancle, listener);
        alert.create().show();
    }

    /**
     * Asks the server to delete the row's order and removes that same position locally only on
     * success; an error shows the server's message.
     */
    private void deleteOrder(final int position) {
        ApiClient.getInstance(this).deleteOrder(accessToken, orders.get(position).getOrderId(), new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                orders.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(OrdersActivity.this, msg);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the pay-result subscription made in initData.
        compositeDisposable.dispose();
    }

    // orderStatus：0 待付款, 1 进行中, 2 待评价, 3 历史订单
    private void setOrderStatus(int index) {
        // Setting the field before loading matters: loadOrders captures orderStatus at call time
        // to decide whether its answer still applies.
        OrdersActivity.this.orderStatus = index;
        loadOrders();

    }

    // 选择支付方式并提交订单支付
    private void showPayDialog(final Entity_MyOrder order) {

        // The layout's three pay rows are filled from the server's pay types once getPayTypes
        // answers, after the dialog is already visible.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        ImageView iv_cancle = (ImageView) dialogView.findViewById(R.id.iv_cancle);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tv_show = (TextView) dialogView.findViewById(R.id.tv_show);
        LinearLayout ll_01 = (LinearLayout) dialogView.findViewById(R.id.ll_01);
        ImageView iv_01 = (ImageView) dialogView.findViewById(R.id.iv_01);
        ImageView iv_check01 = (ImageView) dialogView.findViewById(R.id.iv_check01);
        TextView tv_01 = (TextView) dialogView.findViewById(R.id.tv_01);

        View line03 = dialogView.findViewById(R.id.line3);
        LinearLayout ll_02 = (LinearLayout) dialogView.findViewById(R.id.ll_02);
        ImageView iv_02 = (ImageView) dialogView.findViewById(R.id.iv_02);
        ImageView iv_check02 = (ImageView) dialogView.findViewById(R.id.iv_check02);
        TextView tv_02 = (TextView) dialogView.findViewById(R.id.tv_02);

        View line04 = dialogView.findViewById(R.id.line4);
        LinearLayout ll_03 = (LinearLayout) dialogView.findViewById(R.id.ll_03);
        ImageView iv_03 = (ImageView) dialogView.findViewById(R.id.iv_03);
        ImageView iv_check03 = (ImageView) dialogView.findViewById(R.id.iv_check03);
        TextView tv_03 = (TextView) dialogView.findViewById(R.id.tv_03);
        TextView tv_submit = (TextView) dialogView.findViewById(R.id.tv_submit);
        // Kept final so the submit and close listeners below can dismiss the same dialog.
        final AlertDialog payDialog = dialogBuilder.create();

        payDialog.show();
        // The custom layout is set on the window after show(), so it replaces the default alert
        // content, and the dialog is then pinned to the bottom edge.
        payDialog.getWindow().setContentView(dialogView);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);

        tv_content.setText("立即支付金额" + order.getPayMoney() + "元");
        // A one-element array so the anonymous row listeners can change the chosen pay type that
        // the submit listener later reads.
        final String[] payType = {""};

        // Read again here rather than taken from accessToken; this token is used for both the
        // pay-type and the repay requests.
        final String apiToken = UserKeeper.getContent(OrdersActivity.this, "api_token");
        ApiClient.getInstance(this).getPayTypes(apiToken, new CallbackSubscriber<>(new ResultCallback<List<Entity_PayType>>() {
            @Override
            public void onSuccess(List<Entity_PayType> data) {
                handlePayTypes(data);

            }

            private void handlePayTypes(final List<Entity_PayType> list) {
                // An empty or null list leaves the rows untouched and attaches no row listeners,
                // so submit sends whatever payType still holds.
                if (list != null && list.size() > 0) {
                    tv_show.setText(list.get(0).getTitle());
                    payType[0] = list.get(0).getName();
                    // Rows are shown by list size: 1 shows row one, 2 adds row two, 3 adds row
                    // three; a longer list shows no rows but still preselects the first entry.
                    if (list.size() == 1) {
                        ll_01.setVisibility(View.VISIBLE);
                        tv_01.setText(list.get(0).getTitle());
                        Glide.with(OrdersActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_01);
                    } else if (list.size() == 2) {
                        ll_01.setVisibility(View.VISIBLE);
                        tv_01.setText(list.get(0).getTitle());
                        Glide.with(OrdersActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_01);

                        line03.setVisibility(View.VISIBLE);
                        ll_02.setVisibility(View.VISIBLE);
                        tv_02.setText(list.get(1).getTitle());
                        Glide.with(OrdersActivity.this).load(list.get(1).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_02);
                    } else if (list.size() == 3) {
                        ll_01.setVisibility(View.VISIBLE);
                        tv_01.setText(list.get(0).getTitle());
                        Glide.with(OrdersActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_01);

                        line03.setVisibility(View.VISIBLE);
                        ll_02.setVisibility(View.VISIBLE);
                        tv_02.setText(list.get(1).getTitle());
                        Glide.with(OrdersActivity.this).load(list.get(1).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_02);

                        line04.setVisibility(View.VISIBLE);
                        ll_03.setVisibility(View.VISIBLE);
                        tv_03.setText(list.get(2).getTitle());
                        Glide.with(OrdersActivity.this).load(list.get(2).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_03);
                    }
                    // Each row listener marks its own check image, hides the other two, copies its
                    // title into tv_show and stores that entry's name as the pay type.
                    ll_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iv_check01.setVisibility(View.VISIBLE);
                            iv_check02.setVisibility(View.INVISIBLE);
                            iv_check03.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv_01.getText());
                            payType[0] = list.get(0).getName();
                        }
                    });
                    ll_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iv_check02.setVisibility(View.VISIBLE);
                            iv_check01.setVisibility(View.INVISIBLE);
                            iv_check03.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv_02.getText());
                            payType[0] = list.get(1).getName();
                        }
                    });
                    // Row three is checked against the stored balance before it can be chosen;
                    // with "restMoney" at 20 and payMoney 30 it only toasts and keeps the earlier
                    // choice.
                    ll_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Requires "restMoney" in UserKeeper to parse as a number;
                            // Float.parseFloat throws for text that is not numeric.
                            float balance = Float.parseFloat(UserKeeper.getContent(OrdersActivity.this, "restMoney"));
                            if (balance < order.getPayMoney()) {
                                ToastUtils.showToast(OrdersActivity.this, "余额不足,请选择其它方式");
                            } else {
                                iv_check03.setVisibility(View.VISIBLE);
                                iv_check01.setVisibility(View.INVISIBLE);
                                iv_check02.setVisibility(View.INVISIBLE);
                                tv_show.setText(tv_03.getText());
                                payType[0] = list.get(2).getName();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));

        // Submitting closes the dialog first, then asks the server to repay the order with the
        // chosen pay type; the reply decides which client flow runs.
        tv_submit.setOnClickListener(new AbstractClickDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                payDialog.dismiss();
                //调用订单支付
                ApiClient.getInstance(OrdersActivity.this).repayOrder(
                        apiToken, order.getOrderId(), payType[0],
                        new CallbackSubscriber<>(new ResultCallback<Entity_PayOrder>() {
                            @Override
                            public void onSuccess(Entity_PayOrder data) {
                                handlePayOrder(data);
                            }

                            // Handles two cases: status "0" records the pay context in UserKeeper
                            // and starts the WeChat or Alipay client flow; otherwise a "balance"
                            // pay type finishes at once.
                            private void handlePayOrder(Entity_PayOrder result) {
                                LogUtils.e("ordersActivity", "orderSn="+result.getOrderSn()+",payData="+result.getPayData()+",status="+result.getPayStatus()+",payType="+result.getPayType());
                                // The three values are written before the SDK is started, so they
                                // are already stored by the time a result comes back.
                                if ("0".equals(result.getPayStatus())) {
                                    UserKeeper.setContent(OrdersActivity.this, "payTimeType", "later");
                                    UserKeeper.setContent(OrdersActivity.this, "moneyType", "pay");// 支付动作
                                    UserKeeper.setContent(OrdersActivity.this, "payInfo", "order");
                                    // A status of "0" with a pay type other than wxPay or alipay
                                    // stores the context but starts no payment.
                                    if ("wxPay".equals(result.getPayType())) {
                                        UserKeeper.setContent(OrdersActivity.this, "payType", "wxPay");
                                        payWithWechat(result);
                                    } else if ("alipay".equals(result.getPayType())) {
                                        UserKeeper.setContent(OrdersActivity.this, "payType", "alipay");
                                        payWithAlipay(result);
                                    }
                                } else if ("balance".equals(result.getPayType())) {
                                    // A balance payment needs no client SDK: a money-change event
                                    // with refresh set is posted on the RxBus, and the list moves
                                    // to the in-progress tab.
                                    UserKeeper.setContent(OrdersActivity.this, "payType", "balance");
                                    Rxbus_MoneyChange rxbus_moneyChange = new Rxbus_MoneyChange();
                                    rxbus_moneyChange.setRefrseh(true);
                                    RxBus.getDefault().post(rxbus_moneyChange);
                                    tabOrders.getTabAt(1).select();
                                    OrdersActivity.this.setOrderStatus(1);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                LogUtils.e("pay", code + msg);
                                Toast.makeText(OrdersActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        });

        // Closing the dialog leaves the pay-types request running; its callback may still fill
        // views of the dismissed dialog.
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
    }


    /**
     * Builds a WeChat PayReq from the JSON string in payData; each of the seven keys must be
     * present, since getString throws for a missing one.
     */
    public void payWithWechat(Entity_PayOrder info) {
        try {
            JSONObject obj = new JSONObject(info.getPayData());
            PayReq request = new PayReq();
            request.appId = obj.getString("appid");
            request.partnerId = obj.getString("partnerid");
            request.prepayId = obj.getString("prepayid");
            request.timeStamp = obj.getString("timestamp");
            request.nonceStr = obj.getString("noncestr");
            request.packageValue = obj.getString("package");
            request.sign = obj.getString("sign");
            // The result of the WeChat payment does not return here; this class learns of it only
            // through the RxBus subscription set up in initData.
            BaseApplication.wxApi.sendReq(request);

        } catch (JSONException e) {
            // Bad or incomplete JSON only prints the stack trace: no request is sent and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Message code the Alipay worker thread sets; payHandler ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the thread that builds the activity, the main thread, so its handleMessage can
     * touch views and the tabs.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrdersActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        LogUtils.e("ordersActivity", "resultStatus=" + resultStatus);
                        tabOrders.getTabAt(1).select();
                        OrdersActivity.this.setOrderStatus(1);


                    } else {
                        Toast.makeText(OrdersActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The Alipay payV2 call blocks until the user leaves the pay screen, so it runs on a new
     * thread and posts its result Map back through payHandler.
     */
    private void payWithAlipay(final Entity_PayOrder info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrdersActivity.this);
                // The second argument true lets the SDK show its loading indicator while it
                // processes the order string from payData.
                Map<String, String> result = alipay.payV2(info.getPayData(), true);
                LogUtils.e("msp", result.toString());

                // Tagged with SDK_PAY_FLAG so handleMessage picks the Alipay branch; the thread
                // itself must not update views.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        // The thread is not kept or stopped; its result still goes through payHandler even if the
        // activity closes meanwhile.
        payThread.start();
    }

}
