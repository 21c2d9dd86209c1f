package unnamed;

/**
 * 联邦身份验证业务接口<br>
 * 获取联邦身份验证信息
 */
public interface FederationTokenProvider {

    /**
     * Failures are reported through the checked ErrorMessageException.
     */
    FederationToken getFederationToken()
        throws ErrorMessageException;

}
