// Stands in for Huawei HMF tasks: com.huawei.hmf.tasks.OnCompleteListener.
package com.huawei.hmf.tasks;

/**
 * Called on the main thread once a {@link Task} has finished.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
