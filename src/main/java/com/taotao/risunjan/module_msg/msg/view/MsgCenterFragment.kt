/*
 * Message-center screen that shows two tabs in a ViewPager: recent contacts first and the
 * friends/communication list second. While the view is being set up, it registers a broadcast
 * receiver on the host activity. When a message broadcast arrives, the receiver calls getMessage,
 * which switches the pager back to the first tab. The receiver is unregistered in onDestroy.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.receiver.MessageReceiver
import com.taotao.risunjan.module_msg.R
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.base.mvp.BaseLazyFragment
import kotlinx.android.synthetic.main.fragment_msg_center.*

@Route(path = "/msg/MsgCenterFragment")
class MsgCenterFragment : BaseLazyFragment(), MessageReceiver.Message {

    private lateinit var mTabs: Array<String>
    private lateinit var mTitles: ArrayList<String>
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var adapter: BasePagerAdapter
    var messageReceiver: MessageReceiver? = null
    // Created in initView before setTabLayout runs, because setTabLayout reads both of these
    // fields.
    var recentContactsFragment: RecentContactsFragment? = null
    var communicationListFragment: CommunicationListFragment? = null

    override fun getContentView(): Int {
        return R.layout.fragment_msg_center
    }

    override fun initView(view: View) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .titleBar(tool)
            .init()

        // The receiver is registered before the tabs exist. getMessage touches vp_content, so a
        // broadcast must not arrive before the layout is ready.
        initReceiver()

        mTabs = arrayOf("消息", "好友")
        mTitles = ArrayList()
        mFragments = ArrayList()
        recentContactsFragment = RecentContactsFragment.getInstance("消息")
        communicationListFragment = CommunicationListFragment().getInstance("好友")

        setTabLayout()

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onLazyLoad() {

    }

    private fun setTabLayout() {
        // Titles and fragments are added in the same loop, so index i of mTitles names the
        // fragment at index i of mFragments.
        for (string in mTabs) {
            mTitles.add(string)
            when (string) {
                "消息" -> {
                    recentContactsFragment?.let { mFragments.add(it) }
                }
                "好友" -> communicationListFragment?.let { mFragments.add(it) }
            }
        }
        adapter = BasePagerAdapter(
            childFragmentManager,
            mFragments,
            mTitles
        )
        vp_content.adapter = adapter
        adapter.notifyDataSetChanged()
        tab_layout.tabMode = TabLayout.MODE_FIXED
        // The tabs are built from the pager's adapter, so they follow the order of mTabs.
        tab_layout.setupWithViewPager(vp_content)
    }

    private fun initReceiver() {
        messageReceiver = MessageReceiver()
        val filter = IntentFilter()
        filter.addAction("com.rb.pd.taotao.MESSAGERECEIVER")
        // Registered on the activity, so onDestroy must unregister it through the same activity.
        activity?.registerReceiver(messageReceiver, filter)
        messageReceiver?.setMessage(this)
    }

    override fun getMessage(message: String?) {
        // Index 0 is the "消息" tab, because it comes first in mTabs.
        vp_content.currentItem = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(messageReceiver)
    }
}
