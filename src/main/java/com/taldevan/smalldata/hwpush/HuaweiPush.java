/*
 * Binds the push contract to the HMS messaging SDK through a lazily created singleton. initToken
 * fetches a push token on a background thread and caches it in token. subscribe and unsubscribe
 * pass the topic's tips string to HmsMessaging and only log the asynchronous outcome, so callers
 * get no success or failure signal back. unsubscribeAllAlert calls unsubscribe once for each of
 * the three alert-level topics.
 */
package com.taldevan.smalldata.hwpush;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.taldevan.smalldata.OpenConfigKt;
import com.taldevan.smalldata.SdApplication;

public class HuaweiPush extends AbstractPush {
    private static final String TAG = HuaweiPush.class.getSimpleName();
    /**
     * Code searched for inside a failed task's exception message; a match only produces an extra
     * log line and no retry is made.
     */
    public static final String SUBSCRIBE_FAILED_MISSING_TOKEN = "907122030";
    /**
     * Written by the worker thread that initToken starts and read on the caller's thread; only
     * initToken reads it, and subscribe and unsubscribe do not need it.
     */
    private String token;
    private static HuaweiPush instance;

    /**
     * 单例模式，多线程并发安全
     */
    public static HuaweiPush getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating an
        // instance.
        if (instance == null) {
            synchronized (HuaweiPush.class) {
                if (instance == null) instance = new HuaweiPush();
            }
        }
        return instance;
    }

    /**
     * 获取token
     */
    public void initToken() {
        // A cached non-empty token ends the call early. While a first request is still running,
        // token is still empty, so a second call starts another thread.
        if (!TextUtils.isEmpty(token)) {
            Log.d(TAG, "initToken() had init");
            return;
        }

        // 申请华为Push Token
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Requests the token for the configured app ID with the "HCM" scope; whatever
                    // getToken returns replaces the cached value.
                    token = HmsInstanceId.getInstance(SdApplication.Companion.getContext()).getToken(OpenConfigKt.getHUAWEI_APP_ID(), "HCM");
                    Log.d(TAG, "initToken--run() called");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 订阅
     *
     * @param subscribeTopic Topic
     */
    @Override
    public void subscribe(SubscribeTopic subscribeTopic) {

        //subscribe发起订阅请求，如需获取订阅结果，请添加addOnCompleteListener 监听
        final String topic = subscribeTopic.getTips();
        try {
            // subscribe returns a Task at once and the listener runs later with the result; the
            // surrounding try/catch only covers exceptions thrown while the request is being
            // issued.
            HmsMessaging.getInstance(SdApplication.Companion.getContext()).subscribe(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // Logs the callback's thread name, which shows where the SDK delivers
                            // completion.
                            Log.d(TAG, "onComplete() called with: " + Thread.currentThread().getName());

                            if (task.isSuccessful()) {
                                Log.i(TAG, "--subscribe " + topic + " Complete");
                            } else {
                                //subscribe failed, 请检查错误码，针对性解决
                                String ret = task.getException().getMessage();
                                Log.e(TAG, "--subscribe  " + topic + " failed: ret=" + ret);
                                // A null or empty message is skipped before the contains test; a
                                // missing-token match is logged and nothing else happens.
                                if (!TextUtils.isEmpty(ret) && ret.contains(SUBSCRIBE_FAILED_MISSING_TOKEN)) {
                                    // missing token, 要不要重试
                                    Log.d(TAG, "onComplete: 要不要重试");
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "--subscribe failed: exception=" + e.getMessage());
        }
    }

    /**
     * 取消订阅
     *
     * @param subscribeTopic Topic
     */
    @Override
    public void unsubscribe(SubscribeTopic subscribeTopic) {
        //unsubscribe发起取消订阅请求, 如需获取订阅结果, 请添加addOnCompleteListener监听
        final String topic = subscribeTopic.getTips();
        try {
            // Follows the same asynchronous pattern as subscribe: the result is only logged.
            HmsMessaging.getInstance(SdApplication.Companion.getContext()).unsubscribe(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i(TAG, "unsubscribe " + topic + " Complete");
                            } else {
                                //unsubscribe failed, 请检查错误码，针对性解决
                                String ret = task.getException().getMessage();
                                Log.e(TAG, "unsubscribe " + topic + " failed: ret=" + ret);
                                if (!TextUtils.isEmpty(ret) && ret.contains(SUBSCRIBE_FAILED_MISSING_TOKEN)) {
                                    // missing token, 要不要重试
                                    Log.i(TAG, "onComplete: 要不要重试");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
        }
    }

    /**
     * 取消所有提醒
     */
    @Override
    public void unsubscribeAllAlert() {
        // 不提醒
        unsubscribe(SubscribeTopic.ALERT_LEVEL_NULL);
        // 普通提醒
        unsubscribe(SubscribeTopic.ALERT_LEVEL_NORMAL);
        // 强提醒
        unsubscribe(SubscribeTopic.ALERT_LEVEL_STRONG);
    }
}
