/*
 * Provides one shared greenDAO session. The companion's singleTon getter creates the single
 * GreenDaoHelpUtils on first use. getmDaoSession builds the database, master and session on its
 * first call and returns that same session on every later call.
 */
package com.example.administrator.greendao.greendaoutil

import android.database.sqlite.SQLiteDatabase

import com.example.administrator.greendao.DaoMaster
import com.example.administrator.greendao.DaoSession
import com.example.administrator.yuexing20.base.BaseApplication

class GreenDaoHelpUtils {

    private var mHelper: DaoMaster.DevOpenHelper? = null
    private var mDaoMaster: DaoMaster? = null
    private var mDaoSession: DaoSession? = null
    private var db: SQLiteDatabase? = null

    /**
     * Order matters: the writable database must be open before DaoMaster wraps it, and the session
     * is created from that master.
     */
    private fun initGreenDao() {
        mHelper = DaoMaster.DevOpenHelper(BaseApplication.context, "smart-db", null)
        db = mHelper!!.writableDatabase
        mDaoMaster = DaoMaster(db)
        mDaoSession = mDaoMaster!!.newSession()
    }

    // Lazily opens the database on first access
    fun getmDaoSession(): DaoSession? {
        // Only mDaoMaster is tested, and initGreenDao sets it together with the session.
        if (mDaoMaster == null) {
            initGreenDao()
        }
        return mDaoSession
    }

    companion object {

        private var greenDaoHelpUtils: GreenDaoHelpUtils? = null

        val singleTon: GreenDaoHelpUtils
            get() {
                if (greenDaoHelpUtils == null) {
                    greenDaoHelpUtils = GreenDaoHelpUtils()
                }
                return greenDaoHelpUtils!!
            }
    }
}
