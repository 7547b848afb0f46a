package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * description: 导出对象
 */

public class ExportObjectBean implements Serializable {

}
