/*
 * Holds the values of one activity invitation as a flat mutable bean. Every field is a String
 * except four booleans, and each field has its own getter and setter that touch only that field.
 * Time and cost fields for several activity kinds, such as food, movies, KTV, travel, gym and bar,
 * sit side by side with nothing linking them, so any group that is not filled stays null and
 * readers must expect that. There is no constructor logic, validation or conversion. Unlike
 * ActivityBean and DetailBean, this class does not implement Serializable, so passing it to Java
 * object serialization throws NotSerializableException.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

/**
 * description: 活动邀请
 */

public class InviteBean {

    private String id;
    private String currency;
    private String nation;
    /**
     * objSex, otherSex and objectSex are three separate fields, and setting one leaves the others
     * unchanged.
     */
    private String objSex;
    /**
     * Stored as one String, and this class does no splitting or parsing of its contents.
     */
    private String imgIdArray;
    private String businessTime;
    private String businessCost;
    private String otherTime;
    private String otherSex;
    private String bourn;
    private String bournDesc;
    private String foodTime;
    private String objectSex;
    private String foodCost;
    /**
     * Independent of imgIdArray; each is set and read on its own.
     */
    private String pictureId;
    /**
     * The accessors isMePickUp()/setMePickUp() expose this field as bean property mePickUp.
     */
    private boolean isMePickUp;
    private String remark;
    private String moviesName;
    private String moviesTime;
    private String moviesCost;
    /**
     * Capitalised field names change what accessor-based tools see. getKTVTime keeps KTVTime
     * because its first two letters are capitals, but getTripMode, getTravelCost, getGymItem and
     * getTheme map to tripMode, travelCost, gymItem and theme, which differ in case from their
     * fields.
     */
    private String KTVTime;
    private String KTVCost;
    private String tag;
    /**
     * Start and end are separate Strings, and nothing here checks that one precedes the other; the
     * same holds for friStartTime and friEndTime.
     */
    private String travelStartTime;
    private String travelEndTime;
    private String TripMode;
    private String TravelCost;
    /**
     * Exposed as bean property dissSexMessage through isDissSexMessage()/setDissSexMessage().
     */
    private boolean isDissSexMessage;
    private String gameName;
    private String bigAre;
    private String gameNickName;
    private String GymItem;
    private String GymSite;
    private String GymTime;
    private String GymCost;
    private String BarTime;
    private String BarCost;
    private String Theme;
    private String cameraTime;
    private String need;
    private String goal;
    private String friStartTime;
    private String friEndTime;
    private String friMode;
    private String friCost;
    private String wantMarriedTime;
    private String censusRegister;
    private String localRegister;
    /**
     * height and weight are separate from objHeight and objWeight, and the pairs are stored
     * independently.
     */
    private String height;
    private String weight;
    private String job;
    private String income;
    private String educational;
    private String sentMessage;
    private String idCard;
    private String constellation;
    private String ABO;
    private String objHobby;
    private String objCensusRegister;
    private String objIncome;
    private String objEducational;
    private String objHouse;
    private String objHeight;

    /**
     * Accessors declared among the fields still work on the instance field id; declaration order
     * does not matter.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared after getId, yet it is an ordinary instance field like the rest, with default null.
     */
    private String objWeight;

    /**
     * The is-prefixed field names give properties specificTime and bestFriend through their
     * accessors.
     */
    private boolean isSpecificTime;
    private boolean isBestFriend;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBournDesc() {
        return bournDesc;
    }

