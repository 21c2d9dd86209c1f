// Stand-in (pull-to-refresh library, obfuscated name): the refresh listener.
package unnamed;

public interface nq1 {
    void onRefresh(tp1 refreshLayout);
}
