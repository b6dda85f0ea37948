// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Starts queries: SQLite.select().from(Table.class).where(condition).queryList().
 */
public final class SQLite {

    private SQLite() {
    }

    /**
     * Selects every column, to load whole models.
     */
    public static Select select() {
        return new Select("*");
    }

    /**
     * Selects the number of matching rows.
     */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
