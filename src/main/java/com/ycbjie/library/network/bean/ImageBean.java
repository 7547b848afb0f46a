package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 查看的照片。只作为类型出现，代码没有读写它的任何字段
 */
public class ImageBean implements Serializable {
}
