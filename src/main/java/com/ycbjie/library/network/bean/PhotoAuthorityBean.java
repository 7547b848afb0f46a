package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 相册权限。只作为MyContract里一个回调的参数类型出现，代码没有读写它的任何字段
 */
public class PhotoAuthorityBean implements Serializable {
}
