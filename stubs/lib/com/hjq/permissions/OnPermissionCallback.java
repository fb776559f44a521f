// Stands in for XXPermissions: com.hjq.permissions.OnPermissionCallback.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Receives the outcome of a request: which of the asked permissions are granted and which not.
 */
public interface OnPermissionCallback {
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
