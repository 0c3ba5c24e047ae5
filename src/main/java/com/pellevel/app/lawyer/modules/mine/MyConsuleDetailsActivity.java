/*
 * Shows one consultation order to its owner: the order's demand, images and earlier supplements
 * come from getOrderDemand, and lawyer replies come from getOrderReplies into a RecyclerView
 * backed by replyList. initData reads the order ids from the launching Intent and builds the reply
 * adapter, which initView needs when it starts both requests and wires pull-to-refresh, load-more
 * and the reply item buttons. From a reply the user can open a chat, view the lawyer, or confirm
 * cooperation through a dialog that calls confirmOrder. For image-text orders a supplement editor
 * sends extra text with supplyConsult, posts it on RxBus and closes the screen with a result
 * Intent.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.LvConsuleDetailsAdapter;
import com.pellevel.app.lawyer.adapter.RecylvConsuleReplyAdapter;
import com.pellevel.app.lawyer.entity.Entity_OrderDetailsReply;
import com.pellevel.app.lawyer.entity.OrderReplyBean;
import com.pellevel.app.lawyer.entity.OrderReplyBean02;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.pellevel.app.lawyer.widget.NonScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ButterKnife fields below map to views in activity_consuledetails; onClick serves the four
 * thumbnails, the add button and the submit button until onClick replaces the submit button's
 * listener.
 */
