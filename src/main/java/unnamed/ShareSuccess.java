package unnamed;

/**
 * The result of a share that went through.
 */
public class ShareSuccess {
}
