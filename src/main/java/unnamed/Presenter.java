package unnamed;

/**
 * A presenter that a screen hands its work to.
 */
public interface Presenter {
}
