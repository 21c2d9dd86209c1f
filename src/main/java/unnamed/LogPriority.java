package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds an android.util.Log priority (Log.VERBOSE .. Log.ASSERT). */
@Retention(RetentionPolicy.SOURCE)
public @interface LogPriority {
}
