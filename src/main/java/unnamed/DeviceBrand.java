/*
 * Five brand values, with Unknown as the final catch-all constant.
 */
package unnamed;

public enum DeviceBrand {
    MiFit,
    Zepp,
    Amazfit,
    Hollywood,
    Unknown
}
