/*
 * Shows personal and system messages in one RecyclerView. Switching tabs swaps between two
 * adapters, each backed by its own list. `type` records the selected tab and picks which endpoint
 * loadNews calls and which page counter it uses. Refresh resets only the current tab's counter,
 * and load-more reuses it. Tapping an unread personal message calls markRead, which updates the
 * server first and the local item only after that succeeds.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.pellevel.app.lawyer.adapter.RecylvMsgAdapter;
import com.pellevel.app.lawyer.adapter.RecylvMsgSystemAdapter;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_Msg;
import com.pellevel.app.lawyer.entity.Entity_MsgSystem;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: personal messages and system messages in two tabs. Refresh and load-more refetch the
 * current tab from the first record and replace its list.
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each list is owned here and shared with its adapter. loadNews clears and refills it in place
     * rather than replacing the object.
     */
    private List<Entity_Msg> msgs = new ArrayList<>();
    private List<Entity_MsgSystem> systemMsgs = new ArrayList<>();
    /**
     * Both adapters exist for the whole screen. Only the one for `type` is attached to recylv at a
     * time.
     */
    private RecylvMsgAdapter msgAdapter = null;
    private RecylvMsgSystemAdapter systemAdapter = null;
    /**
     * Each tab has its own page, advanced only after a successful fetch of that tab. A request asks
     * for page * 10 records from the start.
     */
    private int msgPage = 1;
    private int systemPage = 1;
    /**
     * 0 个人消息, 1 系统消息; the tab index.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("消息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tablayout.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(manager);
        // The divider is added to the RecyclerView once, so it applies to whichever adapter is
        // attached.
        recylv.addItemDecoration(new ListDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 2, getResources().getColor(R.color.color_bg_gray)));

        msgAdapter = new RecylvMsgAdapter(R.layout.recylv_item_msg, msgs);
        // Each adapter gets its own inflated empty view, because one view cannot sit in two
        // parents.
        msgAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false));
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                markRead(msgs.get(position));
            }
        });
        // The system adapter reuses the personal item layout and has no click listener, so system
        // messages are never marked read.
        systemAdapter = new RecylvMsgSystemAdapter(R.layout.recylv_item_msg, systemMsgs);
        systemAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false));
        // Starts on the personal tab, matching the initial `type` of 0.
        recylv.setAdapter(msgAdapter);
    }

    @Override
    protected void initView() {
        // The tabs are added before the listener is attached. Any selection caused by adding them
        // therefore starts no fetch, and the explicit loadNews below does the first one.
        tablayout.addTab(tablayout.newTab().setText("个人消息"));
        tablayout.addTab(tablayout.newTab().setText("系统消息"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                recylv.setAdapter(type == 0 ? msgAdapter : systemAdapter);
                // Switching tabs does not reset that tab's page. Example: after one successful
                // personal fetch, msgPage is 2, so returning to that tab asks for 20 rows.
                loadNews();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadNews();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the visible tab's counter is reset. The other tab keeps its size for when
                // it is shown again.
                if (type == 0) {
                    msgPage = 1;
                } else {
                    systemPage = 1;
                }
                // The loader runs after one second. finishRefresh runs as soon as the request is
                // sent, so the spinner can stop before the list changes.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNews();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves the counter alone. The previous success already raised it, so
                // this request asks for 10 more rows than shown.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNews();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    private void loadNews() {
        if (type == 0) {
            // The token is read from storage on every personal fetch. The system-message call
            // below takes no token.
            String apiToken = UserKeeper.getContent(this, "api_token");
            // Always from record 1 with size msgPage * 10. Example: msgPage 3 asks (1, 30) and the
            // list is replaced with up to 30 messages.
            ApiClient.getInstance(this).getMessages(apiToken, 1, msgPage * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_Msg>>() {
                @Override
                public void onSuccess(List<Entity_Msg> result) {
                    msgs.clear();
                    msgs.addAll(result);
                    msgAdapter.notifyDataSetChanged();
                    // Raised only after success, so a failed fetch retries the same size.
                    msgPage++;
                }

                // Errors are dropped silently. The list and counter keep their previous values.
                @Override
                public void onError(int code, String msg) {

                }
            }));
        } else {
            // Same scheme as the personal tab, but with systemPage. Example: systemPage 2 asks (1,
            // 20).
            ApiClient.getInstance(this).getSystemMessages(1, systemPage * 10, new CallbackSubscriber<>(new ResultCallback<List<Entity_MsgSystem>>() {
                @Override
                public void onSuccess(List<Entity_MsgSystem> result) {
                    systemMsgs.clear();
                    systemMsgs.addAll(result);
                    systemAdapter.notifyDataSetChanged();
                    systemPage++;
                }

                @Override
                public void onError(int code, String msg) {

                }
            }));
        }
    }

    /**
     * Opening an unread personal message marks it read on the server, then here, and lowers the
     * stored unread count that Fragment_Me shows when it resumes.
     */
    private void markRead(final Entity_Msg msg) {
        // Only messages with isRead 0 count as unread. Any other value returns without a request.
        if (msg.getIsRead() != 0) {
            return;
        }
        String apiToken = UserKeeper.getContent(this, "api_token");
        ApiClient.getInstance(this).markMessageRead(apiToken, msg.getId(), new CallbackSubscriber<>(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The item is flagged read only after the server accepts the request. Redrawing
                // the personal adapter shows the change.
                msg.setIsRead(1);
                msgAdapter.notifyDataSetChanged();
                String num = UserKeeper.getContent(NewsActivity.this, "personalnum");
                // The stored count is lowered by one only when it is present and above zero.
                // Example: "3" becomes "2". An empty value or "0" is left unchanged.
                if (!StringUtils.isEmpty(num) && Integer.parseInt(num) > 0) {
                    UserKeeper.setContent(NewsActivity.this, "personalnum", "" + (Integer.parseInt(num) - 1));
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure the message stays unread locally and the server's message text is
                // shown as a toast.
                ToastUtils.showToast(NewsActivity.this, message);
            }
        }));
    }
}
