/*
 * Loads one order by id from the server, shows its fields, and sets the bottom buttons to the
 * follow-up actions that the order's status and type allow: delete, pay, chat with the lawyer,
 * view replies, evaluate, or request a phone call. loadOrderDetails stores the response in
 * orderDetails and rebinds every label, visibility and button listener, so it runs at start and
 * again on each pull to refresh or load more. Paying goes through a bottom dialog that fetches the
 * pay types and submits the chosen one with repayOrder. It then hands off to WeChat, or to Alipay
 * on a worker thread whose result comes back through payHandler, or it finishes at once on a
 * balance payment. Pay events on RxBus can also close the screen. Two CountDownTimers run the call
 * cooldown and the remaining-time label, and both share tvBottom1, lilBottom1 and tvMessage with
 * the binding code.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_OrderDetails;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.helper.AbstractClickDoubleListener;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.conversation.EvaluateLawyerActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.TimeUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OnClickListener this class implements is registered only on the four thumbnail image views,
 * and onClick maps each of them to a picture index.
 */
public class OrdersDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_lawyerheader)
    RoundedImageView tvLawyerheader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_order_paycoupon)
    TextView tvOrderPaycoupon;
    @BindView(R.id.tv_order_payscore)
    TextView tvOrderPayscore;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;
    @BindView(R.id.tv_consultImage)
    TextView tvConsultImage;
    @BindView(R.id.iv_image01)
    ImageView ivImage01;
    @BindView(R.id.iv_image02)
    ImageView ivImage02;
    @BindView(R.id.iv_image03)
    ImageView ivImage03;
    @BindView(R.id.iv_image04)
    ImageView ivImage04;
    @BindView(R.id.inclu_image)
    PercentLinearLayout incluImage;
    @BindView(R.id.lil_bottom1)
    LinearLayout lilBottom1;
    @BindView(R.id.tv_bottom2)
    TextView tvBottom2;
    @BindView(R.id.tv_bottom3)
    TextView tvBottom3;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_bottom1)
    TextView tvBottom1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in initData from UserKeeper and used for the detail load and for delete;
     * showPayDialog reads its own copy for the pay calls.
     */
    private String apiToken;
    /**
     * Holds the last successful load and stays null until the first response arrives. It is the
     * same object that the bound click listeners capture as data, so changes made to it in
     * onActivityResult reach those listeners.
     */
    private Entity_OrderDetails orderDetails;
    /**
     * Holds the RxBus subscription made in initData and is disposed in onDestroy, so pay events
     * stop reaching this screen once it is destroyed.
     */
    private CompositeDisposable subscriptions = null;
    /**
     * Index i here matches index i of the order's image list and the position sent to the picture
     * viewer, so the views must be added in the order 01 to 04.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Taken from the launching intent's "orderId" extra, and 0 when that extra is absent.
     */
    private int orderId;
    private PayCallTimer callTimer;//点击电话计时器
    /**
     * Set to true on every tick of callTimer and back to false when it finishes, or when a reload
     * cancels it. While it is true, callLawyer ignores taps.
     */
    private boolean callCountingDown = false;//拨打电话是否正在倒计时
    /**
     * Request codes that let onActivityResult tell the consult-details result (1) from the
     * evaluate result (2).
     */
    private int detailsRequestCode = 0x001;
    private int evaluateRequestCode = 0x002;
    /**
     * A new instance is built on each load of a phone-consult order whose end time is still in the
     * future.
     */
    private RemainTimeTimer remainTimer;//剩余时间计时器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("订单详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every later server call uses this id, so a missing extra makes them ask for order 0.
        orderId = getIntent().getIntExtra("orderId", 0);
        // The add order fixes the mapping from image-list index to view that bindOrderDetails
        // relies on.
        imageViews.add(ivImage01);
        imageViews.add(ivImage02);
        imageViews.add(ivImage03);
        imageViews.add(ivImage04);
        ivImage01.setOnClickListener(this);
        ivImage02.setOnClickListener(this);
        ivImage03.setOnClickListener(this);
        ivImage04.setOnClickListener(this);
        // The container must exist before the subscribe call below, because RxJava calls
        // onSubscribe during subscribe and that callback adds to it.
        subscriptions = new CompositeDisposable();
        apiToken = UserKeeper.getContent(this, "api_token");
        // Each RxBus_PayAbout event posted while this screen is alive goes to handlePayResult.
        // Errors and completion are ignored, so after an error no more pay events arrive.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout value) {
                handlePayResult(value);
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
        // A ten-second cooldown that ticks every second. It is built once and restarted for each
        // call. It must exist before loadOrderDetails, because the bind step may call
        // callTimer.cancel().
        callTimer = new PayCallTimer(10000, 1000);
        // First load. Refresh and load more below reuse the same method.
        loadOrderDetails();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads after a one-second delay. The refresh indicator is closed right after
                // the request is issued, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetails();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        // There is no paging: pulling up reloads the same single order, just like pulling down.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetails();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each thumbnail to its position in the image list, 0 to 3, for the picture viewer's
        // starting page.
        switch (v.getId()) {
            case R.id.iv_image01:
                openPictureViewer(0);
                break;
            case R.id.iv_image02:
                openPictureViewer(1);
                break;
            case R.id.iv_image03:
                openPictureViewer(2);
                break;
            case R.id.iv_image04:
                openPictureViewer(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The evaluate result is read here but not acted on further; only the details branch
        // changes state.
        if (requestCode == evaluateRequestCode) {
            if (data != null) {
                int orderId = data.getIntExtra("orderId", 0);
                if (orderId > 0) {
                }
            }
        } else if (requestCode == detailsRequestCode) {
            // The consult-details screen may return an assigned lawyer id. It is written into the
            // cached order only when the returned orderId is positive. The listeners already bound
            // hold this same object, so later chat and evaluate taps use the new id without a
            // reload, while labels and visibility stay as last bound.
            if (data != null) {
                int orderId = data.getIntExtra("orderId", 0);
                int lawyerId = data.getIntExtra("lawyerId", 0);
                if (orderId > 0) {
                    if (orderDetails != null) {
                        orderDetails.setLawyerId(lawyerId);
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the first load has succeeded. Otherwise it passes the full image list,
     * including any past the four shown, together with the tapped position.
     */
    private void openPictureViewer(int position) {
        if (orderDetails != null) {
            Intent intent = new Intent(this, PictureAcitivity.class);
            intent.putStringArrayListExtra("picture", (ArrayList<String>) orderDetails.getImages());
            intent.putExtra("curItem", position);
            startActivity(intent);
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetails() {
        // The server error callback is empty, so on failure the screen keeps whatever was bound
        // last.
        ApiClient.getInstance(this)
                .getOrderDetails(apiToken, orderId, new CallbackSubscriber<>(new ResultCallback<Entity_OrderDetails>() {
                    @Override
                    public void onSuccess(Entity_OrderDetails data) {
                        bindOrderDetails(data);
                    }

                    @Override
                    public void onError(int code, String tips) {

                    }

                    // Rebinds the whole screen from one response. It runs again on every reload
                    // and overwrites the earlier labels, visibility and listeners.
                    public void bindOrderDetails(final Entity_OrderDetails data) {
                        if (data != null) {
                            orderDetails = data;
                            // The order is serialized with nulls included only to write it to the
                            // debug log.
                            String text = new GsonBuilder().serializeNulls().create().toJson(data);
                            LogUtils.e("Entity_OrderDetails", "text=" + text);
                            // The lawyer's avatar is loaded at 100 by 100 and skips the disk
                            // cache, so each reload fetches it again. The default header shows
                            // while it loads.
                            Glide.with(OrdersDetailsActivity.this)
                                    .load(data.getHeadimgurl())
                                    .override(100, 100)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.mipmap.icon_user_defaultheader)
                                    .into(tvLawyerheader);
                            // The avatar click that opens the lawyer's profile is attached only
                            // when a real name is present.
                            if (StringUtils.isEmpty(data.getRealName())) {
                                tvName.setText("合作律师：暂无");
                            } else {
                                tvName.setText("合作律师：" + data.getRealName());
                                tvLawyerheader.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrdersDetailsActivity.this, LawyerDetailsActivity.class);
                                        intent.putExtra("lawyerId", data.getLawyerId());
                                        startActivity(intent);
                                    }
                                });
                            }
                            tvOrderMoney.setText("订单金额：" + data.getTotalMoney());
                            tvOrderNumber.setText("订单编号：" + data.getOrderSn());
                            // Built from the type and the one-to-one flag; see getOrderTypeName
                            // for examples.
                            tvOrderType.setText(getOrderTypeName(data.getOrderType(), data.getIsAlone()));
                            tvOrderPay.setText("实付金额：" + data.getPayMoney());
                            tvOrderPaycoupon.setText("抵扣优惠券：" + data.getCouponMoney());
                            tvOrderPayscore.setText("抵扣积分：" + data.getPoint());
                            tvOrderDate.setText("订单时间：" + data.getCreatedAt());
                            // Each content entry is followed by a newline. For example ["a","b"]
                            // gives "a\nb\n". An empty list leaves the previous text in place.
                            if (data.getContent().size() > 0) {
                                StringBuffer content = new StringBuffer();
                                for (int i = 0; i < data.getContent().size(); i++) {
                                    content.append(data.getContent().get(i) + "\n");
                                }
                                tvOrderContent.setText(content.toString());
                            }
                            // Both image views are hidden first and shown again only when the
                            // order has at least one image, so an order without images shows
                            // neither the label nor the row.
                            tvConsultImage.setVisibility(View.GONE);
                            incluImage.setVisibility(View.GONE);
                            if (data.getImages().size() > 0) {
                                tvConsultImage.setVisibility(View.VISIBLE);
                                incluImage.setVisibility(View.VISIBLE);
                                // The i <= 3 limit shows at most four thumbnails. A slot whose URL
                                // is empty is hidden instead of loaded, so with images
                                // ["x","","y"] slots 0 and 2 show and slot 1 is hidden.
                                for (int i = 0; i < data.getImages().size() && i <= 3; i++) {
                                    if (!StringUtils.isEmpty(data.getImages().get(i))) {
                                        Glide.with(OrdersDetailsActivity.this)
                                                .load(data.getImages().get(i))
                                                .centerCrop()
                                                .override(100, 100)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(imageViews.get(i));
                                        imageViews.get(i).setVisibility(View.VISIBLE);
                                    } else {
                                        imageViews.get(i).setVisibility(View.GONE);
                                    }

                                }
                            }
                            // The default button background is restored before the status
                            // branches, because some of them gray it out and a reload must not
                            // inherit that.
                            lilBottom1.setBackgroundResource(R.drawable.textview_solid);
                            // The status picks the button set: 0 gives delete and pay, 1 depends
                            // on the order type, 2 gives chat and evaluate, and any other value
                            // gives chat alone unless the type is 8 or 9.
                            if (data.getStatus() == 0) {
                                //订单待付款时
                                lilBottom1.setVisibility(View.VISIBLE);
                                tvBottom2.setVisibility(View.VISIBLE);
                                tvBottom3.setVisibility(View.GONE);
                                tvBottom1.setText("删 除");
                                tvBottom2.setText("去付款");
                                // The delete tap goes through a confirmation dialog that carries
                                // this order's id.
                                lilBottom1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showConfirmDialog("删除订单", "您确定删除此订单吗", "确定", "取消", data.getOrderId());
                                    }
                                });
                                tvBottom2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPayDialog(data);
                                    }
                                });
                            } else if (data.getStatus() == 1) {
                                // The call icon is cleared first, so only the phone-type branch
                                // below adds it back.
                                tvBottom1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                // Types 2 and 3 get a call button in the first slot. Every other
                                // type gets chat there.
                                if (data.getOrderType() == 2 || data.getOrderType() == 3) {
                                    //电话咨询或者顾问
                                    tvBottom1.setText("打电话");
                                    // Decides at the end whether the call listener is attached.
                                    // When it is false the button is only grayed and gets no new
                                    // call listener.
                                    boolean callEnabled = true;//可以打电话
                                    if (data.getIsAlone() == 1) {
                                        //一对一
                                        tvBottom2.setText("私聊");
                                        lilBottom1.setVisibility(View.VISIBLE);
                                        tvBottom2.setVisibility(View.VISIBLE);
                                        tvBottom3.setVisibility(View.GONE);
                                        // A one-to-one order allows calls only when isReceive
                                        // equals 1.
                                        if (data.getIsReceive() != 1) {
                                            //没有接单
                                            callEnabled = false;
                                            lilBottom1.setBackgroundResource(R.drawable.textview_solid_gray);
                                        }
                                        tvBottom2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startPrivateChat(data);
                                            }
                                        });

                                    } else {
                                        // Reward orders show three buttons: call, view replies and
                                        // chat. Calls are allowed only after a lawyer id has been
                                        // assigned.
                                        tvBottom2.setText("查看回复");
                                        tvBottom3.setText("私聊");
                                        lilBottom1.setVisibility(View.VISIBLE);
                                        tvBottom2.setVisibility(View.VISIBLE);
                                        tvBottom3.setVisibility(View.VISIBLE);
                                        if (data.getLawyerId() > 0) {
                                            //已经分配律师
                                        } else {
                                            //没有接单
                                            callEnabled = false;
                                            lilBottom1.setBackgroundResource(R.drawable.textview_solid_gray);
                                        }
                                        tvBottom2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openConsultDetails(data);
                                            }
                                        });
                                        tvBottom3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startPrivateChat(data);//打开聊天
                                            }
                                        });
                                    }
                                    // The call icon is sized to its minimum dimensions and placed
                                    // left of the first button's text.
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_call);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvBottom1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    if (callEnabled) {
                                        lilBottom1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The id is captured from this response, so a later
                                                // reload rebinds it.
                                                callLawyer(data.getOrderId());
                                            }
                                        });
                                    }
                                } else {
                                    //图文、合同事务、法律文书、随行律师、打官司、充值、红包
                                    tvBottom1.setText("私聊");
                                    tvBottom2.setText("查看回复");
                                    tvBottom3.setVisibility(View.GONE);
                                    if (data.getIsAlone() == 1) {
                                        //一对一咨询
                                        lilBottom1.setVisibility(View.VISIBLE);
                                        tvBottom2.setVisibility(View.GONE);
                                    } else {
                                        tvBottom2.setVisibility(View.VISIBLE);
                                        if (data.getLawyerId() > 0) {
                                            lilBottom1.setVisibility(View.VISIBLE);
                                        } else {
                                            lilBottom1.setVisibility(View.GONE);
                                        }
                                    }
                                    // Attached in every case; startPrivateChat itself does nothing
                                    // until the order has a lawyer id.
                                    lilBottom1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startPrivateChat(data);//打开聊天
                                        }
                                    });
                                }
                            } else if (data.getStatus() == 2) {
                                //完成订单时
                                tvBottom1.setText("私聊");
                                // Completed orders offer chat and evaluation. The evaluate result
                                // comes back under evaluateRequestCode.
                                tvBottom2.setText("去评价");
                                tvBottom3.setVisibility(View.GONE);
                                lilBottom1.setVisibility(View.VISIBLE);
                                tvBottom2.setVisibility(View.VISIBLE);
                                lilBottom1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //打开聊天
                                        startPrivateChat(data);
                                    }
                                });
                                tvBottom2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //打开评价页面
                                        openEvaluate(data);
                                    }
                                });

                            } else {
                                // Types 8 and 9 get no buttons at all here; every other type keeps
                                // only the chat button.
                                tvBottom2.setVisibility(View.GONE);
                                if (data.getOrderType() == 8 || data.getOrderType() == 9) {
                                    //充值、红包时 不显示私聊
                                    lilBottom1.setVisibility(View.GONE);
                                } else {
                                    lilBottom1.setVisibility(View.VISIBLE);
                                    tvBottom1.setText("私聊");
                                    lilBottom1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //打开聊天
                                            startPrivateChat(data);
                                        }
                                    });
                                }
                            }
                            //电话咨询
                            if (data.getOrderType() == 2 && !StringUtils.isEmpty(data.getEndTime())) {
                                //数据有效，开始计时
                                Date curTime = new Date();
                                // A null result from parsing the end time skips the countdown and
                                // leaves tvMessage as it was.
                                Date date = TimeUtils.getTime(data.getEndTime());
                                LogUtils.e("handleTime", "curTime=" + curTime.getTime());
                                if (date != null) {
                                    LogUtils.e("handleTime", "date=" + date.getTime());
                                    if (curTime.getTime() >= date.getTime()) {
                                        //时间已过
                                        tvMessage.setVisibility(View.INVISIBLE);
                                    } else {
                                        //时间未过 开始计时
                                        tvMessage.setVisibility(View.VISIBLE);
                                        // Remaining whole seconds until the end time. If the end
                                        // is 90,500 ms away this gives 90, so the timer runs for
                                        // 90,000 ms and the fraction of a second is dropped. The
                                        // label is filled right away so it shows before the first
                                        // tick.
                                        int seconds = (int) (date.getTime() - curTime.getTime()) / 1000;
                                        LogUtils.e("handleTime", "seconds=" + seconds);
                                        remainTimer = new RemainTimeTimer(seconds * 1000, 1000);
                                        remainTimer.start();
                                        String time = TimeUtils.getTime(seconds);
                                        tvMessage.setText("剩余时间:" + time);
                                    }
                                }
                            }
                            // A reload that arrives during the call cooldown stops it.
                            // CountDownTimer.cancel does not call onFinish, so the label,
                            // background and flag are reset here by hand, the same way onFinish
                            // does it.
                            if (callCountingDown) {
                                //拨打电话计时还没完成
                                tvMessage.setVisibility(View.INVISIBLE);
                                tvBottom1.setText("打电话");
                                lilBottom1.setBackgroundResource(R.drawable.textview_solid02);
                                callTimer.cancel();
                                callCountingDown = false;
                            }
                        }

                    }
                }));
    }

    //订单类型
    private String getOrderTypeName(int orderType, int isAlone) {
        // The prefix comes from isAlone and the suffix from orderType. For example (2, 1) gives
        // "一对一-电话咨询" and (4, 0) gives "悬赏-合同事务".
        String type = "";
        if (isAlone == 1) {
            type = "一对一";
        } else {
            type = "悬赏";
        }
        switch (orderType) {
            case 1:
                type += "-图文咨询";
                break;
            case 2:
                type += "-电话咨询";
                break;
            case 3:
                type += "-顾问";
                break;
            case 4:
                type += "-合同事务";
                break;
            case 5:
                type += "-法律文书";
                break;
            case 6:
                type += "-随行律师";
                break;
            case 7:
                type += "-打官司";
                break;
            // Types 8 and 9 replace the prefix entirely, and any type outside 1 to 9 returns an
            // empty string, for example type 10.
            case 8:
                type = "充值";
                break;
            case 9:
                type = "红包";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    /**
     * The same listener serves both buttons: the positive one dismisses and deletes the captured
     * order, and the negative one only dismisses.
     */
    public void showConfirmDialog(String title, String content, String positiveText, String negativeText, final int orderId) {
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        deleteOrder(orderId);
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(positiveText, dialogOnclicListener);
        builder.setNegativeButton(negativeText, dialogOnclicListener);
        builder.create().show();
    }

    //删除订单
    private void deleteOrder(int orderId) {
        // On success the screen closes after a toast. On error the server's tip text is shown and
        // the screen stays.
        ApiClient.getInstance(this)
                .deleteOrder(apiToken, orderId, new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showToast(OrdersDetailsActivity.this, "删除订单成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String tips) {
                        ToastUtils.showToast(OrdersDetailsActivity.this, tips);
                    }
                }));
    }

    /**
     * Opened for a result so that a lawyer id assigned there can be copied back in
     * onActivityResult.
     */
    private void openConsultDetails(Entity_OrderDetails data) {
        Intent intent = new Intent(this, MyConsuleDetailsActivity.class);
        intent.putExtra("orderId", data.getOrderId());
        intent.putExtra("orderSn", data.getOrderSn());
        intent.putExtra("orderType", data.getOrderType());
        intent.putExtra("lawyerId", data.getLawyerId());
        intent.putExtra("isAlone", data.getIsAlone());
        startActivityForResult(intent, detailsRequestCode);
    }

    /**
     * 私聊
     */
    private void startPrivateChat(Entity_OrderDetails data) {
        // Needs a lawyer id above 0. The chat target is "lawyer_" plus the id (for example 15
        // gives "lawyer_15"). It is saved under "lawyerId_rim" before RongIM opens the
        // conversation.
        if (data != null) {
            if (data.getLawyerId() > 0) {
                UserKeeper.setContent(this, "lawyerId_rim", "lawyer_" + data.getLawyerId());
                RongIM.getInstance().startPrivateChat(this, "lawyer_" + data.getLawyerId(), "聊天中...");
            }
        }
    }

    /**
     * 打开评价律师界面
     */
    private void openEvaluate(Entity_OrderDetails data) {
        Intent intent = new Intent(this, EvaluateLawyerActivity.class);
        intent.putExtra("orderId", data.getOrderId());
        // The lawyer id is sent as a String while the order id is sent as an int, so the receiver
        // must read each with the matching getter.
        intent.putExtra("lawyerId", data.getLawyerId() + "");
        startActivityForResult(intent, evaluateRequestCode);
    }

    /**
     * 支付弹窗
     */
    private void showPayDialog(final Entity_OrderDetails data) {
        // Builds a bottom payment sheet for this order. The pay-type list fills in asynchronously
        // after the sheet is already visible.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancle);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvShow = (TextView) view.findViewById(R.id.tv_show);
        LinearLayout llPay01 = (LinearLayout) view.findViewById(R.id.ll_01);
        ImageView ivPay01 = (ImageView) view.findViewById(R.id.iv_01);
        ImageView ivCheck01 = (ImageView) view.findViewById(R.id.iv_check01);
        TextView tvPay01 = (TextView) view.findViewById(R.id.tv_01);
        View line3 = (View) view.findViewById(R.id.line3);
        LinearLayout llPay02 = (LinearLayout) view.findViewById(R.id.ll_02);
        ImageView ivPay02 = (ImageView) view.findViewById(R.id.iv_02);
        ImageView ivCheck02 = (ImageView) view.findViewById(R.id.iv_check02);
        TextView tvPay02 = (TextView) view.findViewById(R.id.tv_02);
        View line4 = (View) view.findViewById(R.id.line4);
        LinearLayout llPay03 = (LinearLayout) view.findViewById(R.id.ll_03);
        ImageView ivPay03 = (ImageView) view.findViewById(R.id.iv_03);
        ImageView ivCheck03 = (ImageView) view.findViewById(R.id.iv_check03);
        TextView tvPay03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom layout is set on the window after show(), replacing the builder's default
        // content, and gravity pins it to the bottom of the screen.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        tvContent.setText("立即支付金额" + data.getPayMoney() + "元");

        // A one-element array so the inner listeners can change the chosen pay name while the
        // variable stays final. It holds "" until the pay types load, and on an empty list or a
        // failed fetch it stays "".
        final String[] payNames = {""};
        //获取支付类型
        final String token = UserKeeper.getContent(this, "api_token");
        ApiClient.getInstance(this)
                .getPayTypes(token, new CallbackSubscriber<>(new ResultCallback<List<Entity_PayType>>() {
                    @Override
                    public void onSuccess(List<Entity_PayType> data) {
                        bindPayTypes(data);
                    }

                    @Override
                    public void onError(int code, String tips) {

                    }

                    private void bindPayTypes(final List<Entity_PayType> list) {
                        // The first type is preselected. Rows, separators, titles and logos are
                        // made visible only for a list size of exactly one, two or three.
                        if (list != null && list.size() > 0) {
                            tvShow.setText(list.get(0).getTitle());
                            payNames[0] = list.get(0).getName();
                            if (list.size() == 1) {
                                llPay01.setVisibility(View.VISIBLE);
                                tvPay01.setText(list.get(0).getTitle());
                                Glide.with(OrdersDetailsActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPay01);
                            } else if (list.size() == 2) {
                                llPay01.setVisibility(View.VISIBLE);
                                tvPay01.setText(list.get(0).getTitle());
                                Glide.with(OrdersDetailsActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPay01);
                                line3.setVisibility(View.VISIBLE);
                                llPay02.setVisibility(View.VISIBLE);
                                tvPay02.setText(list.get(1).getTitle());
                                Glide.with(OrdersDetailsActivity.this).load(list.get(1).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPay02);
                            } else if (list.size() == 3) {
                                llPay01.setVisibility(View.VISIBLE);
                                tvPay01.setText(list.get(0).getTitle());
                                Glide.with(OrdersDetailsActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPay01);
                                line3.setVisibility(View.VISIBLE);
                                llPay02.setVisibility(View.VISIBLE);
                                tvPay02.setText(list.get(1).getTitle());
                                Glide.with(OrdersDetailsActivity.this).load(list.get(1).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPay02);
                                line4.setVisibility(View.VISIBLE);
                                llPay03.setVisibility(View.VISIBLE);
                                tvPay03.setText(list.get(2).getTitle());
                                Glide.with(OrdersDetailsActivity.this).load(list.get(2).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPay03);
                            }
                            // Each row's listener shows its own check mark, hides the other two,
                            // copies its title into the summary and stores that type's name for
                            // submission.
                            llPay01.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ivCheck01.setVisibility(View.VISIBLE);
                                    ivCheck02.setVisibility(View.INVISIBLE);
                                    ivCheck03.setVisibility(View.INVISIBLE);
                                    tvShow.setText(tvPay01.getText());
                                    payNames[0] = list.get(0).getName();
                                }
                            });
                            llPay02.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ivCheck02.setVisibility(View.VISIBLE);
                                    ivCheck01.setVisibility(View.INVISIBLE);
                                    ivCheck03.setVisibility(View.INVISIBLE);
                                    tvShow.setText(tvPay02.getText());
                                    payNames[0] = list.get(1).getName();
                                }
                            });

                            // The third row is treated as balance payment. The stored "restMoney"
                            // must be at least the pay amount. For example, a balance of "20.5"
                            // against 30 shows a toast and keeps the previous selection.
                            llPay03.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //余额支付
                                    String restMoney = UserKeeper.getContent(OrdersDetailsActivity.this, "restMoney");
                                    if (Float.parseFloat(restMoney) < data.getPayMoney()) {
                                        ToastUtils.showToast(OrdersDetailsActivity.this, "余额不足,请选择其它方式");
                                    } else {
                                        ivCheck03.setVisibility(View.VISIBLE);
                                        ivCheck01.setVisibility(View.INVISIBLE);
                                        ivCheck02.setVisibility(View.INVISIBLE);
                                        tvShow.setText(tvPay03.getText());
                                        payNames[0] = list.get(2).getName();
                                    }
                                }
                            });
                        }
                    }
                }));
        // The dialog is dismissed before the request is sent, and the pay name submitted is
        // whatever payNames holds at the moment of the tap.
        tvSubmit.setOnClickListener(new AbstractClickDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                //提交支付
                ApiClient.getInstance(OrdersDetailsActivity.this)
                        .repayOrder(token, data.getOrderId(), payNames[0], new CallbackSubscriber<>(new ResultCallback<Entity_PayOrder>() {
                            @Override
                            public void onSuccess(Entity_PayOrder data) {
                                handlePayOrder(data);
                            }

                            @Override
                            public void onError(int code, String tips) {
                                LogUtils.e("pay", code + tips);
                                Toast.makeText(OrdersDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }

                            /**
                             * 处理支付的返回数据
                             */
                            private void handlePayOrder(final Entity_PayOrder data) {
                                LogUtils.e("ordersDetailsActivity", "orderSn=" + data.getOrderSn() + ",payData=" + data.getPayData() + ",status=" + data.getPayStatus() + ",payType=" + data.getPayType());
                                // A pay status of "0" means an external payment still has to be
                                // made. The time type, money type and pay channel are saved in
                                // UserKeeper before the handoff. Pay types other than the two
                                // below do nothing here.
                                if ("0".equals(data.getPayStatus())) {
                                    //需要支付
                                    UserKeeper.setContent(OrdersDetailsActivity.this, "payTimeType", "later");//支付定时类型
                                    UserKeeper.setContent(OrdersDetailsActivity.this, "moneyType", "pay");//支付
                                    if ("wxPay".equals(data.getPayType())) {
                                        //微信支付
                                        UserKeeper.setContent(OrdersDetailsActivity.this, "payType", "wxPay");//微信支付
                                        payWithWechat(data);
                                    } else if ("alipay".equals(data.getPayType())) {
                                        UserKeeper.setContent(OrdersDetailsActivity.this, "payType", "alipay");//支付宝支付
                                        //支付宝支付
                                        payWithAlipay(data);
                                    }
                                } else {
                                    //余额支付,已经支付成功
                                    if ("balance".equals(data.getPayType())) {
                                        UserKeeper.setContent(OrdersDetailsActivity.this, "payType", "balance");//余额支付
                                        //刷新余额
                                        Rxbus_MoneyChange rxbusMoneyChange = new Rxbus_MoneyChange();
                                        rxbusMoneyChange.setRefrseh(true);
                                        RxBus.getDefault().post(rxbusMoneyChange);
                                        Toast.makeText(OrdersDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }

                            }
                        }));
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 微信支付
     */
    public void payWithWechat(Entity_PayOrder data) {
        // payData is a JSON string that must hold all seven keys. A missing key throws
        // JSONException, which is caught and printed, and then no request goes to WeChat.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data.getPayData());
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.timeStamp = jsonObject.getString("timestamp");
            req.nonceStr = jsonObject.getString("noncestr");
            req.packageValue = jsonObject.getString("package");
            req.sign = jsonObject.getString("sign");
            BaseApplication.wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(final Entity_PayOrder data) {
        // payV2 blocks until the Alipay flow returns. Its result map is sent to payHandler with
        // what set to 1, so the toasts and finish run back on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrdersDetailsActivity.this);
                Map<String, String> result = alipay.payV2(data.getPayData(), true);
                LogUtils.e("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    result.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        Toast.makeText(OrdersDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(OrdersDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 处理支付结果的是否显示
     */
    public void handlePayResult(RxBus_PayAbout payText) {
        // The event is logged as JSON. A failure only shows a toast and keeps the screen open. A
        // success closes the screen only when isPayNow is set, and otherwise does nothing.
        String text = new GsonBuilder().serializeNulls().create().toJson(payText);
        LogUtils.e("OrdersDetailsActivity", "payText=" + text);
        if (!payText.isPaySuccessFul()) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        } else {
            //支付成功
            if (payText.isPayNow()) {
                Toast.makeText(this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    //拨打电话
    private void callLawyer(final int orderId) {
        // Taps during the ten-second cooldown are ignored. On "继续" the cooldown starts, the button
        // turns gray and the message shows, and then the server is told with this order id and 1.
        // A server error only shows its tip and does not undo the cooldown.
        if (!callCountingDown) {
            DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case Dialog.BUTTON_POSITIVE:
                            dialog.dismiss();
                            callTimer.start();
                            lilBottom1.setBackgroundResource(R.drawable.textview_solid_gray);
                            tvMessage.setVisibility(View.VISIBLE);
                            tvMessage.setText("正在拨打电话...");
                            //回调服务器
                            ApiClient.getInstance(OrdersDetailsActivity.this)
                                    .getConsultPhone(orderId, 1, new CallbackSubscriber(new ResultCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                        }

                                        @Override
                                        public void onError(int code, String tips) {
                                            ToastUtils.showToast(OrdersDetailsActivity.this, tips);
                                        }
                                    }));
                            break;
                        case Dialog.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您选择“继续”后，律师将通过95013开头的电话与您联系，该号码为中转号码，请勿回拨。电话接通前不会扣除您的通话时间。为了保护您的隐私和平台的合法权益，严禁以任何方式交换联系方式，如出现私下交易，平台对其不承担任何法律责任");
            builder.setPositiveButton("继续", dialogOnclicListener);
            builder.setNegativeButton("取消", dialogOnclicListener);
            builder.create().show();
        }
    }

    /**
     * 拨打电话倒计时
     */
    class PayCallTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长，单位毫秒
         * @param countDownInterval 倒计时的间隔时长，单位毫秒
         */
        public PayCallTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left; for example 7,400 ms displays "打电话(7)". Setting the
            // flag on every tick keeps callLawyer blocked until onFinish or a reload clears it.
            tvBottom1.setText("打电话(" + millisUntilFinished / 1000 + ")");
            callCountingDown = true;
        }

        @Override
        public void onFinish() {
            // Restores the label, the active background and the flag, which lets callLawyer show
            // its dialog again.
            tvBottom1.setText("打电话");
            lilBottom1.setBackgroundResource(R.drawable.textview_solid02);
            callCountingDown = false;
        }
    }

    /**
     * 剩余时间倒计时
     */
    class RemainTimeTimer extends CountDownTimer {
        public RemainTimeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Hides the remaining-time label once the order's end time is reached.
            tvMessage.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the milliseconds left into whole seconds before formatting with the same
            // TimeUtils.getTime(int) call used when the timer starts.
            int seconds = (int) millisUntilFinished / 1000;
            String time = TimeUtils.getTime(seconds);
            tvMessage.setText("剩余时间:" + time);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops RxBus pay events from calling handlePayResult on a destroyed
        // screen.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        // Only the references to the timers are cleared here.
        callTimer = null;
        if (remainTimer != null) {
            remainTimer = null;
        }
    }

}
