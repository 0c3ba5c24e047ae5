/*
 * Lists promotion user records in a RecyclerView, fetched through ApiClient with the stored
 * api_token, with pull-to-refresh and load-more via SmartRefreshLayout. Apart from its layout and
 * the flag 0 given to the adapter, it behaves like Fragment_Promotion_Details. The adapter and the
 * response callbacks share promotionUsers and the page counter: each successful response replaces
 * the list contents and increments page, and the next request sends page * 10. Delayed refresh and
 * load-more work is queued on handler and removed in onDestroyView before the views are unbound.
 */
package com.pellevel.app.lawyer.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvPromotionAdapter;
import com.pellevel.app.lawyer.entity.Entity_PromotionUserDetails;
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

public class Fragment_Promotion_User extends Fragment {
    /**
     * Kept from onCreateView for the single unbind call in onDestroyView; calling it twice throws.
     */
    Unbinder unbinder;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecylvPromotionAdapter adapter = null;
    private List<Entity_PromotionUserDetails> promotionUsers = new ArrayList<>();

    /**
     * Never below 1. Trace: the first load sends 10 and leaves page at 2; a load-more then sends
     * 20 and leaves 3; a refresh resets to 1, sends 10 and leaves 2. A failed request leaves it
     * unchanged, so the next one repeats the same value.
     */
    private int page = 1;

    /** Runs the delayed reloads; onDestroyView drops the pending ones with the views. */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_promotion_user, null);
        unbinder = ButterKnife.bind(this, view);
        // setupRecyclerView must precede setupData, whose callbacks call
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        setupData();
        return view;
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        adapter = new RecylvPromotionAdapter(R.layout.recylv_item_promotion, promotionUsers, 0);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));
        // Inflated against recylv's parent only to get matching layout parameters, then handed to
        // the adapter unattached.
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(view);
    }

    private void setupData() {
        // Captured once as a final local and reused by the refresh and load-more requests.
        final String apiToken = UserKeeper.getContent(getContext(), "api_token");
        ApiClient.getInstance(getActivity()).getPromotionUsers(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_PromotionUserDetails>>() {
            @Override
            public void onSuccess(List<Entity_PromotionUserDetails> users) {
                showUsers(users);
            }

            // No handling: on failure the list and page stay as they are.
            @Override
            public void onError(int code, String msg) {

            }

            public void showUsers(List<Entity_PromotionUserDetails> users) {
                // Clearing first means a response replaces what is shown; it is never appended.
                promotionUsers.clear();
                promotionUsers.addAll(users);
                adapter.notifyDataSetChanged();
                page++;
            }
        }));

        // pull to refresh
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Because page is never below 1, this always leaves it at 1, so a refresh sends
                // 10.
                if (page > 1) {
                    page = 1;
                }
                // Posting on handler rather than calling immediately lets onDestroyView cancel the
                // work if the view goes away during the one-second wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(getActivity()).getPromotionUsers(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_PromotionUserDetails>>() {
                            @Override
                            public void onSuccess(List<Entity_PromotionUserDetails> users) {
                                showUsers(users);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            public void showUsers(List<Entity_PromotionUserDetails> users) {
                                promotionUsers.clear();
                                promotionUsers.addAll(users);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));
                        // Ends the refresh animation right after sending, not when the response
                        // arrives.
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // load more
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page is not changed here; the request uses whatever the last successful response
                // left.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(getActivity()).getPromotionUsers(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_PromotionUserDetails>>() {
                            @Override
                            public void onSuccess(List<Entity_PromotionUserDetails> users) {
                                showUsers(users);
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }

                            public void showUsers(List<Entity_PromotionUserDetails> users) {
                                promotionUsers.clear();
                                promotionUsers.addAll(users);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }));
                        // As with refresh, the load-more indicator stops before the response comes
                        // back.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("<><><><><><>", "frag_msg_onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first ensures no queued runnable reaches refreshLayout once unbind has set it
        // to null.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
