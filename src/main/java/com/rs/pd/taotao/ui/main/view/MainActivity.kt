package com.rs.pd.taotao.ui.main.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.rs.pd.taotao.R
import com.rs.pd.taotao.ui.main.contract.MainContract
import com.rs.pd.taotao.ui.main.presenter.MainPresenter
import com.ycbjie.library.ARouterConstant_TT
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.VipExperienceBean
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主页面: the five bottom tabs and their fragments (recommend, invitations, posts, messages, me),
 * and the start-up requests of MainPresenter. "etCurrentItem" picks the tab.
 */
@Route(path = ARouterConstant_TT.ACTIVITY_MAIN)
class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {

    companion object {
        /** Whether the main screen is in front; MyReceiver forwards pushes to it only then. */
        @JvmField
        var isForeground = false

        private val TABS = listOf(ARouterConstant_TT.FRAGMENT_RECOMMEND, ARouterConstant_TT.FRAGMENT_ACTIVITY,
            ARouterConstant_TT.FRAGMENT_DYNAMIC, ARouterConstant_TT.FRAGMENT_MSG_CENTER, ARouterConstant_TT.FRAGMENT_MY)
        private const val TAB_MSG = 3
    }

    private val presenter = MainPresenter(this)

    override fun getContentView(): Int = R.layout.activity_main

    override fun beforeLayout() {
        if (!SharePrefHelper.getBoolean("is_login", false)) {
            val bundle = Bundle()
            bundle.putString("from_witch_one", ARouterConstant_TT.ACTIVITY_MAIN)
            ARouter.getInstance().build(ARouterConstant_TT.ACTIVITY_NEW_LOGIN).with(bundle).navigation(this)
            // Logged out, the login screen is all: it starts this screen afresh after a login.
            finish()
        }
    }

    override fun initView() {
        if (isFinishing) return
        // A tab whose module isn't there shows an empty page.
        val fragments = ArrayList(TABS.map { ARouter.getInstance().build(it).navigation() as? Fragment ?: Fragment() })
        mainTabLayout.setTabData(presenter.tabEntity, this, R.id.mainContainer, fragments)
        mainTabLayout.currentTab = intent.getIntExtra("etCurrentItem", 0)
    }

    override fun initData() {
        if (isFinishing) return
        storeLastLocation()
        presenter.subscribe()
        presenter.getUserData(SharePrefHelper.getString("user_id"))
        presenter.getVipExperience()
        presenter.postSeachDict()
        presenter.getNoticeBean()
    }

    /**
     * The device's last known place, when a location permission is granted, for the screens that read
     * it: "location" as "latitude,longitude", and "location_longitude". With none known nothing is stored.
     */
    private fun storeLastLocation() {
        if (listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .none { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) return
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        val last = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } ?: return
        SharePrefHelper.put("location", "${last.latitude},${last.longitude}")
        SharePrefHelper.put("location_longitude", last.longitude.toString())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mainTabLayout.currentTab = intent.getIntExtra("etCurrentItem", mainTabLayout.currentTab)
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onDestroy() {
        presenter.unSubscribe()
        super.onDestroy()
    }

    override fun postSeachDictSuccess(result: List<DataBaseBean>) {
        // The update dictionary; getUpdate has nothing to do with it yet.
    }

    override fun getUserDataSuccess(result: PersonalInformationBean) {
        // getUserInfo has cached it as "user_data" for every screen.
    }

    override fun getVipExperience(result: VipExperienceBean) {
        // The trial card's texts and the customer-service ids, read back through "vipExperienceDes".
        SPHelper.put("vipExperienceDes", Gson().toJson(result))
    }

    override fun getNoticeSuccess(data: List<NoticeListBean>) {
        val unread = data.sumOf { it.unReadNoticeCount }
        if (unread > 0) mainTabLayout.showMsg(TAB_MSG, unread) else mainTabLayout.hideMsg(TAB_MSG)
    }

    override fun setError(error: String) {
        CustomToast.showToast(error)
    }
}
