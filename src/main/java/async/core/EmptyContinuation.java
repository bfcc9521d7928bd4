/*
 * A continuation state with no cancel handle and only an active flag, which toString shows as
 * Active or New.
 */
package async.core;

public final class EmptyContinuation implements ContinuationState {
    public final boolean active;

    public EmptyContinuation(boolean active) {
        this.active = active;
    }

    @Override public boolean isActive() { return active; }

    @Override public CancelHandle getHandle() { return null; }

    @Override public String toString() { return "Empty{" + (isActive() ? "Active" : "New") + '}'; }
}
