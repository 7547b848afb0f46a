/*
 * Gathers request parameters for many kinds of calls into one mutable Serializable bean, whose
 * public fields can be set directly or through the paired getters and setters. A caller fills only
 * the fields a given call needs. Unset String, Boolean, Double and List fields stay null, while
 * int and boolean fields default to 0 and false, so an explicit zero cannot be told apart from an
 * unset value. Nothing here validates input or needs a call order. Several fields differ only by
 * letter case or by type and are stored separately. Since no serialVersionUID is declared, Java
 * serialization derives one from the class shape, so adding or removing a field stops previously
 * serialized instances from deserializing.
 */
package com.ycbjie.library.network;

import java.io.Serializable;
import java.util.List;

/**
 * 网络请求参数
 */
public class TtRequestBody implements Serializable{

    /**总金币数*/
    public int totalAmount;
    /**免费金币数*/
    public int goldAmount;
    /**人民币数*/
    public int rmbAmount;

    /**是否使用金币*/
    public boolean isGold;
    /**第三方登录的类型*/
    public String OAuthType;
    /**第三方登录的open_id*/
    public String OpenId;
    /**第三方登录的accessToken*/
    public String AccessToken;
    /**是否是切换城市*/
    public boolean isCity;
    /**结束交友时，客户端上报交友时长*/
    public String talkTime;
    /**充值成功后，支付宝或微信返回的商家订单号*/
    public String outTradeNo;

