package com.netease.nim.uikit.business.recent;

/**
 *  ItemTouchHelper 滑动删除   回调接口
 */
public interface ItemTouchHelperAdapter {

    // 当ItemView 移动的时候进行调用
    void onItemMove(int fromPosition,int toPosition);


    // 当 ItemView 移除的时候进行调用
    void onItemDissmiss(int position);
}
