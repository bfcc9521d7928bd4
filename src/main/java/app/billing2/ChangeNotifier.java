package app.billing2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A value of the billing client that listeners follow: each registered listener is called with
 * every new value.
 */
public class ChangeNotifier<T> {

    private final List<Function1<? super T, ?>> listeners = new ArrayList<>();

    public synchronized void registerOnChange(Function1<? super T, ?> listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterOnChange(Function1<? super T, ?> listener) {
        listeners.remove(listener);
    }

    public void notifyChange(T value) {
        List<Function1<? super T, ?>> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (Function1<? super T, ?> listener : current) {
            listener.invoke(value);
        }
    }
}
