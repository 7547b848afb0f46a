/*
 * Hosts the recommendation screen: three child list fragments in a ViewPager under a TabLayout, a
 * header showing an online count, and a search dialog whose filters are sent to the tab being
 * viewed. initView loads the saved user profile, which picks the colors, then builds the pages.
 * initListener keeps the tab styling and the stored "RECOMMEND_POSITION" in step with the selected
 * tab. initData asks the presenter for the dictionary that carries the online count. One shared
 * searchBody is filled by the dialog, the weight picker and the picker activities' results, then
 * saved under the current tab's key before that child fragment reloads.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.qqtheme.framework.picker.DoublePicker

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_recommend.R
import com.taotao.risunjan.module_recommend.recommend.presenter.RecommendContract
import com.taotao.risunjan.module_recommend.recommend.presenter.RecommendPresenter
import com.ycbjie.library.base.adapter.BasePagerAdapter
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.MsgRechargeTipDialog

import kotlinx.android.synthetic.main.fragment_recommend.*

import org.jetbrains.anko.internals.AnkoInternals

import razerdp.basepopup.BasePopupWindow

@Route(path = "/recommend/RecommendFragment")
class RecommendFragment : BaseLazyFragment(),View.OnClickListener,RecommendContract.View{

    // The main screen's tab reaches this fragment through its route, without getInstance.
    var tab1: String = "推荐"
    var tab2: String = "同城"
    var tab3: String = "最新"


    /**
     * Child pages built in initView, each given one tab title; the search dialog's finish handler
     * calls setSearchData on the one whose index matches the stored position.
     */
    var nearFragment: RecomNearFragment? = null
    var userFragment: RecomUserFragment? = null
    var  newFragment: RecomNewFragment? = null
    /**
     * Pages, titles and adapter are created in initView/setTabLayout, so any code touching them
     * must run after initView.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTabs:Array<String>
    private lateinit var mTitles:ArrayList<String>
    private lateinit var myAdapter: BasePagerAdapter
    private var popupWindow: BasePopupWindow? = null

    lateinit var presenter: RecommendPresenter
    private var msgRechargeTipDialog: MsgRechargeTipDialog? = null
    /**
     * Null when no profile is stored or the stored object is not a PersonalInformationBean; the
     * sex checks then fall to the non-"男" colors.
     */
    var userBean: PersonalInformationBean? =null
    lateinit var searchDialog: SearchDialog


    fun getInstance(tab1: String,tab2:String,tab3:String): RecommendFragment {
        val fragment = RecommendFragment()
        fragment.tab1 = tab1
        fragment.tab2 = tab2
        fragment.tab3 = tab3
        return fragment
    }

    override fun onLazyLoad() {

    }

    override fun getContentView(): Int {
        return R.layout.fragment_recommend
    }

    override fun initView(view: View) {
        ImmersionBar.with(this).titleBar(tool).statusBarColor(R.color.white).init()

        // A failed read or cast is swallowed, leaving userBean null instead of aborting view
        // setup.
        try {
            userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {

        }

        // The presenter must exist before initData, which calls postSeachDict on it.
        presenter = RecommendPresenter(this)
        mFragments = ArrayList()
        // On a null userBean, the safe call yields a null receiver, and Kotlin's nullable equals
        // returns false, so the else branch runs.
        if (userBean?.sex.equals("男")) {
            online_num.setTextColor(Color.parseColor("#FF4BC0E9"))
            search.setBackgroundResource(R.drawable.re_search_boy)
        } else {
            online_num.setTextColor(Color.parseColor("#FFE395D5"))
            search.setBackgroundResource(R.drawable.re_search_girl)
        }
        nearFragment = RecomNearFragment().getInstance(tab1)
        userFragment = RecomUserFragment().getInstance(tab2)
        newFragment = RecomNewFragment().getInstance(tab3)

        mTabs = arrayOf(tab1,tab2,tab3)

        mTitles = ArrayList()
        setTabLayout()
    }

    /**
     * Builds the pages from mTabs, binds them to the ViewPager and TabLayout, then styles tab 0 as
     * selected.
     */
    private fun setTabLayout() {
        mTabs.forEach {
            mTitles.add(it)
            // Fragments are inserted at fixed indexes 0, 1 and 2, so the titles must arrive in
            // that order; each add at index n needs exactly n pages already in the list.
            when (it) {
                "推荐" -> {
                    if (nearFragment != null)
                        mFragments.add(0, nearFragment!!)
                }
                "同城" -> {
                    if (userFragment != null)
                        mFragments.add(1, userFragment!!)
                }
                "最新" -> {
                    if (newFragment != null)
                        mFragments.add(2, newFragment!!)
                }
            }

        }
        myAdapter = BasePagerAdapter(childFragmentManager, mFragments, mTitles)
        vp_content.adapter = myAdapter
        myAdapter.notifyDataSetChanged()
        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        tab_layout.setupWithViewPager(vp_content)

        // setupWithViewPager has just rebuilt the tabs, so the custom view and first selection are
        // set here, after binding.
        tab_layout.getTabAt(0)?.setCustomView(R.layout.item_tab)?.select()
        // Records tab 0 as current; the listener added later in initListener updates this key on
        // every selection.
        SharePrefHelper.put("RECOMMEND_POSITION", 0)
        val customView = tab_layout.getTabAt(0)?.customView
        // item_tab must contain a TextView with the id android.R.id.text1, or this lookup returns
        // null and the styling call fails.
        val textView = customView!!.findViewById<TextView>(android.R.id.text1)
        if (userBean?.sex.equals("男")) {

            textView.setTextAppearance(context, R.style.TabLayoutTextSizeBoy)
            tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FF60A3FF"))
        } else {

            textView.setTextAppearance(context, R.style.TabLayoutTextSize)
            tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FFF663FD"))
        }
    }

    /**
     * Wires the search button and tab styling; it must run after initView, since it uses
     * tab_layout and vp_content as set up there.
     */
    override fun initListener() {
        search.setOnClickListener(this)
        vp_content.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Unselected tabs get a custom view on demand and the neutral TabLayoutTextSize_two
            // style, so only the selected tab keeps the sex-based look.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_tab)
                }
                val customView = tab.customView
                val textView = customView!!.findViewById<TextView>(android.R.id.text1)
                textView.setTextAppearance(context, R.style.TabLayoutTextSize_two)

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                // Stored first so the search dialog's finish handler knows which tab's filters and
                // fragment to update.
                SharePrefHelper.put("RECOMMEND_POSITION", tab.position)
                if (customView == null) {
                    tab.setCustomView(R.layout.item_tab)
                }

                val customViewNew = tab.customView
                val textViewNew = customViewNew!!.findViewById<TextView>(android.R.id.text1)
                if (userBean?.sex.equals("男")) {

                    textViewNew.setTextAppearance(context, R.style.TabLayoutTextSizeBoy)
                    tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FF60A3FF"))
                } else {
                    textViewNew.setTextAppearance(context, R.style.TabLayoutTextSize)
                    tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#FFF663FD"))
                }
            }

        })
        // Set after the listener is registered so onTabSelected fires for tab 2, overwriting the 0
        // stored in setTabLayout and styling that tab.
        vp_content.currentItem = 2
    }

    /**
     * Without a connection only a toast is shown and the online count stays as laid out.
     */
    override fun initData() {
        if (NetworkUtils.isConnected()) {
            val searchBody = TtRequestBody()
            searchBody.DictCode = "AppSysContentSet"
            // The dictionary code selects the content settings whose "在线人数" item feeds
            // postSeachDictSuccess; the token is the saved "tt_token", or empty if none.
            presenter.postSeachDict(searchBody, SharePrefHelper.getString("tt_token", ""))
        } else {
            CustomToast.showToast(getString(R.string.net_not_connect))
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.search -> {

                // A new dialog is built on each click around the same searchBody, so filters
                // chosen earlier stay filled in until reset.
                searchDialog = SearchDialog.Builder(context!!, searchBody)
                        .setOnCloseListener(CloseListener())//dialog　点击取消

                        .setOnFinishListener(object : SearchDialog.OnFinishListener {
                            override fun onClick(dialog: Dialog) {
                                // Index saved by the tab listener; 0, 1 and 2 select the near,
                                // user and new fragments respectively.
                                val position = SharePrefHelper.getInt("RECOMMEND_POSITION", 0)
                                searchBody.setNickName(dialog.findViewById<EditText>(R.id.ed_name).text.toString())
                                // Each chip check overwrites the previous one, so if several were
                                // selected the last in this order wins; with none selected, the
                                // earlier height value is kept.
                                if (dialog.findViewById<TextView>(R.id.height_170).isSelected) {
                                    searchBody.height = "165-170"
                                }
                                if (dialog.findViewById<TextView>(R.id.height_165).isSelected) {
                                    searchBody.height = "<=165"
                                }
                                if (dialog.findViewById<TextView>(R.id.height_180).isSelected) {
                                    searchBody.height = ">=170"
                                }
                                if (dialog.findViewById<TextView>(R.id.height_more).isSelected) {
                                    searchBody.height = ""
                                }
                                // Age chips map to fixed string ranges, e.g. age_nine gives
                                // ageStart "21" and ageEnd "30"; "age_more" clears both.
                                if (dialog.findViewById<TextView>(R.id.age_more).isSelected) {
                                    searchBody.ageStart = ""
                                    searchBody.ageEnd = ""
                                }
                                if (dialog.findViewById<TextView>(R.id.age_eight).isSelected) {
                                    searchBody.ageStart = "31"
                                    searchBody.ageEnd = "40"
                                }
                                if (dialog.findViewById<TextView>(R.id.age_nine).isSelected) {
                                    searchBody.ageStart = "21"
                                    searchBody.ageEnd = "30"
                                }
                                if (dialog.findViewById<TextView>(R.id.age_now).isSelected) {
                                    searchBody.ageStart = "11"
                                    searchBody.ageEnd = "20"
                                }
                                // A label still containing "不限" means no pick was made, so that
                                // field is cleared; a picked label keeps the value set by the
                                // picker or activity result.
                                if (dialog.findViewById<TextView>(R.id.weight_text).text.toString().contains("不限")) {
                                    searchBody.weight = ""
                                }
                                if (dialog.findViewById<TextView>(R.id.satisfying_text).text.toString().contains("不限")) {
                                    searchBody.satisfying = ""
                                }
                                if (dialog.findViewById<TextView>(R.id.learn_text).text.toString().contains("不限")) {
                                    searchBody.learn = ""
                                }
                                if (dialog.findViewById<TextView>(R.id.good_text).text.toString().contains("不限")) {
                                    searchBody.goodat = ""
                                }

                                // Re-read from preferences rather than the field; the cast
                                // requires a stored PersonalInformationBean.
                                val userBean: PersonalInformationBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
                                // VIP users may search with any filters; others pass only when no
                                // nickname is entered.
                                if (userBean.isVIP) {
                                    if (position == 0) {
                                        // The same searchBody instance is stored for whichever tab
                                        // is current, and that fragment's setSearchData then reads
                                        // its own key.
                                        SharePrefHelper.put("RECOMMEND_NEAR_SEARCH", searchBody)
                                        nearFragment?.setSearchData()
                                        dialog.dismiss()
                                    } else if (position == 1) {
                                        SharePrefHelper.put("RECOMMEND_USER_SEARCH", searchBody)
                                        userFragment?.setSearchData()
                                        dialog.dismiss()
                                    } else if (position == 2) {
                                        SharePrefHelper.put("RECOMMEND_NEW_SEARCH", searchBody)
                                        newFragment?.setSearchData()
                                        dialog.dismiss()
                                    }
                                } else {
                                    if (searchBody.getNickName().isNullOrEmpty()) {
                                        if (position == 0) {
                                            SharePrefHelper.put("RECOMMEND_NEAR_SEARCH", searchBody)
                                            nearFragment?.setSearchData()
                                            dialog.dismiss()
                                        } else if (position == 1) {
                                            SharePrefHelper.put("RECOMMEND_USER_SEARCH", searchBody)
                                            userFragment?.setSearchData()
                                            dialog.dismiss()
                                        } else if (position == 2) {
                                            SharePrefHelper.put("RECOMMEND_NEW_SEARCH", searchBody)
                                            newFragment?.setSearchData()
                                            dialog.dismiss()
                                        }
                                    } else {
                                        // Created once and reused; a non-VIP nickname search shows
                                        // it on the top activity with the user's face image, and
                                        // the search dialog stays open.
                                        if (msgRechargeTipDialog == null) {
                                            msgRechargeTipDialog = MsgRechargeTipDialog()
                                        }
                                        // The top activity must be a FragmentActivity for this
                                        // cast to succeed.
                                        msgRechargeTipDialog?.show(ActivityUtils.getTopActivity().let { (it as FragmentActivity).supportFragmentManager })
                                        msgRechargeTipDialog?.setHeadImg(userBean.faceUrl)
                                    }
                                }
                            }

                        }).setOnGoodListener(object : SearchDialog.OnGoodListener {
                            override fun onClick(dialog: Dialog) {
                                // Request codes 2001 to 2003 identify the picker activities;
                                // onActivityResult also requires each to return the same value as
                                // its result code.
                                startActivityForResult(AnkoInternals.createIntent(requireActivity(), GoodAtActivity::class.java, arrayOf<Pair<String, Any?>>()), 2001)
                            }

                        }).setOnLearnListener(object : SearchDialog.OnLearnListener {
                            override fun onClick(dialog: Dialog) {
                                startActivityForResult(AnkoInternals.createIntent(requireActivity(), LearnActivity::class.java, arrayOf<Pair<String, Any?>>()), 2002)
                            }

                        }).setOnReSetListener(ResetListener())

                        .setOnWeightListener(object : SearchDialog.OnWeightListener {
                            override fun onClick(dialog: Dialog) {
                                onDoublePicker()
                            }

                        }).setOnSatisfyingListener(object : SearchDialog.OnSatisfyingListener {
                            override fun onClick(dialog: Dialog) {
                                startActivityForResult(AnkoInternals.createIntent(requireActivity(), SatisfyingActivity::class.java, arrayOf<Pair<String, Any?>>()), 2003)
                            }

                        })
                        // The chips' own listeners toggle one height and one age and restyle them.
                        .setOnHeightOneListener(HeightOneListener())
                        .setOnHeightTwoListener(HeightTwoListener())
                        .setOnHeightThreeListener(HeightThreeListener())
                        .setOnHeightFourListener(HeightFourListener())
                        .setOnAgeEightListener(AgeEightListener())
                        .setOnAgeNineListener(AgeNineListener())
                        .setOnAgeNowListener(AgeNowListener())
                        .setOnAgeMoreListener(AgeMoreListener())
                        .create()
                searchDialog.show()
            }

        }
    }

    var list: ArrayList<String> = ArrayList()

    /**
     * Shows a two-column picker of weights 30 to 200 (171 entries in each) and writes the chosen
     * range into the dialog label and searchBody.
     */
    fun onDoublePicker(): ArrayList<String> {

        var firstData = ArrayList<String>()
        for (i in 30..200) {
            firstData.add(i.toString())
        }
        var list: ArrayList<String> = ArrayList()
        for (i in 30..200) {
            list.add(i.toString())
        }
        val picker = DoublePicker(activity, firstData, list)
        picker.setDividerVisible(false)//显示或隐藏分隔线
        picker.setShadowColor(Color.DKGRAY, 80)//设置阴影渐变效果的颜色和深浅
        // Index 2 and 1 start the wheels at "32" and "31".
        picker.setSelectedIndex(2, 1)
        // The columns are ordered so the smaller value comes first; e.g. indexes 10 and 5 give
        // "35kg-40kg" on screen and weight "35-40".
        picker.setOnPickListener { selectedFirstIndex, selectedSecondIndex ->

            if (selectedFirstIndex > selectedSecondIndex) {
                searchDialog.findViewById<TextView>(R.id.weight_text).text = firstData[selectedSecondIndex] + "kg-" + firstData[selectedFirstIndex] + "kg"
                searchBody.weight = firstData[selectedSecondIndex] + "-" + firstData[selectedFirstIndex]
            } else {
                searchDialog.findViewById<TextView>(R.id.weight_text).text = firstData[selectedFirstIndex] + "kg-" + firstData[selectedSecondIndex] + "kg"
                searchBody.weight = firstData[selectedFirstIndex] + "-" + firstData[selectedSecondIndex]
            }
        }
        picker.show()
        return this.list
    }

    /**
     * Shared filter state for the search dialog, weight picker and activity results; it persists
     * across dialog openings and tabs.
     */
    var searchBody: TtRequestBody = TtRequestBody()

    override fun setError(message: String?, function: String) {
        // Errors from presenter calls are only logged with the failing function's name; the screen
        // is left unchanged.
        ELog.i("报错请求为--------》$function")


    }

    /**
     * Puts an "不限地区" entry with empty codes, holding one matching empty city, ahead of the
     * received list; cityArray is never cleared, so each call appends another full set.
     */
    override fun setCityDataSuccess(bean: List<CityCodeBean>) {
        var topBean = CityCodeBean()
        topBean.setName("不限地区")
        topBean.setCode("")
        var cityBean = CityCodeBean.CityBean()
        cityBean.setCode("")
        cityBean.setName("不限地区")
        topBean.setCity(arrayListOf(cityBean))
        cityArray.add(topBean)
        bean.forEach {
            cityArray.add(it)
        }
    }

    override fun setRecommendNearListSuccess(bean: List<RecommendBeanB>) {

    }

    override fun noviceListSuccess(body: List<RecommendBeanB>) {

    }

    override fun recommendListSuccess(body: List<RecommendBeanB>) {

    }

    override fun sameCityListSuccess(body: List<RecommendBeanB>) {

    }

    override fun searchUserSuccess(bean: List<RecommendBeanB>) {

    }

    /**
     * Only items whose name contains "在线人数" update the header; other dictionary items are ignored.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        bean.forEach {
            if (it.itemname.contains("在线人数")) {
                // Adds 0 to 500 inclusive to the server value; e.g. itemvalue "1200" plus 37 shows
                // "在线人数：1237". itemvalue must parse as an Int, or toInt throws.
                val randomNum: Int = (0..500).random()
                run {
                    val num = it.itemvalue.toInt() + randomNum
                    // Posted to the view so the text is set on its UI thread; the safe call skips
                    // it when the view is null.
                    online_num?.post {
                        online_num.text = "在线人数：${num}"
                    }
                }

            }
        }
    }

    override fun setLocationSuccess(bean: String) {

    }

    /**
     * Offsets are fractions of the view's own size, e.g. yFrom 1f starts the view one full height
     * below its place; it runs 500 ms and slows toward the end.
     */
    private fun createTranslateAnimation(xFrom: Float, xTo: Float, yFrom: Float, yTo: Float): Animation {
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                xFrom, Animation.RELATIVE_TO_SELF, xTo,
                Animation.RELATIVE_TO_SELF, yFrom, Animation.RELATIVE_TO_SELF, yTo
        )
        translateAnimation.duration = 500
        translateAnimation.interpolator = DecelerateInterpolator()
        return translateAnimation
    }

    private var cityArray: ArrayList<CityCodeBean> = ArrayList<CityCodeBean>()

    /**
     * Results are applied only when result and request codes both match; each writes the returned
     * string to the dialog label and searchBody, so the dialog must already have been created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2001 && requestCode == 2001) {
            searchDialog.findViewById<TextView>(R.id.good_text).text = data?.getStringExtra("goodat")
            searchBody.goodat = data?.getStringExtra("goodat") ?: null
        } else if (resultCode == 2002 && requestCode == 2002) {
            searchDialog.findViewById<TextView>(R.id.learn_text).text = data?.getStringExtra("learn")
            searchBody.learn = data?.getStringExtra("learn") ?: null
        } else if (resultCode == 2003 && requestCode == 2003) {
            searchDialog.findViewById<TextView>(R.id.satisfying_text).text = data?.getStringExtra("satisfying")
            searchBody.satisfying = data?.getStringExtra("satisfying") ?: null
        }
    }
}
