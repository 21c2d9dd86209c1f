package unnamed;

/**
 * Four visibility levels; declaration order gives ordinals 0 to 3.
 */
public enum Visibility {

    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE
}
