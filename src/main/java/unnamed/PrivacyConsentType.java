/*
 * Four consent kinds, one enum constant each, in declaration order.
 */
package unnamed;

public enum PrivacyConsentType {
    AGREEMENT,

    PRIVACY,

    EXPERIENCE,

    USER_DATA_RIGHT
}
