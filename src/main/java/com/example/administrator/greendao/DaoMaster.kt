package com.example.administrator.greendao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.greenrobot.greendao.AbstractDaoMaster
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.identityscope.IdentityScopeType

/**
 * Master of the app's database, in greenDAO's form; the schema has no entities yet.
 */
class DaoMaster(db: Database) : AbstractDaoMaster(db, SCHEMA_VERSION) {

    /**
     * Wraps a raw SQLiteDatabase in greenDAO's Database, so both constructors end in the same
     * primary constructor.
     */
    constructor(db: SQLiteDatabase?) : this(StandardDatabase(db))

    /**
     * Session scope: within one session, an entity loaded twice comes back as the same object.
     */
    override fun newSession(): DaoSession = DaoSession(db, IdentityScopeType.Session)

    override fun newSession(type: IdentityScopeType): DaoSession = DaoSession(db, type)

    /**
     * Opens the database file; with no tables there is nothing to create or upgrade.
     */
    class DevOpenHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
            DatabaseOpenHelper(context, name, factory, SCHEMA_VERSION)

    companion object {
        // The master and DevOpenHelper both take this number, so they always agree on the schema
        // version.
        const val SCHEMA_VERSION = 1
    }
}
