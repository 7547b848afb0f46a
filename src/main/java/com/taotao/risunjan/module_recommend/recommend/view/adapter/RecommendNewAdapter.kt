/*
 * Binds RecommendBeanB items into item_new_recommend rows of a paged list; convert runs once per
 * bound row and keeps no state. It loads the avatar and forces it to stretch, toggles badges,
 * joins city, sex, age, constellation and job with " | ", and shows distance when present.
 */
package com.taotao.risunjan.module_recommend.recommend.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.utils.loadImgByGlideRadio

class RecommendNewAdapter() : BaseQuickAdapter<RecommendBeanB, BaseViewHolder>(R.layout.item_new_recommend), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RecommendBeanB) {
        helper.apply {
            setText(R.id.tv_name,item.nickName)
            // A missing URL shows the default avatar; otherwise loadImgByGlideRadio receives the
            // URL and that resource.
            if (item.faceUrl.isNullOrEmpty()) {
                setImageResource(R.id.iv_avatar, R.mipmap.default_avatar)
            } else {
                (getView(R.id.iv_avatar) as ImageView).loadImgByGlideRadio(item.faceUrl , R.mipmap.default_avatar)
            }
            // Set on every bind, after loading, so the avatar always fills the view bounds; FIT_XY
            // stretches the image and ignores its aspect ratio.
            getView<ImageView>(R.id.iv_avatar).scaleType = ImageView.ScaleType.FIT_XY
            // Each flag writes both the shown and hidden state so a reused row never keeps the
            // previous item's badges.
            if (item.isIsVIP){
                setGone(R.id.iv_vip,false)
                setImageResource(R.id.iv_vip,R.drawable.vip)
            }else {
                setGone(R.id.iv_vip,true)
            }
            // Null or any value other than exactly "女" falls to the boy icon.
            if (item.sex.equals("女")) {
                setImageResource(R.id.sex,R.drawable.my_sex_girl)
            } else {
                setImageResource(R.id.sex,R.drawable.my_sex_boy)
            }
            if (item.isRealPerson){
                setGone(R.id.video,false)
                setGone(R.id.iv_isRealPerson,false)
            }else{
                setGone(R.id.video,true)
                setGone(R.id.iv_isRealPerson,true)
            }
            if (item.isIsGoddess){
                setGone(R.id.iv_isGoddess,false)
            }else {
                setGone(R.id.iv_isGoddess,true)
            }
            //首先拼接城市名字符串
            var sexCityName = item.cityName ?: ""
            // Fields are joined left to right; " | " precedes a field only if text already exists
            // and the field is non-empty. Example: city null, sex "女", constellation "Leo" gives
            // "女 | Leo".
            if (sexCityName!="" && !item.sex.isNullOrEmpty()){
                sexCityName += " | ${item.sex}"
            } else{
                sexCityName += item.sex ?: ""
            }
            if (sexCityName!="" && !item.age.isNullOrEmpty()){
                // Only an age of "0" gets the 岁 suffix.
                if (item.age == "0"){
                    sexCityName += " | ${item.age}" + "岁"
                }else{
                    sexCityName += " | ${item.age}"
                }
            } else{
                sexCityName += item.age ?: ""
            }
            if (sexCityName!="" && !item.constellation.isNullOrEmpty()){
                sexCityName += " | ${item.constellation}"
            } else{
                sexCityName += item.constellation ?: ""
            }
            if (sexCityName!="" && !item.job.isNullOrEmpty()){
                sexCityName += " | ${item.job}"
            } else{
                sexCityName += item.job ?: ""
            }
            setText(R.id.tv_userMsg,sexCityName)

            if (item.isIsOnline){
                setGone(R.id.online,false)
            }else {
                setGone(R.id.online,true)
            }
            // A null or empty distance hides tv_distance; otherwise it is shown with the raw
            // string.
            if (item.distance.isNullOrEmpty()){
                setGone(R.id.tv_distance,true)
            }else {
                setGone(R.id.tv_distance,false)
                setText(R.id.tv_distance,item.distance)
            }
        }
    }
}
