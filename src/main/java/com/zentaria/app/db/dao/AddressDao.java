/*
 * Extends the generic contract for Address with removal of every stored row.
 */
package com.zentaria.app.db.dao;

import com.zentaria.app.db.GenericDao;
import com.zentaria.app.db.entity.address.Address;

import java.sql.SQLException;

public interface AddressDao extends GenericDao<Address> {

    void deleteAll() throws SQLException;
}
