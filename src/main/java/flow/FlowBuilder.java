package flow;

import n8.p_2;

/**
 * The only place that builds an ActionFlow from a block.
 */
public abstract class FlowBuilder {

	public static final SuspendAction createFlow(p_2 block) {
		return new ActionFlow(block);
	}
}
