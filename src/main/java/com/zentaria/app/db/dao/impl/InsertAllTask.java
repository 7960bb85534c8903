/*
 * Adapts a batch insert into a Callable: it keeps the owning AddressDaoImpl and the list of items,
 * and call hands them to insertAll when OrmLite runs the batch.
 */
package com.zentaria.app.db.dao.impl;

import java.util.List;
import java.util.concurrent.Callable;

final class InsertAllTask implements Callable {
    private final AddressDaoImpl owner;
    private final List items;

    private InsertAllTask(AddressDaoImpl owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public static Callable create(AddressDaoImpl owner, List items) {
        return newTask(owner, items);
    }

    private static Callable newTask(AddressDaoImpl owner, List items) {
        return new InsertAllTask(owner, items);
    }

    @Override
    public Object call() throws Exception {
        return owner.insertAll(items);
    }
}
