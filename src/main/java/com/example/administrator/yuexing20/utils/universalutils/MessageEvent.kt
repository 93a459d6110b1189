package com.example.administrator.yuexing20.utils.universalutils

/**
 * EventBus
 * 泛型 局部发送消息
 * @param <T>
</T> */
class MessageEvent<T>(mesge: T) { //局部通讯，方便管理

    /**
     * Set once in the constructor, so the payload cannot be swapped after posting.
     */
    val msg: T//泛型

    init {
        msg = mesge
    }

}
