/*
 * Holds one static method whose body is empty, so calling it leaves the consumer untouched.
 */
package flow;

public abstract class NoOpHelper {

	public static final void ignore(SuspendConsumer $this$ignore) {
	}
}
