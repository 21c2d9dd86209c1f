/*
 * Declares an empty public class with no fields and no methods of its own.
 */
package unnamed;

public class Placeholder2 {}
