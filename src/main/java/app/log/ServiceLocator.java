/*
 * Keeps one lazily built instance per service class name in a process-wide cache. init must store
 * the application context before getService; a lookup returns the cached object, otherwise builds
 * one with a registered creator, otherwise by reflection through a Context constructor or a
 * no-argument one. Cache and creator access run under one lock, and registering a creator discards
 * cached instances so they are rebuilt on the next request.
 */
package app.log;

import android.content.Context;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Service locator for custom (non-system) services, created either by
 * registered creators or by reflection.
 */
public final class ServiceLocator {
    /**
     * Application context handed to every creator and reflective constructor; null until init
     * runs.
     */
    public static Context appContext;
    public final static ServiceLocator INSTANCE = new ServiceLocator();
    /**
     * Built instances keyed by class name; an entry stays until a registration removes it.
     */
    public final static HashMap<String, Object> services = new HashMap<String, Object>();
    public final static HashMap<String, Function1> creators = new HashMap<String, Function1>();
    public final static HashMap<String, Class> serviceClasses = new HashMap<>();

    /**
     * Guards services and creators; Java monitors are reentrant, so a creator may call getService
     * on the same thread.
     */
    public static final Object lock = new Object();

    public final void registerService(Class interfaceClass,
                                      Function1 creator,
                                      Class... classesToInvalidate) {
        Intrinsics.checkNotNullParameter(interfaceClass, "interfaceClass");
        Intrinsics.checkNotNullParameter(creator, "creator");
        Intrinsics.checkNotNullParameter(classesToInvalidate, "classesToInvalidate");

        synchronized (lock) {
            final String name = interfaceClass.getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            creators.put(name, creator);
            // Dropping this cached instance and those of the listed dependent classes makes the
            // next getService build them anew, using the new creator where it applies.
            ServiceLocator.services.remove(name);
            for (Class clazz : classesToInvalidate) {
                ServiceLocator.services.remove(clazz.getName());
            }
        }
    }

    public final Object getService(Class clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");

        final String name = clazz.getName();
        Intrinsics.checkNotNullExpressionValue(name, "clazz.name");
        Context context = appContext;
        // Throws an uninitialized-property exception when init has not run yet.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
        return createService(name, context);
    }

    public final Object createService(String name, Context context) {
        Object service;
        synchronized (lock) {
            service = ServiceLocator.services.get(name);
            if (service != null) {
                return service;
            }

            try {
                Function1 creator = creators.get(name);
                // A registered creator takes precedence over reflection even when the class could
                // be loaded by name.
                if (creator != null) {
                    service = creator.invoke(context);
                    Logger2.v(
                            "App.getSystemService() - instantiate custom service " + name + " as object " + service + " using creator.");

                } else {
                    final Class clazz;
                    if (serviceClasses.containsKey(name)) {
                        final Class cachedClass = serviceClasses.get(name);
                        Intrinsics.checkNotNull(cachedClass);
                        Intrinsics.checkNotNullExpressionValue(cachedClass, "{\n                      \u2026]!!\n                    }");
                        clazz = cachedClass;
                    } else {
                        clazz = Class.forName(name);
                        Intrinsics.checkNotNullExpressionValue(clazz, "{\n                      \u2026me)\n                    }");
                    }
                    try {
                        // A constructor taking Context is preferred; only its absence falls back
                        // to the public no-argument constructor.
                        service = clazz.getConstructor(Context.class).newInstance(context);
                    } catch (NoSuchMethodException ex) {
                        // Try using default ctor.
                        service = clazz.getConstructor().newInstance();
                    }
                    Intrinsics.checkNotNullExpressionValue(service, "try {\n                  \u2026e()\n                    }");
                    Logger2.v(
                            "App.getSystemService() - instantiate custom service " + name + " as object " + service + " using reflection.");
                }
                // Only a service that was built without error is cached; any exception leaves the
                // cache unchanged and is rethrown as IllegalArgumentException naming the service.
                ServiceLocator.services.put(name, service);
            } catch (ClassNotFoundException ex) {
                throw new IllegalArgumentException("Requested service class was not found: " + name, ex);
            } catch (Exception ex) {
                throw new IllegalArgumentException("Cannot initialize requested service: " + name, ex);
            }
        }
        return service;
    }

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        final Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // Only the application context is kept, so an activity passed in is not retained.
        appContext = applicationContext;
    }
}
