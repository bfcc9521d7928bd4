/*
 * Null guards that return their argument unchanged and throw AssertionError on null, with messages
 * for fragments and activity intents that must come from factory methods.
 */
package app.log;

public abstract class InstanceChecks {
    public static final Object requireFragmentInstance(Object self) {
        if (self != null) {
            return self;
        }
        throw new AssertionError("Internal error. Fragment instance was not created using newInstance().");
    }

    public static final Object requireActivityIntent(Object self) {
        if (self != null) {
            return self;
        }
        throw new AssertionError("Internal error. Activity intent was not created via static method.");
    }
}
