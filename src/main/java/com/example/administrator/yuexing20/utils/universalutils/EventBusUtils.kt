package com.example.administrator.yuexing20.utils.universalutils

import org.greenrobot.eventbus.EventBus

/**
 * 功能描述：eventbus工具类
 */
object EventBusUtils {
    /**
     * 注册订阅者
     * @param subscriber 订阅者
     */
    fun register(subscriber: Any) {
        //判断是否已经注册
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // The check avoids the exception EventBus throws when the same subscriber registers
            // twice.
            EventBus.getDefault().register(subscriber)
        }
    }

    /**
     * 取消注册
     * @param subscriber
     */
    fun unregister(subscriber: Any) {
        //注销订阅者
        EventBus.getDefault().unregister(subscriber)
        //同时删除所有粘性事件
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**发送消息   发布者
     * @param event   参数传递
     */
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    /**局部发送消息   发布者
     * @param data   参数传递
     * @param fTag   标签
     */
    fun <T> post(data: T, fTag: String) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        // Wrapped in MessageEvent, so subscribers take MessageEvent and check what to find their
        // messages.
        EventBus.getDefault().post(MessageEvent(ent))
    }

    /**局部发送消息   发布者
     * @param data   参数传递
     * @param fTag   标签
     * @param what   数字标签
     */
    fun <T> post(data: T, fTag: String, what: Int) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        ent.what1 = what
        EventBus.getDefault().post(MessageEvent(ent))
    }

    /**发送消息(粘性事件，订阅者未注册前只要曾经发送事件，订阅者注册后就会收到事件)   发布者
     * @param event   参数传递
     */
    fun postSticky(event: Any) {
        // The bus keeps only the latest sticky event per class, so a new post replaces the
        // previous one.
        EventBus.getDefault().postSticky(event)
    }

    /**局部发送消息(粘性事件，订阅者未注册前只要曾经发送事件，订阅者注册后就会收到事件)   发布者
     * @param data   参数传递
     * @param fTag   标签
     */
    fun <T> postSticky(data: T, fTag: String) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        // Every tagged sticky post has class MessageEvent, so each replaces the previous tagged
        // sticky whatever its tag.
        EventBus.getDefault().postSticky(MessageEvent(ent))
    }

    /**局部发送消息(粘性事件，订阅者未注册前只要曾经发送事件，订阅者注册后就会收到事件)   发布者
     * @param data   参数传递
     * @param fTag   标签
     * @param what   数字标签
     */
    fun <T> postSticky(data: T, fTag: String, what: Int) {
        val ent = EventBusUEnt<T>()
        ent.what = fTag
        ent.data = data
        ent.what1 = what
        EventBus.getDefault().postSticky(MessageEvent(ent))
    }

    /**
     * 移除指定粘性事件
     *
     * @param eventType … 指定事件类型
     */
    fun <T> removeStickyEvent(eventType: Class<T>) {
        // Looks up by exact class; for MessageEvent this finds the one latest tagged sticky
        // regardless of tag.
        val stickyEvent = EventBus.getDefault().getStickyEvent(eventType)
        // 移除该类型的粘性事件
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * 取消事件传递  在订阅者的事件调用中
     *
     * @param event … 事件
     */
    fun cancelEventDelivery(event: Any) {
        // EventBus allows this only from a subscriber method running on the posting thread during
        // delivery of that event.
        EventBus.getDefault().cancelEventDelivery(event)
    }

    /**
     * 移除所有的粘性事件（订阅者未注册前只要曾经发送事件，订阅者注册后就会收到事件）
     */
    fun removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents()
    }

}
