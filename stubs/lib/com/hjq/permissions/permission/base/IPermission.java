// Stands in for XXPermissions: com.hjq.permissions.permission.base.IPermission.
package com.hjq.permissions.permission.base;

/**
 * One Android permission, named as in android.Manifest.permission.
 */
public interface IPermission {
    String getPermissionName();
}
