/*
 * Opens the torch screen at once if camera permission is already granted; otherwise it asks for
 * it. The result callback opens the torch on a grant and closes this screen on anything else.
 */
package net.garvotec.android.apps.reborn.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.toggle.FlashlightTile;

import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

/**
 * Opens the torch screen once the camera permission is granted, asking for it first when needed.
 * A refusal just closes this screen.
 */
public class CheckCameraPermissionsActivity extends ThemeSupportingActivity {

    private static final int REQUEST_CAMERA = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openTorch();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as delivered when the request is interrupted, counts as a
        // refusal. So does any other request code.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openTorch();
        } else {
            finish();
        }
    }

    private void openTorch() {
        startActivity(FlashlightTile.createLaunchIntent(this));
        // Finishing after the launch keeps this screen off the back stack, so Back does not return
        // to it.
        finish();
    }
}
