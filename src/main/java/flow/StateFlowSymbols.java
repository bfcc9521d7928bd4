package flow;

import ob.h0_2;

public abstract class StateFlowSymbols {

	/**
	 * StateSlot compares these markers by identity; the strings only label them.
	 */
	public static final h0_2 NONE = new h0_2("NONE");

	public static final h0_2 PENDING = new h0_2("PENDING");

	public static final MutableValueFlow createState(Object initial) {
		// A null initial value is swapped for nb.h_2.a, so null never reaches the constructor.
		return new MutableValueState(initial == null ? nb.h_2.a : initial);
	}

	public static final h0_2 getNone() {
		return NONE;
	}

	public static final h0_2 getPending() {
		return PENDING;
	}
}
