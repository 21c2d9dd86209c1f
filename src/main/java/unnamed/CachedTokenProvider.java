/*
 * Hands out one cached federation token, fetching a new one through the subclass's
 * getFederationToken only when none is held or it is near expiry. getToken is synchronized, so
 * refreshes through it run one at a time.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
public abstract class CachedTokenProvider implements FederationTokenProvider {
    public volatile FederationToken cachedToken;

    public synchronized FederationToken getToken() throws ClientException {
        // Refreshes 300 units before expiry: with expiration 1000, a Clock.now()/1000 of 701
        // triggers a fetch and 700 does not.
        if(this.cachedToken == null || Clock.now() / (long)1000 > this.cachedToken.expiration - (long)300) {
            if(this.cachedToken != null) {
                long now = Clock.now() / (long)1000;
                long expiration = this.cachedToken.expiration;
            }

            this.cachedToken = this.getFederationToken();
        }

        return this.cachedToken;
    }

    @Override
    public abstract FederationToken getFederationToken() throws ClientException;
}
