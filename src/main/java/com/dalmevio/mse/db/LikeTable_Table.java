/*
 * Maps LikeTable objects to the SQLite table LikeTable for DBFlow. It holds one column property
 * per field, the SQL for create, insert, update and delete, and binders that copy fields into
 * statements or content values and read them back from cursors. The key column id is
 * autoincrement, so inserts use the two-column insert query and the saver writes the new key back
 * through updateAutoIncrement. Queries in other code, such as the lookup by dId in DetailActivity,
 * are built from the static properties.
 */
package com.dalmevio.mse.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LikeTable_Table extends ModelAdapter<LikeTable> {

  public static final Property<Long> id = new Property<Long>(LikeTable.class, "id");

  public static final Property<String> dId = new Property<String>(LikeTable.class, "dId");

  public static final Property<String> json = new Property<String>(LikeTable.class, "json");

  /**
   * The order matches the column order id, dId, json used by the compiled insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,dId,json};

  public LikeTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LikeTable> getModelClass() {
    return LikeTable.class;
  }

  @Override
  public final LikeTable newInstance() {
    return new LikeTable();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds back-quotes when they are absent, so both "dId" and "`dId`" resolve. Any
    // other name, including one with different letter case, throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`dId`": {
        return dId;
      }
      case "`json`": {
        return json;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(LikeTable model, Number id) {
    // Receives the key SQLite generated on insert, so later update and delete statements, which
    // match on id, reach the new row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LikeTable model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full-column form that includes id; bindToStatement fills its three slots.
    return "INSERT INTO `LikeTable`(`id`,`dId`,`json`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it; bindToInsertStatement fills the two slots with start 0.
    return "INSERT INTO `LikeTable`(`dId`,`json`) VALUES (?,?)";
  }

  @Override
  public final ModelSaver<LikeTable> createSingleModelSaver() {
    return new AutoIncrementModelSaver<LikeTable>();
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LikeTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dId` TEXT, `json` TEXT)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LikeTable` SET `id`=?,`dId`=?,`json`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LikeTable` WHERE `id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LikeTable model) {
    // A null field is stored as SQL NULL.
    values.put("`dId`", model.dId != null ? model.dId : null);
    values.put("`json`", model.json != null ? model.json : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, LikeTable model) {
    values.put("`id`", model.id);
    bindToInsertValues(values,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, LikeTable model,
      int start) {
    // Slots are offset by start: 0 gives positions 1 and 2 for the insert query, and 1 gives
    // positions 2 and 3 after id in the compiled query.
    sqLiteStatement.bindStringOrNull(1 + start, model.dId != null ? model.dId : null);
    sqLiteStatement.bindStringOrNull(2 + start, model.json != null ? model.json : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, LikeTable model) {
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, LikeTable model) {
    // id is bound twice, at position 1 for the SET list and at position 4 for the WHERE, so an
    // update rewrites the row with its own key.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.dId != null ? model.dId : null);
    sqLiteStatement.bindStringOrNull(3, model.json != null ? model.json : null);
    sqLiteStatement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, LikeTable model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LikeTable model) {
    // Columns are read by name, so the cursor's column order does not matter.
    model.id = cursor.getLongOrDefault("id");
    model.dId = cursor.getStringOrDefault("dId");
    model.json = cursor.getStringOrDefault("json");
  }

  @Override
  public final boolean exists(LikeTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never saved, so the check returns false without
    // running a count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(LikeTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LikeTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`LikeTable`";
  }
}
