/*
 * Wraps the greenDAO session from DaoManager with insert, update, delete and query helpers for
 * RemindClock records. A shared instance is created lazily from RxTool's context or replaced
 * through setInstance, and each helper asks the manager for the session on every call. The update,
 * delete and batch-insert helpers turn exceptions into false after printing the stack trace, while
 * insertClock and the query helpers let exceptions propagate.
 */
package com.cytenor.bedrock.greendao.gen;

import android.content.Context;
import android.util.Log;

import com.cytenor.bedrock.company.clock.RemindClock;
import com.vondear.rxtools.RxTool;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RemindClockDaoUtils {

    private static final String TAG = RemindClockDaoUtils.class.getSimpleName();

    private DaoManager mManager;

    public RemindClockDaoUtils(Context context) {
        // Calls init on the manager with the given context before any helper asks it for a
        // session.
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    private static RemindClockDaoUtils instance;

    public static RemindClockDaoUtils getInstance() {
        // Created on first call from RxTool's context, so that context must be set before this
        // runs.
        if (instance == null) {
            instance = new RemindClockDaoUtils(RxTool.getContext());
        }
        return instance;
    }

    public static void setInstance(RemindClockDaoUtils instance) {
        RemindClockDaoUtils.instance = instance;
    }

    /**
     * 完成记录的插入
     */
    public boolean insertClock(RemindClock clock) {
        boolean flag = false;
        // insertOrReplace returns the row id, and -1 maps to false; an existing memoId is
        // overwritten rather than duplicated.
        flag = mManager.getDaoSession().getRemindClockDao().insertOrReplace(clock) == -1 ? false : true;
        Log.i(TAG, "insert Clock :" + flag + "-->" + clock.toString());
        return flag;
    }

    /**
     * 在一个事务中插入多条数据
     */
    public boolean insertMultClock(final List<RemindClock> clockList) {
        boolean flag = false;
        try {
            // runInTx wraps all inserts in one transaction, so an exception rolls back the whole
            // batch and the method returns false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (RemindClock clock : clockList) {
                        // 插入操作，如果已存在则更新，没有则插入
                        mManager.getDaoSession().insertOrReplace(clock);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 修改一条数据
     */
    public boolean updateClock(RemindClock clock) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(clock);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean deleteClock(RemindClock clock) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(clock);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有记录
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(RemindClock.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有记录
     */
    public List<RemindClock> queryAllClock() {
        return mManager.getDaoSession().loadAll(RemindClock.class);
    }

    /**
     * 根据主键id查询记录
     */
    public RemindClock queryClockById(long key) {
        return mManager.getDaoSession().load(RemindClock.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<RemindClock> queryClockByNativeSql(String sql, String[] conditions) {
        // sql is appended after the table's SELECT of all columns, usually as a WHERE clause, and
        // its ? placeholders are filled from conditions.
        return mManager.getDaoSession().queryRaw(RemindClock.class, sql, conditions);
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<RemindClock> queryClockByQueryBuilder(long id) {
        QueryBuilder<RemindClock> queryBuilder = mManager.getDaoSession().queryBuilder(RemindClock.class);
        return queryBuilder.where(RemindClockDao.Properties.MemoId.eq(id)).list();
    }

}
