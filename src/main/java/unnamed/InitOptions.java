package unnamed;

/**
 * Options of the older start-up call of the analytics wrapper.
 */
public class InitOptions {
}
