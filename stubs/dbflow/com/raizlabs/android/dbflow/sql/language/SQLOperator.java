// Stands in for DBFlow (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A WHERE condition; it appends its SQL with ? placeholders and adds the values to args in order.
 */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
