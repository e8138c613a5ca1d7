/*
 * Exits the app by launching an activity that clears the task, then finishes itself and kills the
 * process.
 */
package com.rendario.galabasesdk.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * Clears the app's task, then ends the process.
 */
public class GalaBaseExitActivity extends Activity {

    public static void ExitApp(Context context) {
        Intent intent = new Intent(context, GalaBaseExitActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the task's other
        // activities first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        Process.killProcess(Process.myPid());
    }
}
