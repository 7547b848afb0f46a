package com.ycbjie.library.luban;

/**
 * <pre>
 *     desc  : 压缩前给输出文件命名，返回的是目标目录下的文件名
 * </pre>
 */
public interface OnRenameListener {

    String rename(String filePath);
}
