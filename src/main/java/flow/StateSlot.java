/*
 * Per-collector slot that lets one collector wait for updates and be woken, using a single
 * atomically updated field. A free slot is claimed by tryAllocate and released by takeWaiters.
 * await parks a continuation in it, resumeAll either wakes that continuation or leaves a pending
 * mark, and tryCancel resets the slot. allocateLocked and freeLocked are the hooks through which
 * AbstractSharedFlowSlot reaches the allocate and free steps.
 */
package flow;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateSlot extends AbstractSharedFlowSlot {

	/**
	 * Every read and write of _state goes through this updater, so each state change can be an
	 * atomic compare-and-set.
	 */
	public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");

	// null when free, NONE when allocated, PENDING when an update is pending, or the waiting continuation
	private volatile Object _state;

	@Override
	public boolean allocateLocked(Object o) {
		return tryAllocate((MutableValueState) o);
	}

	@Override
	public Continuation[] freeLocked(Object o) {
		return takeWaiters((MutableValueState) o);
	}

	public boolean tryAllocate(MutableValueState flow) {
		// A non-null state means the slot is already in use, so allocation fails and the state is
		// left unchanged.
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

	public final Object await(Continuation $completion) {
		CancellableContinuationImpl waiter = new CancellableContinuationImpl(IntrinsicsKt.intercepted($completion), 1);
		waiter.initCancellability();
		// If the slot is no longer NONE an update is already pending, so resume at once
		if (!getStateUpdater().compareAndSet(this, StateFlowSymbols.getNone(), waiter)) {
			Result.Companion companion = Result.Companion;
			waiter.resumeWith(Unit.INSTANCE);
		}
		// getResult gives COROUTINE_SUSPENDED while the waiter is parked, or the result at once if
		// it was resumed just above.
		Object result = waiter.getResult();
		if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			DebugProbesKt.probeCoroutineSuspended($completion);
		}
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}

	/**
	 * Frees the slot and always returns AbstractSharedFlowKt.EMPTY_RESUMES, never the waiter held here.
	 */
	public Continuation[] takeWaiters(MutableValueState flow) {
		stateUpdater.set(this, null);
		return AbstractSharedFlowKt.EMPTY_RESUMES;
	}

	public final void resumeAll() {
		// The loop repeats only when a compare-and-set loses a race. Every path that wins, or
		// finds nothing to do, returns.
		while (true) {
			Object waiter = stateUpdater.get(this);
			// A free slot has no collector to wake.
			if (waiter == null) {
				return;
			}
			if (waiter != StateFlowSymbols.getPending()) {
				if (waiter == StateFlowSymbols.getNone()) {
					// Allocated but not waiting, so it is marked PENDING. Example: NONE becomes
					// PENDING, the next await's compare-and-set from NONE then fails, and that
					// await resumes immediately.
					if (stateUpdater.compareAndSet(this, waiter, StateFlowSymbols.getPending())) {
						return;
					}
				} else if (stateUpdater.compareAndSet(this, waiter, StateFlowSymbols.getNone())) {
					// A parked continuation: the state is reset to NONE before resuming, so only
					// the thread that wins the compare-and-set resumes it.
					Result.Companion companion = Result.Companion;
					((CancellableContinuationImpl) waiter).resumeWith(Unit.INSTANCE);
					return;
				}
			} else {
				// Already PENDING, so a wake-up is already recorded.
				return;
			}
		}
	}

	public final boolean tryCancel() {
		// Resets the slot to NONE and reports whether an update was pending. A free (null) slot
		// fails checkNotNull. Example: PENDING returns true, while NONE or a parked continuation
		// returns false.
		Object waiter = stateUpdater.getAndSet(this, StateFlowSymbols.getNone());
		Intrinsics.checkNotNull(waiter);
		return waiter == StateFlowSymbols.getPending();
	}

}
