package com.lansanix.innohep.x_base;

import android.content.Context;
import android.content.SharedPreferences;

// Keeps values in the app's SharedPreferences, so they last across starts.
public class BaseDao {

    public enum StorageMethod {
        SharedPreferences
    }

    private final SharedPreferences preferences;

    public BaseDao(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Booleans are stored as such; any other value as its text.
    public void write(StorageMethod method, Object value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public Object read(StorageMethod method, Object defaultValue, String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
