/*
 * A process-wide store for whether the access code has been entered. The flag is kept as a boolean
 * in shared preferences through the base class's write and read helpers.
 */
package com.lansanix.innohep.dao;

import android.content.Context;

import com.lansanix.innohep.x_base.BaseDao;

public class Dao extends BaseDao {


    public static final String ENTERED_CODE = "entered_code";

    private static Dao dao;


    public Dao(Context context) {
        super(context);
    }

    /**
     * Creates one shared instance lazily on the first call. Later calls ignore their context and
     * return that instance.
     */
    public static Dao getInstance(Context context) {
        if (dao == null) {

            dao = new Dao(context);
        }
        return dao;
    }

    public void writeEnteredCode(boolean value) {

        write(StorageMethod.SharedPreferences, value, ENTERED_CODE);
    }

    public boolean readEnteredCode() {

        // The result is cast to Boolean, so the stored entry must be a boolean.
        return (Boolean) read(StorageMethod.SharedPreferences, false, ENTERED_CODE);
    }
}
