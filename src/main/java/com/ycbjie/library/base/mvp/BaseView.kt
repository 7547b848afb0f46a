package com.ycbjie.library.base.mvp

/**
 * The view side of a contract; each contract's View names the callbacks its presenter reports to.
 */
interface BaseView
