/*
 * Lets the user rate a lawyer and write a comment, then sends it to the server. initData sets up
 * the listeners and reads the token, order id and lawyer id. It also asks getChatUserInfo for the
 * lawyer's portrait and name, which setUserInfo shows and which may replace lawyerUserId. The star
 * bar and the radio group drive each other: stars pick a radio bucket, and a radio button sets a
 * fixed star value. Submit calls commentLawyer when no order id came in and commentOrder
 * otherwise; on success it returns RESULT_OK with the order id to the caller.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.entity.Entity_ChatUserInfo;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 评价律师
 */

public class EvaluateLawyerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_line1)
    View ivLine1;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.iv_line2)
    View ivLine2;
    @BindView(R.id.rl_sel)
    RelativeLayout rlSel;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text02)
    TextView tvText02;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.rb_evalu_left)
    RadioButton rbEvaluLeft;
    @BindView(R.id.rb_evalu_middle)
    RadioButton rbEvaluMiddle;
    @BindView(R.id.rb_evalu_right)
    RadioButton rbEvaluRight;
    @BindView(R.id.rg_sel)
    RadioGroup rgSel;
    @BindView(R.id.rl_rating)
    RelativeLayout rlRating;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Session token read from UserKeeper under "api_token" in initData and passed to both comment
     * calls.
     */
    private String apiToken;
    /**
     * Taken from the "lawyerId" extra, then from the id getChatUserInfo answers.
     */
    private int lawyerUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatelaw;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("评价");
        // The back arrow only closes the screen without calling setResult, so the caller gets no
        // order id back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself handles radio changes in onCheckedChanged, which moves the stars.
        rgSel.setOnCheckedChangeListener(this);
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Maps stars to a bucket: up to 2 picks left, above 2 up to 4 picks middle, above
                // 4 picks right; e.g. 3 stars checks middle. The values onCheckedChanged sets (2,
                // 4, 5) fall in the bucket of the button that set them, so the two controls stay
                // in agreement.
                if (rating <= 2) {
                    rbEvaluLeft.setChecked(true);
                } else if (rating > 2 && rating <= 4) {
                    rbEvaluMiddle.setChecked(true);
                } else if (rating > 4) {
                    rbEvaluRight.setChecked(true);
                }
            }
        });
        // Counter starts at 0 and afterTextChanged rewrites it on every edit, e.g. 12 typed
        // characters show "12/200"; nothing is trimmed here, so spaces count.
        tvLength.setText("0/200");
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(s.length() + "/" + 200);
            }
        });
        apiToken = UserKeeper.getContent(this, "api_token");
        // A missing "orderId" extra gives 0, which selects commentLawyer on submit instead of
        // commentOrder.
        final int orderId = getIntent().getIntExtra("orderId", 0);
        // Accepts either a bare number such as "12", which becomes "lawyer_12", or an id that
        // already holds an underscore such as "user_7", which is kept as it is.
        String id = getIntent().getStringExtra("lawyerId");
        if (!id.contains("_")) {
            id = "lawyer_" + id;
        }
        // Takes the text after the first underscore as the numeric id, so "lawyer_12" gives 12;
        // that text must be a decimal integer or parseInt throws NumberFormatException.
        lawyerUserId = Integer.parseInt(id.substring(id.indexOf("_") + 1));
        // The server lookup receives the prefixed id; its reply arrives later through the
        // callback, so lawyerUserId can still change after this point.
        ApiClient.getInstance(this).getChatUserInfo(id, new CallbackSubscriber(new ResultCallback<Entity_ChatUserInfo>() {
            @Override
            public void onSuccess(Entity_ChatUserInfo chatUserInfo) {
                setUserInfo(chatUserInfo);
            }

            // On failure header and name stay empty; lawyerUserId keeps the extra's id.
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast((EvaluateLawyerActivity.this), msg);
            }
        }));

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is trimmed, so text of only spaces counts as empty and is rejected with
                // a toast before any request is made.
                final String content = edtContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast((EvaluateLawyerActivity.this), "请填写评论内容");
                } else if (orderId == 0) {
                    // The float rating is cast to int, which truncates, e.g. 3.5 stars is sent as
                    // 3.
                    ApiClient.getInstance(EvaluateLawyerActivity.this).commentLawyer(apiToken, content, (int) ratingbar.getRating(), lawyerUserId, new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            ToastUtils.showToast((EvaluateLawyerActivity.this), "评论成功");
                            Intent intent=new Intent();
                            // orderId is always 0 in this branch, since it runs only when no order
                            // id was given.
                            intent.putExtra("orderId",orderId);
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showToast((EvaluateLawyerActivity.this), msg);
                        }
                    }));
                } else {
                    // Same payload as commentLawyer plus the order id; on success the caller gets
                    // that order id back with RESULT_OK.
                    ApiClient.getInstance(EvaluateLawyerActivity.this).commentOrder(apiToken, content, (int) ratingbar.getRating(), lawyerUserId, orderId, new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            ToastUtils.showToast((EvaluateLawyerActivity.this), "评论成功");
                            Intent intent=new Intent();
                            intent.putExtra("orderId",orderId);
                            setResult(RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showToast((EvaluateLawyerActivity.this), msg);
                        }
                    }));
                }
            }
        });
    }

    /**
     * Shows the looked-up lawyer's portrait and name, and overwrites lawyerUserId with the number
     * after the first underscore of the server's user id, so a submit after this uses the server's
     * id.
     */
    private void setUserInfo(Entity_ChatUserInfo info) {
        // Loads at 100x100 with no disk caching, showing the default header icon until the
        // portrait arrives.
        Glide.with(this)
                .load(info.getPortraitUri())
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_user_defaultheader)
                .into(ivHeader);
        tvName.setText(info.getName());
        lawyerUserId = Integer.parseInt(info.getUserId().substring(info.getUserId().indexOf("_") + 1));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button pins the stars to the top of its bucket: left 2, middle 4, right 5; any
        // other id leaves the stars as they are.
        switch (checkedId) {
            case R.id.rb_evalu_left:
                ratingbar.setRating(2f);
                break;
            case R.id.rb_evalu_middle:
                ratingbar.setRating(4f);
                break;
            case R.id.rb_evalu_right:
                ratingbar.setRating(5f);
                break;
        }
    }
}
