/*
 * Flow whose collection runs a stored block with the consumer and the continuation, by overriding
 * collectSafely from AbstractFlow.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class ActionFlow extends AbstractFlow {

	/**
	 * Called with (consumer, continuation) on every collectSafely call. Its result is either the
	 * suspension marker or is discarded.
	 */
	public final Function2 block;

	public ActionFlow(Function2 block) {
		super();
		this.block = block;
	}

	@Override
	public Object collectSafely(SuspendConsumer consumer, Continuation continuation) {
		Object result = this.block.invoke(consumer, continuation);
		// The IntrinsicsKt.getCOROUTINE_SUSPENDED() value is passed back unchanged; any other result becomes Unit.INSTANCE.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}
}
