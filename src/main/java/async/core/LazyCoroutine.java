package async.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.intrinsics.CancellableKt;

public final class LazyCoroutine extends AbstractCoroutine {
    public final Continuation job;

    public LazyCoroutine(CoroutineContext parentContext, Function2 block) {
        super(parentContext, false);
        // The job is built once here, and start() hands this same job to CancellableKt.startCoroutineCancellable.
        job = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void start() {
        CancellableKt.startCoroutineCancellable(job, this);
    }
}
