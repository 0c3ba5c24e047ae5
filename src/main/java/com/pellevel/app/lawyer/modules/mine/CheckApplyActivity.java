/*
 * Shows two fragments in one frame container and switches between them with a radio group.
 * initData creates both fragments, adds them to the container in a single transaction and hides
 * the details fragment, so the user fragment is visible first. On each checked change,
 * onCheckedChanged begins a new transaction, hides both fragments through hideFragments and shows
 * the one matching the checked button. Both fragments stay attached and are only hidden or shown,
 * so switching reuses the same instances rather than recreating them.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.fragment.Fragment_Promotion_Details;
import com.pellevel.app.lawyer.fragment.Fragment_Promotion_User;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

public class CheckApplyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rb_consumer)
    RadioButton rbConsumer;
    @BindView(R.id.rb_result)
    RadioButton rbResult;
    @BindView(R.id.rg_apply)
    RadioGroup rgApply;
    @BindView(R.id.fl_frag)
    FrameLayout flFrag;
    /**
     * Both fields are reassigned on every switch, because a FragmentTransaction can be committed
     * only once and each switch needs a fresh one.
     */
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    /**
     * Created once in initData and reused by every later switch.
     */
    private Fragment_Promotion_User userFragment = null;
    private Fragment_Promotion_Details detailsFragment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkapply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("查看推广");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener is registered here, so it fires on later button changes.
        rgApply.setOnCheckedChangeListener(this);
        userFragment=new Fragment_Promotion_User();
        detailsFragment=new Fragment_Promotion_Details();
        fragmentManager=getSupportFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        // Both fragments sit in the same container and overlap; hiding the details fragment in
        // this same transaction is what leaves the user fragment as the visible one.
        fragmentTransaction.add(R.id.fl_frag,userFragment);
        fragmentTransaction.add(R.id.fl_frag,detailsFragment);
        fragmentTransaction.hide(detailsFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initView() {

    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragmentManager=getSupportFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        // Hiding both first means the fragment shown below is the only visible one after commit,
        // whichever was visible before.
        hideFragments(fragmentTransaction);
        // Any checked id other than these two buttons commits with both fragments hidden.
        switch (checkedId){
            case R.id.rb_consumer:
                if(userFragment==null){
                    userFragment=new Fragment_Promotion_User();
                    fragmentTransaction.add(R.id.fl_frag,userFragment);
                }else{
                    fragmentTransaction.show(userFragment);
                }
                break;
            case R.id.rb_result:
                if(detailsFragment==null){
                    detailsFragment=new Fragment_Promotion_Details();
                    fragmentTransaction.add(R.id.fl_frag,detailsFragment);
                }else{
                    fragmentTransaction.show(detailsFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }
    /**
     * Only queues hide operations on the caller's transaction; nothing changes on screen until the
     * caller commits it.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (userFragment!=null){
            fragmentTransaction.hide(userFragment);
        }
        if(detailsFragment!=null){
            fragmentTransaction.hide(detailsFragment);
        }
    }
}
