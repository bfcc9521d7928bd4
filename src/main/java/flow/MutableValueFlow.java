/*
 * Flow that can be both collected and emitted into, with a current value that can be read and set
 * directly.
 */
package flow;

public interface MutableValueFlow extends SuspendAction, SuspendConsumer {

	void setValue(Object value);

	Object getValue();
}
