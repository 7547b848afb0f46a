/*
 * Reply to a login step. success and message describe the whole request, and data holds a
 * LoginDetail with an outcome code, a message, and the phone and passWord used next. Both classes
 * are Serializable and only store what they are given.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 验证码登录、一键登录、绑定手机号的返回。Retrofit直接解析时是整个应答，data是登录结果
 */
public class LoginFirstBean implements Serializable {

    private boolean success;
    private String message;
    /**
     * Null when the reply carries no data, so check it before reading its code.
     */
    private LoginDetail data;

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

    public LoginDetail getData() {
        return data;
    }

    public void setData(LoginDetail data) {
        this.data = data;
    }

    /**
     * code "100"：验证通过，用phone和passWord去取token；"102"：显示message
     */
    public static class LoginDetail implements Serializable {

        /**
         * A string, not a number: compare it with "100" or "102" using equals.
         */
        private String code;
        private String message;
        private String phone;
        private String passWord;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassWord() {
            return passWord;
        }

        public void setPassWord(String passWord) {
            this.passWord = passWord;
        }
    }
}
