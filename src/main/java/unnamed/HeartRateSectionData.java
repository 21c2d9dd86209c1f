package unnamed;

import java.util.List;

/**
 * A day's heart-rate zones as the day panel draws them: whether there are any, the coloured bar's
 * segments and the legend's items.
 */
public final class HeartRateSectionData {
    public final boolean visible;
    public final List<ColorSection> colorSections;
    public final List<SectionItem> sectionItems;

    public HeartRateSectionData(boolean visible, List<ColorSection> colorSections, List<SectionItem> sectionItems) {
        this.visible = visible;
        this.colorSections = colorSections;
        this.sectionItems = sectionItems;
    }
}
