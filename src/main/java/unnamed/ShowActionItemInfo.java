/*
 * Menu action entry whose title is looked up from the app's string resources by id. Identity,
 * hashing and text depend on the id alone.
 */
package unnamed;

import com.normezo.kwatchmanager.component.R;
import kotlin.jvm.internal.Intrinsics;

public final class ShowActionItemInfo {
    public String id;
    public String title;

    public ShowActionItemInfo(String id) {
        String str;
        this.id = id;
        this.title = "";
        // A null id throws here. The id's hash picks a branch and equals then confirms the exact
        // string, so any other id gets an empty title, even one with a colliding hash.
        int hash = this.id.hashCode();
        if (hash != -1333894576) {
            if (hash != 3108362) {
                if (hash == 109400031 && id.equals("share")) {
                    // Resource lookups go through AppContextHolder, so the application context
                    // must be available when this constructor runs.
                    str = AppContextHolder.getAppContext().getString(R.string.webview_more_menu_share);
                    Intrinsics.checkNotNullExpressionValue(str, "getAppContext().getStrin\u2026.webview_more_menu_share)");
                } else {
                    str = "";
                }
            } else if (id.equals("edit")) {
                str = AppContextHolder.getAppContext().getString(R.string.sleep_edit_data);
                Intrinsics.checkNotNullExpressionValue(str, "getAppContext().getStrin\u2026R.string.sleep_edit_data)");
            } else {
                str = "";
            }
        } else if (id.equals("data_source")) {
            str = AppContextHolder.getAppContext().getString(R.string.sleep_select_source);
            Intrinsics.checkNotNullExpressionValue(str, "getAppContext().getStrin\u2026ring.sleep_select_source)");
        } else {
            str = "";
        }

        // Only "share", "edit" and "data_source" get localized titles. The title is resolved once
        // here and is not refreshed later.
        this.title = str;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShowActionItemInfo) {
                ShowActionItemInfo info = (ShowActionItemInfo) other;
                // Titles are not compared, so two entries with the same id are equal even if they
                // were built under different locales.
                if (Intrinsics.areEqual(this.id, info.id)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.id;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ShowActionItemInfo(id=").append(this.id).append(")").toString();
    }
}
