/*
 * Shows a lawyer's list of area entries in a vertical RecyclerView, with pull-to-refresh and
 * load-more. The lawyer id comes from the launching intent. initView sends the first request and
 * installs the refresh and load-more listeners, while initData sets the title, back button,
 * adapter, empty view and item click. All three request paths share the entries list, the adapter
 * and the page counter. Each success replaces entries with the whole response, notifies the
 * adapter and increments page, and the next request asks for page * 10 items. Tapping a row opens
 * LawyerDetailsActivity only when the intent carries sign 1.
 */
package com.pellevel.app.lawyer.modules.lawyer;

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
import com.pellevel.app.lawyer.adapter.RecylvLawyerPersonAreaAdapter;
import com.pellevel.app.lawyer.entity.Entity_LawyerPersonArea;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalAreaActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalarea;
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the same list object.
     */
    private List<Entity_LawyerPersonArea> entries = new ArrayList<>();
    private RecylvLawyerPersonAreaAdapter adapter = null;
    /**
     * Lawyer whose entries are fetched. It is set once in initView and reused by the refresh and
     * load-more requests.
     */
    private int lawyerId;
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("个人园地");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalAreaActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        // The adapter wraps entries directly, so changes to entries appear after
        // notifyDataSetChanged.
        adapter = new RecylvLawyerPersonAreaAdapter(R.layout.recylv_item_topic_layout, entries);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));

        // Inflated against the RecyclerView's parent for layout params but not attached (false).
        // The adapter shows it while entries is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // sign is read from the launching intent on each click. A missing extra yields 0,
                // so clicks do nothing unless the caller passed sign 1.
                int sign = getIntent().getIntExtra("sign",0);
                if (sign == 1){
                    LogUtils.e("onItemClick>>>>>>",position + "");
                    Intent intent = new Intent(PersonalAreaActivity.this, LawyerDetailsActivity.class);
                    // position is used directly as an index into entries, so the list must line
                    // up with the adapter's rows at click time.
                    intent.putExtra("lawyerId", entries.get(position).getLawyerId());
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    protected void initView() {

        // Defaults to 1 when the intent has no lawyerId extra.
        lawyerId = getIntent().getIntExtra("lawyerId", 1);
        // First load: with page at its starting value of 1, the count is 10, and after a
        // successful response page becomes 2.
        ApiClient.getInstance(PersonalAreaActivity.this).getLawyerAreas(lawyerId, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_LawyerPersonArea>>() {
            @Override
            public void onSuccess(List<Entity_LawyerPersonArea> result) {
                bindEntries(result);
            }

            @Override
            public void onError(int code, String msg) {
                // 请求失败
            }

            // Helper on this callback only; the refresh and load-more callbacks each carry their
            // own copy of the same steps. It uses adapter, so adapter must be built before a
            // response arrives.
            public void bindEntries(List<Entity_LawyerPersonArea> result) {
                //先清空数据
                entries.clear();
                entries.addAll(result);
                adapter.notifyDataSetChanged();
                // page is advanced only on success. onError leaves it unchanged, so the next
                // request asks for the same count again.
                page++;
            }
        }));


        // pull to refresh: reset to the first page and reload
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resets page to 1 so the refresh asks for 10 items. For example, after the first
                // load and one load-more, page is 3 and drops back to 1.
                if (page > 1) {
                    page = 1;
                }
                // Runs the request one second later, posted on the refresh layout's view.
                PersonalAreaActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(PersonalAreaActivity.this).getLawyerAreas(lawyerId, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_LawyerPersonArea>>() {
                            @Override
                            public void onSuccess(List<Entity_LawyerPersonArea> result) {
                                bindEntries(result);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // 请求失败
                            }

                            public void bindEntries(List<Entity_LawyerPersonArea> result) {
                                //先清空数据
                                entries.clear();
                                entries.addAll(result);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));

                        // The refresh indicator stops as soon as the request is issued, not when
                        // its response arrives.
                        PersonalAreaActivity.this.refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // load more: reload with a larger page size
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same one-second delay as refresh, but page is not reset, so each load-more asks
                // for 10 more items than the last; for example, 20 when page is 2.
                PersonalAreaActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same request form as the first load. The growing page * 10 count also
                        // brings back the entries already shown, which is why bindEntries clears
                        // the list before adding.
                        ApiClient.getInstance(PersonalAreaActivity.this).getLawyerAreas(lawyerId, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_LawyerPersonArea>>() {
                            @Override
                            public void onSuccess(List<Entity_LawyerPersonArea> result) {
                                bindEntries(result);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // 请求失败
                            }

                            public void bindEntries(List<Entity_LawyerPersonArea> result) {
                                //先清空数据
                                entries.clear();
                                entries.addAll(result);
                                adapter.notifyDataSetChanged();
                                // This increment is what makes the next load-more request larger.
                                page++;
                            }
                        }));
                        // As with refresh, the load-more indicator stops once the request is sent,
                        // independent of the response.
                        PersonalAreaActivity.this.refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });


    }
    /**
     * Shared counter across all three request paths; page * 10 is the requested item count. It
     * starts at 1, and only refresh moves it back down.
     */
    private int page = 1;

}
