// Stand-in for an optional Gala service module: notes its call in logcat.
package com.rendario.galarecord;

import android.content.Intent;
import android.util.Log;

public class RecordManager {
    private static final RecordManager instance = new RecordManager();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("RecordManager", "onActivityResult " + requestCode);
    }
}
