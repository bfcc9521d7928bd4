package flow;

import a8.x_2;

public abstract class CollectHelper {

	public static final Object collectWith(SuspendConsumer collector, SuspendAction action, e8.d_2 $completion) {
		// Has no effect, because NoOpHelper.ignore is empty.
		FlowKt.cancelFlow(collector);
		Object result = action.invoke(collector, $completion);
		// The f8.b_2.c() value is passed back unchanged; any other result becomes x_2.a.
		return result == f8.b_2.c() ? result : x_2.a;
	}
}
