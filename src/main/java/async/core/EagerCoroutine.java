package async.core;

public final class EagerCoroutine extends AbstractEagerCoroutine {
    public final e8.d_2 job;

    public EagerCoroutine(e8.g_2 parentContext, n8.p_2 block) {
        super(parentContext, false);
        // The job is built once here, and start() hands this same job to pb.a_2.b.
        job = f8.b_2.a(block, this, this);
    }

    @Override
    public void start() {
        pb.a_2.b(job, this);
    }
}
