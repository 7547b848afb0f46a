/*
 * Converts the query-list reply into NewPoiBean items for the view by parsing the raw JSON in
 * stages: first the reply as NewPoiBeanB, then its pois as a generic list, then each entry as
 * NewPoiBean, re-serializing with Gson between stages.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.google.gson.Gson
import com.taotao.risunjan.module_activity.activity.model.bean.PoisBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList

class PostRestApiQueryListSuccess(private val presenter: InvitePresenter):
    ((BaseResponse<List<PoisBean>>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<List<PoisBean>>?) {
        // The list starts empty, so the view still gets an empty list when the reply or its JSON
        // is null.
        val dataList = arrayListOf<NewPoiBean>()
        baseData?.jsonData?.let {
            val newDatas = BaseResponse<NewPoiBean.NewPoiBeanB>()
            newDatas.jsonData = it
            newDatas.setBaseData(NewPoiBean.NewPoiBeanB::class.java)
            val newDatas2 = BaseResponse<MutableList<Any>>()
            newDatas2.jsonData = Gson().toJson((newDatas.data as NewPoiBean.NewPoiBeanB?)?.pois)
            newDatas2.setBaseDataList(Any::class.java)
            (newDatas2.data as MutableList<Any>?)?.let {
                for (i in it) {
                    val newDatas1 = BaseResponse<NewPoiBean>()
                    newDatas1.jsonData = Gson().toJson(i)
                    newDatas1.setBaseData(NewPoiBean::class.java)
                    // Take the first photo URL out of the serialized photo list
                    val str = Gson().toJson((newDatas1.data as NewPoiBean?)?.photos)
                    // Example: a photos JSON of [{"url":"a.jpg"}] splits into two parts, and
                    // splitting the second part on the next quote gives a.jpg; with no url key the
                    // size stays 1 and photoUrl is left unchanged.
                    val split = str.split("\"url\":\"")
                    if (split.size > 1){
                        val split2 = split[1].split("\"")
                        if (split2.isNotEmpty()){
                            (newDatas1.data as NewPoiBean?)?.photoUrl = split2[0]
                        }
                    }
                    (newDatas1.data as NewPoiBean?)?.let { _ ->
                        dataList.add(newDatas1.data as NewPoiBean)
                    }
                }
            }
        }

        presenter.mView.postRestApiQueryListSuccess(dataList)
    }
}
