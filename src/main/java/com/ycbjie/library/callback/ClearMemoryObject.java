package com.ycbjie.library.callback;

/**
 * 清除接口的数据监听数据
 * 内存泄漏处理
 */
public interface ClearMemoryObject {
    /**
     * 清除内存
     */
    void clearMemory();
}
