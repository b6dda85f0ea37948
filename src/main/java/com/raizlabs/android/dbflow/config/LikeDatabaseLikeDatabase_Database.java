/*
 * Describes the database tied to LikeDatabase for DBFlow. It is stored under the name likeDB at
 * version 1 and holds one table, whose adapter LikeTable_Table is registered with the
 * DatabaseHolder at construction. Foreign keys, consistency checks and backup are all switched
 * off.
 */
package com.raizlabs.android.dbflow.config;

import com.dalmevio.mse.db.LikeDatabase;
import com.dalmevio.mse.db.LikeTable_Table;

public final class LikeDatabaseLikeDatabase_Database extends DatabaseDefinition {
  public LikeDatabaseLikeDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new LikeTable_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return LikeDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "likeDB";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
