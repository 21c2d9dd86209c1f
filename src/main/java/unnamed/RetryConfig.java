/*
 * Holds a retry count; the only constructor always replaces the default of 2.
 */
package unnamed;

public class RetryConfig {
    public int retryCount = 2;

    public RetryConfig(int retryCount) {
        this.retryCount = retryCount;
    }
}
