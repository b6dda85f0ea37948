// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: init loads the generated GeneratedDatabaseHolder by class name and keeps the
 * config; each database is opened on its first use.
 */
public final class FlowManager {

    private static final String DATABASE_HOLDER_CLASS =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;

    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            databaseHolder = (DatabaseHolder) Class.forName(DATABASE_HOLDER_CLASS)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + DATABASE_HOLDER_CLASS, e);
        }
    }

    static Context getContext() {
        return config.context;
    }

    /**
     * The file name of the given database: the name configured for its class, else the
     * declared default.
     */
    static String getDatabaseFileName(DatabaseDefinition databaseDefinition) {
        DatabaseConfig databaseConfig =
                config.databaseConfigs.get(databaseDefinition.getAssociatedDatabaseClassFile());
        return databaseConfig != null && databaseConfig.databaseName != null
                ? databaseConfig.databaseName : databaseDefinition.getDatabaseName();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return databaseHolder.databaseForTable.get(table).getModelAdapterForTable(table);
    }
}
