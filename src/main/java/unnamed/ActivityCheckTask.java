package unnamed;

import java.util.List;

/** Asks for a day's band data to be checked; bound in the sleep module's Koin module. */
public interface ActivityCheckTask {
    void checkBandDetail(String userId, String date);

    List<BandDetailItem> getItems();
}
