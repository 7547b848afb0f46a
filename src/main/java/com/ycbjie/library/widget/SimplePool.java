/*
 * Keeps up to a fixed number of released objects in an array used as a stack, so acquire returns
 * the one released most recently. For example, with size 2: release(a), release(b) and release(c)
 * store a and b and return false for c; acquire then returns b.
 */
package com.ycbjie.library.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <pre>
 *     desc  : 简单的对象池，最多保存 maxPoolSize 个对象
 * </pre>
 */
public class SimplePool<T> {

    private final Object[] mPool;
    private int mPoolSize;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        mPool = new Object[maxPoolSize];
    }

    /**
     * 取出一个对象，池为空时返回 null
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public T acquire() {
        if (mPoolSize > 0) {
            final int lastPooledIndex = mPoolSize - 1;
            T instance = (T) mPool[lastPooledIndex];
            // Clears the slot so the pool no longer refers to an object it has handed out.
            mPool[lastPooledIndex] = null;
            mPoolSize--;
            return instance;
        }
        return null;
    }

    /**
     * 放回一个对象，池已满或对象已在池中时返回 false
     */
    public boolean release(@NonNull T instance) {
        // Compares by identity, so an equal but distinct object can still be added.
        for (int i = 0; i < mPoolSize; i++) {
            if (mPool[i] == instance) {
                return false;
            }
        }
        if (mPoolSize < mPool.length) {
            mPool[mPoolSize] = instance;
            mPoolSize++;
            return true;
        }
        return false;
    }
}
