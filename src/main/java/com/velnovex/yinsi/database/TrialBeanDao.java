/*
 * Declares a Room DAO interface that defines no database operations.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;

@Dao
public interface TrialBeanDao {
}
