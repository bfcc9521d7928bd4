/*
 * Lets a ConditionalSetting depend on the power-saving settings fragment, holding exactly while
 * that fragment's isPolicyAccessGranted returns true.
 */
package app.notification.settings;

import conditions.ConditionalSetting;

/**
 * Computes its result through PowerSavingSettingsFragment.isPolicyAccessGranted each time isMet
 * is called.
 */
public final class PolicyAccessCondition implements ConditionalSetting.Condition {
    public final PowerSavingSettingsFragment fragment;

    public PolicyAccessCondition(PowerSavingSettingsFragment powerSavingSettingsFragment) {
        this.fragment = powerSavingSettingsFragment;
    }

    @Override
    public final boolean isMet() {
        // No value is cached, so a grant given later in system settings counts on the next check.
        return this.fragment.isPolicyAccessGranted();
    }
}
