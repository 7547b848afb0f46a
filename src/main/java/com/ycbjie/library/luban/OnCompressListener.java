package com.ycbjie.library.luban;

import java.io.File;

/**
 * <pre>
 *     desc  : 异步压缩的回调，都在主线程调用
 * </pre>
 */
public interface OnCompressListener {

    /**
     * 压缩开始前调用
     */
    void onStart();

    /**
     * 每张图片压缩成功后调用，返回压缩后的文件（不需要压缩的返回原文件）
     */
    void onSuccess(File file);

    /**
     * 压缩出错时调用
     */
    void onError(Throwable e);
}
