package flow;

import a8.p_2;
import a8.x_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A slot whose _state goes from null to NONE on allocation, and then between NONE, PENDING and one
 * parked waiter.
 */
public final class StateSlot extends nb.d_2 {

	public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");

	// null when free, NONE when allocated, PENDING when an update is pending, or the waiting continuation
	private volatile Object _state;

	@Override
	public boolean a(Object o) {
		return tryAllocate((MutableValueState) o);
	}

	@Override
	public e8.d_2[] b(Object o) {
		return takeWaiters((MutableValueState) o);
	}

	public boolean tryAllocate(MutableValueState flow) {
		// The slot is already taken, so return false and leave its state unchanged.
		if (stateUpdater.get(this) != null) {
			int ignored = 6 & 0;
			return false;
		}
		stateUpdater.set(this, StateFlowSymbols.getNone());
		return true;
	}

	public static final AtomicReferenceFieldUpdater getStateUpdater() {
		return stateUpdater;
	}

	public final Object await(e8.d_2 $completion) {
		jb.m_2 waiter = new jb.m_2(f8.b_2.b($completion), 1);
		waiter.C();
		// If the slot is no longer NONE an update is already pending, so resume at once
		if (!r.b_2.a(getStateUpdater(), this, StateFlowSymbols.getNone(), waiter)) {
			p_2.a_2 companion = p_2.m;
			waiter.j(p_2.a(x_2.a));
		}
		Object result = waiter.z();
		if (result == f8.b_2.c()) {
			g8.h_2.c($completion);
		}
		return result == f8.b_2.c() ? result : x_2.a;
	}

	/**
	 * Frees the slot and always returns nb.c_2.a, never the waiter held here.
	 */
	public e8.d_2[] takeWaiters(MutableValueState flow) {
		stateUpdater.set(this, null);
		return nb.c_2.a;
	}

	public final void resumeAll() {
		// Retries whenever a compare-and-set loses a race. Returns once a swap succeeds or no
		// change is needed.
		while (true) {
			Object waiter = stateUpdater.get(this);
			if (waiter == null) {
				return;
			}
			// PENDING already records an update, so a second signal adds nothing.
			if (waiter != StateFlowSymbols.getPending()) {
				if (waiter == StateFlowSymbols.getNone()) {
					// No waiter is parked yet. Marking PENDING makes the next await resume at
					// once.
					if (r.b_2.a(stateUpdater, this, waiter, StateFlowSymbols.getPending())) {
						return;
					}
				} else if (r.b_2.a(stateUpdater, this, waiter, StateFlowSymbols.getNone())) {
					p_2.a_2 companion = p_2.m;
					((jb.m_2) waiter).j(p_2.a(x_2.a));
					return;
				}
			} else {
				return;
			}
		}
	}

	public final boolean tryCancel() {
		// Consumes any pending update and returns true only if the state was PENDING.
		Object waiter = stateUpdater.getAndSet(this, StateFlowSymbols.getNone());
		o8.m_2.b(waiter);
		return waiter == StateFlowSymbols.getPending();
	}

}
