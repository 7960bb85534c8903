/*
 * Opens the app's SQLite database through OrmLite, creates the common-address table when the
 * database file is first made, and hands out one cached DAO for Address rows. Callers reach the
 * helper through getInstance, which builds it lazily with the application object from AppConfig as
 * its context, and then call getCommonAddressDao.
 */
package com.zentaria.app.db;

import android.database.sqlite.SQLiteDatabase;

import com.zentaria.app.AppConfig;
import com.zentaria.app.db.entity.address.Address;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "crd_main.db";
    /**
     * Only version 1 exists; because onUpgrade is empty, raising this number would reach onUpgrade
     * and leave the existing table as it is.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private Dao<Address, String> commonAddressDao;

    private DatabaseHelper() {
        super(AppConfig.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created; a failure is printed and
            // swallowed, so the helper still opens without the table.
            TableUtils.createTable(connectionSource, Address.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {

    }

    /**
     * Synchronized so concurrent callers share one DAO, built by getDao on the first request and
     * reused afterwards.
     */
    public synchronized Dao<Address, String> getCommonAddressDao() throws SQLException {
        if (commonAddressDao == null) {
            commonAddressDao = getDao(Address.class);
        }
        return commonAddressDao;
    }
}
