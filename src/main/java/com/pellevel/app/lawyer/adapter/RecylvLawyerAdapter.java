/*
 * Binds one lawyer record per list row: name with a fallback, city, office, heat count, avatar,
 * recommend badge, sex label, online badge, phone icon and case-category tags. BaseQuickAdapter
 * calls convert for each row it binds, and convert hands the holder and item to bindLawyer. Clicks
 * on tv_chat are registered as child clicks, so the adapter's child-click listener receives them.
 * Views are rewritten from the item on each bind because holders are reused across rows.
 */
package com.pellevel.app.lawyer.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_Lawyer;
import com.pellevel.app.lawyer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 律师集体展示
 */

public class RecylvLawyerAdapter extends BaseQuickAdapter<Entity_Lawyer, BaseViewHolder>{
    /**
     * The layout id and the optional initial list go straight to BaseQuickAdapter, which inflates
     * that layout for each row.
     */
    public RecylvLawyerAdapter(int layoutResId, @Nullable List<Entity_Lawyer> data) {
        super(layoutResId, data);
    }
    protected void bindLawyer(BaseViewHolder helper, Entity_Lawyer item) {

        // When StringUtils.isEmpty reports the real name empty, the placeholder text is shown
        // instead of a blank name.
        if(StringUtils.isEmpty(item.getRealName())){
            helper.setText(R.id.tv_name,"未填写");
        }else{
            helper.setText(R.id.tv_name,item.getRealName());
        }

        // Concatenating heat onto an empty string turns it into a String, so setText takes it as
        // text. The avatar is then loaded with Glide at 100 by 100, with no disk cache and the
        // default header as placeholder.
        helper.setText(R.id.tv_location,item.getCity()).
                setText(R.id.tv_address,item.getOffice()).setText(R.id.tv_renqi,""+item.getHeat())
                .addOnClickListener(R.id.tv_chat);

        //网络图片加载
        Glide.with(mContext).load(item.getHeadimgurl()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_user_defaultheader).into((ImageView) helper.getView(R.id.iv_header));
        // Only 1 shows the recommend badge and only 0 hides it. Any other value changes nothing,
        // so the badge keeps the visibility the reused row last had.
        if(item.getIsRecommend()==1){
            helper.setVisible(R.id.iv_recommend,true);
        }else if(item.getIsRecommend()==0){
            helper.setVisible(R.id.iv_recommend,false);
        }

        // Only 2 maps to 女; 0, 1 and every other value show 男.
        if(item.getSex()==0){
            helper.setText(R.id.tv_sex,"男");
        }else if(item.getSex()==1){
            helper.setText(R.id.tv_sex,"男");
        }else if (item.getSex()==2){
            helper.setText(R.id.tv_sex,"女");
        }else {
            helper.setText(R.id.tv_sex,"男");
        }
        // 1 means online and gets the normal background. Any other value, including 0, gets the
        // gray background and the offline text. Both branches set the background and the text, so
        // a reused row never keeps the other state.
        if(item.getIsOnLine()==1){
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.textview_solid02);
            ((TextView)helper.getView(R.id.tv_online)).setBackgroundDrawable(drawable);
            helper.setText(R.id.tv_online,"在线");
        }else{
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.textview_solid02_gray);
            ((TextView)helper.getView(R.id.tv_online)).setBackgroundDrawable(drawable);
            helper.setText(R.id.tv_online,"离线");
        }
        ((ImageView)helper.getView(R.id.iv_ishavephone)).setVisibility(View.VISIBLE);
        // The phone icon is made visible first on every bind. isOpenPhone 1 picks
        // icon_ishavephone, and any other value picks icon_ishavephone0.
        if (item.getIsOpenPhone()==1){
            ((ImageView)helper.getView(R.id.iv_ishavephone)).setImageResource(R.mipmap.icon_ishavephone);
        }else {
            ((ImageView)helper.getView(R.id.iv_ishavephone)).setImageResource(R.mipmap.icon_ishavephone0);
        }
        // Builds the tag labels from each case category's name, in list order. TagGroup.setTags
        // then replaces the tags a reused row showed, so an empty category list leaves no tags.
        List<String> label=new ArrayList<String>();
        for(int i=0;i<item.getCaseCate().size();i++){
            label.add(item.getCaseCate().get(i).getName());
        }
        TagGroup tagGroup=((TagGroup)helper.getView(R.id.tag_group));
        tagGroup.setTags(label);
    }
    /**
     * The data list may hold only Entity_Lawyer.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder,Entity_Lawyer item ) {
        bindLawyer(baseViewHolder,item );
    }
}
