/*
 * Required by ActivityStatesKt.checkState, which reads the purchase view model through this
 * interface.
 */
package widgetui;

import app.billing.InAppPurchasesViewModel;

public interface WidgetStateProvider {
	InAppPurchasesViewModel getWidgetState();
}
