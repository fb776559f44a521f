/*
 * Places the app's own dialogs before and after XXPermissions requests. At the start it skips
 * prompting when everything is already granted. Otherwise it shows a rationale built from the
 * constructor message and hands the request on to the library only after the user confirms. At the
 * end, any denial leads to a dialog that can open the settings page, and the result is rechecked
 * on return so permissions turned on there are reported as granted. Declining either dialog only
 * dismisses it and passes no result to the callback.
 */
package com.taldevan.smalldata.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.fragment.factory.PermissionFragmentFactory
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.taldevan.smalldata.R

/**
 * reqMessage is shown as the body text of the rationale dialog.
 */
class XxPermissionInterceptor(private var reqMessage: String): OnPermissionInterceptor {
    companion object {
        const val TAG = "XxPermissionInterceptor"
    }

    override fun onRequestPermissionStart(
        activity: Activity, requestList: MutableList<IPermission>,
        fragmentFactory: PermissionFragmentFactory<*, *>,
        permissionDescription: OnPermissionDescription, callback: OnPermissionCallback?
    ) {
        Log.d(
            TAG, "onRequestPermissionStart() called with: activity = $activity, requestList = $requestList, fragmentFactory = $fragmentFactory, permissionDescription = $permissionDescription, callback = $callback"
        )
        // When every requested permission is already granted, no dialog or system request is made,
        // and the callback receives the library's granted and denied split right away.
        if (XXPermissions.isGrantedPermissions(activity, requestList)) {
            // 证明这些权限已经全部授予过
            callback?.onResult(
                XXPermissions.getGrantedPermissions(activity, requestList),
                XXPermissions.getDeniedPermissions(activity, requestList)
            )
        } else {
            // 弹出一个权限授权说明
            showRationaleDialog(
                activity,
                requestList,
                fragmentFactory,
                permissionDescription,
                callback
            )
        }
    }

    private fun showRationaleDialog(
        activity: Activity,
        requestList: MutableList<IPermission>,
        fragmentFactory: PermissionFragmentFactory<*, *>,
        permissionDescription: OnPermissionDescription,
        callback: OnPermissionCallback?
    ) {
        // The dialog is built on the requesting activity, and only its positive button continues
        // the request, calling dispatchPermissionRequest before dismissing.
        AlertDialog.Builder(activity)
            .setTitle(R.string.txt_permission_tips.string())
            .setMessage(reqMessage)
            .setPositiveButton(R.string.txt_go_grant.string()) { dialog: DialogInterface, which: Int ->
                dispatchPermissionRequest(
                    activity,
                    requestList,
                    fragmentFactory,
                    permissionDescription,
                    callback
                )
                dialog.dismiss()
            }
            .setNegativeButton(R.string.txt_cancel.string()) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onRequestPermissionEnd(
        activity: Activity, skipRequest: Boolean,
        requestList: MutableList<IPermission>, grantedList: MutableList<IPermission>,
        deniedList: MutableList<IPermission>, callback: OnPermissionCallback?
    ) {
        Log.d(
            TAG, "onRequestPermissionEnd() called with: activity = $activity, skipRequest = $skipRequest, requestList = $requestList, grantedList = $grantedList, deniedList = $deniedList, callback = $callback"
        )
        // Without a callback nothing is reported, so no dialog is shown even if permissions were
        // denied.
        if (callback == null) {
            return
        }
        // A single denied permission is enough to show the settings dialog, and its message is
        // built from the whole request list, not only from the denied entries.
        if (!deniedList.isEmpty()) {
            // 弹出一个权限授权提醒
            showNoAskDialog(activity, requestList, callback)
        } else {
            callback.onResult(grantedList, deniedList)
        }
    }

    /**
     * 弹窗
     * @param requestList    请求的权限
     */
    private fun showNoAskDialog(
        activity: Activity,
        requestList: MutableList<IPermission>,
        callback: OnPermissionCallback?
    ) {
        // The positive button opens the library's permission settings page for the whole request
        // list, and the anonymous callback below runs when that page returns.
        AlertDialog.Builder(activity)
            .setTitle(R.string.txt_permission_failed_tips.string())
            .setMessage(getPermissionTips(requestList))
            .setPositiveButton(R.string.txt_go_setting_grant.string()) { dialog: DialogInterface, which: Int ->
                XXPermissions.startPermissionActivity(
                    activity,
                    requestList,
                    object : OnPermissionCallback {
                        // The denied list is rechecked against the current state: if all of its
                        // entries are now granted, they are added to grantedList and an empty
                        // denied list is reported; otherwise both lists pass through unchanged.
                        override fun onResult(
                            grantedList: MutableList<IPermission>,
                            deniedList: MutableList<IPermission>
                        ) {
                            // 判断请求失败的权限是否被用户手动开启了
                            if (XXPermissions.isGrantedPermissions(activity, deniedList)) {
                                // 证明这些失败的权限被用户手动给重新授予了
                                grantedList.addAll(deniedList)
                                // 证明这些权限已经全部授予过
                                callback?.onResult(grantedList, ArrayList())
                            } else {
                                // 证明这些权限还是没有全部授予
                                callback?.onResult(grantedList, deniedList)
                            }
                        }
                    })
                dialog.dismiss()
            }
            .setNegativeButton(R.string.txt_cancel.string()) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Builds the failure dialog's text from the permission names in the request.
     */
    private fun getPermissionTips(requestList: MutableList<IPermission>): String {
        val builder = StringBuilder()
        for (permission in requestList) {
            when (permission.permissionName) {
                // Coarse and fine location share one piece of text, which the contains check adds
                // only once; every other permission appends the generic text again, so two
                // unrelated permissions put it in twice.
                PermissionLists.getAccessCoarseLocationPermission().permissionName,
                PermissionLists.getAccessFineLocationPermission().permissionName -> {
                    if (!builder.contains(R.string.txt_permission_location.string())) {
                        builder.append(R.string.txt_permission_location.string())
                    }
                }

                else -> {
                    builder.append(R.string.txt_permission_some.string())
                }
            }
        }
        // The collected text is inserted into the denied-tips resource string.
        return R.string.txt_permission_denied_tips.formatStr(builder.toString())
    }
}
