/*
 * Defines the server endpoints the app calls as compile-time string constants inside one object.
 * Each endpoint is built by appending a relative path to the single shared baseUrl. The object
 * holds no mutable state, sends no requests and needs no setup or particular call order. The block
 * comments sort the constants into groups: chat billing, the two payment channels, wallet,
 * home-page recommendations, dynamics, gifts, the many invitation kinds, profile, account and
 * token refresh.
 */
package com.ycbjie.library.network

/**
 * Every member is a const val, so each `baseUrl +` concatenation is folded into one string at
 * compile time and that string is copied into every place that reads it. After editing baseUrl or
 * any path, every module that uses these constants must be recompiled to pick up the new value.
 * baseUrl ends with a slash, so each relative path is written without a leading one, and adding
 * one would produce a double slash. Most paths start with api/, but refreshToken appends token
 * directly to the base. getUserInform and personalInformation expand to the same path, so changing
 * one of them leaves the other as it was.
 */
object Api {

    //服务器地址
    const val baseUrl = "https://app-server.example:8092/"

    /**
     * 聊天
     */
    //聊天扣费
    const val talkTime = Api.baseUrl + "api/TaoTaoCall/TalkTime"
    //语音聊天扣费（计算）
    const val callSettlement = Api.baseUrl + "api/TaoTaoCall/CallSettlement"

    /**
     * 支付宝
     */
    //支付宝创建订单Vip
    const val aliPayCreateOrderNew = Api.baseUrl + "api/VipPay/AliPayCreateOrderNew"
    //支付宝创建订单充值
    const val aliPayCreateOrder = Api.baseUrl + "api/Pay/AliPayCreateOrderNew"
    //支付宝查询订单Vip
    const val postAliPayQueryOrder = Api.baseUrl + "api/VipPay/AliPayQueryOrder"
    //支付宝查询订单充值
    const val aliPayQueryOrder = Api.baseUrl + "api/Pay/AliPayQueryOrder"

    /**
     * 微信
     */
    //微信创建订单Vip
    const val weiXinPayCreateOrder = Api.baseUrl + "api/VipPay/WeiXinPayCreateOrder"
    //微信创建订单充值
    const val weiXinPayCreateOrderPay = Api.baseUrl + "api/Pay/WeiXinPayCreateOrder"
    //微信查询订单Vip
    const val weiXinPayQueryOrder = Api.baseUrl + "api/VipPay/WeiXinPayQueryOrder"
    //微信查询订单充值
    const val weiXinPayQueryOrderTao = Api.baseUrl + "api/Pay/WeiXinPayQueryOrder"

    //访问设备上所有联系人
    const val postContactsNumber = Api.baseUrl + "api/TaoTaoUser/ContactsNumber"


    /**
     * 申请注销
     */
    const val postApplyLogout = Api.baseUrl + "api/taoAccount/PostApplyLogout"


    /**
     * 解锁聊天查看资料
     */
    //获取当前余额
    const val getUserBalance = Api.baseUrl + "api/TaoTaoWallet/PostUserBalance"
    //购买金币账单
    const val goldBill = Api.baseUrl + "api/TaoTaoWallet/GoldBill"
    //桃桃账单
    const val taoTaoBill = Api.baseUrl + "api/TaoTaoWallet/TaoTaoBill"
    //非会员解锁消息聊天看TA的资料
    const val unlockChatStatus = Api.baseUrl + "api/TaoTaoUser/UnlockChatStatus"
    //聊天状态
    const val chatStatus = Api.baseUrl + "api/TaoTaoUser/ChatStatus"

    /**
     * 充值会员规则
     */
    //充值会员规则
    const val rechargeVipPrice = Api.baseUrl + "api/TaoTaoSystem/RechargeVipPrice"


