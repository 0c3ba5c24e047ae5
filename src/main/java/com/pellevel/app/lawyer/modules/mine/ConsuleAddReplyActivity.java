/*
 * Lets the user add a supplement to an existing consultation order. The order id comes from the
 * intent, and loadOrderDetails fetches the order to fill the avatar, order number, date and
 * earlier consultation entries; it also stores the relation id that submission needs. The submit
 * button sends the entered text with that relation id and the stored api token. On success it
 * posts the text on RxBus and finishes the activity. Pull-to-refresh and load-more both reload the
 * same order details after a one-second delay.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.LvConsuleDetailsAdapter;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_OrderDetailsReply;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.NonScrollListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ConsuleAddReplyActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.tv_casecate)
    TextView tvCasecate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl01)
    RelativeLayout rl01;
    @BindView(R.id.iv_connect01)
    ImageView ivConnect01;
    @BindView(R.id.iv_connect02)
    ImageView ivConnect02;
    @BindView(R.id.edt_otherrequest)
    EditText edtOtherrequest;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read from the intent extra, 0 when absent; used only to request the order details.
     */
    private int orderId;
    @BindView(R.id.listView)
    NonScrollListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds 0 until a details load succeeds; submit sends whatever value it holds at click time.
     */
    private int relationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addreply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("添加补充");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The default 0 is used when the caller put no orderId extra.
        orderId = getIntent().getIntExtra("orderId", 0);
        edtOtherrequest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length over 200, e.g. 37 characters gives "37/200"; this
                // watcher does not cut the text.
                int length = s.length();
                tvLength.setText(length + "/" + 200);
            }
        });
    }

    @Override
    protected void initView() {
        // The token is read once, when initView runs, and captured by the click listener below.
        final String apiToken = UserKeeper.getContent(ConsuleAddReplyActivity.this, "api_token");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty here, yet the text sent below is the
                // untrimmed field content, so surrounding spaces are kept.
                if (StringUtils.isEmpty(edtOtherrequest.getText().toString().trim())) {
                    ToastUtils.showToast(ConsuleAddReplyActivity.this, "请填写补充内容");
                } else {
                    ApiClient.getInstance(ConsuleAddReplyActivity.this).supplyConsult(apiToken,

                            relationId, edtOtherrequest.getText().toString(), new CallbackSubscriber(new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    ToastUtils.showToast(ConsuleAddReplyActivity.this, "添加成功");
                                    // The text is read from the field again at success time and
                                    // posted as a plain String event.
                                    RxBus.getDefault().post(edtOtherrequest.getText().toString());
                                    finish();
                                }

                                @Override
                                public void onError(int code, String message) {
                                    ToastUtils.showToast(ConsuleAddReplyActivity.this, message);
                                }
                            }));

                }
            }
        });
        // The first details load runs here, before any refresh gesture.
        loadOrderDetails();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload starts after 1000 ms, and finishRefresh is called right after it is
                // requested, not from its callback.
                ConsuleAddReplyActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetails();
                        ConsuleAddReplyActivity.this.refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reloads the whole order in the same way; no paging position is kept.
                ConsuleAddReplyActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetails();
                        ConsuleAddReplyActivity.this.refreshLayout.finishLoadMore();;
                    }
                }, 1000);

            }
        });
    }

    /**
     * Each call fetches the order again and overwrites the views with the answer; relationId is
     * updated only on success.
     */
    private void loadOrderDetails() {
        ApiClient.getInstance(ConsuleAddReplyActivity.this).getOrderDemand(
                orderId, new CallbackSubscriber<>(new ResultCallback<Entity_OrderDetailsReply>() {
                    @Override
                    public void onSuccess(Entity_OrderDetailsReply result) {
                        bindOrderDetails(result);
                    }

                    public void bindOrderDetails(Entity_OrderDetailsReply order) {
                        // The avatar is requested at 100x100 with disk caching off, showing the
                        // default header image until it loads.
                        Glide.with(ConsuleAddReplyActivity.this).load(order.getHeadimgurl()).override(100,100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into(ivHeader);
                        tvOrderid.setText("订单号:" + order.getRelationId());
                        // The case category comes from the intent, not the order; when the extra
                        // is empty or absent the text view keeps its current content.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("casecate")))
                            tvCasecate.setText(getIntent().getStringExtra("casecate"));
                        tvDate.setText(order.getCreated_at());
                        // A new adapter is set only when there is at least one entry; with zero
                        // entries any adapter set earlier stays in place.
                        if (order.getConsultDetails().size() > 0) {
                            LvConsuleDetailsAdapter adapter = new LvConsuleDetailsAdapter(ConsuleAddReplyActivity.this, order.getConsultDetails());
                            listView.setAdapter(adapter);
                        }
                        // The relation id needed by the submit button is taken from the same
                        // loaded order.
                        relationId = order.getRelationId();
                    }

                    // On a load error the server's message is shown, and the screen keeps its
                    // current content.
                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showToast(ConsuleAddReplyActivity.this, message);
                    }
                })
        );
    }
}
