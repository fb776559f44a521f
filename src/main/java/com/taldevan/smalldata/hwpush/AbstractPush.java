/*
 * Declares the push-provider contract that SubscribeTopic calls: subscribe or unsubscribe one
 * topic, or drop all three alert-level topics in one call.
 */
package com.taldevan.smalldata.hwpush;

/**
 * 推送接口
 */
public abstract class AbstractPush {
    private static final String TAG = AbstractPush.class.getSimpleName();

    protected final int MESSAGE_TAG_UNSUBSCRIBE = 0;
    protected final int MESSAGE_TAG_SUBSCRIBE = 1;

    /**
     * 订阅
     *
     * @param topic 订阅的主题
     */
    public abstract void subscribe(SubscribeTopic topic);

    /**
     * 取消订阅
     *
     * @param topic 订阅的主题
     */
    public abstract void unsubscribe(SubscribeTopic topic);

    //取消所有提醒
    public abstract void unsubscribeAllAlert();
}