    /**
     * 主页
     */
    //关注提醒
    const val postFollowRemind = Api.baseUrl + "api/TaoTaoUser/FollowRemind"
    //添加黑名单
    const val postSetBlackAppUser = Api.baseUrl + "api/TaoTaoUser/PostSetBlackAppUser"
    //获取搜索信息
    const val postSearchDict = Api.baseUrl + "api/TaoTaoSystem/PostSeachDict"
    //获取城市联动
    const val postSearchRegionAllDict = Api.baseUrl + "api/TaoTaoSystem/PostSeachRegionAllDict"
    //获取搜索用户
    const val postSearchUser = Api.baseUrl + "api/TaoTaoRecommend/PostSeachUser"
    //设置地理位置
    const val postSetLocation = Api.baseUrl + "api/TaoTaoRecommend/PostSetLocation"
    //获取用户黑名单列表
    const val userBlackList = Api.baseUrl + "api/TaoTaoUser/UserBlackList"
    //新用户推荐列表
    const val getNoviceList = Api.baseUrl + "api/TaoTaoRecommend/NoviceList"
    //最新推送列表
    const val latelyPush = Api.baseUrl + "api/TaoTaoRecommend/LatelyPush"
    //最近登录用户
    const val latelyUser = Api.baseUrl + "api/TaoTaoRecommend/LatelyUser"
    //同城用户列表
    const val getSameCityList = Api.baseUrl + "api/TaoTaoRecommend/SameCityList"
    //推荐用户列表
    const val getRecommendList = Api.baseUrl + "api/TaoTaoRecommend/RecommendList"

    /**
     * 动态广场
     */
    //获取动态列表
    const val getDynamicSquare = Api.baseUrl + "api/Postcontent/DynamicSquare"
    //删除动态评论
    const val postDynamicCommentDelete = Api.baseUrl + "api/Postcontent/DynamicCommentDelete"
    //删除动态
    const val postDynamicDelete = Api.baseUrl + "api/Postcontent/DynamicDelete"
    //动态点赞
    const val postDynamicLike = Api.baseUrl + "api/Postcontent/DynamicLike"
    //动态评论
    const val postDynamicComment = Api.baseUrl + "api/Postcontent/DynamicComment"
    //获取动态评论列表
    const val getComments = Api.baseUrl + "api/Postcontent/getComments"

    /**
     * App条码
     */
    //app Bar Code
    const val postAppBarCodePublic = Api.baseUrl + "api/TaoTaoSystem/PostAppBarCodePublic"

    /**
     * 用户自定义隐私设置
     */
    //获取用户设置状态
    const val getUserPrivacySettings = Api.baseUrl + "api/TaoTaoUser/getUserPrivacySettings"
    //获取用户访问日志列表
    const val getAccessLog = Api.baseUrl + "api/TaoTaoUser/getAccessLog"
    //获取用户查看日志列表
    const val getViewLog = Api.baseUrl + "api/TaoTaoUser/getViewLog"
    //设置用户隐私状态
    const val postUserPrivacySettings = Api.baseUrl + "api/TaoTaoUser/UserPrivacySettings"

    /**
     * 活动页面
     */
    //更新用户任务状态
    const val updateUserTaskStatus = Api.baseUrl + "api/TaoTaoTask/UpdateUserTaskStatus"
    //用户任务完成情况
    const val getUserTaskDetails = Api.baseUrl + "api/TaoTaoTask/UserTaskDetails"
    //广告信息
    const val advertisingInformation = Api.baseUrl + "api/TaoTaoTask/AdvertisingInformation"
    //安卓广告浏览
    const val postAdViewAndroid = Api.baseUrl + "api/TaoTaoSystem/PostAdViewAndroid"

    /**
     * 网易云交友系统
     */
    //获取网易云用户信息
    const val getUserByYunXinId = Api.baseUrl + "api/WyyIM/GetUserByYunXinId"

    /**
     * 系统信息
     */
    //获取隐私政策
    const val getPrivacyPolicyPublic = Api.baseUrl + "api/TaoTaoSystem/PostPrivacyPolicyPublic"
    //使用经纬度上传地址信息
    const val getQueryLocationInfo = Api.baseUrl + "api/Map/GetQueryLocationInfo"

