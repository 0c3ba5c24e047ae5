/*
 * Shows one lawyer's profile screen and sends the user from it to consultation, service, picture,
 * evaluation and login screens. The lawyer id comes from the launching intent. When a stored API
 * token exists, the token-carrying detail request runs and the collected state is also fetched;
 * without one, the id-only detail request runs and no collected state is fetched. A successful
 * detail response is kept in lawyerDetails and pushed into the bound views by bindData. The one
 * onClick handler dispatches on view id, and the collect toggle, the introduction expander and the
 * first comment's praise button keep their state on screen.
 */
package com.pellevel.app.lawyer.modules.lawyer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_IsCollected;
import com.pellevel.app.lawyer.entity.Entity_LawyerDetails;
import com.pellevel.app.lawyer.entity.Entity_Praise;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithImageTextActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithPhoneActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerAdviserActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerContractActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerEngageLawsuitActivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerSuixinglawyerActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class LawyerDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_greenline)
    ImageView ivGreenline;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_imagetext)
    TextView tvImagetext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_casecate1)
    TextView tvCasecate1;
    @BindView(R.id.tv_casecate2)
    TextView tvCasecate2;
    @BindView(R.id.tv_casecate3)
    TextView tvCasecate3;
    @BindView(R.id.tv_casecate4)
    TextView tvCasecate4;
    @BindView(R.id.tv_casecate5)
    TextView tvCasecate5;
    @BindView(R.id.tv_casecate6)
    TextView tvCasecate6;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_loadmore)
    TextView tvLoadmore;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.iv_greenline2)
    ImageView ivGreenline2;
    @BindView(R.id.iv_evalu_header)
    RoundedImageView ivEvaluHeader;
    @BindView(R.id.tv_evalu_name)
    TextView tvEvaluName;
    @BindView(R.id.tv_evalu_date)
    TextView tvEvaluDate;
    @BindView(R.id.tv_evalu_vote)
    TextView tvEvaluVote;
    @BindView(R.id.tv_evalu_introduce)
    TextView tvEvaluIntroduce;
    @BindView(R.id.tv_evalu_loadmore)
    TextView tvEvaluLoadmore;
    @BindView(R.id.iv_greenline3)
    ImageView ivGreenline3;
    @BindView(R.id.tv_service1)
    TextView tvService1;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.tv_service3)
    TextView tvService3;
    @BindView(R.id.tv_service4)
    TextView tvService4;
    @BindView(R.id.tv_service5)
    TextView tvService5;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_workid)
    TextView tvWorkid;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_ishavephone)
    ImageView ivIshavephone;
    @BindView(R.id.rl_evalu)
    RelativeLayout rl_evalu;

    /**
     * True while the introduction is shown at full height. bindData resets it to false each time
     * it runs, and the load-more tap flips it.
     */
    private boolean expanded = false;
    /**
     * Falls back to 1 here and again in initView when the intent carries no "lawyerId" extra. The
     * same value is passed to every screen opened from here.
     */
    private int lawyerId = 1;
    private String apiToken;
    /**
     * Null until a detail request succeeds. The header tap checks for this, but the other readers
     * run only from bindData or from listeners that bindData installs.
     */
    private Entity_LawyerDetails lawyerDetails;

    /**
     * The six category views, filled in initData in the order 1 to 6, so category i of the
     * response is written into the view at index i.
     */
    private ArrayList<TextView> caseCateViews = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyerdetails;
    }

    /**
     * Registers this activity as the click listener for every tappable view except the vote count,
     * which gets its own listener in bindData once a comment exists.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ivHeader.setOnClickListener(this);
        ivPerson.setOnClickListener(this);
        tvLoadmore.setOnClickListener(this);
        tvEvaluLoadmore.setOnClickListener(this);
        tvImagetext.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        ivShoucang.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvService1.setOnClickListener(this);
        tvService2.setOnClickListener(this);
        tvService3.setOnClickListener(this);
        tvService4.setOnClickListener(this);
        tvService5.setOnClickListener(this);
        // The add order here fixes which view shows which category index in bindData.
        caseCateViews.add(tvCasecate1);
        caseCateViews.add(tvCasecate2);
        caseCateViews.add(tvCasecate3);
        caseCateViews.add(tvCasecate4);
        caseCateViews.add(tvCasecate5);
        caseCateViews.add(tvCasecate6);
    }

    @Override
    protected void initView() {
        // Missing extras give lawyer 1, the same default as the field.
        lawyerId = getIntent().getIntExtra("lawyerId", 1);
        // An empty token means the user is treated as logged out for the whole of this method.
        apiToken = UserKeeper.getContent(this, "api_token");
        // Logged-out users get the id-only endpoint. Both branches feed the same result handling:
        // store the entity, then bind it.
        if (StringUtils.isEmpty(apiToken)) {
            ApiClient.getInstance(this).getLawyerDetailsById(lawyerId, 1, 1, new CallbackSubscriber(new ResultCallback<Entity_LawyerDetails>(){

                @Override
                public void onSuccess(Entity_LawyerDetails details) {
                    lawyerDetails = details;
                    bindData();
                }

                @Override
                public void onError(int code, String message) {

                }
            }));
        } else {
            ApiClient.getInstance(this).getLawyerDetails(apiToken, lawyerId, 1, 1, new CallbackSubscriber(new ResultCallback<Entity_LawyerDetails>(){

                @Override
                public void onSuccess(Entity_LawyerDetails details) {
                    lawyerDetails = details;
                    bindData();
                }

                @Override
                public void onError(int code, String message) {

                }
            }));
        }
        // The collected state is only asked for with a token, so logged-out users keep the
        // layout's default icon.
        if (!StringUtils.isEmpty(apiToken)) {
            ApiClient.getInstance(this).checkCollected(apiToken, lawyerId, new CallbackSubscriber(new ResultCallback<Entity_IsCollected>(){

                @Override
                public void onSuccess(Entity_IsCollected collected) {
                    // Only 0 and 1 change the icon. Any other value leaves the current image in
                    // place.
                    if (collected.getIsCollect() == 0) {
                        ivShoucang.setImageResource(R.mipmap.icon_collect);
                    } else if (collected.getIsCollect() == 1) {
                        ivShoucang.setImageResource(R.mipmap.icon_collect1);
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            }));
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_header: {
                // Before the details arrive there is no picture to show.
                if (lawyerDetails == null) {
                    break;
                }
                // The picture viewer takes a list plus a start index. Here it gets a one-item list
                // holding the header URL, opened at position 0.
                ArrayList<String> headerList = new ArrayList<>();
                headerList.add(lawyerDetails.getHeadimgurl());
                intent = new Intent(this, PictureAcitivity.class);
                intent.putStringArrayListExtra("picture", headerList);
                intent.putExtra("curItem", 0);
                startActivity(intent);
            }
            break;
            case R.id.iv_person:
                intent = new Intent(this, PersonalAreaActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                break;
            case R.id.iv_shoucang:
                // The token is read again on each tap, so a token stored after this screen opened,
                // for example by the login screen started below, is used without reopening the
                // screen.
                apiToken = UserKeeper.getContent(this, "api_token");
                if (StringUtils.isEmpty(apiToken)) {
                    intent = new Intent(this, LoginActivity.class);
                    // The "show" extra of 1 is passed unexplained to the login screen.
                    intent.putExtra("show", 1);
                    startActivity(intent);
                } else {
                    // Clicks stay off until the request returns, so repeated taps cannot send
                    // overlapping toggles. The success path and the error path both turn clicks
                    // back on.
                    ivShoucang.setClickable(false);
                    ApiClient.getInstance(this).collectLawyer(apiToken, lawyerId, new CallbackSubscriber(new ResultCallback<Entity_IsCollected>(){

                        @Override
                        public void onSuccess(Entity_IsCollected collected) {
                            ivShoucang.setClickable(true);
                            // The response carries the state after the toggle: 1 means now
                            // collected, 0 means now removed. The icon and the toast follow that
                            // state, not the state before the tap.
                            if (collected.getIsCollect() == 1) {
                                ivShoucang.setImageResource(R.mipmap.icon_collect1);
                                ToastUtils.showToast(LawyerDetailsActivity.this, "收藏成功");
                            } else if (collected.getIsCollect() == 0) {
                                ivShoucang.setImageResource(R.mipmap.icon_collect0);
                                ToastUtils.showToast(LawyerDetailsActivity.this, "取消成功");
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            ivShoucang.setClickable(true);
                            // The server's message is shown as it is, and the icon keeps its
                            // previous state.
                            ToastUtils.showToast(LawyerDetailsActivity.this, message);
                        }
                    }));
                }
                break;
            case R.id.tv_evalu_loadmore:
                intent = new Intent(this, ToTalEvaluationsActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                // The new screen slides in from below. This screen then finishes, so going back
                // from the evaluations list does not return here.
                overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);
                finish();
                break;
            case R.id.tv_imagetext:  //图文咨询
                intent = new Intent(this, ForOneLawyerConsuleWithImageTextActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                break;
            case R.id.tv_loadmore:
                // Collapsed height is three line heights; expanded height is the line height times
                // the current line count. Example: a line height of 40 px and 7 lines give 280 px
                // expanded and 120 px collapsed.
                if (expanded) {
                    tvIntroduce.setHeight(tvIntroduce.getLineHeight() * 3);
                    setRightDrawable(tvLoadmore, R.mipmap.icon_triangle_down_small);
                    expanded = false;
                    tvLoadmore.setText("展开全部");
                } else {
                    tvIntroduce.setHeight(tvIntroduce.getLineHeight() * tvIntroduce.getLineCount());
                    setRightDrawable(tvLoadmore, R.mipmap.icon_triangle_up_small);
                    expanded = true;
                    tvLoadmore.setText("收起全部");
                }
                break;
            // Phone consultation, opened with the same lawyer id as image-text consultation.
            case R.id.tv_phone:
                intent = new Intent(this, ForOneLawyerConsuleWithPhoneActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                break;
            case R.id.tv_service1: {
                intent = new Intent(this, ForOneLawyerAdviserActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
            }
            break;
            // Service 2 and service 3 open the same contract screen and differ only in the "type"
            // extra, 1 or 2.
            case R.id.tv_service2: {
                intent = new Intent(this, ForOneLawyerContractActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.tv_service3: {
                intent = new Intent(this, ForOneLawyerContractActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
            case R.id.tv_service4:
                intent = new Intent(this, ForOneLawyerSuixinglawyerActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                break;
            case R.id.tv_service5: {
                intent = new Intent(this, ForOneLawyerEngageLawsuitActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Called from both detail success callbacks. It rewrites every field it touches, so a second
     * call replaces the earlier content instead of adding to it.
     */
    private void bindData() {
        // The avatar is scaled to 100 by 100 pixels and kept out of Glide's disk cache. The
        // placeholder shows until the image arrives.
        Glide.with(this).load(lawyerDetails.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into(ivHeader);
        tvName.setText(lawyerDetails.getRealName());
        // Only 2 maps to the female label. The values 0 and 1 and any other value all show the
        // male label.
        if (lawyerDetails.getSex() == 0) {
            tvSex.setText("男");
        } else if (lawyerDetails.getSex() == 1) {
            tvSex.setText("男");
        } else if (lawyerDetails.getSex() == 2) {
            tvSex.setText("女");
        }else{
            tvSex.setText("男");
        }
        tvCity.setText(lawyerDetails.getCity());
        // Online is exactly 1. Any other value shows the grey "offline" badge.
        if (lawyerDetails.getIsOnLine() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.textview_solid02);
            tvOnline.setBackgroundDrawable(drawable);
            tvOnline.setText("在线");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.textview_solid02_gray);
            tvOnline.setBackgroundDrawable(drawable);
            tvOnline.setText("离线");
        }

        if (lawyerDetails.getIsOpenPhone() == 1) {
            ivIshavephone.setImageResource(R.mipmap.icon_ishavephone);
        } else {
            ivIshavephone.setImageResource(R.mipmap.icon_ishavephone0);
        }
        tvWorkid.setText("执业证号:" + lawyerDetails.getLicenseNum());
        // The number is joined to "" to make a String, because TextView.setText(int) would treat a
        // bare int as a string resource id.
        tvRenqi.setText(lawyerDetails.getHeat() + "");
        // All six category views are hidden first, so only the categories in this response stay
        // visible after a rebind.
        for (int i = 0; i < caseCateViews.size(); i++) {
            caseCateViews.get(i).setVisibility(View.GONE);
        }
        // Each category name goes into the view with the same index. Example: two categories make
        // views 0 and 1 visible and leave views 2 to 5 hidden.
        for (int i = 0; i < lawyerDetails.getCaseCate().size(); i++) {
            String caseType = lawyerDetails.getCaseCate().get(i).getName();
            caseCateViews.get(i).setText(caseType);
            caseCateViews.get(i).setVisibility(View.VISIBLE);
        }
        tvIntroduce.setText(lawyerDetails.getDescribe());
        // The text starts collapsed to three lines, and the arrow, the flag and the label are
        // reset to match.
        tvIntroduce.setHeight(tvIntroduce.getLineHeight() * 3);
        setRightDrawable(tvLoadmore, R.mipmap.icon_triangle_down_small);
        expanded = false;
        tvLoadmore.setText("展开全部");
        // The toggle is only offered when the text runs to at least four lines, that is, when the
        // three-line view can cut it off.
        if (tvIntroduce.getLineCount() < 4) {
            tvLoadmore.setVisibility(View.GONE);
        } else {
            tvLoadmore.setVisibility(View.VISIBLE);
        }
        // The header shows the server's total comment count, even though only the first comment is
        // shown below.
        tvText3.setText("评价(" + lawyerDetails.getCommentCount() + ")");
        // A null or empty comment list skips this whole block, so rl_evalu keeps the visibility it
        // already had and the vote count gets no listener.
        if (lawyerDetails.getComment() != null && lawyerDetails.getComment().size() > 0) {
            rl_evalu.setVisibility(View.VISIBLE);
            Glide.with(this).load(lawyerDetails.getComment().get(0).getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy
                    .NONE).placeholder(R.mipmap.icon_user_defaultheader).into(ivEvaluHeader);
            tvEvaluName.setText(lawyerDetails.getComment().get(0).getName());
            tvEvaluDate.setText(lawyerDetails.getComment().get(0).getCreatedAt());
            // The praise count is turned into a String for the same reason as the heat value
            // above.
            tvEvaluVote.setText(lawyerDetails.getComment().get(0).getPraise() + "");
            // The vote icon follows the first comment's praise flag. Values other than 0 and 1
            // leave the icon unset.
            if (lawyerDetails.getComment().get(0).getIsPraise() == 0) {
                setVoteIcon(tvEvaluVote, false);
            } else if (lawyerDetails.getComment().get(0).getIsPraise() == 1) {
                setVoteIcon(tvEvaluVote, true);
            }
            // A new listener is set on every bind, replacing the one from any earlier bind.
            tvEvaluVote.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only an unpraised comment sends a request. Once the flag is 1, further taps
                    // do nothing, so a comment cannot be praised twice from here.
                    if (lawyerDetails.getComment().get(0).getIsPraise() == 0) {
                        // The token sent is whatever apiToken held at tap time: the value read in
                        // initView, or the one read again by the last collect tap.
                        ApiClient.getInstance(LawyerDetailsActivity.this).praise(apiToken, lawyerDetails.getComment().get(0).getCommentId(), new CallbackSubscriber(new ResultCallback<Entity_Praise>(){

                            @Override
                            public void onSuccess(Entity_Praise praise) {
                                // The count shown is the one the server returns, not the old count
                                // plus one.
                                tvEvaluVote.setText(praise.getPraise() + "");
                                setVoteIcon(tvEvaluVote, true);
                                // Setting the flag locally makes the check above skip any later
                                // tap without another server round trip.
                                lawyerDetails.getComment().get(0).setIsPraise(1);
                                ToastUtils.showToast(LawyerDetailsActivity.this, "点赞成功");
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showToast(LawyerDetailsActivity.this, message);
                            }
                        }));
                    }
                }
            });
            tvEvaluIntroduce.setText(lawyerDetails.getComment().get(0).getComment());
        }

    }

    /**
     * setCompoundDrawables draws a drawable only within the bounds already set on it, so the
     * bounds are set first to the drawable's own minimum size.
     */
    private void setRightDrawable(TextView view, int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Puts the selected or unselected vote icon on the right of the given view, with the same
     * bounds handling as setRightDrawable.
     */
    private void setVoteIcon(TextView view, boolean isPraise) {
        if (isPraise) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vote_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vote_unsel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
