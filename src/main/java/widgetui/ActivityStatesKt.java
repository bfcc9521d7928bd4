/*
 * Decides whether a widget may be added or removed by querying the activity's
 * InAppPurchasesViewModel. canBeAdded and canBeRemoved hand a shared predicate instance to
 * checkState. checkState requires the activity to implement WidgetStateProvider and otherwise
 * throws UnsupportedOperationException naming the class. Both predicates fail on any load error,
 * and a restricted model additionally needs isAddAllowed or isRemoveAllowed respectively.
 */
package widgetui;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.billing.InAppPurchasesViewModel;

public abstract class ActivityStatesKt {
	public static final boolean canBeAdded(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "<this>");
		return checkState(activity, AddableCheck.instance);
	}

	public static final boolean checkState(Activity activity, Function1 oneArgFunction) {
		if (!(activity instanceof WidgetStateProvider)) {
			throw new UnsupportedOperationException(activity.getClass().getName() + ' ' + "does not implement " + WidgetStateProvider.class.getName());
		}
		// The predicate's Boolean is unboxed here, so a null result would throw; both predicates
		// shown always return a value.
		return (Boolean) oneArgFunction.invoke(((WidgetStateProvider) activity).getWidgetState());
	}

	public static final class AddableCheck extends Lambda implements Function1 {
		public static final AddableCheck instance = new AddableCheck();

		public AddableCheck() {
			super(1);
		}

		public final Boolean check(InAppPurchasesViewModel inAppPurchasesViewModel) {
			Intrinsics.checkNotNullParameter(inAppPurchasesViewModel, "it");
			// Example: no error, restricted, and add not allowed gives false; no error and
			// unrestricted gives true whatever isAddAllowed returns.
			return inAppPurchasesViewModel.getLoadState().getError() == null
					&& (!inAppPurchasesViewModel.isRestricted() || inAppPurchasesViewModel.isAddAllowed());
		}

		@Override
		public Object invoke(Object o) {
			return check((InAppPurchasesViewModel) o);
		}
	}

	public static final boolean canBeRemoved(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "<this>");
		return checkState(activity, RemovableCheck.instance);
	}

	public static final class RemovableCheck extends Lambda implements Function1 {
		public static final RemovableCheck instance = new RemovableCheck();

		public RemovableCheck() {
			super(1);
		}

		public final Boolean check(InAppPurchasesViewModel inAppPurchasesViewModel) {
			Intrinsics.checkNotNullParameter(inAppPurchasesViewModel, "it");
			return inAppPurchasesViewModel.getLoadState().getError() == null
					&& (!inAppPurchasesViewModel.isRestricted() || inAppPurchasesViewModel.isRemoveAllowed());
		}

		@Override
		public Object invoke(Object o) {
			return check((InAppPurchasesViewModel) o);
		}
	}
}
