package com.lansanix.innohep.x_base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

// Runs the splash operations; each calls operationDone() when it ends, and once all have, the next
// activity starts and the splash finishes.
public abstract class BaseActivitySplash extends BaseActivity {

    private ArrayList<Runnable> operations;
    private int doneCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operations = getOperations();
        for (Runnable operation : operations) {
            operation.run();
        }
    }

    protected void operationDone() {
        doneCount++;
        if (doneCount == operations.size()) {
            startActivity(new Intent(this, getNextActivity()));
            finish();
        }
    }

    protected abstract ArrayList<Runnable> getOperations();

    protected abstract Class<? extends Activity> getNextActivity();
}
