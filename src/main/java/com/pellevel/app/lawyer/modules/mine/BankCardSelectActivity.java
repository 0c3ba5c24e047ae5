/*
 * Shows the user's bank cards so one can be picked, and returns the picked card to the activity
 * that started this one, with result code 2. It shares the layout, the load call, the set-default
 * handling and the RxBus feed with BankCardActivity. Unlike that screen, it builds the
 * RecyclerView's layout manager, adapter and listeners only after the card list has loaded. The
 * bankCards list is the one data store: the load, bus events and the set-default handler all
 * change it, and the adapter reads the same list. Cards cannot be deleted from this screen.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
 * 银行卡选择
 */
public class BankCardSelectActivity extends BaseActivity {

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
     * Stays null until the first successful load runs addBankCards, which is why the bus handler
     * checks it before refreshing.
     */
    private RecylvBankCardAdapter adapter = null;
    private CompositeDisposable disposables = null;
    /**
     * Shared by reference with the adapter, so entries changed here show after
     * notifyDataSetChanged; replacing the list object would detach it from the adapter.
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
                Intent intent = new Intent(BankCardSelectActivity.this, AddBankCardActivity.class);
                startActivity(intent);

            }
        });


    }

    @Override
    protected void initView() {
        disposables = new CompositeDisposable();
        String api_token = UserKeeper.getContent(BankCardSelectActivity.this, "api_token");
        ApiClient.getInstance(this).getBankCards(api_token, new CallbackSubscriber<>(new ResultCallback<List<Entity_BankCard>>() {
            @Override
            public void onSuccess(List<Entity_BankCard> bankCards) {
                addBankCards(bankCards);

            }

            // Appends the loaded cards, then creates the layout manager, adapter, divider, empty
            // view and listeners. Until this has run, the RecyclerView has no adapter.
            public void addBankCards(List<Entity_BankCard> loaded) {
                BankCardSelectActivity.this.bankCards.addAll(loaded);

                LinearLayoutManager manager = new LinearLayoutManager(BankCardSelectActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recylvCard.setLayoutManager(manager);
                // The adapter gets the activity's list rather than the loaded one, so cards
                // already posted on the bus appear too, ahead of the loaded ones.
                adapter = new RecylvBankCardAdapter(R.layout.recylv_item_bankcard, BankCardSelectActivity.this.bankCards);
                recylvCard.setAdapter(adapter);
                recylvCard.addItemDecoration(new ListDividerItemDecoration(BankCardSelectActivity.this, LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.color_bg_gray)));
                View view = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylvCard.getParent(), false);
                adapter.setEmptyView(view);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The intent only carries data back through setResult and does not start
                        // TakeMoneyActivity. The caller reads result code 2 and the extras
                        // bankCardId and bankcard.
                        Intent intent = new Intent(BankCardSelectActivity.this, TakeMoneyActivity.class);
                        intent.putExtra("bankCardId", BankCardSelectActivity.this.bankCards.get(position).getBankCardId());
                        // The cast requires Entity_BankCard to implement Parcelable; otherwise the
                        // tap throws ClassCastException.
                        intent.putExtra("bankcard", (Parcelable) BankCardSelectActivity.this.bankCards.get(position));
                        setResult(2, intent);
                        finish();

                    }
                });
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        int id = view.getId();
                        if (id == R.id.tv_setdefault) {
                            String api_token = UserKeeper.getContent(BankCardSelectActivity.this, "api_token");
                            ApiClient.getInstance(BankCardSelectActivity.this).setDefaultBankCard(api_token, bankCards.get(position).getBankCard(), new CallbackSubscriber(new ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    // Every card becomes "0", and at the last index the tapped one
                                    // becomes "1". With two cards and position 0, card 0 ends as
                                    // "1" and card 1 as "0".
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
                                    // When the server rejects the change, the default flags stay
                                    // as they were.
                                    ToastUtils.showToast(BankCardSelectActivity.this, "\u8bbe\u7f6e\u5931\u8d25");

                                }
                            }));
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {

            }
        }));
        // Cards posted on the default RxBus are appended whether or not the load has finished. The
        // Disposable goes into disposables so onDestroy can stop delivery.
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
                // Before the cards have loaded there is no adapter yet; it shows this card then.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // disposables is null only if initView never ran. Disposing it ends the RxBus
        // subscription, so no card reaches this activity after it is destroyed.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }
}
