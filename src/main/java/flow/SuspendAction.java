package flow;

/**
 * A source whose invoke passes values to the given consumer, with the continuation passed straight
 * through.
 */
public interface SuspendAction {

	Object invoke(SuspendConsumer action, e8.d_2 continuation);
}
