/*
 * Gson type token that captures List<ResultItem>, so the element type is available at runtime
 * despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ResultList extends TypeToken<List<ResultItem>> {}
