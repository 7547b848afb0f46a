/*
 * Holds balance, gold coin, withdrawal and revenue amounts as mutable properties.
 */
package com.ycbjie.library.network.bean

/**
 * <pre>
 *     desc  : 淘淘实体类
 * </pre>
 */
class TaoTaoBean {

    /**
     * Each field is typed Any with a string default, so a reader may get either a string or a
     * number.
     */
    var balance: Any = "0"
    var goldCoin: Any = "0"
    var withdrawGoldNumber: Any = "0"
    var withdrawGoldCoin: Any = "0"
    var taoTaoRevenue: Any = "0"
    var rewardBalance: Any = "0"
    var effectiveBalance: Any = "0"
    var effectiveRewardBalance: Any = "0"
    var goldRevenue: Any = "0"


}
