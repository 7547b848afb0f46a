/*
 * Wraps a single constellation name string, null until set, read and written through its getter
 * and setter.
 */
package com.ycbjie.library.network.bean;

/**
 * 返回星座名称
 */
public class ConstellationBean {

    private String constellation;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
