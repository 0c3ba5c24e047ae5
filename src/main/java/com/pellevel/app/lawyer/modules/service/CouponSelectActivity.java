/*
 * Shows the coupons fetched with the stored api_token in a vertical list, posts the one the user
 * taps on RxBus, and then closes. The list's layout manager, divider, adapter and empty view are
 * all set inside the success callback of the one coupon request made in initView. Until that
 * request succeeds, the RecyclerView has no layout manager and no adapter.
 */
package com.pellevel.app.lawyer.modules.service;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvCouponAdapter;
import com.pellevel.app.lawyer.entity.Entity_MyCoupon;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;

import java.util.List;

public class CouponSelectActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recylv_coupon)
    RecyclerView recylvCoupon;

    private RecylvCouponAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_couponsel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the title and the back button are set up here; the list waits for the network
        // result in initView.
        tvTile.setText("选择优惠券");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView() {

        // The token is read from UserKeeper under the key api_token, and the other arguments are
        // fixed values, so this screen makes one request for each initView call.
        ApiClient.getInstance(CouponSelectActivity.this).getMyCoupons(UserKeeper.getContent(CouponSelectActivity.this, "api_token"), "0", 1, 20,
                new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback is untyped, so the result is cast to a coupon list; the
                        // same list object is given to the adapter and captured by the click
                        // listener below.
                        final List<Entity_MyCoupon> coupons = (List<Entity_MyCoupon>) o;

                        LinearLayoutManager manager = new LinearLayoutManager(CouponSelectActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recylvCoupon.setLayoutManager(manager);
                        recylvCoupon.addItemDecoration(new ListDividerItemDecoration(CouponSelectActivity.this,
                                DividerItemDecoration.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));
                        adapter = new RecylvCouponAdapter(R.layout.recylv_item_coupon, coupons);
                        recylvCoupon.setAdapter(adapter);
                        // The empty view is inflated against the RecyclerView's parent without
                        // being attached, so its layout params fit that parent; the adapter shows
                        // it when the list has no items.
                        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylvCoupon.getParent(), false);
                        adapter.setEmptyView(view);

                        // 选中后通过 RxBus 返回优惠券
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The click position indexes the captured list, which is also the
                                // adapter's data, so position 2 picks the third coupon; finish()
                                // runs right after the post.
                                Entity_MyCoupon coupon = coupons.get(position);
                                RxBus.getDefault().post(coupon);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }));
    }

}
