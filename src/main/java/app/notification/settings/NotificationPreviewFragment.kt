/*
 * Shows a preview of the status bar notification and lets the user edit its icon style, click
 * action, top and bottom text and chart toggle. onViewCreated binds each SettingsItem to a getter
 * and setter pair on AppSettings, and the companion helpers then handle every change by writing
 * the setting and calling refreshPreview. refreshPreview reads the settings and battery stats
 * again each time, draws a chart bitmap only when the chart is enabled, and restarts
 * UpdateService. The binding is set in onCreateView, which runs before onViewCreated and onResume,
 * and both of those use it.
 */
package app.notification.settings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.battery2.BatteryMonitor
import app.battery3.AppSettings
import app.battery3.ColorUtils
import app.log.CompatUtils
import app.log.Logger2
import app.permissions.DefaultForceHide
import app.permissions.PermissionRequests
import app.widgetaction.WidgetClickAction
import databinding.FragmentNotificationPreviewBinding
import net.garvotec.android.apps.reborn.AbstractRebornBatteryWidgetApplication
import net.garvotec.android.apps.reborn.enums.StatusBarIconStyle
import net.garvotec.android.apps.reborn.enums.StatusTextType
import net.garvotec.android.apps.reborn.pro.R
import net.garvotec.android.apps.reborn.service.battery.UpdateService
import net.garvotec.android.apps.reborn.settings.SettingsItem
import settings.DropdownItem
import settings.LabelValueMapper
import ui.chart.TimeChartRenderer

class NotificationPreviewFragment : Fragment() {
  companion object {
    fun applyPermission(
      appSettings: AppSettings,
      fragment: NotificationPreviewFragment,
      it: Boolean,
    ) {
      // The toggle's new state is stored before the refresh, because refreshPreview reads it back
      // from AppSettings to decide whether to draw the chart.
      appSettings.isShowChartInNotificationArea = it
      fragment.refreshPreview()
    }

    fun updateSelectedItem(
      valueSetter: (Any?) -> Unit,
      fragment: NotificationPreviewFragment,
      selectedItem: Any?,
    ) {
      // The selection must be a DropdownItem, and the setter then casts its value to the setting's
      // enum type, so a list holding other values fails here with a ClassCastException.
      val selected = (selectedItem as DropdownItem).value
      Logger2.d("Updating selected item via value setter to %s", selected)
      valueSetter.invoke(selected)
      fragment.refreshPreview()
    }

    // Gray chart colors, with the lines and fills switched to the accent color.
    fun createPreviewStyle(context: Context): TimeChartRenderer =
      TimeChartRenderer().apply {
        labelColor = Color.GRAY
        markerColor = Color.GRAY
        gridColor = Color.GRAY
        primaryLineColor = Color.GRAY
        dayLineColor = Color.GRAY
        primaryLineColor = ColorUtils.INSTANCE.getAttributeColor(context, R.attr.colorAccent)
        primaryFillColor = primaryLineColor
        // The secondary fill is derived from the accent fill, so it stays distinguishable from it
        // whatever the theme's accent is.
        secondaryFillColor = ColorUtils.getContrastColor(primaryFillColor)
      }
  }

  private lateinit var binding: FragmentNotificationPreviewBinding

