package com.dalmevio.mse.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = LikeDatabase.class)
public class LikeTable extends BaseModel {

    /**
     * Stays 0 until the row is inserted; the adapter then writes the generated key back here.
     */
    @PrimaryKey(autoincrement = true)
    long id;

    @Column
    public String dId;

    @Column
    public String json;


    /**
     * Sets this instance's dId and json and inserts it as a new row; its id then holds the
     * generated key.
     */
    public void add(String dId,String json){
        this.dId = dId;
        this.json = json;
        insert();

    }

}
