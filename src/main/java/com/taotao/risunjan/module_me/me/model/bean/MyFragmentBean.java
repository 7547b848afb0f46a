/*
 * Pairs an int image value with a text string; the only constructor needs both, and each can be
 * replaced later through its setter.
 */
package com.taotao.risunjan.module_me.me.model.bean;

public class MyFragmentBean {
    private int imageRes;
    private String context;

    public int getImageRes() {
        return imageRes;
    }

    public MyFragmentBean(int imageRes, String context) {
        this.imageRes = imageRes;
        this.context = context;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
