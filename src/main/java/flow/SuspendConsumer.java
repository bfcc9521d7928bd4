/*
 * Callback that receives one value together with a continuation and returns an Object.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface SuspendConsumer {

	Object invoke(Object value, Continuation continuation);
}
