package com.ycbjie.library.luban;

/**
 * <pre>
 *     desc  : 决定某张图片是否压缩，返回 false 的图片原样返回
 * </pre>
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
