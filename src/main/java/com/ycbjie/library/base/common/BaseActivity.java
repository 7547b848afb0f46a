package com.ycbjie.library.base.common;

/**
 * The screens without a presenter type: the network.base.BaseActivity lifecycle (initView,
 * initListener, initData) with the layout given by getContentView.
 */
public abstract class BaseActivity extends com.ycbjie.library.network.base.BaseActivity {

    public abstract int getContentView();

    @Override
    public int getLayoutId() {
        return getContentView();
    }

    /** The page of a list that this screen shows. */
    public static class PageBean extends com.ycbjie.library.network.bean.PageInfo {
    }

    /** The page of a list that this screen shows. */
    public static class PageInfo extends com.ycbjie.library.network.bean.PageInfo {
    }
}
