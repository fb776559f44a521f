/*
 * Lists the push topics (three alert levels plus an all-users topic) and forwards subscribe and
 * unsubscribe requests to a push provider chosen on first use. The provider is held in a static
 * field: on EMUI it becomes the HuaweiPush singleton, otherwise it stays null and the request does
 * nothing. defaultSubscribe subscribes to the all-users topic and then to the topic that matches
 * the stored alarm level.
 */
package com.taldevan.smalldata.hwpush;

import com.taldevan.smalldata.RomUtils;
import com.taldevan.smalldata.utils.SharedPreferencesHelper;

/**
 * 订阅相关主题
 */
public enum SubscribeTopic {

    ALERT_LEVEL_NULL(0, "不提醒"),
    ALERT_LEVEL_NORMAL(1, "普通提醒"),
    ALERT_LEVEL_STRONG(2, "强提醒"),

    ALL_USER(3, "全部用户");

    private static final String TAG = SubscribeTopic.class.getSimpleName();
    /**
     * Set by the first subscribe or unsubscribe call made on an EMUI ROM; once set it is not
     * changed again.
     */
    private static AbstractPush abstractPush;

    // 订阅主题
    private int uid;
    /**
     * The tips text is the topic name that HuaweiPush sends to the messaging SDK.
     */
    private String tips;

    SubscribeTopic(int uid, String tips) {
        this.uid = uid;
        this.tips = tips;
    }

    public int getUid() {
        return uid;
    }

    public String getTips() {
        return tips;
    }

    public static SubscribeTopic getTopic(int uid) {
        // Any code outside 0 to 2 maps to ALL_USER, so 3 and -1 both return ALL_USER.
        switch (uid) {
            case 0:
                return ALERT_LEVEL_NULL;
            case 1:
                return ALERT_LEVEL_NORMAL;
            case 2:
                return ALERT_LEVEL_STRONG;
            default:
                return ALL_USER;
        }
    }

    /**
     * 默认订阅
     */
    public static void defaultSubscribe() {
        subscribeTopic(ALL_USER);
        // The stored alarm-level code goes through getTopic, so an unexpected code subscribes
        // ALL_USER a second time instead of failing.
        subscribeTopic(getTopic(SharedPreferencesHelper.Companion.getInstance().getAlarmLevel().getCode()));
    }

    /**
     * 订阅主题
     *
     * @param subscribeTopic 要订阅的主题
     */
    public static void subscribeTopic(SubscribeTopic subscribeTopic) {
        // Once a provider exists it is used directly. Otherwise one is chosen first, and on a
        // non-EMUI ROM the call is dropped.
        if (abstractPush != null) {
            abstractPush.subscribe(subscribeTopic);
            return;
        }
        if (RomUtils.isEmui()) abstractPush = HuaweiPush.getInstance();
        if (abstractPush != null) abstractPush.subscribe(subscribeTopic);
    }

    /**
     * 取消订阅主题
     *
     * @param unSubscribeTopic 要取消订阅的主题
     */
    public static void unsubscribeTopic(SubscribeTopic unSubscribeTopic) {
        if (abstractPush != null) {
            abstractPush.unsubscribe(unSubscribeTopic);
            return;
        }
        if (RomUtils.isEmui()) abstractPush = HuaweiPush.getInstance();
        if (abstractPush != null) abstractPush.unsubscribe(unSubscribeTopic);
    }

    //取消所有提醒
    public static void unsubscribeAllAlert() {
        if (abstractPush != null) {
            abstractPush.unsubscribeAllAlert();
            return;
        }
        if (RomUtils.isEmui()) abstractPush = HuaweiPush.getInstance();
        if (abstractPush != null) abstractPush.unsubscribeAllAlert();
    }

}
