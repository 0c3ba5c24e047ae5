/*
 * Lists the user's bank cards, lets one be marked default with its in-row button, and lets one be
 * deleted after a long press and a confirmation dialog. Every server call goes through ApiClient
 * with the api_token from UserKeeper. The screen shows the single bankCards list that the adapter
 * also holds, so each change edits that list and then calls notifyDataSetChanged. initData builds
 * the adapter and listeners; initView creates the disposable container, requests the cards and
 * subscribes to RxBus for single cards to append, and onDestroy ends that subscription.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.pellevel.app.lawyer.adapter.RecylvBankCardAdapter;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_BankCard;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡
 */
public class BankCardActivity extends BaseActivity {

    /**
     * These view fields are filled by BankCardActivity_ViewBinding.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_addcard)
    TextView tvAddcard;
    @BindView(R.id.recylv_card)
    RecyclerView recylvCard;
    /**
     * Created in initData and used without a null check by the load and bus callbacks in initView,
     * so initData has to run before those callbacks fire.
     */
    private RecylvBankCardAdapter adapter = null;
    /**
     * Holds the RxBus subscription. It is created in initView and stays null until then, which is
     * why onDestroy checks for null.
     */
    private CompositeDisposable disposables = null;
    /**
     * This same list object is passed to the adapter, so adding, removing or editing entries here
     * changes what the RecyclerView shows after notifyDataSetChanged. Replacing it with a new list
     * would detach it from the adapter.
     */
    private List<Entity_BankCard> bankCards = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("\u94f6\u884c\u5361");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCardActivity.this, AddBankCardActivity.class);
                startActivity(intent);

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylvCard.setLayoutManager(manager);
        adapter = new RecylvBankCardAdapter(R.layout.recylv_item_bankcard, bankCards);
        recylvCard.setAdapter(adapter);
        recylvCard.addItemDecoration(new ListDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.color_bg_gray)));
        // The empty view is inflated against the RecyclerView's parent with attachToRoot false, so
        // it gets that parent's layout params without being added to it. The adapter shows it
        // while the list has no items, including before the first load returns.
        View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylvCard.getParent(), false);
        adapter.setEmptyView(view);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only taps on the set-default button are acted on; other child ids are ignored.
                if (id == R.id.tv_setdefault) {
                    String api_token = UserKeeper.getContent(BankCardActivity.this, "api_token");
                    // The server identifies the card by getBankCard of the row at the tapped
                    // position.
                    ApiClient.getInstance(BankCardActivity.this).setDefaultBankCard(api_token, bankCards.get(position).getBankCard(), new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // Every card is reset to "0", and on the last pass the tapped card is
                            // set to "1" and the list is refreshed once. With three cards and
                            // position 1, indexes 0, 1 and 2 become "0", then at i == 2 card 1
                            // becomes "1", leaving exactly one default.
                            for (int i = 0; i < bankCards.size(); i++) {
                                bankCards.get(i).setIsDefault("0");
                                if (i == bankCards.size() - 1) {
                                    bankCards.get(position).setIsDefault("1");
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            // When the server rejects the change, the local flags stay as they
                            // were.
                            ToastUtils.showToast(BankCardActivity.this,"\u8bbe\u7f6e\u5931\u8d25");

                        }
                    }));
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is passed on so the dialog's delete button acts on the row that was
                // pressed.
                showConfirmDialog("\u5220\u9664\u94f6\u884c\u5361", "\u786e\u5b9a\u8981\u5220\u9664\u8fd9\u5f20\u94f6\u884c\u5361\u5417?", "\u5220\u9664", "\u53d6\u6d88", position);

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    protected void initView() {
        // This must exist before the RxBus subscribe below, because onSubscribe adds the
        // Disposable to it while subscribe runs.
        disposables = new CompositeDisposable();
        String api_token = UserKeeper.getContent(BankCardActivity.this, "api_token");
        // Loaded cards are appended to whatever the list already holds, so a card posted on the
        // bus before the response arrives stays ahead of them.
        ApiClient.getInstance(this).getBankCards(api_token, new CallbackSubscriber<>(new ResultCallback<List<Entity_BankCard>>() {
            @Override
            public void onSuccess(List<Entity_BankCard> bankCards) {
                addBankCards(bankCards);

            }

            public void addBankCards(List<Entity_BankCard> bankCards) {
                BankCardActivity.this.bankCards.addAll(bankCards);
                adapter.notifyDataSetChanged();
            }

            // On a load failure the server's message is shown; the empty view stays visible.
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(BankCardActivity.this, message);
            }
        }));
        // Each Entity_BankCard posted on the default RxBus is appended to the list while this
        // subscription lives. The Disposable is kept so onDestroy can end it.
        RxBus.getDefault().toObservable(Entity_BankCard.class).subscribe(new Observer<Entity_BankCard>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Entity_BankCard bankCard) {
                addBankCard(bankCard);
            }

            public void addBankCard(Entity_BankCard bankCard) {
                bankCards.add(bankCard);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 弹出对话框
     */
    public void showConfirmDialog(String title, String message, String positiveText, String negativeText, final int position) {
        // One listener serves both buttons and branches on which; the delete request is sent only
        // for BUTTON_POSITIVE.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: // 确定
                        dialog.dismiss();
                        String api_token = UserKeeper.getContent(BankCardActivity.this, "api_token");
                        // The card at position is read when the button is pressed, and on success
                        // the row at that same index is removed.
                        ApiClient.getInstance(BankCardActivity.this).deleteBankCard(api_token, bankCards.get(position).getBankCard(), new CallbackSubscriber(new ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // The row is removed by index, not by card object, and only after
                                // the server confirms.
                                bankCards.remove(position);
                                adapter.notifyDataSetChanged();
                                ToastUtils.showToast(BankCardActivity.this, "\u5220\u9664\u6210\u529f");
                            }

                            @Override
                            public void onError(int code, String message) {
                                // On failure the server's message is shown and the list is left
                                // unchanged.
                                ToastUtils.showToast(BankCardActivity.this, message);
                            }
                        }));
                        break;
                    case DialogInterface.BUTTON_NEGATIVE: // 取消
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(positiveText, onClickListener);
        builder.setNegativeButton(negativeText, onClickListener);

        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // disposables is null if initView never ran. Disposing it stops RxBus cards from reaching
        // this destroyed activity.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }
}
