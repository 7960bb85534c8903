/*
 * Declares single create, batch create, delete, update and list-all operations for one entity
 * type.
 */
package com.zentaria.app.db;

import java.sql.SQLException;
import java.util.List;

public interface GenericDao<T> {
    void save(T item) throws SQLException;

    void saveAll(List<T> list) throws Exception;

    void delete(T item) throws SQLException;

    void update(T item) throws SQLException;

    List<T> getAll() throws SQLException;
}
