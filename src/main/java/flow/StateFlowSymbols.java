package flow;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

public abstract class StateFlowSymbols {

	/**
	 * StateSlot compares these markers by identity; the strings only label them.
	 */
	public static final Symbol NONE = new Symbol("NONE");

	public static final Symbol PENDING = new Symbol("PENDING");

	public static final MutableValueFlow createState(Object initial) {
		// A null initial value is swapped for NullSurrogateKt.NULL, so null never reaches the constructor.
		return new MutableValueState(initial == null ? NullSurrogateKt.NULL : initial);
	}

	public static final Symbol getNone() {
		return NONE;
	}

	public static final Symbol getPending() {
		return PENDING;
	}
}
