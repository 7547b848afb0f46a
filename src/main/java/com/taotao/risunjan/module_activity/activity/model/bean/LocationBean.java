package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * description: 位置信息
 */

public class LocationBean implements Serializable {

}
