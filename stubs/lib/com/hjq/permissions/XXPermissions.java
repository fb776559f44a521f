// Stands in for XXPermissions: com.hjq.permissions.XXPermissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: XXPermissions.with(context).permissions(list).interceptor(i)
 * .request(callback). The interceptor wraps the system request and reports the granted and
 * denied permissions to the callback. The context must be (or wrap) an androidx activity.
 */
public final class XXPermissions {
    private final ComponentActivity activity;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor = new OnPermissionInterceptor() {
    };

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new XXPermissions((ComponentActivity) context);
    }

    public XXPermissions permissions(List<IPermission> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // This always hands the whole list to the interceptor and so to the system request, even
        // when every permission is already granted; the library skips the system request in that
        // case.
        interceptor.onRequestPermissionStart(activity, permissions,
                new PermissionFragmentFactory<>(activity.getActivityResultRegistry()),
                new OnPermissionDescription() {
                }, callback);
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> permissions) {
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    public static List<IPermission> getGrantedPermissions(Context context, List<IPermission> permissions) {
        List<IPermission> granted = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (isGranted(context, permission)) granted.add(permission);
        }
        return granted;
    }

    public static List<IPermission> getDeniedPermissions(Context context, List<IPermission> permissions) {
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!isGranted(context, permission)) denied.add(permission);
        }
        return denied;
    }

    private static boolean isGranted(Context context, IPermission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getPermissionName())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the app's system settings page; on return the callback gets what is granted by then.
     */
    public static void startPermissionActivity(Activity activity, List<IPermission> permissions,
                                               OnPermissionCallback callback) {
        // This always opens the app-details settings page, while the library picks the settings
        // page that fits the requested permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        new PermissionFragmentFactory<>(((ComponentActivity) activity).getActivityResultRegistry())
                .launch(new ActivityResultContracts.StartActivityForResult(), intent, () ->
                        callback.onResult(getGrantedPermissions(activity, permissions),
                                getDeniedPermissions(activity, permissions)));
    }
}
