// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A complete query; it runs with the condition's values bound as parameters.
 */
public final class Where<T> {

    private final String columns;

    private final ModelAdapter<T> modelAdapter;

    private final SQLOperator condition;

    Where(String columns, Class<T> table, SQLOperator condition) {
        this.columns = columns;
        this.modelAdapter = FlowManager.getModelAdapter(table);
        this.condition = condition;
    }

    /**
     * The first matching row, or null when none matches.
     */
    public T querySingle() {
        FlowCursor cursor = query(modelAdapter.getDatabaseDefinition().getWritableDatabase(),
                " LIMIT 1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelAdapter.newInstance();
            modelAdapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    public List<T> queryList() {
        FlowCursor cursor = query(modelAdapter.getDatabaseDefinition().getWritableDatabase(), "");
        try {
            List<T> models = new ArrayList<>();
            while (cursor.moveToNext()) {
                T model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                models.add(model);
            }
            return models;
        } finally {
            cursor.close();
        }
    }

    /**
     * For a selectCountOf() query: whether the count is above 0.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, "");
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private FlowCursor query(DatabaseWrapper wrapper, String limit) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        condition.appendConditionToQuery(where, args);
        String sql = "SELECT " + columns + " FROM " + modelAdapter.getTableName()
                + (where.length() > 0 ? " WHERE " + where : "") + limit;
        // Condition values are passed to SQLite as string bind arguments, while DBFlow writes them
        // into the SQL text and runs the query without arguments.
        return wrapper.rawQuery(sql, args.toArray(new String[0]));
    }
}
