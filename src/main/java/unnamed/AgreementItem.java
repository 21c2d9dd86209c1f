package unnamed;

/**
 * One entry of a stored legal document record (AgreementResult.items): the country or language it
 * is for, its version, and when it was made and last changed.
 */
public final class AgreementItem {
    public String country;
    public String language;
    public long version;
    public long createTime;
    public long upgradeTime;
}
