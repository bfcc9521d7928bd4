package flow;

/**
 * Receives one value per call; the continuation is passed straight through.
 */
public interface SuspendConsumer {

	Object invoke(Object value, e8.d_2 continuation);
}
