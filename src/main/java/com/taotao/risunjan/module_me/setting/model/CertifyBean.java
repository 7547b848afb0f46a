/*
 * Holds one certify id string behind a getter and setter.
 */
package com.taotao.risunjan.module_me.setting.model;

public class CertifyBean {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
