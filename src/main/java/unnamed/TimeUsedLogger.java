package unnamed;

public final class TimeUsedLogger extends Lambda implements Producer {
    public final long startTime;

    @Override
    public Object invoke() {
        // Elapsed milliseconds are measured when invoke runs, not at construction.
        return StringHelper.newBuilder("calculate compare data time used = ").append(System.currentTimeMillis() - this.startTime).toString();
    }

    public TimeUsedLogger(long startTime) {
        super(0);
        this.startTime = startTime;
    }
}
