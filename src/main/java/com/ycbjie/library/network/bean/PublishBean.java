/*
 * Two-field Serializable reply. success is a primitive boolean, so a reply without it reads as
 * false; message stays null when absent.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * Retrofit直接解析的应答(没有ResponseBean包装)：是否成功和提示
 */
public class PublishBean implements Serializable {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
