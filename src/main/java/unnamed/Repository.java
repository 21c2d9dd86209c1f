package unnamed;

import java.util.Date;

/** Records kept one a day; the PAI history strip reads a day's record. */
public interface Repository<T> {
    T getRecord(Date date);
}
