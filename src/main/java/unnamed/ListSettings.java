/*
 * Mutable bundle of text mode, sort order and pinyin tone filter, each with a default value.
 */
package unnamed;

public final class ListSettings {

  public TextModeFlag mode=TextModeFlag.WITH_U_AND_COLON;

  public SortOrder sort=SortOrder.DEFAULT;

  public PinyinToneMode filter= PinyinToneMode.withToneNumber;

  public ListSettings() {
  }

}
