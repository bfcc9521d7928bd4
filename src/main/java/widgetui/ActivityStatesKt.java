package widgetui;

import android.app.Activity;

import n8.l_2;

import o8.m_2;
import o8.o_2;

import purchases.InAppPurchasesViewModel;

public abstract class ActivityStatesKt {
	/**
	 * True only when state loaded without error and adding is unrestricted or allowed.
	 */
	public static final boolean canBeAdded(Activity activity) {
		m_2.e(activity, "<this>");
		return checkState(activity, AddableCheck.instance);
	}

	/**
	 * The function's result is unboxed, so it must return a non-null Boolean.
	 */
	public static final boolean checkState(Activity activity, l_2 oneArgFunction) {
		if (!(activity instanceof WidgetStateProvider)) {
			throw new UnsupportedOperationException(activity.getClass().getName() + ' ' + "does not implement " + WidgetStateProvider.class.getName());
		}
		return (Boolean) oneArgFunction.l(((WidgetStateProvider) activity).getWidgetState());
	}

	public static final class AddableCheck extends o_2 implements l_2 {
		public static final AddableCheck instance = new AddableCheck();

		public AddableCheck() {
			super(1);
		}

		public final Boolean check(InAppPurchasesViewModel inAppPurchasesViewModel) {
			m_2.e(inAppPurchasesViewModel, "it");
			// A load error blocks adding; isAddAllowed matters only when restricted.
			return inAppPurchasesViewModel.getLoadState().getError() == null
					&& (!inAppPurchasesViewModel.isRestricted() || inAppPurchasesViewModel.isAddAllowed());
		}

		@Override
		public Object l(Object o) {
			return check((InAppPurchasesViewModel) o);
		}
	}

	/**
	 * Same rule as canBeAdded, but uses isRemoveAllowed.
	 */
	public static final boolean canBeRemoved(Activity activity) {
		m_2.e(activity, "<this>");
		return checkState(activity, RemovableCheck.instance);
	}

	public static final class RemovableCheck extends o_2 implements l_2 {
		public static final RemovableCheck instance = new RemovableCheck();

		public RemovableCheck() {
			super(1);
		}

		public final Boolean check(InAppPurchasesViewModel inAppPurchasesViewModel) {
			m_2.e(inAppPurchasesViewModel, "it");
			return inAppPurchasesViewModel.getLoadState().getError() == null
					&& (!inAppPurchasesViewModel.isRestricted() || inAppPurchasesViewModel.isRemoveAllowed());
		}

		@Override
		public Object l(Object o) {
			return check((InAppPurchasesViewModel) o);
		}
	}
}
