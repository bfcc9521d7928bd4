/*
 * Flashlight screen. On API 23 and later it registers a TorchCallback; the camera id and torch
 * state the system reports there drive both the button image and the later setTorchMode calls.
 * When the API is missing, a camera reports its torch unavailable, or setTorchMode throws, it
 * switches to a screen light. In that mode, toggling paints the content frame white or restores
 * the theme's window background. The callback is unregistered in onDestroy.
 */
package net.garvotec.android.apps.reborn.activities

import analytics.Analytics
import android.graphics.Color
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraManager.TorchCallback
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.battery3.ColorUtils
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity

class TorchActivity : ThemeSupportingActivity() {

    lateinit var button: ImageButton
    /**
     * In torch mode this mirrors the state the system reports; in screen-light mode it is flipped
     * locally.
     */
    private var torchEnabled: Boolean = false
    /**
     * Nothing in this class sets it back to false, so once the screen light is used it stays in
     * use for the life of the activity.
     */
    private var torchUnavailable: Boolean = false
    lateinit var cameraManager: CameraManager
    lateinit var torchCallback: TorchCallback
    /**
     * Set only by onTorchModeChanged, and the last camera to report wins; until a report arrives,
     * toggleTorch uses the screen light.
     */
    lateinit var torchCameraId: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.trackScreen(this, "Torch Activity")

        setContentView(R.layout.torch_activity)
        val button = findViewById<View>(R.id.button) as ImageButton
        button.setOnClickListener { toggleTorch() }
        this.button = button
        if (hasTorchApi()) {
            val manager = getSystemService(android.content.Context.CAMERA_SERVICE) as CameraManager
            cameraManager = manager
            val torchCallback = object : TorchCallback() {

                override fun onTorchModeUnavailable(cameraId: String) {
                    super.onTorchModeUnavailable(cameraId)

                    torchUnavailable = true
                    updateButtonImage(torchEnabled, torchUnavailable)
                }

                override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                    super.onTorchModeChanged(cameraId, enabled)
                    torchCameraId = cameraId
                    torchEnabled = enabled
                    updateButtonImage(torchEnabled, torchUnavailable)
                }
            }
            this.torchCallback = torchCallback
            // A null handler delivers the callbacks on the calling thread's looper, here the main
            // thread, so they can update views directly.
            cameraManager.registerTorchCallback(torchCallback, null)
        } else {
            torchUnavailable = true
            updateButtonImage(torchEnabled, torchUnavailable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::torchCallback.isInitialized) {
            cameraManager.unregisterTorchCallback(torchCallback)
        }
    }

    fun hasTorchApi(): Boolean {
        // registerTorchCallback and setTorchMode exist only from API 23 (M).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun toggleTorch() {
        if (hasTorchApi() && !torchUnavailable && this::torchCameraId.isInitialized) {
            try {
                // torchEnabled is not changed here; the system confirms the new state through
                // onTorchModeChanged, which then updates the button.
                cameraManager.setTorchMode(torchCameraId, !torchEnabled)
                return
            } catch (e: Exception) {
                // Falls through to the screen light.
            }
        }
        // Reached when torch mode cannot be used or the call threw; marking the torch unavailable
        // keeps every later toggle on the screen light.
        torchUnavailable = true
        torchEnabled = !torchEnabled
        updateButtonImage(torchEnabled, torchUnavailable)
    }

    fun updateButtonImage(enabled: Boolean, torchUnavailable: Boolean) {
        // The gray "on" icon tells the screen light apart from the real torch, which uses
        // flashlight_on.
        if (torchUnavailable) {
            if (enabled) {
                findViewById<View>(R.id.mds_content_frame).setBackgroundColor(Color.WHITE)
            } else {
                val tmp = findViewById<View>(R.id.mds_content_frame)
                tmp.setBackgroundColor(ColorUtils.INSTANCE.getAttributeColor(this, R.attr.palette_window_background_color))
            }
            button.setImageResource(if (enabled) R.drawable.flashlight_on_gray else R.drawable.flashlight_off)
            return
        }

        button.setImageResource(if (enabled) R.drawable.flashlight_on else R.drawable.flashlight_off)
    }
}
