/*
 * Tests the path from GalaPermissionManager to GalaPermissionActivity. requestPermission starts
 * the activity with the permission in an extra, and open() builds that activity with Robolectric
 * and checks the extra. The listener gets 2 when the permission is already granted. It gets 3 when
 * the permission is denied and the settings dialog that follows is dismissed. A null listener is
 * written to the local log and the exit activity is started.
 */
package com.rendario.baseball.global;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.widget.TextView;

import com.permissionx.guolindev.R;
import com.rendario.galabasesdk.galalog.log.db.LogDataOperator;
import com.rendario.galabasesdk.permission.GalaPermissionActivity;
import com.rendario.galabasesdk.permission.GalaPermissionManager;
import com.rendario.galabasesdk.permission.GalaPermissionListener;
import com.rendario.galabasesdk.utils.ui.GalaBaseExitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionTest extends AppTest {
    /**
     * Collects each code the listener passes, in order of arrival.
     */
    private final List<Integer> results = new ArrayList<>();

    private GalaPermissionActivity open(String permission, GalaPermissionListener listener) {
        GalaPermissionManager.getInstance().requestPermission(game, permission, listener);
        // requestPermission only starts the activity; building it from that intent and running
        // setup triggers its permission check.
        Intent intent = nextStarted();
        assertEquals(permission, intent.getStringExtra("permission"));
        GalaPermissionActivity activity = Robolectric.buildActivity(GalaPermissionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void grantedPermissionFinishesWithTwo() {
        start();
        // Granting beforehand means no request is made, so the activity finishes at once and
        // reports 2.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        GalaPermissionActivity activity = open(WRITE_EXTERNAL_STORAGE, results::add);
        assertTrue(activity.isFinishing());
        assertEquals(List.of(2), results);
    }

    @Test
    public void deniedPermissionShowsSettingsDialogAndEndsWithThree() {
        start();
        // The storage permission group is registered with a label and icon so the dialog shown
        // after a denial can look the group up.
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.STORAGE";
        group.packageName = "android";
        group.labelRes = android.R.string.ok;
        group.icon = android.R.drawable.ic_dialog_alert;
        shadowOf(app().getPackageManager()).addPermissionGroupInfo(group);
        for (String permission : List.of(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
            GalaPermissionActivity activity = open(permission, results::add);
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Answers the activity's own request with a denial, reusing its request code and
            // permission list.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Please allow storage access in Settings",
                    ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
            // The negative button closes the dialog, finishes the activity and reports 3, and the
            // loop runs this for both storage permissions.
            dialog.findViewById(R.id.negativeBtn).performClick();
            idle();
            assertTrue(activity.isFinishing());
        }
        assertEquals(List.of(3, 3), results);
    }

    @Test
    public void missingListenerLogsAndExits() {
        start();
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        GalaPermissionActivity activity = open(WRITE_EXTERNAL_STORAGE, null);
        // The missing listener shows up as a pending log row, and the activity starts the exit
        // activity in a new, cleared task.
        assertTrue(new LogDataOperator(app()).queryAllByUploadStatus(0, -1).get(0).logInfo
                .contains("mCheckPermissionListener is null"));
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalaBaseExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
    }
}
