package unnamed;

/** A component of the heart-rate scope (ServiceModule binds it as itself and as Tagged); it holds no state. */
public final class ScopedComponent implements Tagged {
}