    public void setBournDesc(String bournDesc) {
        this.bournDesc = bournDesc;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getObjSex() {
        return objSex;
    }

    public void setObjSex(String objSex) {
        this.objSex = objSex;
    }

    public String getImgIdArray() {
        return imgIdArray;
    }

    public void setImgIdArray(String imgIdArray) {
        this.imgIdArray = imgIdArray;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getBusinessCost() {
        return businessCost;
    }

    public void setBusinessCost(String businessCost) {
        this.businessCost = businessCost;
    }

    public String getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(String otherTime) {
        this.otherTime = otherTime;
    }

    public String getOtherSex() {
        return otherSex;
    }

    public void setOtherSex(String otherSex) {
        this.otherSex = otherSex;
    }

    public String getBourn() {
        return bourn;
    }

    public void setBourn(String bourn) {
        this.bourn = bourn;
    }

    public String getFoodTime() {
        return foodTime;
    }

    public void setFoodTime(String foodTime) {
        this.foodTime = foodTime;
    }

    public String getObjectSex() {
        return objectSex;
    }

    public void setObjectSex(String objectSex) {
        this.objectSex = objectSex;
    }

    public String getFoodCost() {
        return foodCost;
    }

    public void setFoodCost(String foodCost) {
        this.foodCost = foodCost;
    }

    public boolean isMePickUp() {
        return isMePickUp;
    }

    public void setMePickUp(boolean mePickUp) {
        isMePickUp = mePickUp;
    }

    public boolean isBestFriend() {
        return isBestFriend;
    }

    public void setBestFriend(boolean bestFriend) {
        isBestFriend = bestFriend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMoviesName() {
        return moviesName;
    }

    public void setMoviesName(String moviesName) {
        this.moviesName = moviesName;
    }

    public String getMoviesTime() {
        return moviesTime;
    }

    public void setMoviesTime(String moviesTime) {
        this.moviesTime = moviesTime;
    }

    public String getMoviesCost() {
        return moviesCost;
    }

    public void setMoviesCost(String moviesCost) {
        this.moviesCost = moviesCost;
    }

    public String getKTVTime() {
        return KTVTime;
    }

    public void setKTVTime(String KTVTime) {
        this.KTVTime = KTVTime;
    }

    public String getKTVCost() {
        return KTVCost;
    }

    public void setKTVCost(String KTVCost) {
        this.KTVCost = KTVCost;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTravelStartTime() {
        return travelStartTime;
    }

    public void setTravelStartTime(String travelStartTime) {
        this.travelStartTime = travelStartTime;
    }

    public String getTravelEndTime() {
        return travelEndTime;
    }

    public void setTravelEndTime(String travelEndTime) {
        this.travelEndTime = travelEndTime;
    }

    public String getTripMode() {
        return TripMode;
    }

    /**
     * The parameter tripMode differs in case from the field TripMode, so the assignment is
     * unambiguous without this.
     */
    public void setTripMode(String tripMode) {
        TripMode = tripMode;
    }

    public String getTravelCost() {
        return TravelCost;
    }

    public void setTravelCost(String travelCost) {
        // Same pattern as setTripMode: parameter travelCost and field TravelCost differ only in
        // the first letter.
        TravelCost = travelCost;
    }

    public boolean isDissSexMessage() {
        return isDissSexMessage;
    }

    public void setDissSexMessage(boolean dissSexMessage) {
        isDissSexMessage = dissSexMessage;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getBigAre() {
        return bigAre;
    }

    public void setBigAre(String bigAre) {
        this.bigAre = bigAre;
    }

    public String getGameNickName() {
        return gameNickName;
    }

    public void setGameNickName(String gameNickName) {
        this.gameNickName = gameNickName;
    }

    public String getGymItem() {
        return GymItem;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required. Without it, the
     * parameter would be assigned to itself and the field would stay unchanged. BarTime, BarCost,
     * Theme and ABO follow the same pattern.
     */
    public void setGymItem(String GymItem) {
        this.GymItem = GymItem;
    }

    public String getGymSite() {
        return GymSite;
    }

    public void setGymSite(String GymSite) {
        this.GymSite = GymSite;
    }

    public String getGymTime() {
        return GymTime;
    }

    public void setGymTime(String GymTime) {
        this.GymTime = GymTime;
    }

    public String getGymCost() {
        return GymCost;
    }

    public void setGymCost(String GymCost) {
        this.GymCost = GymCost;
    }

    public String getBarTime() {
        return BarTime;
    }

    public void setBarTime(String BarTime) {
        this.BarTime = BarTime;
    }

    public String getBarCost() {
        return BarCost;
    }

    public void setBarCost(String BarCost) {
        this.BarCost = BarCost;
    }

    public String getTheme() {
        return Theme;
    }

    /**
     * Writes the capitalised field Theme, while JavaBeans tools report this setter as property
     * theme.
     */
    public void setTheme(String Theme) {
        this.Theme = Theme;
    }

    public String getCameraTime() {
        return cameraTime;
    }

    public void setCameraTime(String cameraTime) {
        this.cameraTime = cameraTime;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getFriStartTime() {
        return friStartTime;
    }

    public void setFriStartTime(String friStartTime) {
        this.friStartTime = friStartTime;
    }

    public String getFriEndTime() {
        return friEndTime;
    }

    public void setFriEndTime(String friEndTime) {
        this.friEndTime = friEndTime;
    }

    public String getFriMode() {
        return friMode;
    }

    public void setFriMode(String friMode) {
        this.friMode = friMode;
    }

    public String getFriCost() {
        return friCost;
    }

    public void setFriCost(String friCost) {
        this.friCost = friCost;
    }

    public String getWantMarriedTime() {
        return wantMarriedTime;
    }

    public void setWantMarriedTime(String wantMarriedTime) {
        this.wantMarriedTime = wantMarriedTime;
    }

    public String getCensusRegister() {
        return censusRegister;
    }

    public void setCensusRegister(String censusRegister) {
        this.censusRegister = censusRegister;
    }

    public String getLocalRegister() {
        return localRegister;
    }

    public void setLocalRegister(String localRegister) {
        this.localRegister = localRegister;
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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEducational() {
        return educational;
    }

    public void setEducational(String educational) {
        this.educational = educational;
    }

    public String getSentMessage() {
        return sentMessage;
    }

    public void setSentMessage(String sentMessage) {
        this.sentMessage = sentMessage;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Both leading letters are capitals, so the bean property stays ABO, matching the field.
     */
    public String getABO() {
        return ABO;
    }

    public void setABO(String ABO) {
        this.ABO = ABO;
    }

    public String getObjHobby() {
        return objHobby;
    }

    public void setObjHobby(String objHobby) {
        this.objHobby = objHobby;
    }

    public String getObjCensusRegister() {
        return objCensusRegister;
    }

    public void setObjCensusRegister(String objCensusRegister) {
        this.objCensusRegister = objCensusRegister;
    }

    public String getObjIncome() {
        return objIncome;
    }

    public void setObjIncome(String objIncome) {
        this.objIncome = objIncome;
    }

    public String getObjEducational() {
        return objEducational;
    }

    public void setObjEducational(String objEducational) {
        this.objEducational = objEducational;
    }

    public String getObjHouse() {
        return objHouse;
    }

    public void setObjHouse(String objHouse) {
        this.objHouse = objHouse;
    }

    public String getObjHeight() {
        return objHeight;
    }

    public void setObjHeight(String objHeight) {
        this.objHeight = objHeight;
    }

    public String getObjWeight() {
        return objWeight;
    }

    /**
     * Returns null until setObjWeight is called, like every String field in this class.
     */
    public void setObjWeight(String objWeight) {
        this.objWeight = objWeight;
    }

    public boolean isSpecificTime() {
        return isSpecificTime;
    }

    /**
     * Stores only this flag. Nothing here clears or checks the time fields when it changes, so
     * keeping them consistent is up to the caller.
     */
    public void setSpecificTime(boolean specificTime) {
        isSpecificTime = specificTime;
    }
}
