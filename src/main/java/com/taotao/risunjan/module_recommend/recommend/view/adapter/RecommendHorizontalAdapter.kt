/*
 * Binds RecommendBeanB items into item_recommend_double rows for a paged list, one convert call
 * per bound row. It sets name and avatar, toggles badges, joins city, sex, age, constellation and
 * job into one line with " | " separators, and shows distance; signature and photo count are not
 * bound here.
 */
package com.taotao.risunjan.module_recommend.recommend.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.utils.loadImgByGlideRadio

class RecommendHorizontalAdapter() : BaseQuickAdapter<RecommendBeanB, BaseViewHolder>(R.layout.item_recommend_double), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RecommendBeanB) {
        helper.apply {
            setText(R.id.tv_name,item.nickName)
            // With no URL the default avatar resource is set directly; otherwise
            // loadImgByGlideRadio gets the URL plus that resource.
            if (item.faceUrl.isNullOrEmpty()) {
                setImageResource(R.id.iv_avatar, R.mipmap.default_avatar)
            } else {
                (getView(R.id.iv_avatar) as ImageView).loadImgByGlideRadio(item.faceUrl , R.mipmap.default_avatar)
            }
            // Both visibility states are set on every bind because row views are reused across
            // items.
            if (item.isIsVIP){
                setGone(R.id.iv_vip,false)
                setImageResource(R.id.iv_vip,R.drawable.vip)
            }else {
                setGone(R.id.iv_vip,true)
            }
            // Any sex other than exactly "女", including null, shows the boy icon.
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
            // A separator is added only after existing text and before a non-empty field. Example:
            // city "Paris", sex empty, age "30" gives "Paris | 30"; with city null the same item
            // gives "30".
            if (sexCityName.isNotEmpty() && !item.sex.isNullOrEmpty()){
                sexCityName += " | ${item.sex}"
            } else{
                sexCityName += "${item.sex ?: ""}"
            }
            if (sexCityName.isNotEmpty() && !item.age.isNullOrEmpty()){
                // An age of "0" is shown with the 岁 suffix; other ages have none.
                if (item.age == "0"){
                    sexCityName += " | ${item.age}" + "岁"
                }else{
                    sexCityName += " | ${item.age}"
                }
            } else{
                sexCityName += "${item.age ?: ""}"
            }
            if (sexCityName.isNotEmpty() && !item.constellation.isNullOrEmpty()){
                sexCityName += " | ${item.constellation}"
            } else{
                sexCityName += "${item.constellation ?: ""}"
            }
            if (sexCityName.isNotEmpty() && !item.job.isNullOrEmpty()){
                sexCityName += " | ${item.job}"
            } else{
                sexCityName += "${item.job ?: ""}"
            }
            setText(R.id.tv_userMsg,sexCityName)

            if (item.isIsOnline){
                setGone(R.id.online,false)
            }else {
                setGone(R.id.online,true)
            }
            // Here the distance text view itself is hidden when the value is null or empty.
            if (item.distance.isNullOrEmpty()){
                setGone(R.id.tv_distance,true)
            }else {
                setGone(R.id.tv_distance,false)
                setText(R.id.tv_distance,item.distance)
            }
        }
    }
}
