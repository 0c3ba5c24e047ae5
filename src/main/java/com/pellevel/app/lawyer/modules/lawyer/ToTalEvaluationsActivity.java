/*
 * Shows every comment for one lawyer in a pull-to-refresh list and lets the user praise a comment.
 * The lawyer id comes from the launching intent and the token from UserKeeper. Both are read once
 * in initView and reused by every later fetch. The first load, the pull-down refresh and the
 * pull-up load-more all call getComments with a size of pageIndex * 10 and replace the shared
 * comments list with the result, so that list and pageIndex together hold the paging state.
 * Leaving through the back icon or system back reopens LawyerDetailsActivity for the same lawyer
 * and finishes this screen.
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
import com.pellevel.app.lawyer.adapter.RecylvTotalEvaluAdapter;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.CommentBean;
import com.pellevel.app.lawyer.entity.Entity_Praise;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ToTalEvaluationsActivity extends BaseActivity {
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    private RecylvTotalEvaluAdapter adapter = null;
    /**
     * The same list object is handed to the adapter; every handler changes it in place and then
     * calls notifyDataSetChanged so the rows follow.
     */
    private List<CommentBean> comments = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Grows by one after each successful fetch, so the requested size steps through 10, 20, 30; a
     * refresh drops it back to 1 first.
     */
    private int pageIndex = 1;
    private String apiToken;
    /**
     * Read in initView, defaulting to 1 when the intent has no "lawyerId" extra, and passed back
     * when returning to the details screen.
     */
    private int lawyerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalarea;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("全部评论");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not just pop this screen: it starts the details screen anew with the
                // same lawyerId, plays the reverse animation, then finishes.
                Intent intent = new Intent(ToTalEvaluationsActivity.this, LawyerDetailsActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                overridePendingTransition(R.anim.revert_out_to_up, R.anim.revert_in_from_down);
                finish();
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylv.setLayoutManager(linearLayoutManager);
        adapter = new RecylvTotalEvaluAdapter(R.layout.recylv_item_totalevalu, comments);
        recylv.setAdapter(adapter);
        recylv.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10, ToTalEvaluationsActivity.this.getResources().getColor(R.color.color_bg_gray)));
        // Inflated against the list's parent so its layout params fit there, but not attached; the
        // adapter shows it while comments is empty.
        View empty = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylv.getParent(), false);
        adapter.setEmptyView(empty);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter quickAdapter, View view, final int position) {
                // Only an unpraised comment (isPraise 0) sends a request; tapping one already
                // praised does nothing. The position is final so the callback updates the row that
                // was tapped.
                if (comments.get(position).getIsPraise() == 0) {
                    ApiClient.getInstance(ToTalEvaluationsActivity.this).praise(UserKeeper.getContent(ToTalEvaluationsActivity.this, "api_token"), comments.get(position).getCommentId(), new CallbackSubscriber(new ResultCallback<Entity_Praise>() {
                        @Override
                        public void onSuccess(Entity_Praise praise) {
                            // The count is taken from the server's answer rather than incremented
                            // locally, and isPraise 1 blocks a second request for this row.
                            comments.get(position).setPraise(praise.getPraise());
                            comments.get(position).setIsPraise(1);
                            quickAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(ToTalEvaluationsActivity.this, "点赞成功");
                        }


                        @Override
                        public void onError(int status, String message) {
                            ToastUtils.showToast(ToTalEvaluationsActivity.this, message);
                        }
                    }));
                }
            }
        });
    }

    @Override
    protected void initView() {
        apiToken = UserKeeper.getContent(this, "api_token");
        lawyerId = getIntent().getIntExtra("lawyerId", 1);
        // First load: pageIndex is 1, so 10 comments are requested with 1 as the third argument;
        // on success the list is replaced and pageIndex becomes 2. An error changes nothing.
        ApiClient.getInstance(this).getComments(apiToken, lawyerId, 1, pageIndex * 10, new CallbackSubscriber(new ResultCallback<List<CommentBean>>() {
            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onSuccess(List<CommentBean> result) {
                comments.clear();
                comments.addAll(result);
                adapter.notifyDataSetChanged();
                pageIndex++;
            }
        }));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging so the refresh asks for 10 again; after success pageIndex is 2,
                // the same as after the first load.
                if (pageIndex > 1) {
                    pageIndex = 1;
                }
                // The fetch runs 1000 ms after the gesture, and finishRefresh is called right
                // after the request is issued, so the spinner stops without waiting for the
                // response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance(ToTalEvaluationsActivity.this).getComments(apiToken, lawyerId, 1, pageIndex * 10, new CallbackSubscriber(new ResultCallback<List<CommentBean>>() {
                            @Override
                            public void onError(int status, String message) {

                            }

                            @Override
                            public void onSuccess(List<CommentBean> result) {
                                comments.clear();
                                comments.addAll(result);
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                            }
                        }));
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more does not append: it requests pageIndex * 10 comments, for
                        // example 20 when pageIndex is 2, replaces the whole list with them, then
                        // moves pageIndex to 3.
                        ApiClient.getInstance(ToTalEvaluationsActivity.this).getComments(apiToken, lawyerId, 1, pageIndex * 10, new CallbackSubscriber(new ResultCallback<List<CommentBean>>() {
                            @Override
                            public void onError(int status, String message) {

                            }

                            @Override
                            public void onSuccess(List<CommentBean> result) {
                                comments.clear();
                                comments.addAll(result);
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                            }
                        }));
                        // As with finishRefresh above, the load-more indicator ends once the
                        // request is sent, not when it returns.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LawyerDetailsActivity.class);
        intent.putExtra("lawyerId", lawyerId);
        startActivity(intent);
        overridePendingTransition(R.anim.revert_out_to_up, R.anim.revert_in_from_down);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
