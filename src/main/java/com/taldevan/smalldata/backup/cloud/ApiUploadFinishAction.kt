/*
 * Reports the upload's success and total counts to onFinish, reading the IntRefs when run, not
 * when built.
 */
package com.taldevan.smalldata.backup.cloud

import kotlin.jvm.internal.Ref

class ApiUploadFinishAction(
        private val success: Ref.IntRef,
        private val total: Ref.IntRef,
        private val callback: ApiUploadCallback
) : Function0<Unit> {

    override fun invoke() {
        callback.syncListener.onFinish(
                success.element,
                total.element,
        )

    }
}
