/*
 * Keeps one cached thread pool per tag in a map guarded by the instance lock. Shutting a tag's
 * pool down also drops it from the map, so the next addTask for that tag creates a fresh pool.
 */
package com.taldevan.smaldata.transferdata

import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * 按标签管理线程池：每个标签一个线程池，关闭后再添加任务时重新创建
 */
class ThreadPoolManager private constructor() {

    private val pools = HashMap<String, ThreadPoolExecutor>()

    companion object {
        private val instance = ThreadPoolManager()

        fun getInstance() = instance
    }

    /**
     * 在 [tag] 的线程池中执行 [task]
     */
    @Synchronized
    fun addTask(tag: String, task: Runnable) {
        // The cast lets removeTask reach ThreadPoolExecutor.remove.
        pools.getOrPut(tag) { Executors.newCachedThreadPool() as ThreadPoolExecutor }.execute(task)
    }

    /**
     * 移除 [tag] 线程池中还未开始的 [task]
     */
    @Synchronized
    fun removeTask(tag: String, task: Runnable) {
        pools[tag]?.remove(task)
    }

    /**
     * 立即关闭 [tag] 的线程池，并中断其中正在执行的任务
     */
    @Synchronized
    fun exitThreadPoolNow(tag: String) {
        pools.remove(tag)?.shutdownNow()
    }
}