    /**
     * 礼物
     */
    //扣除金额购买高级会员（全部买断）
    const val redeemMember = Api.baseUrl + "api/TaoTaoWallet/RedeemMember"
    //通过金币购买高级会员（全部买断）
    const val goldRedeemMember = Api.baseUrl + "api/TaoTaoWallet/GoldRedeemMember"
    //私聊赠送礼物
    const val sendAccostGift = Api.baseUrl + "api/TaoTaoGift/SendAccostGift"
    //动态互关赠送礼物
    const val sendGift = Api.baseUrl + "api/TaoTaoGift/SendGift"
    //获取我能赠送的礼物列表
    const val getUserGift = Api.baseUrl + "api/TaoTaoGift/GetUserGift"
    //根据类型获取礼物详情
    const val getDetailGift = Api.baseUrl + "api/TaoTaoGift/GetDetailGift"
    //个人购买礼记录
    const val getUserGiftPersonal = Api.baseUrl + "api/TaoTaoGift/GetUserGiftPersonal"
    //个人礼物大厅
    const val getMeGiftPersonal = Api.baseUrl + "api/TaoTaoGift/GetMeGiftPersonal"
    //礼物基础信息
    const val getGiftFoundation = Api.baseUrl + "api/TaoTaoGift/GetGiftFoundation"


    /**
     * 钱包
     */

    //钱包账单
    const val walletBill = Api.baseUrl + "api/TaoTaoWallet/WalletBill"
    //充值账单
    const val rechargeBill = Api.baseUrl + "api/TaoTaoWallet/RechargeBill"
    //邀请奖励
    const val invitationReward = Api.baseUrl + "api/TaoTaoWallet/PostInvitationReward"


    /**
     * 邀请码
     */
    //获取邀请二维码
    const val postInvitationUrl = Api.baseUrl + "api/TaoTaoUser/PostInvitationUrl"
    //获取注册邀请码
    const val postInvitationCode = Api.baseUrl + "api/TaoTaoUser/PostInvitationCode"
    //奖励发放状态
    const val postInformationRewardsStatus = Api.baseUrl + "api/TaoTaoUser/InformationRewardsStatus"
    //用户推广列表
    const val promotionList = Api.baseUrl + "api/TaoTaoUser/PromotionList"
    //完善资料奖励
    const val getInformationRewards = Api.baseUrl + "api/TaoTaoUser/InformationRewards"

    /**
     * 视频系统
     */
    //解锁视频
    const val unlockVideo = Api.baseUrl + "api/AliyunVideo/UnlockVideo"


    /**
     * 邀约
     */
    //获取本地邀约信息
    const val getInvitationList = Api.baseUrl + "api/TaoTaoInvitation/InvitationList"
    //异性好友邀约详情
    const val friendInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/FriendDetails"
    //修改异性好友邀约数据
    const val friendUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateFriendInvitation"
    //获取异性好友邀约
    const val getFriendInvitation = Api.baseUrl + "api/TaoTaoInvitation/FriendInvitation"
    //删除异性好友邀约数据
    const val friendInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteFriendInvitation"

    //逛吧邀约详情
    const val barInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/BarDetails"
    //修改逛吧邀约数据
    const val barUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateBarInvitation"
    //获取逛吧邀约
    const val getBarInvitation = Api.baseUrl + "api/TaoTaoInvitation/BarInvitation"
    //删除逛吧邀约数据
    const val barInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteBarInvitation"

    //商务邀约详情
    const val businessInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/BusinessDetails"
    //修改商务邀约数据
    const val businessUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateBusinessInvitation"
    //获取商务邀约
    const val getBusinessInvitation = Api.baseUrl + "api/TaoTaoInvitation/BusinessInvitation"
    //删除商务邀约数据
    const val businessInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteBusinessInvitation"

    //单身狗邀约详情
    const val singInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/SingDetails"
    //修改单身狗邀约数据
    const val singUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateSingInvitation"
    //获取单身狗邀约
    const val getSingInvitation = Api.baseUrl + "api/TaoTaoInvitation/SingInvitation"
    //删除单身狗邀约数据
    const val singInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteSingInvitation"

    //获取逛街邀约
    const val getTravelInvitation = Api.baseUrl + "api/TaoTaoInvitation/TravelInvitation"
    //修改逛街邀约数据
    const val travelUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateTravelInvitation"
    //逛街邀约详情
    const val travelInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/TravelDetails"
    //删除逛街邀约数据
    const val travelInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteTravelInvitation"

    //获取户外邀约
    const val getOtherInvitation = Api.baseUrl + "api/TaoTaoInvitation/OtherInvitation"
    //修改户外邀约数据
    const val otherUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateOtherInvitation"
    //户外邀约详情
    const val otherInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/OtherDetails"
    //删除户外邀约数据
    const val otherInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteOtherInvitation"

