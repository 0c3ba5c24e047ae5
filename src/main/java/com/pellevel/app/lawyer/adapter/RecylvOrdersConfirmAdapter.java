/*
 * Binds one order awaiting confirmation per row: service type label, amount, order number, time,
 * and the partner lawyer's avatar and name. convert hands each row to bindConfirm. Clicks on the
 * confirm button and the avatar are registered as child clicks for the adapter's listener.
 * setOrderTypeText uses the same type-to-label table as the order list adapter.
 */
package com.pellevel.app.lawyer.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_OrderConfirm;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 待确认订单
 */

public class RecylvOrdersConfirmAdapter extends BaseQuickAdapter<Entity_OrderConfirm, BaseViewHolder>{
    public RecylvOrdersConfirmAdapter(int layoutResId, @Nullable List<Entity_OrderConfirm> data) {
        super(layoutResId, data);
    }

    protected void bindConfirm(BaseViewHolder helper, Entity_OrderConfirm item) {

        setOrderTypeText(item.getOrderType(), helper);//服务类型
        // The amount is concatenated onto an empty string so setText receives text.
        helper.setText(R.id.tv_count,""+item.getPayMoney())  //订单总金额
                .setText(R.id.tv_order_number,"订单编号："+item.getOrderSn())   //订单编号
                .addOnClickListener(R.id.tv_sure)
                .addOnClickListener(R.id.tv_lawyerheader);
        RoundedImageView riv=(RoundedImageView)helper.getView(R.id.tv_lawyerheader);
        //合作律师姓名
        if(StringUtils.isEmpty(item.getRealName())||StringUtils.isEmpty(item.getHeadimgurl())){
            // The order icon replaces any avatar a recycled row still shows or is loading.
            helper.setText(R.id.tv_lawyername,"");
            riv.setOval(false);
            // Clearing first cancels any pending Glide load into this view. If the icon were set
            // before the clear, a late load result could still overwrite it.
            Glide.clear(riv);
            riv.setImageResource(R.mipmap.icon_order);
        }else{
            // When both the name and the URL are present, the view becomes oval. Glide loads the
            // avatar at 100 by 100 without disk caching and shows the default header until it
            // arrives.
            riv.setOval(true);
            helper.setText(R.id.tv_lawyername,"合作律师："+item.getRealName());
            Glide.with(mContext).load(item.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into((ImageView) helper.getView(R.id.tv_lawyerheader));    //头像
        }

        helper.setText(R.id.tv_orderTime,"订单时间："+item.getCreatedAt());   //订单时间

    }

    /**
     * 设置 service text
     * @param type
     * @param helper
     */
    private void setOrderTypeText(int type,BaseViewHolder helper){
        // Types 1 to 9 each set a label; any other value leaves tv_ordertype unchanged.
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
    protected void convert(BaseViewHolder baseViewHolder,Entity_OrderConfirm item ) {
        bindConfirm(baseViewHolder,item );
    }
}
