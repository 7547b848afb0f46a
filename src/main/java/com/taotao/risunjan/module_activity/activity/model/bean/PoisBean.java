/*
 * Carries just one String, name, which stays null until set, and can be passed on as Serializable.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * description: 地点搜索的一项
 */

public class PoisBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
