package unnamed;

/** What the user-property sync may be handed by the app; the app hands it nothing. */
public interface PropertySyncDependency {
}
