/*
 * Keeps one process-wide greenDAO session over a database named "file". The first getInstance call
 * builds the instance, which opens the database for writing through DatabaseOpenHelper. Every
 * later caller, such as FileBeanManager, reuses that same session.
 */
package com.zenlavik.common.download;

import com.zenlavik.greendao.gen.DaoMaster;
import com.zenlavik.greendao.gen.DaoSession;
import com.renbeto.core.CoreApplication;

public class DaoManager {

    private static volatile DaoManager instance;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Double-checked locking on the volatile field means only the first caller pays for the lock
     * and the database open.
     */
    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    private DaoManager() {
        if (instance == null) {
            // The constructor runs only from getInstance and only while instance is still null, so
            // this check always passes.
            org.greenrobot.greendao.database.Database db = new DatabaseOpenHelper(CoreApplication.getInstance(), "file", null).getWritableDb();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
