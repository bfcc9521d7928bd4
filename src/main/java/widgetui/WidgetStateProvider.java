package widgetui;

import purchases.InAppPurchasesViewModel;

/**
 * Activities must implement this, or checkState throws UnsupportedOperationException.
 */
public interface WidgetStateProvider {
	InAppPurchasesViewModel getWidgetState();
}
