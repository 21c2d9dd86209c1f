// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** An anchor and an offset in pixels from it. */
public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