    //获取美食邀约
    const val getFoodInvitation = Api.baseUrl + "api/TaoTaoInvitation/FoodInvitation"
    //修改美食邀约数据
    const val foodUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateFoodInvitation"
    //美食邀约详情
    const val getFoodDetails = Api.baseUrl + "api/TaoTaoInvitation/FoodDetails"
    //删除美食邀约数据
    const val foodInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteFoodInvitation"

    //获取电竞/棋牌邀约
    const val getGameInvitation = Api.baseUrl + "api/TaoTaoInvitation/GameInvitation"
    //修改电竞/棋牌邀约数据
    const val gameUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateGameInvitation"
    //电竞/棋牌邀约详情
    const val gameInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/GameDetails"
    //删除电竞/棋牌邀约数据
    const val gameInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteGameInvitation"

    //获取已婚邀约
    const val getMarriedInvitation = Api.baseUrl + "api/TaoTaoInvitation/MarriedInvitation"
    //修改已婚邀约数据
    const val marriedUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateMarriedInvitation"
    //已婚邀约详情
    const val marriedInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/MarriedDetails"
    //删除已婚邀约数据
    const val marriedInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteMarriedInvitation"

    //获取运动邀约
    const val getMotionInvitation = Api.baseUrl + "api/TaoTaoInvitation/MotionInvitation"
    //修改运动邀约数据
    const val motionUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateMotionInvitation"
    //运动邀约详情
    const val motionInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/MotionDetails"
    //删除运动邀约数据
    const val motionInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteMotionInvitation"

    //获取观影邀约
    const val getMovieInvitation = Api.baseUrl + "api/TaoTaoInvitation/MovieInvitation"
    //修改观影邀约数据
    const val movieUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateMovieInvitation"
    //观影邀约详情
    const val movieInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/MovieDetails"
    //删除观影邀约数据
    const val movieInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteMovieInvitation"

    //我的邀约数据
    const val getMyInvitationList = Api.baseUrl + "api/TaoTaoInvitation/MyInvitationList"
    //获取拍照分享邀约
    const val getCameraInvitation = Api.baseUrl + "api/TaoTaoInvitation/CameraInvitation"
    //修改拍照分享邀约数据
    const val cameraUpdateInvitation = Api.baseUrl + "api/TaoTaoInvitation/UpdateCameraInvitation"
    //拍照分享邀约详情
    const val cameraInviteDetail = Api.baseUrl + "api/TaoTaoInvitation/CameraDetails"
    //删除拍照分享邀约数据
    const val cameraInviteDeleteDetail = Api.baseUrl + "api/TaoTaoInvitation/DeleteCameraInvitation"

    //查询餐厅列表
    const val postRestApiQueryList = Api.baseUrl + "api/RestApi/PostRestApiQueryList"
    //查询景点列表
    const val postRestScenicApiQueryList = Api.baseUrl + "api/RestApi/PostRestScenicApiQueryList"

    /**
     * app个人中心
     */
    //粉丝列表
    const val getFansList = Api.baseUrl + "api/TaoTaoUser/FansList"
    //互关列表
    const val getFriendsList = Api.baseUrl + "api/TaoTaoUser/FriendsList"
    //关注列表
    const val getFollowList = Api.baseUrl + "api/TaoTaoUser/FollowList"
    //私信列表
    const val privateLetter = Api.baseUrl + "api/TaoTaoUser/PrivateLetter"

    /**
     * 用户信息
     */
    //设置用户密码
    const val updateUserPwd = Api.baseUrl + "api/TaoAccount/SetUserPassword"
    //关注用户
    const val followUser = Api.baseUrl + "api/TaoTaoUser/Follow"
    //更新个人信息
    const val updateInformation = Api.baseUrl + "api/TaoTaoUser/UpdateInformation"
    //获取其他用户的信息
    const val othersInformation = Api.baseUrl + "api/TaoTaoUser/OthersInformation"
    //获取用户的信息
    const val getUserInform = Api.baseUrl + "api/TaoTaoUser/PersonalInformation"
    //举报和拉黑
    const val postSetUserDanger = Api.baseUrl + "api/TaoTaoUser/PostSetUserDanger"
    //意见反馈
    const val postUserFeedBack = Api.baseUrl + "api/TaoTaoUser/UserFeedBack"
    //注销
    const val postUserLogOut = Api.baseUrl + "api/TaoTaoUser/PostUserLogOut"
    //资料提醒
    const val dataRemind = Api.baseUrl + "api/TaoTaoUser/DataRemind"

