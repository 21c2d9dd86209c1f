package unnamed;

public class StateHolder {

    /**
     * Null until assigned; nothing here sets it.
     */
    public ChartTheme state;
}
