/*
 * Callback taking a consumer and a continuation. Its result may be COROUTINE_SUSPENDED.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface SuspendAction {

	Object invoke(SuspendConsumer consumer, Continuation continuation);
}
