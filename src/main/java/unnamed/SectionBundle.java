/*
 * Pairs a BitMatrix with an array of ResultPoint, both stored as given.
 */
package unnamed;

public class SectionBundle{
  public final BitMatrix config;
  public final ResultPoint[] sections;

  public SectionBundle(BitMatrix config, ResultPoint[] sections) {
    this.config = config;
    this.sections = sections;
  }
}
