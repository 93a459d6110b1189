package com.example.administrator.greendao

import org.greenrobot.greendao.AbstractDaoSession
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.identityscope.IdentityScopeType

/**
 * Session over the app's database; it holds no DAOs while the schema has no entities.
 */
class DaoSession(db: Database, type: IdentityScopeType) : AbstractDaoSession(db)
