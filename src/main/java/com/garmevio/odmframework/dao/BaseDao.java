/*
 * Generic contract to insert, update, delete, list and look up entities.
 */
package com.garmevio.odmframework.dao;

import java.util.List;

public interface BaseDao<T> {

    void insert(T domain);

    void update(T domain);

    void delete(T domain);

    List<T> queryAll();

    T query(Object objs);
}
