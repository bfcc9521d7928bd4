package settings

import app.widgetaction.WidgetClickAction
import net.garvotec.android.apps.reborn.utils.EnumBasedSpinnerAdapter

/**
 * Wraps option values as drop-down entries labelled with their own title.
 */
object LabelValueMapper {

    /** An entry showing the option's text and icon. */
    fun mapToDropdownItem(option: EnumBasedSpinnerAdapter.ImageTextProvider): DropdownItem =
        object : IconDropdownItem {
            override val titleResId: Int get() = option.textResId
            override val iconResId: Int get() = option.iconResId
            override val value: Any get() = option
        }

    /** An entry showing the action's label. */
    fun mapToDropdownItem(action: WidgetClickAction): DropdownItem =
        object : DropdownItem {
            override val titleResId: Int get() = action.labelResId
            override val value: Any get() = action
        }
}
