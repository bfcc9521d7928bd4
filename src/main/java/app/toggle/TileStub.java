/*
 * An empty abstract class with no members, state or behaviour.
 */
package app.toggle;

public abstract class TileStub {

}
