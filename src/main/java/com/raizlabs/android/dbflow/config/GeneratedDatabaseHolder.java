package com.raizlabs.android.dbflow.config;

/**
 * Creates every database definition of the app; each registers its tables with this holder.
 * FlowManager loads this class by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new LikeDatabaseLikeDatabase_Database(this);
  }
}
