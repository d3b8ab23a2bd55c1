/*
 * Opens a greenDAO session whose only registered entity is RemindClock. The constructor clones the
 * RemindClockDao config, gives the clone an identity scope of the requested type, builds the DAO
 * on it and registers it, so generic session calls on a RemindClock reach that DAO.
 */
package com.cytenor.bedrock.greendao.gen;

import com.cytenor.bedrock.company.clock.RemindClock;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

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
    
    /**
     * Empties the cached entity objects in the identity scope; database rows are not touched.
     */
    public void clear() {
        remindClockDaoConfig.clearIdentityScope();
    }

    public RemindClockDao getRemindClockDao() {
        return remindClockDao;
    }

}
