/*
 * Shared constant codes. The two strings match the string code field of a response, such as "200"
 * for success. The integers name actions and permission requests. Every integer in the object is
 * distinct, so a new code needs a value no other constant uses.
 */
package com.ycbjie.library.base.mvp

object Code {

    ////////////////////////////////////FAIL ITEM////////////////////////////////////////////
    const val FAIL_TWO = "401_500"

    ////////////////////////////////////SUCCESS////////////////////////////////////////////
    const val SUCCESS = "200"
    /**
     * 登录
     */
    const val LOGIN = 0x1001

    /**
     * 列表刷新
     */
    const val REFRESH = 0x1002

    /**
     * Item刷新
     */
    const val REFRESH_ITEM = 0x1003

    /**
     * 选择文件
     */
    const val FILE_CHOOSE = 0x1004

    const val FILE_SELECT = 0x1005

    /**
     * 创建参赛队伍
     */
    const val CREATE_TEAM = 0x1006

    const val TEAM_CHOOSE = 0x1007

    /**
     * 其他参赛队伍成员
     */
    const val TEAM_OTHERS = 0x1008

    /**
     * 优惠
     */
    const val FAVOURABLE = 0x1009

    /**
     * Codes are not declared in numeric order: REQUEST is 0x1021 but sits after 0x1009, so scan
     * the whole object before picking a value.
     */
    const val REQUEST = 0x1021


    /**
     * 安装
     */
    const val INSTALL = 0x1022
    /**
     * 首次填写
     */
    const val FIRST_FILL = 0x1024
    const val DOUBLE = 0x1025
    const val VIDEO = 0x1026
    /**
     * 绑定账号
     */
    const val BIND = 0x1027
    /**
     * 联系客服
     */
    const val CALL_PHONE = 0x1028
    /**
     * 跳转到用户地址
     */
    const val ADDRESS = 0x102A
    /**
     * 选择国家
     */
    const val COUNTRY = 0x1029
    /**
     * TEAMER takes 0x1020 and SAFE takes 0x1023, so every value from 0x1020 to 0x102A is used.
     */
    const val TEAMER = 0x1020
    const val SAFE = 0x1023
    /**
     * 0x1040 sits just below SCHEDULE_MATCH_TYPE's 0x1041, so the run 0x1040–0x1047 is fully
     * taken.
     */
    const val ACIIVE_ENROLL_PHONE = 0x1040
    /**
     * 选择最佳成绩
     */
    const val BEST_RESULT = 0x1030
    const val CLUB = 0x1031
    /**
     * 开启GPS
     */
    const val GPS = 0x1032
    const val GET_DATE = 0x1033
    /**
     * 跳转编辑个人信息寄送地址
     */
    const val EDIT_ADDRESS = 0x1034
    /**
     * 选择收获地址
     */
    const val CHOOSE_ADDRESS = 0x1035
    /**
     * 有结果的webview,没有上个界面回调的，需要returnJson Extras
     */
    const val H5_WITH_RESULT = 0x1036
    /**
     * 选择位置
     */
    const val CHOOSE_LOCATION = 0x1037
    /**
     * 搜索位置
     */
    const val SEARCH_ADDRESS = 0x1038

    /**
     * 跳转赛事日程／战队／跳转关注Tab赛事日程
     */
    const val ATTENTION_SCHEDULE = 0x1039

    /**
     * 战队比赛类型
     */
    const val SCHEDULE_MATCH_TYPE = 0x1041

    /**
     * 选择车辆品牌
     */
    const val CHOOSE_CAR_BRAND = 0x1042

    /**
     * 选择车型车系
     */
    const val CHOOSE_CAR_TYPE = 0x1043

    /**
     * 搜索Poi
     */
    const val CHOOSE_SEARCH = 0x1044

    /**
     * 选择银行卡
     */
    const val CHOOSE_BANK_CARD = 0x1045

    /**
     * 更换银行卡
     */
    const val REPLACE_BANK_CARD = 0x1046
    /**
     * 定位
     */
    const val LOCATION_CODE = 0x1047


    // 需要申请的权限
    const val CAMERA = 0x1010
    const val GALLERY = 0x1011
    /**
     * In Kotlin, 0X is the same hex prefix as 0x, so CALENDAR is 0x1018, which is 4120.
     */
    const val CALENDAR = 0X1018
    const val WORKER = 0X1019
    const val CHOOSE_LABEL = 0X1014
    const val CHOOSE_AREA = 0x1015
    // 完善个人信息
    const val PERSON_FILL = 0x1016
    // 完善赛事信息
    const val MATCH_FILL = 0x1017
    // 编辑用户信息
    const val FILL_INFO = 0x1013
    /**
     * UPDATE at 0x1012 completes the block 0x1010–0x1019, and no constant here uses 0x100A–0x100F.
     */
    const val UPDATE = 0x1012
}
