package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CollectHelper {

	public static final Object collectWith(SuspendConsumer collector, SuspendAction action, Continuation $completion) {
		// Has no effect, because NoOpHelper.ignore is empty.
		FlowKt.cancelFlow(collector);
		Object result = action.invoke(collector, $completion);
		// The IntrinsicsKt.getCOROUTINE_SUSPENDED() value is passed back unchanged; any other result becomes Unit.INSTANCE.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}
}
