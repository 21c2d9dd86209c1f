/*
 * SymbolLayout with fixed constructor constants and ten blocks; block positions up to 8 hold 156
 * data entries and later positions hold 155.
 */
package unnamed;

public final class FixedSizeLayout extends SymbolLayout {
  public FixedSizeLayout() {
    super(false, 1558, 620,   22, 1 * 22, 36, -1, 62);
  }

  @Override
  public int getBlockDataLength(int position) {
    return position <= 8 ? 156 : 155;
  }

  @Override
  public int getBlockCount() {
    return 10;
  }
}
