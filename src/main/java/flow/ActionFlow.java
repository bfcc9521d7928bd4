package flow;

import a8.x_2;

import n8.p_2;

public final class ActionFlow extends AbstractFlow {

	public final p_2 block;

	public ActionFlow(p_2 block) {
		super();
		this.block = block;
	}

	@Override
	public Object collectSafely(SuspendConsumer consumer, e8.d_2 continuation) {
		// The block is called again for every collector, with that collector's consumer.
		Object result = this.block.k(consumer, continuation);
		// The f8.b_2.c() value is passed back unchanged; any other result becomes x_2.a.
		return result == f8.b_2.c() ? result : x_2.a;
	}
}