    //设置照片类型
    const val settingPhoto = Api.baseUrl + "api/TaoTaoUser/SetPhotoType"
    //获取星座信息
    const val getConstellation = Api.baseUrl + "api/TaoTaoUser/GetConstellation"
    //选择性取向
    const val sexuality = Api.baseUrl + "api/TaoTaoUser/Sexuality"
    //上传个人语音
    const val uploadOneSelfVoice = Api.baseUrl + "api/TaoTaoUser/UploadOneSelfVoice"
    //解锁语音
    const val unlockUserVoice = Api.baseUrl + "api/TaoTaoUser/UnlockUserVoice"
    //免费次数
    const val freeFrequency = Api.baseUrl + "api/TaoTaoUser/FreeFrequency"
    //个人信息接口
    const val personalInformation = Api.baseUrl + "api/TaoTaoUser/PersonalInformation"
    //上传相册照片
    const val uploadAlbumPhotos = Api.baseUrl + "api/TaoTaoUser/UploadAlbumPhotos"
    //删除照片
    const val deletePhoto = Api.baseUrl + "api/TaoTaoUser/DeletePhotos"
    //设置微信的状态
    const val weChatInformation = Api.baseUrl + "api/TaoTaoUser/WeChatInformation"
    //默认动态情况
    const val defaultDynamic = Api.baseUrl + "api/TaoTaoUser/DefaultDynamic"
    //默认邀请情况
    const val defaultInvitation = Api.baseUrl + "api/TaoTaoUser/DefaultInvitation"
    //相册查看情况
    const val defaultAlbum = Api.baseUrl + "api/TaoTaoUser/DefaultAlbum"
    //发布动态
    const val publishDynamic = Api.baseUrl + "api/Postcontent/ReleaseNews"
    //相册详情
    const val albumDetails = Api.baseUrl + "api/TaoTaoUser/AlbumDetails"


    /**
     * 极光相关接口
     */
    //极光推送注册更新
    const val updateJGRegisterID = Api.baseUrl + "api/JGPush/JGRegisterIDUpdate"

    /**
     * 短信相关接口
     */
    //发送短信验证码
    const val getSms = Api.baseUrl + "api/Sms/SendSms"

    /**
     * 图片上传
     */
    //图片上传到OSS
    const val postPicture = Api.baseUrl + "api/OSS/UploadPicture"

    /**
     * 账号相关接口
     */
    //其他方式登录
    const val checkPhoneAndVerifyCode = Api.baseUrl + "api/TaoAccount/OtherLogin"
    //验证码登录
    const val postVerificationLogin = Api.baseUrl + "api/TaoAccount/VerificationLogin"
    //完善资料
    const val perfectInformation = Api.baseUrl + "api/TaoAccount/PerfectInformation"
    //第三方快捷登陆方
    const val postOAuthBindUser = Api.baseUrl + "api/OtherLogin/OAuthBindUser"
    //第三方快捷登陆方
    const val oAuthBindPhone = Api.baseUrl + "api/OtherLogin/OAuthBindPhone"
    //第三方快捷登陆方
    const val postTryOAuthNew = Api.baseUrl + "api/OtherLogin/TryOAuthNew"
    //第三方快捷登陆方
    const val oAuthDisBindUser = Api.baseUrl + "api/OtherLogin/OAuthDisBindUser"
    //系统通知
    const val getNotice = Api.baseUrl + "api/TaoTaoNotice/PostGetSystemPushTwo"
    //系统推送
    const val getPostGetSystemPushOneTwo = Api.baseUrl + "api/TaoTaoNotice/PostGetSystemPushOneTwo"
    //会员体验
    const val getVipExperience = Api.baseUrl + "api/TaoTaoSystem/VipExperience"

    /**
     * 刷新token接口
     */
    const val refreshToken = Api.baseUrl + "token"
}