public class MyConsuleDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_casecate)
    TextView tvCasecate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_replycount)
    TextView tvReplycount;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_image01)
    ImageView ivImage01;
    @BindView(R.id.iv_image02)
    ImageView ivImage02;
    @BindView(R.id.iv_image03)
    ImageView ivImage03;
    @BindView(R.id.iv_image04)
    ImageView ivImage04;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.tv_replyno)
    TextView tvReplyno;
    @BindView(R.id.tv_addreply)
    TextView tvAddreply;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.edt_otherrequest)
    EditText edtOtherrequest;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.line1)
    View Line1;
    @BindView(R.id.line2)
    View Line2;

    @BindView(R.id.tv_content_date)
    TextView tvContentdate;
    @BindView(R.id.iv_connect01)
    ImageView ivConnect01;
    @BindView(R.id.iv_connect02)
    ImageView ivConnect02;

    @BindView(R.id.listView)
    NonScrollListView listView;

    /**
     * Built in initData from replyList, lawyerId and isAlone; confirmOrder success later passes it
     * a new lawyerId.
     */
    private RecylvConsuleReplyAdapter replyAdapter = null;
    /**
     * Shared by the adapter and every reply callback; each successful load clears it and refills
     * it, so it holds the whole fetched range, never a single page.
     */
    private List<OrderReplyBean02> replyList = new ArrayList();
    /**
     * Used as a size multiplier, not a page number: requests always ask for page 1 with pageIndex
     * * 10 items, and each accepted load adds 1.
     */
    private int pageIndex = 1;
    /**
     * Holds the RxBus subscription made in bindOrderDetails so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = null;
    private Resources resources;
    /**
     * Set once the supplement editor opens; refresh and load-more callbacks then leave replyList
     * empty.
     */
    private boolean isAddingReply = false;
    /**
     * Index i matches image i of the first consult detail and the item passed to previewPicture.
     */
    final List<ImageView> imageViews = new ArrayList<>();
    /**
     * orderId, orderType, isAlone and lawyerId come from Intent extras and default to 0 when
     * absent.
     */
    private int orderId;
    private int orderType;
    private int isAlone;
    private int lawyerId;

    private String apiToken;
    /**
     * Starts as an empty entity and is replaced when getOrderDemand succeeds; previewPicture and
     * the add-reply branch read it.
     */
    private Entity_OrderDetailsReply orderDetails = new Entity_OrderDetailsReply();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consuledetails;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("律师回复");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns sign 0, which the caller can tell apart from sign 1 after a
                // supplement is sent.
                finishWithResult(0);
            }
        });
        disposables = new CompositeDisposable();
        resources = getBaseContext().getResources();
        orderId = getIntent().getIntExtra("orderId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        isAlone = getIntent().getIntExtra("isAlone", 0);
        lawyerId = getIntent().getIntExtra("lawyerId", 0);
        tvAddreply.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivImage01.setOnClickListener(this);
        ivImage02.setOnClickListener(this);
        ivImage03.setOnClickListener(this);
        ivImage04.setOnClickListener(this);

        // Added in display order so a loop over images can fill thumbnails by index.
        imageViews.add(ivImage01);
        imageViews.add(ivImage02);
        imageViews.add(ivImage03);
        imageViews.add(ivImage04);

        edtOtherrequest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 200, e.g. 37 characters gives "37/200".
                tvLength.setText(s.length() + "/200");
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(manager);
        // The adapter gets lawyerId and isAlone at construction, so it renders reply buttons from
        // the values read from the Intent.
        replyAdapter = new RecylvConsuleReplyAdapter(R.layout.recylv_item_consulereply, replyList, lawyerId, isAlone);
        recylv.setAdapter(replyAdapter);
        // Adds a 10-unit gray gap between reply rows.
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));

    }

    @Override
    protected void initView() {

        // The token read here is reused by the reply, supplement and confirm requests, so it must
        // be set before any of them run.
        apiToken = UserKeeper.getContent(this, "api_token");
        // First load asks for page 1 with 1 * 10 = 10 replies; on success pageIndex becomes 2.
        ApiClient.getInstance(MyConsuleDetailsActivity.this).getOrderReplies(apiToken, orderId, 1, pageIndex * 10, new CallbackSubscriber<>(new ResultCallback<List<OrderReplyBean02>>() {
            @Override
            public void onSuccess(List<OrderReplyBean02> result) {
                updateReplies(result);
            }

            @Override
            public void onError(int code, String msg) {

            }

            // This first load has no isAddingReply check, unlike the refresh and load-more
            // callbacks.
            void updateReplies(List<OrderReplyBean02> data) {
                replyList.clear();
                replyList.addAll(data);
                replyAdapter.notifyDataSetChanged();
                pageIndex++;
            }
        }));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resets the multiplier so a refresh fetches 10 replies again and leaves pageIndex
                // at 2 on success.
                if (pageIndex > 1) {
                    pageIndex = 1;
                }
                // The request starts after a 1000 ms delay, and finishRefresh runs right after it
                // is issued, not when the response returns.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(MyConsuleDetailsActivity.this).getOrderReplies(apiToken, orderId, 1, pageIndex * 10, new CallbackSubscriber<>(new ResultCallback<List<OrderReplyBean02>>() {
                            @Override
                            public void onSuccess(List<OrderReplyBean02> result) {
                                updateReplies(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            void updateReplies(List<OrderReplyBean02> data) {
                                // Skips the update while the supplement editor is open, so the
                                // cleared reply list stays empty.
                                if (!isAddingReply) {
                                    replyList.clear();
                                    replyList.addAll(data);
                                    replyAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                }
                            }
                        }));
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more refetches from page 1 with a larger size: with pageIndex 2 it requests
                // 20 replies, replaces replyList, and moves pageIndex to 3.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(MyConsuleDetailsActivity.this).getOrderReplies(apiToken, orderId, 1, pageIndex * 10, new CallbackSubscriber<>(new ResultCallback<List<OrderReplyBean02>>() {
                            @Override
                            public void onSuccess(List<OrderReplyBean02> result) {
                                updateReplies(result);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            void updateReplies(List<OrderReplyBean02> data) {
                                if (!isAddingReply) {
                                    replyList.clear();
                                    replyList.addAll(data);
                                    replyAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                }
                            }
                        }));
                        // Ends the load-more spinner once the request is issued, before its result
                        // arrives.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);

            }
        });

        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Stores the chat target as "lawyer_" plus the reply's lawyer id, e.g. 42 gives
                // "lawyer_42", then opens a RongIM private chat with the same id.
                if (view.getId() == R.id.tv_communicate) {
                    UserKeeper.setContent(MyConsuleDetailsActivity.this, "lawyerId_rim", "lawyer_" + replyList.get(position).getLawyerId());
                    RongIM.getInstance().startPrivateChat(MyConsuleDetailsActivity.this, "lawyer_" + replyList.get(position).getLawyerId(), "聊天中...");
                } else if (view.getId() == R.id.tv_cooperate) {
                    // For a non one-to-one order, a confirm dialog appears only while no lawyer is
                    // chosen (lawyerId 0); tapping the chosen lawyer or another one shows a toast
                    // instead. A one-to-one order (isAlone 1) always shows the already-cooperating
                    // toast, and other isAlone values do nothing.
                    if (isAlone == 0) {
                        if (lawyerId == 0) {
                            String content = "您确定要跟" + replyList.get(position).getRealName() + "律师合作吗?";
                            showConfirmDialog("立即合作", content, "确定", "取消", position, orderId);
                        } else if (lawyerId == replyList.get(position).getLawyerId()) {
                            ToastUtils.showToast(MyConsuleDetailsActivity.this, "已经合作了");
                        } else ToastUtils.showToast(MyConsuleDetailsActivity.this, "已经选过合作律师了");
                    } else if (isAlone == 1)
                        ToastUtils.showToast(MyConsuleDetailsActivity.this, "已经合作了");
                } else if (view.getId() == R.id.iv_header) {
                    // Opens the profile of the lawyer who wrote the tapped reply.
                    Intent intent = new Intent(MyConsuleDetailsActivity.this, LawyerDetailsActivity.class);
                    intent.putExtra("lawyerId", replyList.get(position).getLawyerId());
                    startActivity(intent);
                }
            }
        });

        // The order detail request is keyed by orderId only and fills the header, content, images
        // and supplement list.
        ApiClient.getInstance(MyConsuleDetailsActivity.this).getOrderDemand(orderId, new CallbackSubscriber<>(new ResultCallback<Entity_OrderDetailsReply>() {
            @Override
            public void onSuccess(Entity_OrderDetailsReply result) {
                bindOrderDetails(result);
            }

            @Override
            public void onError(int code, String msg) {

            }

            void bindOrderDetails(Entity_OrderDetailsReply info) {
                // serializeNulls makes null fields appear in the logged JSON instead of being
                // dropped.
                Gson gson = new GsonBuilder().serializeNulls().create();
                String text = "," + "text=" + gson.toJson(info);
                LogUtils.e("getOrderDemand", text);
                orderDetails = info;
                Glide.with(MyConsuleDetailsActivity.this).load(info.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into(ivHeader);
                // The order number comes from the "orderSn" Intent extra, not from the response.
                tvOrderid.setText("订单号:" + getIntent().getStringExtra("orderSn"));
                tvDate.setText(info.getCreated_at());
                tvReplycount.setText("律师回复(" + info.getNum() + ")");
                tvCasecate.setText(getConsultTypeText(info.getOrderType(), info.getIsAlone()));
                // The no-reply label shows only when the server's reply count is 0.
                if (info.getNum() == 0)
                    tvReplyno.setVisibility(View.VISIBLE);
                else
                    tvReplyno.setVisibility(View.GONE);

                // Each run of bindOrderDetails subscribes to String events on RxBus; every event
                // appends a new consult detail stamped with the current time to this order's info.
                RxBus.getDefault().toObservable(String.class).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the subscription so onDestroy disposes it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        ivConnect01.setVisibility(View.VISIBLE);
                        ivConnect02.setVisibility(View.VISIBLE);

                        OrderReplyBean bean = new OrderReplyBean();
                        // Formats the local device time, e.g. "2020-01-05 14:03:09" style, as the
                        // new entry's creation time.
                        bean.setCreated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                        bean.setDemand(s);
                        info.getConsultDetails().add(bean);
                        replyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                tvContentdate.setText(info.getCreated_at());
                // For image-text orders the first consult detail is the original demand shown in
                // tvContent, and the rest are supplements listed below; with 3 details, index 0
                // goes to tvContent and indices 1 and 2 go to listView.
                if (info.getOrderType() == 1) {
                    tvContent.setVisibility(View.VISIBLE);
                    if (info.getConsultDetails().size() > 0)
                        tvContent.setText("需求描述:" + info.getConsultDetails().get(0).getDemand());

                    List<OrderReplyBean> list = new ArrayList<OrderReplyBean>();
                    for (int i = 0; i < info.getConsultDetails().size(); i++) {
                        if (i > 0)
                            list.add(info.getConsultDetails().get(i));

                    }
                    LvConsuleDetailsAdapter adapter = new LvConsuleDetailsAdapter(MyConsuleDetailsActivity.this, list);
                    listView.setAdapter(adapter);
                } else if (info.getOrderType() == 2)
                    tvContent.setVisibility(View.GONE);
                else {
                    // Order types other than 1 and 2 show the top-level demand field instead of
                    // consult details.
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText("需求描述:" + info.getDemand());
                }

                // Thumbnails are filled only for image-text orders whose first consult detail has
                // at least one image; each check guards the next call.
                if (info.getOrderType() == 1 && info.getConsultDetails() != null && info.getConsultDetails().size() > 0
                        && info.getConsultDetails().get(0).getImages() != null && info.getConsultDetails().get(0).getImages().size() > 0) {
                    List<String> images = info.getConsultDetails().get(0).getImages();
                    // At most four thumbnails exist, so with 6 images only images 0 to 3 are
                    // loaded and shown.
                    if (images.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            Glide.with(MyConsuleDetailsActivity.this).load(images.get(i)).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViews.get(i));
                            imageViews.get(i).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With fewer than five images, e.g. 2, only thumbnails 0 and 1 are filled
                        // and made visible; the rest keep their layout visibility.
                        for (int i = 0; i < images.size(); i++) {
                            Glide.with(MyConsuleDetailsActivity.this).load(images.get(i)).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViews.get(i));
                            imageViews.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }));
        // Runs right after the requests are issued, using the Intent's orderType, so non
        // image-text orders hide the thumbnails, supplement list and editor controls before any
        // response arrives.
        if (orderType != 1) {
            ivImage01.setVisibility(View.GONE);
            ivImage02.setVisibility(View.GONE);
            ivImage03.setVisibility(View.GONE);
            ivImage04.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            Line1.setVisibility(View.GONE);
            tvAddreply.setVisibility(View.GONE);
            Line2.setVisibility(View.GONE);
            ivConnect01.setVisibility(View.GONE);
            ivConnect02.setVisibility(View.GONE);
            edtOtherrequest.setVisibility(View.GONE);
            tvLength.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Each thumbnail opens the preview at its own index, 0 to 3.
            case R.id.iv_image01:
                previewPicture(0);
                break;
            case R.id.iv_image02:
                previewPicture(1);
                break;
            case R.id.iv_image03:
                previewPicture(2);
                break;
            case R.id.iv_image04:
                previewPicture(3);
                break;
            case R.id.tv_addreply:
                if (orderDetails != null) {
                    // Up to five consult details are allowed, counting the original demand, so at
                    // most four supplements; at 5 only a toast appears.
                    if (orderDetails.getConsultDetails().size() < 5) {
                        // A second tap while the editor is open does nothing.
                        if (!isAddingReply) {
                            isAddingReply = true;
                            Line1.setVisibility(View.GONE);
                            tvAddreply.setVisibility(View.GONE);
                            Line2.setVisibility(View.VISIBLE);
                            ivConnect01.setVisibility(View.VISIBLE);
                            ivConnect02.setVisibility(View.VISIBLE);
                            edtOtherrequest.setVisibility(View.VISIBLE);
                            tvLength.setVisibility(View.VISIBLE);
                            tvReplycount.setVisibility(View.GONE);
                            tvReplyno.setVisibility(View.GONE);
                            tvSubmit.setVisibility(View.VISIBLE);
                            // Clearing replies while editing leaves the list empty; the
                            // isAddingReply guard keeps refresh and load-more from filling it
                            // again.
                            replyList.clear();
                            replyAdapter.notifyDataSetChanged();
                            // Replaces the activity-level submit listener with one that sends the
                            // supplement.
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String content = edtOtherrequest.getText().toString().trim();
                                    // The text is trimmed first, so input of only spaces counts as
                                    // empty and gets a prompt instead of a request.
                                    if (TextUtils.isEmpty(content)) {
                                        ToastUtils.showToast(MyConsuleDetailsActivity.this, "请填写补充内容");
                                    } else {
                                        // The supplement is sent with the order's relationId, not
                                        // orderId.
                                        ApiClient.getInstance(MyConsuleDetailsActivity.this).supplyConsult(apiToken, orderDetails.getRelationId(), content.trim(), new CallbackSubscriber(new ResultCallback() {
                                            @Override
                                            public void onSuccess(Object result) {
                                                ToastUtils.showToast(MyConsuleDetailsActivity.this, "添加成功");
                                                // Posting the text on RxBus reaches the subscriber
                                                // made in bindOrderDetails, which appends it to the
                                                // consult details.
                                                RxBus.getDefault().post(content.trim());
                                                // Closes with sign 1 so the caller knows a
                                                // supplement was added.
                                                finishWithResult(1);
                                            }

                                            @Override
                                            public void onError(int code, String msg) {
                                                ToastUtils.showToast(MyConsuleDetailsActivity.this, msg);
                                            }
                                        }));
                                    }
                                }
                            });
                        }
                    } else ToastUtils.showToast(this, "最多只能补充五条");
                }
                break;
        }
    }

    /**
     * 带按钮的dialog
     */
    public void showConfirmDialog(String title, String content, String positiveText, String negativeText, final int position, final int orderId) {
        // One listener serves both buttons and branches on which button was pressed; both branches
        // dismiss the dialog first.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // Confirms cooperation with the lawyer of the reply at position, which
                        // must still be in replyList when the button is pressed.
                        ApiClient.getInstance(MyConsuleDetailsActivity.this).confirmOrder(apiToken, orderId, replyList.get(position).getLawyerId(), new CallbackSubscriber(new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {

                                String message = resources.getString(R.string.order_detail_sure);
                                ToastUtils.showToast(MyConsuleDetailsActivity.this, message);
                                // After success the chosen lawyer becomes the screen's lawyerId
                                // and is pushed to the adapter so rows redraw with the new choice.
                                lawyerId = replyList.get(position).getLawyerId();
                                replyAdapter.setLawyerId(lawyerId);
                                replyAdapter.notifyDataSetChanged();
                                // Types 2 and 3 go on to the order detail screen; other types with
                                // a lawyer set open the chat, storing the same "lawyer_" id used
                                // by the communicate button.
                                if (orderType == 2 || orderType == 3) {
                                    Intent intent = new Intent(MyConsuleDetailsActivity.this, OrdersDetailsActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                } else if (lawyerId > 0) {
                                    UserKeeper.setContent(MyConsuleDetailsActivity.this, "lawyerId_rim", "lawyer_" + lawyerId);
                                    RongIM.getInstance().startPrivateChat(MyConsuleDetailsActivity.this, "lawyer_" + lawyerId, "聊天中...");
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(MyConsuleDetailsActivity.this, msg);
                            }
                        }));
                        break;
                }

            }
        };
        // Positive and negative buttons share the listener above; the dialog is built and shown at
        // once.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyConsuleDetailsActivity.this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(positiveText, listener);
        builder.setNegativeButton(negativeText, listener);
        builder.create().show();
    }

    /**
     * Builds the category label as a prefix plus a type name: isAlone 1 picks the one-to-one
     * prefix, any other value the reward prefix; e.g. type 2 with isAlone 1 gives "一对一-电话咨询".
     */
    private String getConsultTypeText(int type, int isAlone) {
        String prefix = "悬赏";
        if (isAlone == 1) prefix = "一对一";
        String consultType = "";
        switch (type) {
            case 1:
                consultType = prefix + "-图文咨询";
                break;
            case 2:
                consultType = prefix + "-电话咨询";
                break;
            case 3:
                consultType = prefix + "-顾问";
                break;
            case 4:
                consultType = prefix + "-合同事务";
                break;
            case 5:
                consultType = prefix + "-法律文书";
                break;
            case 6:
                consultType = prefix + "-随行律师";
                break;
            case 7:
                consultType = prefix + "-打官司";
                break;
            case 8:
                // Types 8 and 9 ignore the prefix and return a fixed label.
                consultType = "充值";
                break;
            case 9:
                consultType = "红包";
                break;
        }
        // Any type outside 1 to 9 returns an empty string, leaving the category text blank.
        return consultType;
    }

    /**
     * Opens PictureAcitivity with the first consult detail's images and the tapped index, so it
     * needs orderDetails loaded with at least one consult detail.
     */
    private void previewPicture(int item) {
        if (orderDetails != null) {
            Intent intent = new Intent(MyConsuleDetailsActivity.this, PictureAcitivity.class);
            intent.putStringArrayListExtra("picture", (ArrayList<String>) orderDetails.getConsultDetails().get(0).getImages());
            intent.putExtra("curItem", item);
            startActivity(intent);
        }
    }

    /**
     * Returns the order id, the current lawyerId and the sign to the caller, then closes the
     * screen.
     */
    private void finishWithResult(int sign) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("lawyerId", lawyerId);// 为0为空
        intent.putExtra("sign", sign);
        // Both exits report RESULT_OK; only sign tells them apart.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so no event reaches this screen's views after it is
        // destroyed.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
