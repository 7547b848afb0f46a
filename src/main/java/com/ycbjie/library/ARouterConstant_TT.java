/*
 * Holds the string constants shared across modules for screen navigation: route paths for
 * fragments and activities, and the keys under which values are passed between screens. A caller
 * opening a screen and the screen itself must both use the same constant, so that paths and keys
 * match exactly.
 */
package com.ycbjie.library;

public class ARouterConstant_TT {
    /**
     * fragment路由path
     */
    public static final String FRAGMENT_DYNAMIC = "/dynamic/DynamicFragment";
    /**
     * Shares the /activity prefix with ACTIVITY_ACTIVITY and ACTIVITY_ACTIVITY_USER; these paths
     * differ only in their last segment.
     */
    public static final String FRAGMENT_ACTIVITY = "/activity/ActivityFragment";
    public static final String FRAGMENT_MY = "/me/MyFragment";
    public static final String FRAGMENT_MSG_CENTER = "/msg/MsgCenterFragment";
    public static final String FRAGMENT_RECOMMEND = "/recommend/RecommendFragment";

    /**
     * active路由path
     */
    public static final String ACTIVITY_LOGIN = "/login/LoginActivity";//登录界面
    public static final String ACTIVITY_NEW_LOGIN = "/login/NewLoginActivity";//登录界面(新)

    public static final String ACTIVITY_TEST_LOGIN = "/login/TestLogin";//调试的登录界面

    public static final String ACTIVITY_INPUT_INFORMATION = "/login/InputInformationActivity";//输入信息界面
    public static final String ACTIVITY_INPUT_FACE = "/login/InputFaceActivity";//录入人脸界面
    /**
     * Unlike the other login paths, this one has three segments (/login/view/...), so it must be
     * used in full wherever it is registered or requested.
     */
    public static final String ACTIVITY_VERIFY_CODE = "/login/view/VerifyCodeActivity";//验证码

    public static final String ACTIVITY_MAIN = "/main/MainActivity";//主页面
    public static final String ACTIVITY_DYNAMIC = "/dynamic/DynamicActivity";//动态页面
    public static final String ACTIVITY_DYNAMIC_USER = "/dynamic/DynamicUserActivity";//用户具体动态页面
    public static final String ACTIVITY_DYNAMIC_PUBLISH = "/dynamic/DynamicPublishActivity";//发表动态

    /**
     * Ends in MainActivity like ACTIVITY_MAIN, but the first segment differs (/taotao versus
     * /main), so the two paths stay distinct.
     */
    public static final String ACTIVITY_TAOTAO = "/taotao/MainActivity";//主页面(总页面)
    public static final String ACTIVITY_HER = "/her/HerMainActivity";//主页面
    public static final String ACTIVITY_MSG = "/msg/MsgActivity";//消息页面
    public static final String ACTIVITY_RECOMMEND = "/recommend/RecommendActivity";//推荐
    public static final String ACTIVITY_REAL_CERTIFICATION = "/certification/RealCertificationActivity";//真人认证
    public static final String ACTIVITY_ME = "/me/MeActivity";//我模块
    public static final String ACTIVITY_MY_PERSONAL_INFORMATION = "/me/MyPersonalInformationActivity";//我模块(个人信息)
    public static final String ACTIVITY_EDIT_MY_PERSONAL_INFORMATION = "/me/EditMyPersonalInformationActivity";//我模块(编辑个人信息)
    public static final String ACTIVITY_CENTER_MEMBER = "/wallet/CenterMemberActivity";//会员中心
    public static final String ACTIVITY_WALLET = "/wallet/WalletActivity";//钱包
    public static final String ACTIVITY_RECHARGE = "/wallet/RechargeActivity";//充值界面
    public static final String ACTIVITY_PAYMENT = "/wallet/PaymentActivity";//支付界面

    public static final String ACTIVITY_ACTIVITY = "/activity/ActivityActivity";//活动页面
    public static final String ACTIVITY_ACTIVITY_USER = "/activity/ActivityUserActivity";//用户具体活动页面

    /**
     * Sits under /me beside the profile screens rather than under a segment of its own.
     */
    public static final String ACTIVITY_TASK = "/me/TaskActivity";//任务界面

    public static final String ACTIVITY_XM_IMAGE_VIEW = "/ui/XMImageActivity";//封装imageView


    /**
     * 传值的时候，值的键的命名
     */
    public static final String USER_INPUT_PHONE = "user_input_phone";//手机号
    /**
     * The value is user_password, not user_input_password like its neighbours, so the key should
     * always come from this constant rather than be rebuilt from the pattern.
     */
    public static final String USER_INPUT_PASSWORD = "user_password";//密码
    public static final String USER_INPUT_NAME = "user_input_name";//名字
    public static final String USER_INPUT_BIRTHDAY = "user_input_birthday";//生日
    public static final String USER_INPUT_SEX = "user_input_sex";//性别
    public static final String USER_INPUT_JOB = "user_input_job";//工作

    public static final String FROM_WITCH_ONE = "from_witch_one";//来自哪一个页面
    public static final String NEED_FRESH = "need_fresh";//是否需要刷新列表

}
