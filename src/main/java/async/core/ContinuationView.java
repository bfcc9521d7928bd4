/*
 * Marker interface that adds no members to ContinuationParent.
 */
package async.core;

public interface ContinuationView extends ContinuationParent {
}
