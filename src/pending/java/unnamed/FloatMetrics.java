package unnamed;

/**
 * Start and end values for each gg1, plus an overall minimum and maximum.
 */
public interface FloatMetrics {
  float startOf(gg1 glyph);
  float endOf(gg1 glyph);
  float minimum();
  float maximum();
}
