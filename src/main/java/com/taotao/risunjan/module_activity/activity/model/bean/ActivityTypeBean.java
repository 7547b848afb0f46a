package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * description: 邀约类型
 */

public class ActivityTypeBean implements Serializable {

}
