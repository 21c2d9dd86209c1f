package unnamed;

/**
 * The legal texts the user agrees to.
 */
public enum LegalInfoType {
    USER_AGREEMENT, USER_PLAN, USER_PRIVACY
}
