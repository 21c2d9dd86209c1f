package unnamed;

/**
 * The account module's host as Koin hands it out: the delegate, common parameters and settings
 * that AccountHelper.initAccount was given.
 */
public interface Host {
    AccountLifecycleDelegate getDelegate();

    CommonParams getCommon();

    ConfigParams getConfig();
}
