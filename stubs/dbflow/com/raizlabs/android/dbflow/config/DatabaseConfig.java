// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.config;

/**
 * Settings for one database class; databaseName, when set, names the database file in place of
 * the name declared by the database's @Database.
 */
public final class DatabaseConfig {

    final Class<?> databaseClass;

    final String databaseName;

    private DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
        databaseName = builder.databaseName;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    public static final class Builder {

        private final Class<?> databaseClass;

        private String databaseName;

        private Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder databaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
