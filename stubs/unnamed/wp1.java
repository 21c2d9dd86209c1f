// Stand-in (pull-to-refresh library, obfuscated name): how a footer sits, moved with the content or fixed behind it.
package unnamed;

public enum wp1 {
    Translate,
    FixedBehind
}