  /**
   * This is a field initializer, so the launcher is registered while the fragment is constructed,
   * before any lifecycle callback runs.
   */
  private val permissionLauncher =
    PermissionRequests.INSTANCE.registerPermissionLauncher(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    this.binding = FragmentNotificationPreviewBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The permission card is set up again on every resume, so its state is current after the user
    // returns from a permission screen.
    PermissionRequests.INSTANCE.setupPermissionUi(
      requireContext(),
      binding.cardViewNotificationPermissionProblem,
      permissionLauncher,
      binding.cardViewNotificationPermissionProblem,
      DefaultForceHide.INSTANCE
    )
    refreshPreview()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each item's value is the StatusTextType itself, which lets the setters below cast it back
    // directly. The top and bottom text rows share this one list.
    val textOptions = StatusTextType.values().map {
      object : DropdownItem {
        override val titleResId: Int
          get() = it.textResId
        override val value: Any
          get() = it
      }
    }

    val appSettings = AppSettings.create(context)
    bindSettingItem(
      binding.icon,
      StatusBarIconStyle.values().map { LabelValueMapper.mapToDropdownItem(it) },
      { appSettings.statusBarIconStyle },
      { appSettings.statusBarIconStyle = it as StatusBarIconStyle },
    )
    bindSettingItem(
      binding.onClickAction,
      WidgetClickAction.values().map { LabelValueMapper.mapToDropdownItem(it) },
      { appSettings.statusBarOnClickAction },
      { appSettings.statusBarOnClickAction = it as WidgetClickAction },
    )
    bindSettingItem(
      binding.topText,
      textOptions,
      { appSettings.statusBarTopText },
      { appSettings.statusBarTopText = it as StatusTextType },
    )
    bindSettingItem(
      binding.bottomText,
      textOptions,
      { appSettings.statusBarBottomText },
      { appSettings.statusBarBottomText = it as StatusTextType },
    )

    binding.showChartToggle.setChecked(appSettings.isShowChartInNotificationArea)
    binding.showChartToggle.setOnValueChangedListener {
      applyPermission(
        appSettings,
        this@NotificationPreviewFragment,
        it as Boolean
      )
    }

    refreshPreview()
  }

  fun bindSettingItem(
    item: SettingsItem,
    dropdownItems: List<DropdownItem>,
    valueGetter: () -> Any?,
    valueSetter: (Any?) -> Unit,
  ) {
    item.setDropdownValues(dropdownItems)
    val selectedItem = valueGetter.invoke()
    Logger2.d("Selecting item %s", selectedItem)
    // The old listener is removed before the initial selection is applied, so this programmatic
    // selection is not reported to a listener from an earlier binding. The new listener is
    // attached only afterwards.
    item.setOnValueChangedListener(null)
    item.setSelectedDropDownItem(selectedItem)
    item.setOnValueChangedListener {
      updateSelectedItem(
        valueSetter,
        this@NotificationPreviewFragment,
        it,
      )
    }
  }

  fun createPreviewImage(batteryStats: BatteryMonitor): Drawable {
    // The chart spans the full screen width at a fixed height of 200 dp. The density is passed
    // along for scaling, so a 1080 px wide screen gives a bitmap 1080 px wide.
    val density = resources.displayMetrics.density
    val widthPx = resources.displayMetrics.widthPixels
    val heightPx = CompatUtils.dpToPx(200)
    val image = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
    val ctx = requireContext()
    val chartRenderer = createPreviewStyle(ctx)
    UpdateService.renderChartWithSmartDataRange(
      chartRenderer,
      ctx,
      batteryStats,
      System.currentTimeMillis(),
      density,
      heightPx,
      widthPx,
      Canvas(image)
    )
    // The image is wrapped with the context's resources so the drawable uses the display's
    // density.
    return BitmapDrawable(ctx.resources, image)
  }

  private fun refreshPreview() {
    val appSettings = AppSettings.create(context)
    val app = requireActivity().application as AbstractRebornBatteryWidgetApplication
                      // The preview uses the application's shared regularBattery monitor rather
                      // than fetching a new reading.
                      val batteryStats = app.regularBattery
    binding.preview.let { preview ->
      preview.icon = appSettings.statusBarIconStyle.iconResId
      preview.topText = appSettings.statusBarTopText.formatPreview(preview.context, preview.resources, batteryStats)
      preview.bottomText = appSettings.statusBarBottomText.formatPreview(preview.context, preview.resources, batteryStats)
      // When the chart is off the image is cleared to null, so switching the toggle off removes a
      // previously drawn chart.
      preview.image = when {
        appSettings.isShowChartInNotificationArea -> createPreviewImage(batteryStats)
        else -> null
      }
    }
    
    // The service is restarted after each refresh, so the change just previewed is applied to the
    // running notification as well.
    UpdateService.restartService(requireContext(), "Notification preview", intArrayOf(0))
  }
}
