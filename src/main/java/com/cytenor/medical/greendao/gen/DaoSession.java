/*
 * Builds the session that owns the remind-clock DAO. The constructor clones the shared config,
 * attaches an identity scope of the requested type, creates the DAO on that copy and registers it
 * for RemindClock entities. clear() empties that scope, so entities loaded afterwards are read
 * from the database rather than returned from the cache.
 */
package com.cytenor.medical.greendao.gen;

import com.cytenor.bedrock.company.clock.RemindClock;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession{

    private final DaoConfig remindClockDaoConfig;

    private final RemindClockDao remindClockDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        remindClockDaoConfig = daoConfigMap.get(RemindClockDao.class).clone();
        remindClockDaoConfig.initIdentityScope(type);

        remindClockDao = new RemindClockDao(remindClockDaoConfig, this);

        registerDao(RemindClock.class, remindClockDao);
    }

    public void clear() {
        remindClockDaoConfig.clearIdentityScope();
    }

    public RemindClockDao getRemindClockDao() {
        return remindClockDao;
    }

}
