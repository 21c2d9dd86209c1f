// Stand-in (pull-to-refresh library): how a footer sits, moved with the content or fixed behind it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    FixedBehind
}
