/*
 * Checks that both external-storage read and write permissions are granted through EasyPermissions
 * and runs hasPermission right away only in that case. Otherwise it starts a request with the
 * given code and returns without calling the callback, so whatever handles the permission result
 * for that code must continue the work. One overload takes an Activity and the other takes a
 * Fragment.
 */
package com.taldevan.smalldata.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

fun requestStoragePermission(activity: Activity, code: Int, hasPermission: () -> Unit) {
    if (EasyPermissions.hasPermissions(
            activity,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    ) {
        // Have permission, do the thing!

        // 验证完权限后所需要进行的操作
        hasPermission()
    } else {
        // Ask for storage permissions
        EasyPermissions.requestPermissions(
            activity, "", code,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}


/**
 * Requires an attached fragment, since context!! throws when it is null; this request shows a
 * dialog with rationale, button texts and an AppCompat alert theme.
 */
fun requestStoragePermission(activity: Fragment, code: Int, hasPermission: () -> Unit) {
    if (EasyPermissions.hasPermissions(
            activity.context!!,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    ) {
        // Have permission, do the thing!

        // 验证完权限后所需要进行的操作
        hasPermission()
    } else {
        // Ask for storage permissions
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(
                activity,
                code,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .setRationale("你好")
                .setPositiveButtonText("权限")
                .setNegativeButtonText("请求")
                .setTheme(androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert)
                .build()

        )
    }
}
