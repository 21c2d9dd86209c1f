// Stand-in (pull-to-refresh library): the refresh layout's side that a header is handed when it is set up.
package unnamed;

public interface RefreshKernel {
}
