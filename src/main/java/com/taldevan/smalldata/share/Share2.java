/*
 * Builds and launches Android ACTION_SEND share intents from the settings collected by its
 * Builder. shareBySystem checks the settings with checkShareParam, builds one intent with
 * createShareIntent, can wrap it in the system chooser, and starts it for a result when a request
 * code was set. shareBySystemLimit instead builds one intent for each entry of limitShareApps and
 * offers those apps as the chooser's initial targets. createShareIntent picks how the payload is
 * attached from contentType and returns null for a type it does not handle.
 */
package com.taldevan.smalldata.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Share2 {

    private static final String TAG = "Share2";

    private String[] limitShareApp = {
            "com.android.email", "com.tencent.mobileqq",
            "com.baidu.netdisk", "com.qzone",
            "com.sina.weibo", "com.tencent.androidqqmail",
            "com.android.bluetooth"
    };

    // 每项为 {包名} 或 {包名, 组件名}
    private String[][] limitShareApps = {
            {"com.android.email"},
            {"com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"},
            {"com.baidu.netdisk", "com.baidu.netdisk.ui.EnterShareFileActivity"},
            {"com.alibaba.android.rimet", "com.alibaba.android.rimet.biz.BokuiActivity"},
            {"com.tencent.androidqqmail", "com.tencent.qqmail.launcher.third.LaunchComposeMail"},
            {"com.alibaba.cloudmail", "com.alibaba.alimei.ui.library.activity.MessageComposeOpen"},
            {"com.netease.mail", "com.netease.mobimail.activity.LaunchComposeActivity"},
            {"com.netease.mobimail", "com.netease.mobimail.activity.LaunchComposeActivity"},
            {"com.android.bluetooth"}
    };

    private Activity activity;
    private String contentType;
    private String title;
    private Uri shareFileUri;
    private String contentText;
    private String componentPackageName;
    private String componentClassName;
    private int requestCode;
    private boolean forcedUseSystemChooser;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
        this.contentText = builder.textContent;
        this.componentPackageName = builder.componentPackageName;
        this.componentClassName = builder.componentClassName;
        this.requestCode = builder.requestCode;
        this.forcedUseSystemChooser = builder.forcedUseSystemChooser;
    }

    public static class Builder {
        private Activity activity;

        /**
         * The default wildcard type equals ShareContentType.FILE, so a share with no type set is
         * treated as a file share and needs a file URI.
         */
        private String contentType = "*/*";
        private String title;
        private Uri shareFileUri;
        private String textContent;

        private String componentPackageName;
        private String componentClassName;

        /**
         * -1 means no result is wanted: both share methods then call startActivity instead of
         * startActivityForResult.
         */
        private int requestCode = -1;
        /**
         * By default the send intent is wrapped in the system chooser. When this is false,
         * shareBySystem launches the bare send intent.
         */
        private boolean forcedUseSystemChooser = true;
        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The annotation lets lint restrict callers to the ShareContentType values; any other
         * string makes createShareIntent return null.
         */
        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        /**
         * createShareIntent targets this component only when both names are non-empty; if either
         * one is empty the intent stays implicit.
         */
        public Builder setShareToComponent(String componentPackageName, String componentClassName) {
            this.componentPackageName = componentPackageName;
            this.componentClassName = componentClassName;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder forcedUseSystemChooser(boolean forcedUseSystemChooser) {
            this.forcedUseSystemChooser = forcedUseSystemChooser;
            return this;
        }

        /**
         * No checks happen here; checkShareParam runs when a share method is called.
         */
        public Share2 build() {
            return new Share2(this);
        }
    }

    /**
     * 调起系统分享
     */
    public void shareBySystem() {
        // A missing activity, type or payload ends the share with only a log line.
        if (!checkShareParam()) {
            return;
        }

        Intent intent = createShareIntent();
        // Null means createShareIntent did not recognise contentType.
        if (intent == null) {
            Log.e(TAG, "shareBySystem cancel.");
            return;
        }
        // The default title is stored on the instance, so later calls on the same object reuse it.
        if (TextUtils.isEmpty(title)) {
            title = "分享";
        }
        // createChooser shows the picker even when only one app could handle the send intent.
        if (forcedUseSystemChooser) {
            intent = Intent.createChooser(intent, title);
        }
        // If nothing resolves the intent, nothing starts and nothing is logged; an exception from
        // starting is caught and logged, not thrown.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 分享----限制分享到某些应用
     */
    public void shareBySystemLimit() {
        if (!checkShareParam()) {
            return;
        }

        List<Intent> intentList = new ArrayList<>();
        // After an intent is added to the list the variable is reset to null, and the next pass
        // creates a fresh one, so each list entry is a separate Intent that starts with the
        // Builder's settings.
        Intent lastIntent = createShareIntent();
        String pkg = ""; // 分享的包名
        // Trace: {"com.android.email"} has length 1, so at i=0 pkg is set and an intent limited to
        // that package is added. A two-item entry only records pkg at i=0; at i=1 it sets the
        // component, which replaces any Builder component, and the intent is added. Each entry
        // yields one intent, nine in total.
        for (String[] limitShareApp : limitShareApps) {
            int len = limitShareApp.length;
            for (int i = 0; i < len; i++) {
                if (lastIntent == null) {
                    lastIntent = createShareIntent();
                }
                if (i == 0) {  // 包名
                    pkg = limitShareApp[0];
                } else { // 组件名
                    String component = limitShareApp[i];
                    if (!TextUtils.isEmpty(component)) {
                        lastIntent.setComponent(new ComponentName(pkg, component));
                    }
                }

                // For an entry with a component, the bare package is not added on its own; the
                // intent is added on the next index once the component is set.
                if (i == 0 && len > 1) {
                    continue;
                }

                lastIntent.setPackage(pkg);
                intentList.add(lastIntent);
                lastIntent = null;
            }
        }

        if (intentList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = "分享";
        }

        Intent intent = null;
        if (forcedUseSystemChooser) {
            // The first listed app's intent becomes the chooser's main target and is removed from
            // the list. The remaining intents then go into EXTRA_INITIAL_INTENTS, so that app is
            // not listed twice.
            intent = Intent.createChooser(intentList.remove(0), title);
        } else {
            intent = new Intent();
        }
        if (intent == null) {
            Log.e(TAG, "shareBySystem cancel.");
            return;
        }
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    @SuppressLint("WrongConstant")
    private Intent createShareIntent() {
        // Action, category and the new-task flag are set for every type; the file branch below
        // sets them again, which changes nothing.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // An explicit component from setShareToComponent sends the share straight to that
        // activity.
        if (!TextUtils.isEmpty(componentPackageName) && !TextUtils.isEmpty(componentClassName)) {
            ComponentName componentName = new ComponentName(componentPackageName, componentClassName);
            intent.setComponent(componentName);
        }
        // The switch matches the exact string, so a type such as "image/png" that is not one of
        // the ShareContentType constants falls to default.
        switch (contentType) {
            case ShareContentType.AUDIO:
            case ShareContentType.FILE:
            case ShareContentType.VIDEO:
            case ShareContentType.IMAGE: {
                intent.setAction(Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType(contentType);
                // The file is passed as EXTRA_STREAM together with the read-URI flag, so the
                // receiving app can open it.
                intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d(TAG, "Share uri: " + shareFileUri.toString());

                // On API 19 and below, every package that can handle the intent also gets read
                // access to the URI directly through grantUriPermission.
                if (Build.VERSION.SDK_INT <= 19) {
                    PackageManager pkgMgr = activity.getPackageManager();
                    List<ResolveInfo> resInfoList = pkgMgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resInfo : resInfoList) {
                        String packagName = resInfo.activityInfo.packageName;
                        activity.grantUriPermission(packagName, shareFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                break;
            }
            case ShareContentType.TEXT: {
                // A text share carries only EXTRA_TEXT; shareFileUri is ignored.
                intent.putExtra(Intent.EXTRA_TEXT, contentText);
                intent.setType(ShareContentType.TEXT);
                break;
            }
            default: {
                Log.e(TAG, contentType + " is not support share type.");
                // A null return makes shareBySystem log "cancel" and stop.
                intent = null;
                break;
            }
        }
        return intent;
    }

    /**
     * Checks run in order and the first failure logs and returns false: activity, then content
     * type, then the payload that type needs.
     */
    private boolean checkShareParam() {
        if (activity == null) {
            Log.e(TAG, "activity is null.");
            return false;
        }

        if (TextUtils.isEmpty(contentType)) {
            Log.e(TAG, "Share content type is empty.");
            return false;
        }

        if (ShareContentType.TEXT.equals(contentType)) {
            if (TextUtils.isEmpty(contentText)) {
                Log.e(TAG, "Share text context is empty.");
                return false;
            }
        } else {
            // Every type except TEXT, including the default wildcard, needs a file URI.
            if (shareFileUri == null) {
                Log.e(TAG, "Share file path is null.");
                return false;
            }
        }

        return true;
    }
}
