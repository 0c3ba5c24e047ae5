/*
 * Shows the signed-in user's consultations in a vertical RecyclerView with pull-to-refresh and
 * load-more. The same request is written out three times: once in initView, once in the refresh
 * handler and once in the load-more handler. Each copy's callback clears and refills the shared
 * consultations list, calls notifyDataSetChanged and raises page by one. The list is handed to the
 * adapter in initData, and the first request's response reads the adapter, so initData must have
 * run by then. Row taps are registered but do nothing.
 */
package com.pellevel.app.lawyer.modules.mine;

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
import com.pellevel.app.lawyer.adapter.RecylvMyConsuleAdapter;
import com.pellevel.app.lawyer.entity.Entity_MyConsule;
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

public class MyConsuleActivity extends BaseActivity
{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initData over the consultations list; success callbacks call notifyDataSetChanged
     * on it.
     */
    private RecylvMyConsuleAdapter adapter = null;
    private String apiToken;
    private  List<Entity_MyConsule> consultations = new ArrayList<>();
    /**
     * Shared by all three requests; it sets the second number passed, as page * 10, and only grows
     * on success.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        // Returns the same layout as the communicated-lawyer screen, so that layout must carry
        // every id both screens bind.
        return R.layout.activity_myconsule;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTile.setText("我的咨询");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        adapter = new RecylvMyConsuleAdapter(R.layout.recylv_item_myconsule,consultations);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this,LinearLayoutManager.VERTICAL,10, getResources().getColor(R.color.color_bg_gray)));

        // Inflated without attaching to the list's parent; the adapter shows it while the list is
        // empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview,(ViewGroup) recylv.getParent() ,false);
        adapter.setEmptyView(emptyView);
        // The listener is empty, so tapping a consultation has no effect.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initView() {
        apiToken = UserKeeper.getContent(this,"api_token");
        // First load: page is 1, so it passes 1 and 10.
        ApiClient.getInstance(this).getMyConsultations(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_MyConsule>>() {

            @Override
            public void onSuccess(List<Entity_MyConsule> consutations) {
                showConsultations(consutations);
                return;
            }

            public void showConsultations(List<Entity_MyConsule> consutations) {
                // Replaces the list instead of appending to it, and page advances only on this
                // path.
                MyConsuleActivity.this.consultations.clear();
                MyConsuleActivity.this.consultations.addAll(consutations);
                adapter.notifyDataSetChanged();
                page++;
            }

            // Failures are ignored, leaving the list and page unchanged.
            @Override
            public void onError(int code, String message) {

            }

        }));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets page to 1 so the refresh request passes 10 again.
                if(page>1){
                    page = 1;
                }
                // The request starts after 1000 ms; finishRefresh below runs as soon as it is
                // sent, before any response.
                MyConsuleActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(MyConsuleActivity.this).getMyConsultations(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_MyConsule>>() {

                            @Override
                            public void onSuccess(List<Entity_MyConsule> consutations) {
                                showConsultations(consutations);
                                return;
                            }

                            public void showConsultations(List<Entity_MyConsule> consutations) {
                                MyConsuleActivity.this.consultations.clear();
                                MyConsuleActivity.this.consultations.addAll(consutations);
                                adapter.notifyDataSetChanged();
                                // A successful refresh leaves page at 2, so the next load-more
                                // passes 20.
                                page++;
                            }

                            @Override
                            public void onError(int code, String message) {

                            }

                        }));
                        MyConsuleActivity.this.refreshLayout.finishRefresh(); //刷新完成
                    }
                },1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as the last success left it; with page at 3 it passes 30
                // and replaces the list with that response.
                MyConsuleActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(MyConsuleActivity.this).getMyConsultations(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_MyConsule>>() {

                            @Override
                            public void onSuccess(List<Entity_MyConsule> consutations) {
                                showConsultations(consutations);
                                return;
                            }

                            public void showConsultations(List<Entity_MyConsule> consutations) {
                                MyConsuleActivity.this.consultations.clear();
                                MyConsuleActivity.this.consultations.addAll(consutations);
                                adapter.notifyDataSetChanged();
                                page++;
                            }

                            @Override
                            public void onError(int code, String message) {

                            }

                        }));
                        // Ends the load-more animation right after the request is sent, not when
                        // it returns.
                        MyConsuleActivity.this.refreshLayout.finishLoadMore();  //加载完成
                    }
                },1000);
            }
        });
    }
}
