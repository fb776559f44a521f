// Stands in for XXPermissions: com.hjq.permissions.OnPermissionDescription.
package com.hjq.permissions;

/**
 * Explains a permission request to the user while it runs; the app shows its own dialogs, so this
 * adds nothing.
 */
public interface OnPermissionDescription {
}
