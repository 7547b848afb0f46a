/*
 * Carries a VIP experience card's name, icon, price and tips, plus male and female customer
 * service user IDs, as a Serializable object.
 */
package com.ycbjie.library.network.bean

import java.io.Serializable

/**
 * <pre>
 *     desc  : vip体验卡实体类
 * </pre>
 */
class VipExperienceBean : Serializable {

    var experienceName: String = ""
    var experienceIcon: String = ""
    var defaultName: String = ""
    var experiencePrice: String = ""
    var experienceTips: String = ""
    /**
     * This preset ID stays in place unless it is overwritten.
     */
    var maleCustomerServiceUserId: String = "76964423-a674-4dc2-97df-4eae9ad3880c"
    var femaleCustomerServiceUserId: String = "7d319e13-7587-41f3-8933-0db0fa0bc0c1"

}
