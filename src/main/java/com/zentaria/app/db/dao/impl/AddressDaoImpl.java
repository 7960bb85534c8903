/*
 * Implements the address store on top of the OrmLite DAO cached by DatabaseHelper, reached through
 * a lazily created singleton. Each method forwards to that DAO; saveAll wraps the inserts in an
 * InsertAllTask run through callBatchTasks so OrmLite executes them as one batch.
 */
package com.zentaria.app.db.dao.impl;

import com.zentaria.app.db.DatabaseHelper;
import com.zentaria.app.db.dao.AddressDao;
import com.zentaria.app.db.entity.address.Address;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class AddressDaoImpl implements AddressDao {
    private static AddressDaoImpl instance;

    private Dao<Address, String> dao;

    public static AddressDaoImpl getInstance() {
        if (instance == null) {
            instance = new AddressDaoImpl();
        }
        return instance;
    }

    private AddressDaoImpl() {
        try {
            // If fetching the DAO fails, the error is only printed and dao stays null for every
            // later call.
            dao = DatabaseHelper.getInstance().getCommonAddressDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(Address item) throws SQLException {
        dao.delete(item);
    }

    @Override
    public void deleteAll() throws SQLException {
        // Loads every row first and then deletes that list, so it costs one query plus one delete.
        dao.delete(getAll());
    }

    @Override
    public void save(Address item) throws SQLException {
        dao.create(item);
    }

    @Override
    public void saveAll(final List<Address> list) throws Exception {
        dao.callBatchTasks(InsertAllTask.create(this, list));
    }

    /**
     * Package-private callback that InsertAllTask calls inside the batch; it inserts the items one
     * at a time and returns null as the Callable result.
     */
    Object insertAll(List list) throws Exception {
        for (Address item : (List<Address>) list) {
            dao.create(item);
        }

        return null;
    }

    @Override
    public void update(Address item) throws SQLException {
        dao.update(item);
    }

    @Override
    public List<Address> getAll() throws SQLException {
        return dao.queryForAll();
    }
}
