package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
/**
 * 联邦身份验证业务接口<br>
 * 获取联邦身份验证信息
 */
public interface FederationTokenProvider {

    /**
     * Failures are reported through the checked ClientException.
     */
    FederationToken getFederationToken()
        throws ClientException;

}
