package unnamed;

/** A band or watch bound through the account module; this app binds its watches itself, so there is none. */
public class Device {
}
