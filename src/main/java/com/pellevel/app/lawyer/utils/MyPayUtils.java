/*
 * Shows a payment dialog anchored to the bottom of the screen, submits the order, and starts
 * payment through the chosen channel. Three requests run at once to fill the dialog: one for the
 * pay methods, one for the user's points and balance, and one for the coupon list. A coupon chosen
 * in another screen comes back over RxBus. On submit, payOrder receives the chosen method and
 * either the points or the coupon. Its response either opens the WeChat or Alipay SDK or posts
 * RxBus events for a balance payment. Values shared between callbacks live in one-element final
 * arrays, because anonymous classes can only capture final locals.
 */
package com.pellevel.app.lawyer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.entity.Entity_MyCoupon;
import com.pellevel.app.lawyer.entity.Entity_MyInformation;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.helper.AbstractClickDoubleListener;
import com.pellevel.app.lawyer.modules.service.CouponSelectActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPayUtils {

    /**
     * The what value of the Message posted to the caller's Handler. The Handler must check it to
     * recognise the Alipay result map in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 4;

    /**
     * payInfo and orderType are stored in UserKeeper and copied into the RxBus_PayAbout events.
     * itemId goes only to payOrder. amount drives the displayed total, the balance check, the
     * points cap and the coupon threshold. compositeDisposable takes ownership of the RxBus
     * subscription, so the caller must clear it. handler receives the Alipay result.
     */
    public static void showDialogForPayAll(final String payInfo, final int orderType, final int itemId, final float
            amount, final CompositeDisposable compositeDisposable, final Activity mContext,
                                           final Handler handler) {
        LogUtils.e("showDialogForPayAll", "payInfo=" + payInfo + ",orderType=" + orderType + ",itemId" + itemId + "," +
                "amount=" + amount);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_all_diy, null);
        ImageView ivCancel = inflate.findViewById(R.id.iv_cancle);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        final TextView tv_show = inflate.findViewById(R.id.tv_show);
        final LinearLayout ll01 = inflate.findViewById(R.id.ll_01);
        ImageView iv01 = inflate.findViewById(R.id.iv_01);
        final ImageView ivcheck01 = inflate.findViewById(R.id.iv_check01);
        final TextView tv01 = inflate.findViewById(R.id.tv_01);
        View line01 = inflate.findViewById(R.id.line3);
        final LinearLayout ll02 = inflate.findViewById(R.id.ll_02);
        final ImageView iv02 = inflate.findViewById(R.id.iv_02);
        final ImageView ivcheck02 = inflate.findViewById(R.id.iv_check02);
        final TextView tv02 = inflate.findViewById(R.id.tv_02);
        View line02 = inflate.findViewById(R.id.line4);
        final LinearLayout ll03 = inflate.findViewById(R.id.ll_03);
        ImageView iv03 = inflate.findViewById(R.id.iv_03);
        final ImageView ivcheck03 = inflate.findViewById(R.id.iv_check03);
        final TextView tv03 = inflate.findViewById(R.id.tv_03);
        // Holds the selected method's name for the submit handler. It stays "" if getPayTypes
        // fails or returns an empty list, and that empty value is then sent to payOrder.
        final String[] payType = {""};

        String api_tocken = UserKeeper.getContent(mContext, "api_token");
        // The rows are filled according to the list size. A list of four or more entries matches
        // none of the size branches, so no row is given a title or logo. The first entry is still
        // preselected.
        ApiClient.getInstance(mContext).getPayTypes(api_tocken, new CallbackSubscriber<>(new ResultCallback<List<Entity_PayType>>() {
            @Override
            public void onSuccess(final List<Entity_PayType> datas) {
                // The first entry becomes the default: tv_show and payType[0] are set before the
                // user touches any row.
                if (datas != null && datas.size() > 0) {
                    tv_show.setText(datas.get(0).getTitle());
                    payType[0] = datas.get(0).getName();
                    if (datas.size() == 1) {
                        ll01.setVisibility(View.VISIBLE);
                        tv01.setText(datas.get(0).getTitle());
                        Glide.with((Activity) mContext).load(datas.get(0).getLogo()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv01);
                    } else if (datas.size() == 2) {
                        ll01.setVisibility(View.VISIBLE);
                        tv01.setText(datas.get(0).getTitle());
                        Glide.with((Activity) mContext).load(datas.get(0).getLogo()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv01);
                        line01.setVisibility(View.VISIBLE);
                        ll02.setVisibility(View.VISIBLE);
                        tv02.setText(datas.get(1).getTitle());
                        Glide.with((Activity) mContext).load(datas.get(1).getLogo()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv02);
                    } else if (datas.size() == 3) {
                        ll01.setVisibility(View.VISIBLE);
                        tv01.setText(datas.get(0).getTitle());
                        Glide.with((Activity) mContext).load(datas.get(0).getLogo()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv01);
                        line01.setVisibility(View.VISIBLE);
                        ll02.setVisibility(View.VISIBLE);
                        tv02.setText(datas.get(1).getTitle());
                        Glide.with((Activity) mContext).load(datas.get(1).getLogo()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv02);
                        line02.setVisibility(View.VISIBLE);
                        ll03.setVisibility(View.VISIBLE);
                        tv03.setText(datas.get(2).getTitle());
                        Glide.with((Activity) mContext).load(datas.get(2).getLogo()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv03);
                    }
                    // Each row handler shows its own check icon, hides the other two, copies its
                    // title into tv_show and records the name of the matching list entry in
                    // payType[0].
                    ll01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ivcheck01.setVisibility(View.VISIBLE);
                            ivcheck02.setVisibility(View.INVISIBLE);
                            ivcheck03.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv01.getText());
                            payType[0] = datas.get(0).getName();
                        }
                    });
                    ll02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ivcheck02.setVisibility(View.VISIBLE);
                            ivcheck01.setVisibility(View.INVISIBLE);
                            ivcheck03.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv02.getText());
                            payType[0] = datas.get(1).getName();
                        }
                    });
                    ll03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The third row can only be selected when the stored restMoney is at
                            // least amount. It is compared as floats against the value written at
                            // 194. For example, restMoney "20.5" with amount 30 shows the toast
                            // and leaves the previous selection and payType untouched.
                            if (Float.parseFloat(UserKeeper.getContent(mContext, "restMoney")) < amount) {
                                ToastUtils.showToast(mContext, "余额不足,请选择其它方式");
                            } else {
                                ivcheck03.setVisibility(View.VISIBLE);
                                ivcheck01.setVisibility(View.INVISIBLE);
                                ivcheck02.setVisibility(View.INVISIBLE);
                                tv_show.setText(tv03.getText());
                                payType[0] = datas.get(2).getName();
                            }
                        }
                    });
                }
            }

            // On failure nothing is shown, and payType[0] keeps its initial "".
            @Override
            public void onError(int code, String message) {

            }
        }));

        final CheckBox cb_coupon = inflate.findViewById(R.id.cb_coupon);
        final CheckBox cb_count = inflate.findViewById(R.id.cb_count);
        final TextView tv_coupon = inflate.findViewById(R.id.tv_couponsel);
        final TextView tv_count = inflate.findViewById(R.id.tv_count);
        TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        // Points and coupon are mutually exclusive. Checking one box unchecks the other. The
        // resulting callback with false on the other box does nothing, so the two listeners cannot
        // loop.
        cb_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.e(">>>>>>>>>>>>>>>>", isChecked + "");
                if (isChecked) {
                    cb_count.setChecked(false);
                }
            }
        });
        cb_count.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.e(">>>>>>>>>>>>>>>>", isChecked + "");
                if (isChecked) {
                    cb_coupon.setChecked(false);
                }
            }
        });

        // The content view is set only after show(). The dialog installs its own layout when first
        // shown, which would replace an earlier setContentView.
        final Dialog payDialog = builder.create();
        payDialog.show();
        payDialog.getWindow().setContentView(inflate);
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        tvContent.setText("立即支付金额" + "" + amount + "" + "元");
        // The number of points the user may spend on this order. It stays 0 when the points
        // condition fails, so a checked cb_count then sends 0.
        final int[] point = {0};
        ApiClient.getInstance(mContext).getMyInfo(api_tocken, new CallbackSubscriber<>(new ResultCallback<Entity_MyInformation>() {
            @Override
            public void onSuccess(Entity_MyInformation info) {
                // Caches the point total and the balance in UserKeeper. The third pay-method row
                // reads restMoney from there, so until this returns it sees whatever value was
                // stored before.
                UserKeeper.setContent(mContext, "point", info.getPoint() + "");
                UserKeeper.setContent(mContext, "restMoney", info.getAmount());
                // Points are offered only when the user has at least 1000 and amount is at least
                // 100. Above that, the offer is whichever is smaller of two values: the points
                // rounded down to a multiple of 1000, or 1000 per whole 100 of amount. For amount
                // 250, am is 25000 and am * 0.1 is 2500. With 1800 points, 1800 is below 2500, so
                // the offer is 1800 / 1000 * 1000 = 1000. With 5000 points, the offer is (int)(250
                // / 100) * 1000 = 2000. With amount 90, am * 0.1 is 900, so no points are offered.
                float am = amount * 100;
                if (info.getPoint() >= 1000 && (am * 0.1 >= 1000)) {//积分>=1000且金额*100的百分之十>=1000时可以使用积分抵扣
                    if (info.getPoint() < am * 0.1) {
                        // Integer division truncates, so the offer is always a whole multiple of
                        // 1000.
                        point[0] = info.getPoint() / 1000 * 1000;
                    } else {
                        point[0] = (int) (amount / 100) * 1000;
                    }
                    tv_count.setText(point[0] + "积分可用");
                    // setClickable controls whether a touch can toggle the box. It does not change
                    // the checked state.
                    cb_count.setClickable(true);
                } else {
                    tv_count.setText("无可抵扣积分");
                    cb_count.setClickable(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }));
        // The picker is only started here. The coupon the user chooses arrives through the RxBus
        // subscription below, not as an activity result.
        tv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CouponSelectActivity.class);
                mContext.startActivity(intent);
            }
        });

        // Only checks whether the first page (20 items) has any coupon, to enable or disable
        // cb_coupon. A null list leaves the views unchanged, and so does an error.
        ApiClient.getInstance(mContext).getMyCoupons(api_tocken, "0", 1, 20,
                new CallbackSubscriber<>(new ResultCallback<List<Entity_MyCoupon>>() {
                    @Override
                    public void onSuccess(List<Entity_MyCoupon> datas) {
                        if (datas != null) {
                            if (datas.size() > 0) {
                                cb_coupon.setClickable(true);
                            } else {
                                tv_coupon.setText("没有优惠券");
                                cb_coupon.setClickable(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));

        // Holds the accepted coupon's id for submit. It stays 0 until a coupon passes both checks
        // in onNext.
        final int[] coupon_id = {0};
        // Each call adds a new subscription to the caller's compositeDisposable. It stays live
        // after the dialog is dismissed, until the caller disposes the composite.
        RxBus.getDefault().toObservable(Entity_MyCoupon.class).subscribe(new Observer<Entity_MyCoupon>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Entity_MyCoupon t) {
                // A coupon is accepted only if it has not expired and amount reaches its
                // getFullMoney threshold. For example, amount 80 with fullMoney "100" is rejected
                // with a toast, and cb_coupon is made unclickable.
                if (t != null) {
                    if (t.isExpire()) {
                        ToastUtils.showToast(mContext, "优惠券已过期");
                        tv_coupon.setText("没有优惠券");
                        cb_coupon.setClickable(false);
                    } else {
                        if (amount < Float.parseFloat(t.getFullMoney())) {
                            ToastUtils.showToast(mContext,
                                    "优惠券不满足条件,无法使用");
                            tv_coupon.setText("没有优惠券");
                            cb_coupon.setClickable(false);
                        } else {
                            // Only an accepted coupon updates coupon_id and shows its value.
                            tv_coupon.setText(t.getMoney() + "元优惠券");
                            coupon_id[0] = t.getCouponId();
                            cb_coupon.setClickable(true);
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

        // Submission goes through AbstractClickDoubleListener's onNoDoubleClick rather than a
        // plain click listener.
        tv_submit.setOnClickListener(new AbstractClickDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog closes before the request is sent. From here on, the result reaches
                // the caller only through the handler, UserKeeper and RxBus.
                payDialog.dismiss();
                // Points are sent only while cb_count is checked, the coupon only while cb_coupon
                // is checked (0 when no coupon has arrived).
                int pointPay = cb_count.isChecked() ? point[0] : 0;
                // The token is read again at submit time rather than reused from when the dialog
                // opened.
                String api_tocken = UserKeeper.getContent(mContext, "api_token");
                ApiClient.getInstance(mContext).payOrder(api_tocken, itemId, pointPay,
                        cb_coupon.isChecked() ? coupon_id[0] : 0, payType[0],
                        new CallbackSubscriber<>(new ResultCallback<Entity_PayOrder>() {
                            @Override
                            public void onSuccess(Entity_PayOrder datas) {
                                LogUtils.e("MyPayUtils", "orderSn=" + datas.getOrderSn() + ",payData=" + datas
                                        .getPayData() + "," +
                                        "status=" + datas.getPayStatus() + ",payType=" + datas.getPayType());
                                // payType and payInfo are persisted to UserKeeper. Nothing in this
                                // class reads them back.
                                UserKeeper.setContent(mContext, "payType", datas.getPayType());
                                UserKeeper.setContent(mContext, "payInfo", payInfo);
                                // Only "wxPay" and "alipay" start an SDK. Any other pay type with
                                // status "0" stores the flags below and does nothing further here.
                                if ("0".equals(datas.getPayStatus())) {//未支付
                                    UserKeeper.setContent(mContext, "payTimeType", "now");
                                    UserKeeper.setContent(mContext, "moneyType", "pay");
                                    UserKeeper.setContent(mContext, "orderType", orderType + "");
                                    if ("wxPay".equals(datas.getPayType())) {
                                        sendPayRequestByWX(datas);
                                    } else if ("alipay".equals(datas.getPayType())) {
                                        sendPayRequestByAlipay(datas, mContext, handler);
                                    }
                                } else {//已支付
                                    if ("balance".equals(datas.getPayType())) {
                                        LogUtils.e("MyPayUtils", "余额支付成功,payInfo="
                                                + payInfo);
                                        Rxbus_MoneyChange moneyChange = new Rxbus_MoneyChange();
                                        moneyChange.setRefrseh(true);
                                        RxBus.getDefault().post(moneyChange);
                                        RxBus_PayAbout payAbout = new RxBus_PayAbout(true, true, orderType);
                                        payAbout.setPayType(datas.getPayType());
                                        payAbout.setPayInfo(payInfo);
                                        RxBus.getDefault().post(payAbout);
                                    }
                                }
                            }

                            // A failed payOrder posts RxBus_PayAbout with false as its second
                            // argument. The server returned no pay type, so the user's own
                            // selection in payType[0] is reported instead.
                            @Override
                            public void onError(int code, String message) {
                                LogUtils.e("pay", code + message);
                                RxBus_PayAbout payAbout = new RxBus_PayAbout(true, false, orderType);
                                payAbout.setOrderType(orderType);
                                payAbout.setPayType(payType[0]);
                                payAbout.setPayInfo(payInfo);
                                RxBus.getDefault().post(payAbout);
                            }
                        }));

            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
    }

    /**
     * Builds the WeChat PayReq from the JSON string in getPayData. All seven keys are read with
     * getString, so any missing key throws JSONException. That exception is only printed: no
     * request is sent and nothing is reported to the caller. The WeChat SDK's response to sendReq
     * does not come back through this method.
     */
    private static void sendPayRequestByWX(Entity_PayOrder datas) {
        try {
            JSONObject jsonObject = new JSONObject(datas.getPayData());
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.timeStamp = jsonObject.getString("timestamp");
            request.nonceStr = jsonObject.getString("noncestr");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            // Relies on BaseApplication.wxApi having been created before any payment is submitted.
            BaseApplication.wxApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a separate thread instead
     * of the UI thread. Its result map is then posted to the caller's handler, and handleMessage
     * runs on that Handler's own thread.
     */
    private static void sendPayRequestByAlipay(final Entity_PayOrder payOrder, final Activity context, final Handler
            handler) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // The call waits here until Alipay returns its result map, which is logged and
                // then forwarded unchanged as msg.obj.
                Map<String, String> result = alipay.payV2(payOrder.getPayData(), true);
                LogUtils.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // Every Alipay payment starts its own new Thread. Nothing keeps a reference to it or joins
        // it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
