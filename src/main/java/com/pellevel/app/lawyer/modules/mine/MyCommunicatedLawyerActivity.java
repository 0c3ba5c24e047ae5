/*
 * Lists the lawyers the signed-in user has talked with in a vertical RecyclerView with
 * pull-to-refresh and load-more, and opens a RongIM private chat when a row with a positive lawyer
 * id is tapped. The conversations list is handed to the adapter when the adapter is built, and
 * every load clears and refills that same list, then calls notifyDataSetChanged. The page counter
 * is shared by all loads: each successful response raises it by one, and refresh sets it back to
 * 1. loadConversations reads apiToken and, on success, the adapter, so both must be set before a
 * response arrives.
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
import com.pellevel.app.lawyer.adapter.RecylvCommunicatedLawyerAdapter;
import com.pellevel.app.lawyer.entity.Entity_LawyerConversation;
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

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class MyCommunicatedLawyerActivity extends BaseActivity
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
     * Built in initData around the conversations list; null until then.
     */
    private RecylvCommunicatedLawyerAdapter adapter = null;
    private String apiToken;
    private  List<Entity_LawyerConversation> conversations = new ArrayList<>();
    /**
     * Starts at 1 and sizes each request as page * 10.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myconsule;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTile.setText("我的沟通");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        adapter = new RecylvCommunicatedLawyerAdapter(R.layout.recylv_item_mycommunicatedlawyer,conversations);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this,LinearLayoutManager.VERTICAL,10, getResources().getColor(R.color.color_bg_gray)));

        // Inflated against the list's parent without attaching it, so the adapter can show it
        // while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview,(ViewGroup) recylv.getParent() ,false);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Entity_LawyerConversation conversation = conversations.get(position);
                // A null entry or an id of zero or below is ignored, so no chat opens for it.
                if(conversation!=null&&conversation.getLawyerId()>0){
                    // The chat target is saved under lawyerId_rim before the chat starts, using
                    // the same lawyer_ prefix as the chat id.
                    UserKeeper.setContent(MyCommunicatedLawyerActivity.this,"lawyerId_rim","lawyer_"+conversation.getLawyerId());
                    RongIM.getInstance().startPrivateChat(MyCommunicatedLawyerActivity.this,"lawyer_"+ conversation.getLawyerId(), "聊天中...");
                }

            }
        });
    }

    @Override
    protected void initView() {
        apiToken = UserKeeper.getContent(this,"api_token");
        loadConversations();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page only ever grows from 1, so this brings any later value back to 1 and the
                // next request passes 10.
                if(page>1){
                    page = 1;
                }
                // The load runs after a 1000 ms delay; finishRefresh is called right after the
                // request is sent, not when its response arrives.
                MyCommunicatedLawyerActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadConversations();
                        MyCommunicatedLawyerActivity.this.refreshLayout.finishRefresh();
                    }
                },1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page alone, so the request uses the value set by the last
                // success; after two successes page is 3 and the call passes 30.
                MyCommunicatedLawyerActivity.this.refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadConversations();
                        MyCommunicatedLawyerActivity.this.refreshLayout.finishLoadMore();
                    }
                },1000);
            }
        });
    }

    private void loadConversations(){
        // Always passes 1 and page * 10, so each success widens the window: page 1 sends 10, page
        // 2 sends 20.
        ApiClient.getInstance(this).getLawyerConversations(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_LawyerConversation>>() {

            @Override
            public void onSuccess(List<Entity_LawyerConversation> conversations) {
                showConversations(conversations);
                return;
            }

            public void showConversations(List<Entity_LawyerConversation> conversations) {
                // The whole list is replaced with the response rather than appended to, and page
                // is raised only here, on success.
                MyCommunicatedLawyerActivity.this.conversations.clear();
                MyCommunicatedLawyerActivity.this.conversations.addAll(conversations);
                adapter.notifyDataSetChanged();
                page++;
            }

            // Errors are dropped: the list stays as it was and page is not raised, so the next
            // load repeats the same request.
            @Override
            public void onError(int code, String message) {

            }

        }));
    }
}
