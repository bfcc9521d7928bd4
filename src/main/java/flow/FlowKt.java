/*
 * Static entry points for flows. Each hands its receiver, passed first as the $this$ parameter,
 * and its other arguments to one helper class, and returns that helper's result unchanged.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class FlowKt {

	public static final SuspendAction channelFlow(SuspendAction $this$channelFlow, Function3 block) {
		return FlowOperators.buildChannelFlow($this$channelFlow, block);
	}

	public static final Object collect(SuspendAction $this$collect, SuspendConsumer consumer, Continuation continuation) {
		return FlowOperators.collectFlow($this$collect, consumer, continuation);
	}

	public static final SuspendAction flowOn(SuspendAction $this$flowOn, Function2 block) {
		return FlowMapper.applyContext($this$flowOn, block);
	}

	/**
	 * Goes through CollectHelper.collectWith, which calls cancelFlow on the consumer before
	 * invoking action with it.
	 */
	public static final Object emitAll(SuspendConsumer $this$emitAll, SuspendAction action, Continuation continuation) {
		return CollectHelper.collectWith($this$emitAll, action, continuation);
	}

	/**
	 * Has no effect, because NoOpHelper.ignore has an empty body.
	 */
	public static final void cancelFlow(SuspendConsumer $this$cancelFlow) {
		NoOpHelper.ignore($this$cancelFlow);
	}

	public static final Object first(SuspendAction $this$first, Continuation continuation) {
		return FlowEmitter.firstValue($this$first, continuation);
	}

	/**
	 * Only stores block in an ActionFlow. The block is not called here.
	 */
	public static final SuspendAction flowOf(Function2 block) {
		return FlowBuilder.createFlow(block);
	}
}
