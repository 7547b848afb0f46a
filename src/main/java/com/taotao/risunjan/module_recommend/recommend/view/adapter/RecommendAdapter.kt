/*
 * Fills each item_recommend row of a paged list from one RecommendBeanB. The list library calls
 * convert for every bound row, and convert writes only to that row's views. It sets name, avatar
 * and signature, toggles badges from the item's flags, joins profile fields into one line, and
 * shows photo count and distance.
 */
package com.taotao.risunjan.module_recommend.recommend.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.utils.loadImgByGlideRadio

/**
 * LoadMoreModule lets the owning screen attach load-more paging to this adapter's data list.
 */
class RecommendAdapter() : BaseQuickAdapter<RecommendBeanB, BaseViewHolder>(R.layout.item_recommend), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: RecommendBeanB) {
        helper.apply {
            setText(R.id.tv_name,item.nickName)
            // A null or empty URL shows the bundled default avatar; otherwise the URL goes to
            // loadImgByGlideRadio with that same resource as its second argument.
            if (item.faceUrl.isNullOrEmpty()) {
                setImageResource(R.id.iv_avatar, R.mipmap.default_avatar)
            } else {
                (getView(R.id.iv_avatar) as ImageView).loadImgByGlideRadio(item.faceUrl , R.mipmap.default_avatar)
            }
            // setGone(id, false) shows a view and true hides it; each flag sets both states
            // because recycled rows would otherwise keep the previous item's badges.
            if (item.isIsVIP){
                setGone(R.id.iv_vip,false)
                setImageResource(R.id.iv_vip,R.drawable.vip)
            }else {
                setGone(R.id.iv_vip,true)
            }
            setText(R.id.signature,item.signature)
            // Only an exact "女" selects the girl icon; null or any other value gets the boy icon.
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
            // " / " is added only when text already exists and the field is non-empty; otherwise
            // the field is appended bare, or nothing if null. Example: city null, sex "男", age
            // "25" gives "男 / 25".
            if (sexCityName!="" && !item.sex.isNullOrEmpty()){
                sexCityName += " / ${item.sex}"
            } else{
                sexCityName += item.sex.orEmpty()
            }
            if (sexCityName!="" && !item.age.isNullOrEmpty()){
                // Only an age of "0" gets the 岁 suffix.
                if (item.age == "0"){
                    sexCityName += " / ${item.age}" + "岁"
                }else{
                    sexCityName += " / ${item.age}"
                }
            } else{
                sexCityName += item.age.orEmpty()
            }
            if (sexCityName!="" && !item.constellation.isNullOrEmpty()){
                sexCityName += " / ${item.constellation}"
            } else{
                sexCityName += item.constellation.orEmpty()
            }
            if (sexCityName!="" && !item.job.isNullOrEmpty()){
                sexCityName += " / ${item.job}"
            } else{
                sexCityName += item.job.orEmpty()
            }
            setText(R.id.tv_userMsg,sexCityName)

            if (item.isIsOnline){
                setGone(R.id.online,false)
            }else {
                setGone(R.id.online,true)
            }
            // The count container is shown in both branches, so a zero count reads "0".
            if (item.userPhotoCnt != 0){
                setGone(R.id.ll_userPhotoCnt,false)
                setText(R.id.tv_userPhotoCnt,item.userPhotoCnt.toString())
            }else {
                setGone(R.id.ll_userPhotoCnt,false)
                setText(R.id.tv_userPhotoCnt,"0")
            }
            // A null or empty distance hides the whole ll_distance container.
            if (item.distance.isNullOrEmpty()){
                setGone(R.id.ll_distance,true)
            }else {
                setGone(R.id.ll_distance,false)
                setText(R.id.tv_distance,item.distance)
            }

        }
    }
}
