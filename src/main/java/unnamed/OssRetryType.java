/*
 * Three retry outcomes, named for skip, retry, and skew-correct-then-retry.
 */
package unnamed;

public enum OssRetryType {
    OSSRetryTypeShouldNotRetry,
    OSSRetryTypeShouldRetry,
    OSSRetryTypeShouldFixedTimeSkewedAndRetry
}
