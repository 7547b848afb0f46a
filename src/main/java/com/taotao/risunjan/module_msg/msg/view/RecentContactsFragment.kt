/*
 * Fills two lists: system notice categories from the presenter and recent one-to-one contacts from
 * the NIM message service. initView attaches both adapters, initListener wires the taps, and
 * onResume reloads both lists each time the screen returns. The notice request goes out with the
 * stored token and its answer arrives in postGetSystemPushTwoSuccess, while the contact ids are
 * read directly. A notice tap opens the detail screen with its noticeType; a contact tap starts a
 * peer-to-peer session with that id.
 */
package com.taotao.risunjan.module_msg.msg.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.R
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.taotao.risunjan.module_msg.msg.presenter.NoticeContract
import com.taotao.risunjan.module_msg.msg.presenter.NoticePresenter
import com.taotao.risunjan.module_msg.msg.view.adapter.RecentAdapter
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.utils.SharePrefHelper
import kotlinx.android.synthetic.main.fragment_recent_contacts.*

/**
 * describe: 消息 -- 系统通知的分类（点开看该类通知）和最近的单聊会话（点开进入聊天）
 */
class RecentContactsFragment : BaseLazyFragment(), NoticeContract.View {

    companion object {
        private const val TYPE = "type"

        /**
         * Stores param in the arguments under "type"; arguments survive fragment recreation, while
         * fields do not.
         */
        fun getInstance(param: String): RecentContactsFragment {
            val fragment = RecentContactsFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, param)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Created along with the fragment, so it exists before initView and onResume use it.
    private val presenter = NoticePresenter(this)
    private val noticeAdapter = RecentAdapter(R.layout.item_recent_notice, ArrayList())
    // Holds contact ids as plain strings; each row shows the id itself, not a nickname.
    private val contactAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recent_contact) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_contact, item)
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_recent_contacts
    }

    override fun initView(view: View?) {
        rv_notice.layoutManager = LinearLayoutManager(context)
        rv_notice.adapter = noticeAdapter
        rv_contacts.layoutManager = LinearLayoutManager(context)
        rv_contacts.adapter = contactAdapter
    }

    // Both listeners read the tapped item by position from their own adapter. The detail screen is
    // started by class name, so moving or renaming that activity fails only at runtime, with
    // ActivityNotFoundException.
    override fun initListener() {
        // 某一类通知：NoticeDetailActivity 按 "type" 取这一类的通知
        noticeAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent().setClassName(requireContext(), "com.taotao.risunjan.module_msg.msg.view.NoticeDetailActivity")
            intent.putExtra("type", noticeAdapter.getItem(position).noticeType)
            startActivity(intent)
        }
        // The id passed is the same contactId the row shows.
        contactAdapter.setOnItemClickListener { _, _, position ->
            NimUIKit.startP2PSession(requireContext(), contactAdapter.getItem(position))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so both lists refresh after coming back from a notice or a chat;
        // with no stored token an empty string is sent. The recent contacts call returns its list
        // directly on this thread instead of through a callback.
        presenter.postGetSystemPushTwo(SharePrefHelper.getString("tt_token", ""))
        // 最近会话：有过消息的账号，最新的在前
        contactAdapter.setList(NIMClient.getService(MsgService::class.java).queryRecentContactsBlock().map { it.contactId })
    }

    override fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>) {
        // Replaces the list rather than appending, so each resume's answer overwrites the previous
        // one.
        noticeAdapter.setList(bean.data)
    }

    // Left empty, so a failed request leaves the list from the last success in place and shows
    // nothing.
    override fun setError(message: String?, function: String) {

    }

    // Required by NoticeContract.View; these are left empty, so any result routed here is dropped.
    override fun setNoticeListSuccess(bean: List<NoticeBean>) {

    }

    override fun contactsNumberSuccess(bean: CommunicationNumBean) {

    }

    override fun getFansListSuccess(body: List<CommunicationBean>) {

    }

    override fun getFollowListSuccess(body: List<CommunicationBean>) {

    }

    override fun getFriendsListSuccess(body: List<CommunicationBean>) {

    }

    override fun getUserDataSuccess(bean: PersonalInformationBean) {

    }

    override fun followRemindSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun followUserSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun setDynamicListSuccess(bean: List<DynamicBean>) {

    }

    override fun postUserLogOutSuccess(bean: BaseResponse<String>) {

    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {

    }

    override fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean) {

    }

    override fun aliPayCreateSuccess(bean: AliPayBean) {

    }
}
