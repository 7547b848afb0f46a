/*
 * Plain getter/setter holder for a paged album query; nothing here checks the value of type.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 相册查询参数：type 为 Public 或 Pay。
 */
public class AlbumDetailBean implements Serializable {
    /**
     * Every field starts unset, the strings as null and the page numbers as 0, so a caller must
     * set them all before sending.
     */
    private String userId;
    private String type;
    private int pageIndex;
    private int pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
