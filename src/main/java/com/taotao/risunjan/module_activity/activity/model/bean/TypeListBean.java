/*
 * Serializable wrapper holding one list of ActivityTypeBean entries, stored and returned as given
 * and null until set.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;
import java.util.List;

public class TypeListBean implements Serializable {

    private List<ActivityTypeBean> data;

    public List<ActivityTypeBean> getData() {
        return data;
    }

    public void setData(List<ActivityTypeBean> data) {
        this.data = data;
    }

}
