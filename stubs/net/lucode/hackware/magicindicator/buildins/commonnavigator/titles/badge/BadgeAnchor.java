// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Where a badge is placed from: the right or top edge of the title's text. */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
