package com.solmeza.multi.nativedatabase;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;

/**
 * Schema steps for DaoMaster.doSql.
 */
public class DBMigHelper {

    /**
     * Creates the table of the given DAO through its static createTable, unless it exists already.
     */
    public void onAddTable(SQLiteDatabase db, Class<? extends AbstractDao> daoClass) {
        try {
            daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new RuntimeException("createTable failed for " + daoClass.getSimpleName(), e);
        }
    }
}
