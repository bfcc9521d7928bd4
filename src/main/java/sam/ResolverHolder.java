/*
 * Holds the resolvers passed in by the caller, together with a cache of nullable values created
 * from the storage manager at construction.
 */
package sam;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ResolverHolder implements ResolverSource {

    public final Iterable resolvers;

    public final CacheWithNullableValues storageResolver;

    public ResolverHolder(StorageManager storageManager,
                          Iterable resolvers) {
        super();
        // Both arguments are checked before any field is set, so a null fails early. A null
        // resolvers argument is reported under the name "samWithReceiverResolvers".
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(resolvers, "samWithReceiverResolvers");
        this.resolvers = resolvers;
        this.storageResolver = storageManager.createCacheWithNullableValues();
    }
}
