/*
 * Lists the user's coupons under three tabs, one per status value 0, 1 or 2. The starting tab and
 * status come from the "index" extra, and selecting a tab sets status and reloads. loadCoupons
 * sends the current status and pageIndex * 10 with the stored api token, then replaces the whole
 * shared list with the answer and increments pageIndex. Load-more therefore asks for ten more
 * items each time instead of appending a page, and pull-to-refresh resets the count. An answer for
 * a status that is no longer current is dropped.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvCouponAdapter;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_MyCoupon;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tab_coupon)
    TabLayout tabCoupon;
    @BindView(R.id.recylv_coupon)
    RecyclerView recylvCoupon;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Tabs are added in this order, so tab positions 0, 1 and 2 line up with the status values the
     * listener maps their titles to.
     */
    private List<String> tabTitles = new ArrayList<>();
    private RecylvCouponAdapter adapter = null;
    /**
     * Multiplier for the requested count: starts at 1, grows by one after each accepted answer,
     * and is reset to 1 by pull-to-refresh. After two accepted loads it is 3, so the next request
     * asks for 30 items.
     */
    private int pageIndex = 1;
    /**
     * The status sent with each request and compared against when its answer arrives.
     */
    private int status = 0;

    /**
     * The adapter holds this same list object; it is cleared and refilled in place, so it must not
     * be replaced by a new list.
     */
    private List<Entity_MyCoupon> coupons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("优惠券");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylvCoupon.setLayoutManager(layoutManager);
        // Adds a 10-unit divider in the gray background color between items.
        recylvCoupon.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10,
                getResources().getColor(R.color.color_bg_gray)));
        adapter = new RecylvCouponAdapter(R.layout.recylv_item_coupon, coupons);
        recylvCoupon.setAdapter(adapter);
        // The adapter shows this view while the coupon list is empty.
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylvCoupon.getParent(), false);
        adapter.setEmptyView(view);

    }

    @Override
    protected void initView() {
        tabTitles.add("未使用");
        tabTitles.add("使用记录");
        tabTitles.add("已过期");
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabCoupon.newTab();
            tab.setText(tabTitles.get(i));
            tabCoupon.addTab(tab);
        }
        // The extra defaults to 1 and serves as both the tab position and the status, so it must
        // be 0, 1 or 2 to name one of the three tabs.
        int index = getIntent().getIntExtra("index", 1);
        // The listener is not attached yet, so this selection triggers nothing; the tab is loaded
        // once the listeners are set, below.
        tabCoupon.getTabAt(index).select();
        status = index;
        tabCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {   //选中
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                // Maps the selected tab to a status by its title text, e.g. the second tab's title
                // gives status 1.
                if (TextUtils.isEmpty(tab.getText().toString())) return;
                if (tab.getText().toString().contains("未使用")) {
                    filterByStatus(0);
                } else if (tab.getText().toString().contains("使用记录")) {
                    filterByStatus(1);
                } else if (tab.getText().toString().contains("已过期")) {
                    filterByStatus(2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {  //未选中
                Log.e("<><><><>", "onTabUnselected" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {  //重新选中
                Log.e("<><><><>", "onTabReselected");
            }
        });
        // Initial load for the status taken from the intent.
        loadCoupons();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next load ask for the first 10 items again.
                if (pageIndex > 1) pageIndex = 1;
                CouponActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCoupons();
                        CouponActivity.this.refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After one second, reloads with the current pageIndex, which by then is one
                // higher than the last accepted load.
                CouponActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCoupons();
                        CouponActivity.this.refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    private void loadCoupons() {
        // Captures the status at request time so the answer can be matched against the status
        // current when it arrives.
        final int requested = status;
        ApiClient.getInstance(CouponActivity.this).getMyCoupons(
                UserKeeper.getContent(CouponActivity.this,"api_token"),
                status+"", 1, pageIndex * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_MyCoupon>>() {
                    @Override
                    public void onSuccess(List<Entity_MyCoupon> result) {
                        // The answer for a tab left meanwhile is dropped.
                        if (requested != status) {
                            return;
                        }
                        showCoupons(result);
                    }

                    // Replaces the whole list with the answer; pageIndex only grows here, so
                    // dropped or failed answers leave it unchanged.
                    public void showCoupons(List<Entity_MyCoupon> result) {
                        coupons.clear();
                        coupons.addAll(result);
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }

                    // On error the list and pageIndex are left as they were.
                    @Override
                    public void onError(int code, String message) {

                    }
                })
        );
    }

    /**
     * pageIndex is not reset here, so after two accepted loads a tab switch requests 30 items of
     * the new status.
     */
    private void filterByStatus(int index) {
        status = index;
        loadCoupons();
    }
}
