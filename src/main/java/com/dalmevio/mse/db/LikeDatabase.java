/*
 * Declares the DBFlow database named likeDB at schema version 1, which LikeTable rows belong to.
 */
package com.dalmevio.mse.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = LikeDatabase.DB_NAME, version = LikeDatabase.version)
public class LikeDatabase {

    public static final String DB_NAME = "likeDB";

    public static final int version = 1;
}
