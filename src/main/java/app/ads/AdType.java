/*
 * Abstract ad kind with one nested subtype, Default, whose INSTANCE singleton is what callers pass
 * as an AdType.
 */
package app.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Type of ads available.
 */
public abstract class AdType {
  public AdType() {
  }

  public AdType(final DefaultConstructorMarker marker) {
    this();
  }

  public static final class Default extends AdType {

    public static final Default INSTANCE = new Default();

    public Default() {
      super(null);
    }
  }
}
