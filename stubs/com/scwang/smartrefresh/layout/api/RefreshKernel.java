// Stand-in (pull-to-refresh library): the refresh layout's side that a header is handed when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
