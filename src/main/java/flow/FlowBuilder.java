/*
 * Factory that wraps a two-argument block in an ActionFlow and returns it as a SuspendAction.
 */
package flow;

import kotlin.jvm.functions.Function2;

public abstract class FlowBuilder {

	public static final SuspendAction createFlow(Function2 block) {
		return new ActionFlow(block);
	}
}
