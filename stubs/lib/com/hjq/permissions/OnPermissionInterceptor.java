// Stands in for XXPermissions: com.hjq.permissions.OnPermissionInterceptor.
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Wraps a permission request: the start decides whether (and when) to ask the system, through
 * {@link #dispatchPermissionRequest}; the end receives the outcome and reports it to the callback.
 * By default it asks at once and reports as is.
 */
public interface OnPermissionInterceptor {

    default void onRequestPermissionStart(Activity activity, List<IPermission> requestList,
                                          PermissionFragmentFactory<?, ?> fragmentFactory,
                                          OnPermissionDescription permissionDescription,
                                          OnPermissionCallback callback) {
        dispatchPermissionRequest(activity, requestList, fragmentFactory, permissionDescription, callback);
    }

    default void onRequestPermissionEnd(Activity activity, boolean skipRequest, List<IPermission> requestList,
                                        List<IPermission> grantedList, List<IPermission> deniedList,
                                        OnPermissionCallback callback) {
        if (callback != null) callback.onResult(grantedList, deniedList);
    }

    /** Asks the system for the permissions, then ends the request with what was granted. */
    default void dispatchPermissionRequest(Activity activity, List<IPermission> requestList,
                                           PermissionFragmentFactory<?, ?> fragmentFactory,
                                           OnPermissionDescription permissionDescription,
                                           OnPermissionCallback callback) {
        String[] names = new String[requestList.size()];
        for (int i = 0; i < names.length; i++) names[i] = requestList.get(i).getPermissionName();
        fragmentFactory.launch(new ActivityResultContracts.RequestMultiplePermissions(), names, () ->
                onRequestPermissionEnd(activity, false, requestList,
                        XXPermissions.getGrantedPermissions(activity, requestList),
                        XXPermissions.getDeniedPermissions(activity, requestList), callback));
    }
}
