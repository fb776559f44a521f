/*
 * Upgrades a greenDAO SQLite database one schema version at a time, using SQL scripts bundled in
 * the app's assets. For each step from oldVersion up to newVersion, it reads
 * updateSql/version_N.sql, where N is the version being reached. It splits the script on ";" and
 * executes each statement in order. An optional listener, given through the second constructor, is
 * notified after every script has run.
 */
package com.taldevan.smalldata.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.taldevan.smalldata.SdApplication;
import com.taldevan.smalldata.greendao.autogenerate.DaoMaster;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.greenrobot.greendao.database.Database;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "ReleaseOpenHelper";
    private static final String UPDATE_SQL_FOLDER_NAME = "updateSql";

    /**
     * Stays null unless the listener constructor is used, so the final callback in onUpgrade is
     * skipped.
     */
    private DBUpgradeListener dbUpgradeListener;

    public ReleaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * @param upgradeListener
     *          升级完成回调
     * @see
     *          ReleaseOpenHelper#onUpgrade(Database, int, int)
     */
    public ReleaseOpenHelper(Context context, String name, DBUpgradeListener upgradeListener) {
        super(context, name);
        this.dbUpgradeListener = upgradeListener;
    }

    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 逐个版本执行assets中updateSql目录下的升级语句
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i(TAG, "onUpgrade() called with: db = [" + db + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");

        // old version 小于 new version
        for(int i = oldVersion; i < newVersion; i++) {
            // A missing script or a failing statement stops the upgrade: the exception leaves
            // onUpgrade, so the open helper rolls the whole upgrade back and the version stays old.
            try {
                // The step's target version: upgrading from 3 to 5 runs version_4.sql, then
                // version_5.sql.
                int i2 = i + 1;
                // 读取升级语句
                StringBuffer updateSql = new StringBuffer();
                // The 12 KB buffer only sizes each read, and the loop appends chunks until end of
                // stream, so longer scripts are read whole.
                byte [] sqlBytes = new byte[12 * 1024];
                // Assets come from the SdApplication context, because the Context passed to the
                // constructor is not kept here.
                InputStream is = SdApplication.Companion.getContext().getAssets().open(UPDATE_SQL_FOLDER_NAME + File.separator + "version_" + i2 + ".sql");
                ByteArrayOutputStream sqlOut = new ByteArrayOutputStream();
                try {
                    int readCount = -1;
                    while((readCount = is.read(sqlBytes)) != -1) {
                        sqlOut.write(sqlBytes, 0, readCount);
                    }
                } finally {
                    // The stream is closed in finally so it is released even when a read throws.
                    is.close();
                }
                updateSql.append(sqlOut.toString());

                // 执行升级语句
                String updateSqlStr = updateSql.toString();
                if (!TextUtils.isEmpty(updateSqlStr)) {
                    // The split is on plain text, so a ";" inside a quoted SQL value would also
                    // cut that statement in two.
                    String[] sqlArr = updateSqlStr.split(";");
                    for (final String sql : sqlArr) {
                        Log.d(TAG, "onUpgrade: sql = " + sql);
                        // Skips blank pieces, such as the one after a trailing ";".
                        if (TextUtils.isEmpty(sql.trim())) {
                            continue;
                        }
                        Log.i(TAG, "onUpgrade: exec sql = " + sql);
                        db.execSQL(sql);
                    }
                }
            } catch (Exception e) {
                // Wraps checked exceptions such as IOException so they can leave onUpgrade, which
                // declares none.
                throw new RuntimeException(e);
            }
        }

        // Called once after all steps succeeded, with the original versions.
        if (null != dbUpgradeListener) {
            dbUpgradeListener.onUpgrade(oldVersion, newVersion);
        }
    }

    interface DBUpgradeListener {
        void onUpgrade(int oldVersion, int newVersion);
    }
}
