package sam;

import o8.m_2;

import ta.b_2;
import ta.n_2;

/**
 * Holds the given resolvers plus a resolver read once from the storage manager at construction.
 */
public final class ResolverHolder implements ResolverSource {

    public final Iterable resolvers;

    public final b_2 storageResolver;

    public ResolverHolder(n_2 storageManager,
                          Iterable resolvers) {
        super();
        // Both arguments are checked before either field is assigned.
        m_2.e(storageManager, "storageManager");
        m_2.e(resolvers, "samWithReceiverResolvers");
        this.resolvers = resolvers;
        this.storageResolver = storageManager.d();
    }
}
