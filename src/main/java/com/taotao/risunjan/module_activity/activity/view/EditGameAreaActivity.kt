/*
 * Screen for entering a game area and returning it to the caller. initView sets up the title bar
 * with a back icon and an added right-hand view holding tv_finish. initListener wires finish to
 * return the text and the back icon to close without a result. onClick puts the game_area text
 * under "GAME_AREA" with result code 1988.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_activity.R
import com.ycbjie.library.base.common.BaseActivity
import kotlinx.android.synthetic.main.activity_edit_game_area.*
import kotlinx.android.synthetic.main.view_right_finish.*

/**
 * 编辑游戏大区
 */
class EditGameAreaActivity : BaseActivity(), View.OnClickListener{


    override fun getContentView(): Int {
        return R.layout.activity_edit_game_area
    }

    override fun initView() {
        //透明状态栏
        ImmersionBar.with(this)
            .titleBar(title_bar)
            .init()


        //标题栏
        title_bar.setCenterTitle("游戏大区")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // The finish button inflated here is what initListener's tv_finish refers to, so it must
        // be added before initListener runs.
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_right_finish, null)
        title_bar.addRightView(rightView)
    }

    override fun initListener() {
        tv_finish.setOnClickListener(this)

        title_bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    // Nothing is loaded, so the field starts with whatever the layout provides.
    override fun initData() {
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_finish -> {
                val intent = Intent()
                // The local val shadows the synthetic view property, so game_area on the right
                // still means the view. The text is returned as typed, even if empty.
                val game_area = game_area.text.toString()
                intent.putExtra("GAME_AREA", game_area)
                // The caller identifies this result by code 1988.
                setResult(1988, intent)
                finish()
            }
        }
    }

}
