// Stand-in (pull-to-refresh library, obfuscated name): the load-more listener.
package unnamed;

public interface oq1 {
    void onLoadmore(tp1 refreshLayout);
}
