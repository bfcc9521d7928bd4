/*
 * Wraps the function in a local lambda that filters out nulls, wraps that in a FunctionObserver
 * and registers it with observe, so values arrive only while the owner's lifecycle allows.
 */
package app.log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Observes the LiveData and passes only non-null values to the function.
 */
public abstract class LiveDataUtils {
    public static final void observeNonNull(LiveData liveData, LifecycleOwner lifecycleOwner, Function1 function) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(function, "function");
        // Arity 1 matches Function1; invoke returns Unit after accept has done the null check.
        final class NonNullFunction extends Lambda implements Function1 {
            NonNullFunction() {
                super(1);
            }

            public final void accept(Object obj) {
                if (obj != null) {
                    function.invoke(obj);
                }
            }

            @Override
            public Object invoke(Object obj) {
                accept(obj);
                return Unit.INSTANCE;
            }
        }

        FunctionObserver functionObserver = new FunctionObserver(new NonNullFunction());
        // LiveData removes this observer itself when the owner is destroyed; observe has to be
        // called on the main thread.
        liveData.observe(lifecycleOwner, functionObserver);
    }
}
