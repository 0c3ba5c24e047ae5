/*
 * Shows the user's collected lawyers in a refreshable vertical list. initData builds the list, its
 * empty view and its click handlers. initView reads the stored token, starts the first fetch and
 * wires pull-to-refresh and load-more to the same loader after a one-second delay. The `lawyers`
 * list and the `page` counter are shared between the adapter, the click handlers and the loader.
 * Every successful fetch replaces the list contents and moves `page` forward.
 */
package com.pellevel.app.lawyer.modules.mine;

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
import com.pellevel.app.lawyer.adapter.RecylvLawyerAdapter;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_Lawyer;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师收藏: lists the lawyers the user has collected. Tapping a row opens that lawyer's details;
 * the row's chat button opens a RongIM private chat with the lawyer.
 */
public class LawyersCollectActivity extends BaseActivity {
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
     * Created in initData and used by the fetch callback to redraw after the list changes.
     */
    private RecylvLawyerAdapter adapter = null;
    /**
     * Read in initView before the first load, because loadLawyers sends it with every request.
     */
    private String apiToken;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private List<Entity_Lawyer> lawyers = new ArrayList<>();
    /**
     * As in the other lists, every request asks page 1 for page * 10 rows and replaces the list.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyercollect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("律师收藏");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        // The adapter is given the same `lawyers` list object. So clear/addAll in loadLawyers plus
        // notifyDataSetChanged is all it takes to redraw.
        adapter = new RecylvLawyerAdapter(R.layout.recylv_item_lawyer, lawyers);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.color_bg_gray)));
        // The parent is passed only so the layout params resolve. With attach set to false, the
        // adapter decides when the empty view is shown.
        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LawyersCollectActivity.this, LawyerDetailsActivity.class);
                // `position` indexes `lawyers` directly, which holds because the adapter displays
                // that same list.
                intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_chat) {
                    Entity_Lawyer lawyer = lawyers.get(position);
                    // Rows without a positive lawyer id do not start a chat.
                    if (lawyer != null && lawyer.getLawyerId() > 0) {
                        // The chat partner id "lawyer_<id>" is stored under "lawyerId_rim" before
                        // the chat opens, so other code reading that key sees the current partner.
                        UserKeeper.setContent(LawyersCollectActivity.this, "lawyerId_rim", "lawyer_" + lawyer.getLawyerId());
                        RongIM.getInstance().startPrivateChat(LawyersCollectActivity.this, "lawyer_" + lawyer.getLawyerId(), "聊天中...");
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        apiToken = UserKeeper.getContent(this, "api_token");
        loadLawyers();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // `page` never drops below 1, so this always leaves it at 1. The next request then
                // asks for 10 rows.
                if (page > 1) {
                    page = 1;
                }
                // After a one-second delay the loader is called. finishRefresh runs right after
                // the request is sent, not when the reply arrives, so the spinner can stop before
                // the list updates.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLawyers();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more does not change `page` here. The last successful load already advanced
                // it, so this call asks for 10 more rows than the list holds now.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLawyers();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    /**
     * getCollectList is the wrapper of api/client/user/collectList; its two ints are sent as
     * page and pageSize. page advances only on success.
     */
    private void loadLawyers() {
        // Example: the first load asks page 1, size 10. On success page becomes 2, so load-more
        // asks size 20, then 30. A refresh goes back to size 10.
        ApiClient.getInstance(this).getCollectList(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
            @Override
            public void onSuccess(List<Entity_Lawyer> result) {
                lawyers.clear();
                lawyers.addAll(result);
                adapter.notifyDataSetChanged();
                // Advanced only after the list is replaced, so a failed request repeats the same
                // size next time.
                page++;
            }

            // Errors are ignored. The list and `page` stay as they were and the user sees no
            // message.
            @Override
            public void onError(int code, String message) {

            }
        }));
    }
}