    /**
     * talkTime is held as a String, so whatever duration format the caller writes is passed
     * through unchanged; nothing here parses or range-checks it.
     */
    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }


    /**
     * lastId is independent of both pagination pairs (page/limit and PageIndex/PageSize); setting
     * it changes neither.
     */
    public String lastId;

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    /**
     * Reads PhotoId, which is a different field from PhotoID (read by getPhotoID) and from
     * pictureID; a value stored through setPhotoID is not visible here.
     */
    public String getPhotoId() {
        return PhotoId;
    }


    public String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * String form of picture ids, written only by setPictureIds(String); getPictureIds returns the
     * separate List field PictureIds, so this value has no getter and is reached only through the
     * public field.
     */
    public String pictureIds;

    /**
     * Overload is chosen by argument type: a String lands here in pictureIds, while a List<String>
     * goes to the other overload and into PictureIds. A bare null argument matches both overloads
     * equally and will not compile without a cast.
     */
    public void setPictureIds(String pictureIds) {
        this.pictureIds = pictureIds;
    }

    /**
     * 注销原因
     */
    public String logoutReason;

    public String getLogoutReason() {
        return logoutReason;
    }

    public void setLogoutReason(String logoutReason) {
        this.logoutReason = logoutReason;
    }

    /**
     * Accessor pair named isCity/setCity rather than getIsCity/setIsCity; both use the primitive
     * field isCity, which is false until set.
     */
    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean city) {
        isCity = city;
    }

    /**
     * latitude and longitude are Strings, so their numeric format is whatever the caller writes.
     * Location and Itude are separate fields that these accessors never touch.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String latitude;
    public String longitude;

    /**
     * One of two independent pagination pairs. For example, setPage(2) and setLimit(20) leave
     * PageIndex and PageSize both at 0, and the reverse holds too.
     */
    public int page;
    public int limit;

    /**
     * keyword and SearchName are distinct fields; setting one leaves the other null.
     */
    public String keyword;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Writes PhotoId only; PhotoID and pictureID keep their own values.
     */
    public void setPhotoId(String photoId) {
        PhotoId = photoId;
    }

    public String PhotoId;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int progress;

    /**
     * userIds is one comma-separated String such as "12,34,56"; the caller must join the ids,
     * because nothing here builds or splits the list.
     */
    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    //多个用户用逗号分隔
    public String userIds;
    public String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String satisfying;

    public String getSatisfying() {
        return satisfying;
    }

    public void setSatisfying(String satisfying) {
        this.satisfying = satisfying;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    //自己的学历
    public String learn;

    public String getLearn() {
        return learn;
    }

    public void setLearn(String learn) {
        this.learn = learn;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * ageStart and ageEnd are Strings and nothing compares them, so ageStart "30" with ageEnd "25"
     * is stored exactly as given.
     */
    public String getAgeStart() {
        return ageStart;
    }

    public void setAgeStart(String ageStart) {
        this.ageStart = ageStart;
    }

    public String getAgeEnd() {
        return ageEnd;
    }

    public void setAgeEnd(String ageEnd) {
        this.ageEnd = ageEnd;
    }

    //身高
    public String height;
    //体重
    public String weight;
    //对方的开始年龄
    public String ageStart;
    //对方的结束年龄
    public String ageEnd;
    public String goodat;

    //多个图片用逗号分隔
    public String photos;

    /**
     * photos is a comma-separated String like userIds, and it is unrelated to PhotoIdArray and the
     * PictureIds list.
     */
    public String getPhotos() {
        return photos;
    }

    /**
     * Uses the field currency, which is declared further down; field position has no effect on
     * these accessors.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(String invitationType) {
        this.invitationType = invitationType;
    }

    public String invitationType;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    //排序依据
    public String sortType;

    //连续订阅时使用的Code
    public String monthCode;
    //连续订阅月数
    public int buyMonthNum;

    /**
     * buyMonthNum is a primitive int, so a body with monthCode set but no setBuyMonthNum call
     * carries 0 months.
     */
    public String getMonthCode() {
        return monthCode;
    }

    public void setMonthCode(String monthCode) {
        this.monthCode = monthCode;
    }

    public int getBuyMonthNum() {
        return buyMonthNum;
    }

    public void setBuyMonthNum(int buyMonthNum) {
        this.buyMonthNum = buyMonthNum;
    }

    /**
     * The three amounts are independent ints and nothing keeps totalAmount equal to goldAmount
     * plus rmbAmount; to send 100 total made of 60 gold and 40 rmb, a caller must set all three.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public String getOAuthType() {
        return OAuthType;
    }

    /**
     * The parameter has the same name as the field and hides it, so the assignment must go through
     * this.; without this. the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setOAuthType(String OAuthType) {
        this.OAuthType = OAuthType;
    }

    public String getOpenId() {
        return OpenId;
    }

    /**
     * The parameter openId differs in case from the field OpenId, so the plain assignment reaches
     * the field without this.
     */
    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    //阿里账号
    public String aliAccount;
    //审核状态
    public String Status;
    /**
     * Backs getCurrency and setCurrency, which are declared earlier in the class.
     */
    public String currency;

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns the field of the same name; Java allows a method and a field to share a name. The
     * value is false until setGold(true) is called.
     */
    public boolean isGold() {
        return isGold;
    }

    public void setGold(boolean gold) {
        isGold = gold;
    }

    public int getRmbAmount() {
        return rmbAmount;
    }

    public void setRmbAmount(int rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    /**
     * commentId is separate from Comments, which holds comment text.
     */
    public String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String PrivacyType;

    public String getPrivacyType() {
        return PrivacyType;
    }

    public void setPrivacyType(String privacyType) {
        PrivacyType = privacyType;
    }

    //数量
    public int Amount;

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    //修改个人资料用
    public String NickName;
    public String WeChatNumber;
    public String QQNumber;
    public String Birthday;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getWeChatNumber() {
        return WeChatNumber;
    }

    public void setWeChatNumber(String weChatNumber) {
        WeChatNumber = weChatNumber;
    }

    public String getQQNumber() {
        return QQNumber;
    }

    public void setQQNumber(String qqNumber) {
        QQNumber = qqNumber;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    //修改手机号用
    public String PhoneNumber;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * Like every other non-transient field, Password is written out whenever this object goes
     * through Java serialization.
     */
    public String Password;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * ValidationCode and smsCode are separate fields; setting one leaves the other null.
     */
    public String ValidationCode;

    public String getValidationCode() {
        return ValidationCode;
    }

    public void setValidationCode(String validationCode) {
        ValidationCode = validationCode;
    }

    /**
     * Despite the name, this is a single String; nothing here splits it into ids.
     */
    public String PhotoIdArray;

    public String getPhotoIdArray() {
        return PhotoIdArray;
    }

    public void setPhotoIdArray(String photoIdArray) {
        PhotoIdArray = photoIdArray;
    }

    /**
     * UserId, userIds and ObjectUserID are three distinct fields with their own accessors.
     */
    public String UserId;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public String Socializing;

    public void setSocializing(String socializing) {
        Socializing = socializing;
    }

    public String getSocializing() {
        return Socializing;
    }

    //修改头像
    public String avatarId;

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }


    //备注名
    public String RemarkName;

    public String getRemarkName() {
        return RemarkName;
    }

    public void setRemarkName(String remarkName) {
        RemarkName = remarkName;
    }

    //对方用户ID
    public String ObjectUserID;

    public void setObjectUserID(String objectUserID) {
        ObjectUserID = objectUserID;
    }

    public String getObjectUserID() {
        return ObjectUserID;
    }

    //标签名
    public String TagName;

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagName() {
        return TagName;
    }

    //分页页码
    public int PageIndex;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int PageSize;

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String ObjectGender;

    public String getObjectGender() {
        return ObjectGender;
    }

    public void setObjectGender(String objectGender) {
        ObjectGender = objectGender;
    }

    //地点
    public String Location;

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    //所选地点
    public String LocationCityName;

    public String getLocationCityName() {
        return LocationCityName;
    }

    public void setLocationCityName(String locationCityName) {
        LocationCityName = locationCityName;
    }

    /**
     * Reads NewsContent, which is declared further down together with its setter.
     */
    public String getNewsContent() {
        return NewsContent;
    }

    /**
     * Assigns LocationCityCode, declared below, which is distinct from CityCode.
     */
    public void setLocationCityCode(String locationCityCode) {
        this.LocationCityCode = locationCityCode;
    }

    public String getLocationCityCode() {
        return LocationCityCode;
    }

    public String LocationCityCode;

    public String getPostTypeID() {
        return PostTypeID;
    }

    public void setPostTypeID(String postTypeID) {
        PostTypeID = postTypeID;
    }

    public String PostTypeID;
    //城市名
    public String CityName;

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCityName() {
        return CityName;
    }

    public String CityCode;

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String Itude;

    public String getItude() {
        return Itude;
    }

    public void setItude(String itude) {
        Itude = itude;
    }

    //是否VIP
    public String IsVip;

    /**
     * IsVip is a String, not a boolean. getIsVip/setIsVip and isVip/setVip read and write this
     * same field, so the last setter called wins: setIsVip("1") followed by setVip("0") leaves
     * "0".
     */
    public String getIsVip() {
        return IsVip;
    }

    public void setIsVip(String isVip) {
        IsVip = isVip;
    }

    //性别
    public String Sex;

    /**
     * The parameter Sex hides the field Sex, so this. is required for the field to be written.
     */
    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getSex() {
        return Sex;
    }

    //搜索名称
    public String SearchName;

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getSearchName() {
        return SearchName;
    }

    public String TypeName;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String NewsContent;

    public void setNewsContent(String newsContent) {
        NewsContent = newsContent;
    }

    /**
     * Boolean wrapper, so null (never set) is distinct from false; unboxing it while null into a
     * boolean throws NullPointerException.
     */
    public Boolean AllowComments;

    public void setAllowComments(Boolean allowComments) {
        AllowComments = allowComments;
    }

    public Boolean getAllowComments() {
        return AllowComments;
    }

    /**
     * Same null-versus-false rule as AllowComments, with its own separate value.
     */
    public Boolean AllowShowSameSex;

    public Boolean getAllowShowSameSex() {
        return AllowShowSameSex;
    }

    public void setAllowShowSameSex(Boolean allowShowSameSex) {
        AllowShowSameSex = allowShowSameSex;
    }

    //帖子有多个图片
    public List<String> PictureIds;

    /**
     * Returns the stored list reference itself, so changes made to the returned list show up in
     * this body. The result is null until setPictureIds(List) has been called.
     */
    public List<String> getPictureIds() {
        return PictureIds;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller are
     * seen here.
     */
    public void setPictureIds(List<String> pictureIds) {
        PictureIds = pictureIds;
    }

    //有一张图片帖子
    public String pictureID;

    public String getPictureID() {
        return pictureID;
    }

    public void setPictureID(String pictureID) {
        this.pictureID = pictureID;
    }

    //帖子的ID
    public String PostID;

    /**
     * PostID and the lower-case postId further down are distinct fields; a value set through one
     * pair of accessors is not visible through the other.
     */
    public String getPostID() {
        return PostID;
    }

    public void setPostID(String postID) {
        PostID = postID;
    }

    public String FId;

    public void setFId(String FId) {
        this.FId = FId;
    }

    public String getFId() {
        return FId;
    }

    //评论内容
    public String Comments;

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getComments() {
        return Comments;
    }

    //类型
    public String Type;

    public void setType(String type) {
        Type = type;
    }

    public String getType() {
        return Type;
    }

    //字典编码
    public String DictCode;

    /**
     * The parameter hides the field of the same name, hence the this. qualifier.
     */
    public void setDictCode(String DictCode) {
        this.DictCode = DictCode;
    }

    public String getDictCode() {
        return DictCode;
    }

    //对象ID
    public String ObjectID;

    public String getObjectID() {
        return ObjectID;
    }

    /**
     * Same shadowing as setDictCode: dropping this. would leave ObjectID unchanged.
     */
    public void setObjectID(String ObjectID) {
        this.ObjectID = ObjectID;
    }

    //举报的原因
    public String Reason;

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    //功能主要说明，意见反馈
    public String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    //是否VIP，与IsVip同一字段
    public String isVip() {
        return IsVip;
    }

    public void setVip(String vip) {
        IsVip = vip;
    }

    //修改密码
    public String OldPassword;//旧密码
    /**
     * Nothing here compares NewPassword with NewConfirmPassword; both are carried exactly as set,
     * even when they differ.
     */
    public String NewPassword;//新密码
    public String NewConfirmPassword;//确认新密码

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getNewConfirmPassword() {
        return NewConfirmPassword;
    }

    //帖子的ID
    public String postId;

    /**
     * Reads postId, not PostID; the two fields can hold different values at the same time.
     */
    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setNewConfirmPassword(String newConfirmPassword) {
        NewConfirmPassword = newConfirmPassword;
    }

    public String smsCode;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String PhotoType;

    public String getPhotoType() {
        return PhotoType;
    }

    public void setPhotoType(String photoType) {
        this.PhotoType = photoType;
    }

    /**
     * Third photo id field alongside PhotoId and pictureID, each with its own accessors and value.
     */
    public String PhotoID;

    public String getPhotoID() {
        return PhotoID;
    }

    public void setPhotoID(String photoID) {
        PhotoID = photoID;
    }

    public String PhotoItemId;

    public String getPhotoItemId() {
        return PhotoItemId;
    }

    public void setPhotoItemId(String photoItemId) {
        PhotoItemId = photoItemId;
    }

    /**
     * NoticeType is a free-form String; nothing here limits it to a fixed set of values.
     */
    public String NoticeType;//消息通知的类型

    public String getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(String noticeType) {
        NoticeType = noticeType;
    }

    //注册ID
    public String RegisterID;

    public String getRegisterID() {
        return RegisterID;
    }

    public void setRegisterID(String registerID) {
        RegisterID = registerID;
    }

    //桃桃的数量
    public Double BuyTaotaoCoin;

    /**
     * Double wrapper, so the value is null until set and unboxing it then throws
     * NullPointerException; unlike the int amount fields it can hold fractions such as 2.5.
     */
    public Double getBuyTaotaoCoin() {
        return BuyTaotaoCoin;
    }

    public void setBuyTaotaoCoin(Double buyTaotaoCoin) {
        BuyTaotaoCoin = buyTaotaoCoin;
    }

}
