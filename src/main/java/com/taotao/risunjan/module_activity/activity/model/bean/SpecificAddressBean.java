package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * description: 景点搜索结果
 */

public class SpecificAddressBean implements Serializable {

}
