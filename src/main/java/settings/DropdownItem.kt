package settings

/**
 * One entry of a settings drop-down: the string resource shown for it and the value it stands for.
 */
interface DropdownItem {
    val titleResId: Int
    val value: Any
}

/**
 * A drop-down entry that also shows an icon; -1 means none.
 */
interface IconDropdownItem : DropdownItem {
    val iconResId: Int
}
