/*
 * Lazily builds one instance from the first argument passed, using double-checked locking on a
 * volatile field; arguments in later calls are ignored.
 */
package com.taldevan.smalldata.base

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Drops the creator so whatever it captured can be collected.
                creator = null
                created
            }
        }
    }
}
