// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * The table a query reads; without where(...) it reads every row.
 */
public final class From<T> {

    private final String columns;

    private final Class<T> table;

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public Where<T> where(SQLOperator condition) {
        return new Where<>(columns, table, condition);
    }

    public List<T> queryList() {
        return where(OperatorGroup.clause()).queryList();
    }
}
