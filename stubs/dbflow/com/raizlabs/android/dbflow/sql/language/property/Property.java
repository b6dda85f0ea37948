// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A typed column; is and eq build the condition column = value. Every query reads one table, so
 * the column name is used unqualified.
 */
public class Property<T> implements IProperty {

    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    public Operator<T> is(T value) {
        return new Operator<>(QueryBuilder.quoteIfNeeded(name), value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }
}
