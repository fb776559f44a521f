/*
 * Opens a per-user SQLite database through ReleaseOpenHelper, builds the shared GreenDAO session
 * and seeds three lookup tables from string-array resources. The helper registers itself as the
 * upgrade listener, and onUpgrade walks the version steps by reflection; the steps only set flags.
 * initGreenDao reads those flags after writableDatabase returns, clears the affected tables, then
 * reseeds any table that is empty. The companion daoSession is the shared state that the rest of
 * the code reads.
 */
package com.taldevan.smalldata.greendao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.taldevan.smalldata.R
import com.taldevan.smalldata.greendao.autogenerate.DaoMaster
import com.taldevan.smalldata.greendao.autogenerate.DaoSession
import com.taldevan.smalldata.utils.convertStringResources
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.sub

class GreenDaoHelper private constructor() : ReleaseOpenHelper.DBUpgradeListener {

    val TAG: String = "GreenDaoHelper"
    /**
     * Format pattern for the per-user file name; for example, user "u1" gives "sdbu1".
     */
    val databaseName = "sdb%s"
    /**
     * Set by upgrade steps and read in initGreenDao; nothing resets either flag, so a later
     * initGreenDao on this singleton clears the tables again.
     */
    var is1To2 = false
    var isNeedResetType = false

    companion object {
        /**
         * Null until initGreenDao runs, and replaced by a new session on every call.
         */
        @JvmField var daoSession: DaoSession? = null

        /** Java-style accessor for [daoSession], called as `GreenDaoHelper.getDaoSession()`. */
        fun getDaoSession(): DaoSession? = daoSession

        val instance: GreenDaoHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GreenDaoHelper() }
    }

    fun initGreenDao(context: Context, userName: String) {
        val name = String.format(databaseName, userName)
        val helper = ReleaseOpenHelper(context, name,this)
        // The flags below are read only after this call, so they take effect only if upgrade
        // callbacks have run by the time it returns.
        val db: SQLiteDatabase = helper.writableDatabase
        val masterDao = DaoMaster(db)
        daoSession = masterDao.newSession()

        // Emptying these tables makes their count 0, so the init calls below reseed them from
        // resources.
        if (is1To2) {
            daoSession!!.sdClassificationDao.deleteAll()
            daoSession!!.sdClassificationTypeDao.deleteAll()
            daoSession!!.sdTransactionChannelDao.deleteAll()
            logi(TAG,"CLEAR sdClassification and sdClassificationType and sdTransactionChannel")
        }

        if (isNeedResetType) {
            Log.d(TAG, "initGreenDao() called: 需要重置type数据")
            // Only the type table is reset here, so the type seeding below runs again while
            // existing classifications are kept.
            daoSession!!.sdClassificationTypeDao.deleteAll()
        }

        //初始化消费分类和消费分类类型表
        initClassification(context)
        initClassificationType(context)
        initTransactionChannel(context)
    }

    /**数据库更新监听器begin*/
    override fun onUpgrade(oldVersion: Int, newVersion: Int) {
        logi(TAG,"onUpgrade called with: oldVersion = $oldVersion; newVersion  = $newVersion")
        var version = oldVersion
        // Applies one step per version. For example, old 3 and new 6 invoke database3To4,
        // database4To5 and database5To6 in turn. A missing or failing step is printed and skipped,
        // and the loop goes on.
        while(version < newVersion){
            try {
                // getMethod finds only public methods, so each step must stay public and be named
                // exactly "database<N>To<N+1>".
                val upgrade = GreenDaoHelper::class.java.getMethod("database" + version + "To" + (version + 1))
                upgrade.invoke(this)
            } catch (e: Exception) {
                e.printStackTrace();
            }
            version++;
        }
    }

    fun database1To2() {
        logi(TAG,"database1To2()")
        is1To2 = true
    }

    fun database2To3() {
        logi(TAG,"database2To3()")
    }

    fun database3To4() {
        logi(TAG,"database3To4()")
    }

    fun database4To5() {
        logi(TAG,"database4To5()")
    }

    fun database5To6() {
        isNeedResetType = true
        logi(TAG,"database5To6()")
    }

    /**数据库更新监听器end*/

    private fun initClassification(context: Context) {
        //如果有记录了，就不用初始化了
        var count = daoSession!!.sdClassificationDao.queryBuilder().count()
        // Seeding runs only on an empty table, so rows already present are never duplicated or
        // overwritten.
        if (count > 0) {
            logi(TAG,"消费分类已经初始化过")
            return
        }

        // The !! throws if no list comes back. Each entry destructures to a key and a value
        // indexed up to v[4], so every resource entry needs at least five values.
        val list = convertStringResources(context, R.array.init_classification)!!
        for ((k,v) in list) {
            daoSession!!.sdClassificationDao.insert(
                    SdClassification(k,v[0], v[1],
                    v[2], null, v[3], v[4], null))
        }
        logi(TAG,"消费分类表[SD_CLASSIFICATION]完成")
    }

    private fun initClassificationType(context: Context) {
        //如果有记录了，就不用初始化了
        val count = daoSession!!.sdClassificationTypeDao.queryBuilder().count()
        if (count > 0) {
            logi(TAG,"消费分类类型已经初始化过")
            return
        }

        val list = convertStringResources(context, R.array.init_classification_type)!!
        for ((k,v) in list) {
            daoSession!!.sdClassificationTypeDao.insert(
                    SdClassificationType(k, sub(k,4), v[0], v[1],
                            v[2], null, v[3], v[4], null))
        }
        logi(TAG,"消费分类类型表[SD_CLASSIFICATION_TYPE]初始化完成")

    }

    private fun initTransactionChannel(context: Context) {
        //如果有记录了，就不用初始化了
        val count = daoSession!!.sdTransactionChannelDao.queryBuilder().count()
        if (count > 0) {
            logi(TAG,"消费渠道已经初始化过")
            return
        }

        val list = convertStringResources(context, R.array.init_transaction_channel)!!
        for ((k,v) in list) {
            // Channels use only v[0] and v[1], so two values per entry are enough.
            daoSession!!.sdTransactionChannelDao.insert(SdTransactionChannel(k, v[0],v[1],null))
        }
        logi(TAG,"消费渠道表[SD_TRANSACTION_CHANNEL]初始化完成")
    }

}
