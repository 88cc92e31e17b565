/*
 * Supplies the greenDAO open helper that DaoManager uses to open its database. Upgrades are passed
 * straight to the parent, so schema upgrades behave exactly as DaoMaster.DevOpenHelper defines
 * them.
 */
package com.zenlavik.common.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenlavik.greendao.gen.DaoMaster;

public class DatabaseOpenHelper extends DaoMaster.DevOpenHelper {

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
