package unnamed;

import java.util.List;

public interface SampleRepository {
    /**
     * Streams heart rate samples for the time span from startTime to endTime.
     */
    DataStream<List<HeartRateSample>> fetchSamples(long startTime, long endTime);
}
