/*
 * Receives HMS token callbacks: each newly issued token triggers the default topic subscriptions
 * through SubscribeTopic, while a token error is only printed and logged.
 */
package com.taldevan.smalldata.hwpush;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;

public class MessageService extends HmsMessageService {

    private static final String TAG = MessageService.class.getSimpleName();

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i(TAG, "onNewToken() called");

        // 订阅相关主题
        SubscribeTopic.defaultSubscribe();
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        e.printStackTrace();
        Log.d(TAG, "onTokenError() called with: e = [" + e + "]");
    }
}
