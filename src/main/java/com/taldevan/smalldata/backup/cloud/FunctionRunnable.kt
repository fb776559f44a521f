/*
 * Wraps a no-argument lambda as a Runnable that invokes it.
 */
package com.taldevan.smalldata.backup.cloud

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }

}
