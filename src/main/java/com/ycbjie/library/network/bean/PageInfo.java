/*
 * Counts pages upward from FIRST_PAGE with no upper limit. A new instance and one after reset()
 * both report isFirstPage() as true.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 分页：页码从1开始。刷新时reset()，加载成功一页后nextPage()；每页多少条由调用方决定
 */
public class PageInfo implements Serializable {

    private static final int FIRST_PAGE = 1;

    private int page = FIRST_PAGE;

    public int getPage() {
        return page;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }
}
