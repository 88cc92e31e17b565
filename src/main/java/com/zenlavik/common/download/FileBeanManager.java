/*
 * Reads and writes FileBean rows through the DaoManager session. Each method catches every
 * Throwable, reports it to analytics and returns a fallback value: null, false or 0. Callers
 * therefore see a failure as "no record" or "not saved" rather than as an exception.
 */
package com.zenlavik.common.download;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.greendao.gen.FileBeanDao;
import com.renbeto.core.CoreApplication;

import java.util.List;

public class FileBeanManager {

    private static volatile FileBeanManager instance;

    private FileBeanManager() {
    }

    public static FileBeanManager getInstance() {
        if (instance == null) {
            synchronized (FileBeanManager.class) {
                if (instance == null) {
                    instance = new FileBeanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Goes through DaoManager on each call, so the first database access opens the database.
     */
    private FileBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getFileBeanDao();
    }

    public FileBean findByKey(String key) {
        try {
            // A failure, including more than one row with this key, returns null, so the caller
            // takes the path for a new record.
            return getDao().queryBuilder().where(FileBeanDao.Properties.Key.eq(key)).build().unique();
        } catch (Throwable e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            return null;
        }
    }

    // status failed (-1) or waiting (3)
    public List<FileBean> findUnfinishedByKey(String key) {
        try {
            // Oldest update time first, so restarted downloads run in the order they were last
            // touched.
            return getDao().queryBuilder().where(FileBeanDao.Properties.Key.eq(key), FileBeanDao.Properties.Status.in(-1, 3)).orderAsc(FileBeanDao.Properties.UpdateTime).build().list();
        } catch (Throwable e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            return null;
        }
    }

    public boolean save(FileBean fileBean) {
        try {
            // greenDAO save inserts when the id is null and updates otherwise.
            getDao().save(fileBean);
            return true;
        } catch (Throwable e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            return false;
        }
    }

    public long insert(FileBean fileBean) {
        try {
            // Returns the new row id, or 0 when the insert fails.
            return getDao().insert(fileBean);
        } catch (Throwable e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            return 0L;
        }
    }

}
