/*
 * Shows a vertical list of promotion user records fetched from ApiClient, with pull-to-refresh and
 * load-more through a SmartRefreshLayout. onCreateView binds the views, builds the adapter over
 * the shared promotionUsers list, then issues the first request and registers both listeners.
 * Every successful response clears that list, refills it and advances page, so the list mirrors
 * the latest response rather than accumulating. Refresh and load-more send their request one
 * second later through handler, and onDestroyView cancels anything still queued before unbinding
 * the views.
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

public class Fragment_Promotion_Details extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecylvPromotionAdapter adapter = null;
    /**
     * The same instance is handed to the adapter, so responses change its contents in place and
     * then call notifyDataSetChanged instead of replacing it.
     */
    private List<Entity_PromotionUserDetails> promotionUsers = new ArrayList<>();

    /**
     * Starts at 1 and rises by one after each successful response; requests send page * 10, e.g.
     * 10 for the first load, 20 for the first load-more, 30 for the next.
     */
    private int page = 1;

    /** Runs the delayed reloads; onDestroyView drops the pending ones with the views. */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: views are bound first, and the adapter must exist before
        // setupData because every response callback notifies it.
        View view = inflater.inflate(R.layout.frag_promotion_details, null);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        setupData();
        return view;
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(layoutManager);
        adapter = new RecylvPromotionAdapter(R.layout.recylv_item_promotion, promotionUsers, 1);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(view);
    }

    private void setupData() {
        // Read once and captured by all three request paths, so a token stored later is not seen
        // until the view is created again.
        final String apiToken = UserKeeper.getContent(getContext(), "api_token");
        ApiClient.getInstance(getActivity()).getPromotionUsers(apiToken, 1, page * 10, new CallbackSubscriber(new ResultCallback<List<Entity_PromotionUserDetails>>() {
            @Override
            public void onSuccess(List<Entity_PromotionUserDetails> users) {
                showUsers(users);
            }

            // Errors are ignored: the list and page stay as they were and nothing is shown.
            @Override
            public void onError(int code, String msg) {

            }

            public void showUsers(List<Entity_PromotionUserDetails> users) {
                // Clear then add: the response replaces the whole list rather than being appended
                // to it.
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
                // page never drops below 1, so this always leaves it at 1 and the refresh request
                // sends 10.
                if (page > 1) {
                    page = 1;
                }
                // Delayed 1000 ms on handler so onDestroyView can cancel it; getActivity() and
                // refreshLayout are read when it runs, not when it is posted.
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
                        // Called right after the request is issued, so the refresh indicator stops
                        // without waiting for the response.
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        // load more
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Leaves page untouched before sending, so it uses page * 10 with the value left
                // by the last success.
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
        // Must precede unbind so no queued runnable can run and reach refreshLayout after it is
        // nulled.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
