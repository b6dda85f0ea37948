// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Writes models with the adapter's statements: insert binds every column, delete the primary key.
 */
public class ModelSaver<T> {

    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public void insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getCompiledStatementQuery());
        try {
            modelAdapter.bindToStatement(statement, model);
            // The new row id is dropped here and nothing is returned, unlike DBFlow, whose insert
            // writes the id into the model and returns it.
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(statement, model);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
