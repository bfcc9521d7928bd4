package conditions;

/**
 * A setting that applies only while its condition is met.
 */
public interface ConditionalSetting {

    interface Condition {
        boolean isMet();
    }
}
