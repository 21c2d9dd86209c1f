/*
 * Enum with two constants, DaoSession and None, and no other members.
 */
package unnamed;

import com.obdevex.hollywood.dao.DaoSession;
public enum SessionMode {
    DaoSession,
    None
}
