/*
 * Binds one order per row: service type label, amount, order number, time, partner lawyer avatar
 * and name, two action buttons, a reply badge and a finish marker. convert hands each row to
 * bindOrder. bindOrder fills the common fields, hides the badge and the marker, and then lets the
 * status switch turn on only what that state needs. Clicks on the cancel button, the pay button
 * and the avatar are registered as child clicks, which the adapter's listener tells apart by view
 * id.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_MyOrder;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的订单
 * State 0wei 1jinxing 2daipingjia 3yiwancheng
 */

public class RecylvMyOdersAdapter extends BaseQuickAdapter<Entity_MyOrder, BaseViewHolder>{
    public RecylvMyOdersAdapter(int layoutResId, @Nullable List<Entity_MyOrder> data) {
        super(layoutResId, data);
    }

    protected void bindOrder(BaseViewHolder helper, Entity_MyOrder item) {

        setOrderTypeText(item.getOrderType(), helper);//服务类型
        // The amount is concatenated onto an empty string so setText receives text.
        helper.setText(R.id.tv_count,""+item.getPayMoney())  //订单总金额
                .setText(R.id.tv_order_number,"订单编号："+item.getOrderSn())   //订单编号
                .addOnClickListener(R.id.tv_cancle)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_lawyerheader);

        // The avatar is a RoundedImageView so the branch below can switch it between oval and
        // square shapes.
        RoundedImageView riv=(RoundedImageView)helper.getView(R.id.tv_lawyerheader);
        //合作律师姓名
        if(StringUtils.isEmpty(item.getRealName())||StringUtils.isEmpty(item.getHeadimgurl())){
            // If either the lawyer's name or the avatar URL is empty, the row shows no lawyer name
            // and a square order icon. Only when both are present is the avatar loaded into an
            // oval view.
            helper.setText(R.id.tv_lawyername,"");
            riv.setOval(false);
            riv.setImageResource(R.mipmap.icon_order);    //头像
        }else{
            riv.setOval(true);
            helper.setText(R.id.tv_lawyername,"合作律师："+item.getRealName());
            Glide.with(mContext).load(item.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into((ImageView) helper.getView(R.id.tv_lawyerheader));    //头像
        }

        helper.setText(R.id.tv_orderTime,"订单时间："+item.getCreatedAt());   //订单时间
        // Both are hidden on every bind before the switch. Only case 1 makes them visible, and a
        // reused row would otherwise keep them.
        helper.getView(R.id.iv_num).setVisibility(View.GONE);
        helper.getView(R.id.fl_isfinish).setVisibility(View.GONE);
        switch (item.getStatus()){
            // Status 0 shows both buttons, labelled delete and pay.
            case 0:
                helper.getView(R.id.tv_cancle).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_cancle,"删 除");
                helper.setText(R.id.tv_pay,"去付款");
                break;
            case  1:
                // INVISIBLE hides the cancel button but keeps its space in the layout.
                helper.getView(R.id.tv_cancle).setVisibility(View.INVISIBLE);
                // Types 8 and 9 get no action button. For other types, isAlone 1 hides the pay
                // button and shows the finish marker while isRecvie is 0. Otherwise the pay button
                // shows the reply count, so 3 replies gives 查看回复(3), and the badge appears when
                // newReplyCount is above 0.
                if(item.getOrderType()==8 || item.getOrderType()==9){
                    helper.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                }else{
                    if(item.getIsAlone()==1){
                        helper.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                        if(item.getIsRecvie()==0){
                            helper.getView(R.id.fl_isfinish).setVisibility(View.VISIBLE);
                        }else{
                            helper.getView(R.id.fl_isfinish).setVisibility(View.GONE);
                        }
                    }else{
                        helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_pay, "查看回复("+item.getReplyCount()+")");
                        if(item.getNewReplyCount()>0){
                            helper.getView(R.id.iv_num).setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case  2:
                helper.getView(R.id.tv_cancle).setVisibility(View.INVISIBLE);
                // Types below 8 get the review button; types 8 and above hide it.
                if(item.getOrderType()<8){
                    helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_pay,"去评论");
                }else{
                    helper.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                }

                break;
            case  3:
                helper.getView(R.id.tv_cancle).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                break;
            // Any status other than 0 to 3 falls back to the same hidden buttons as status 3.
            default:
                helper.getView(R.id.tv_cancle).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                break;
        }
    }
    /**
     * 设置 service text
     * @param type
     * @param helper
     */
    private void setOrderTypeText(int type,BaseViewHolder helper){
        // Maps types 1 to 9 to their service labels. Any other value sets nothing, which leaves
        // tv_ordertype unchanged.
        switch (type){
            case  1:
                helper.setText(R.id.tv_ordertype,"服务类型：图文咨询");  //服务类型
                break;
            case  2:
                helper.setText(R.id.tv_ordertype,"服务类型：电话咨询");    //服务类型
                break;
            case  3:
                helper.setText(R.id.tv_ordertype,"服务类型：顾问");    //服务类型
                break;
            case  4:
                helper.setText(R.id.tv_ordertype,"服务类型：合同事务");    //服务类型
                break;
            case  5:
                helper.setText(R.id.tv_ordertype,"服务类型：法律文书");    //服务类型
                break;
            case  6:
                helper.setText(R.id.tv_ordertype,"服务类型：随行律师");    //服务类型
                break;
            case  7:
                helper.setText(R.id.tv_ordertype,"服务类型：打官司");    //服务类型
                break;
            case  8:
                helper.setText(R.id.tv_ordertype,"服务类型：充值");    //服务类型
                break;
            case  9:
                helper.setText(R.id.tv_ordertype,"服务类型：红包");    //服务类型
                break;
        }
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_MyOrder item ) {
        bindOrder(baseViewHolder,item );
    }
}
