package unnamed;

import androidx.annotation.Nullable;

/**
 * Creates the content for a drawable and layer, or returns null.
 */
public interface ResultFactory {

  /**
   * Implementations receive the owning drawable and the layer that the content belongs to.
   */
  @Nullable Content create(LottieDrawable drawable, BaseLayer contentGroup);
}
