/*
 * Attaches Basic authentication to a request before it is sent, without waiting for a challenge.
 * It reads the target auth state and the credentials provider from the HTTP context. It looks up
 * credentials for the target host name and port. When some are found, it installs a Basic scheme
 * with those credentials in the auth state.
 */
package unnamed;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class BasicAuthInterceptor implements HttpRequestInterceptor {

   @Override
   public void process(final HttpRequest request, final HttpContext context) {
       {
            // If no auth scheme available yet, try to initialize it
            // preemptively
            final AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
            final CredentialsProvider credsProvider =
                    (CredentialsProvider)context.getAttribute(ClientContext.CREDS_PROVIDER);
            // This runs only when no scheme has been chosen yet, so a scheme set by an earlier
            // request or challenge is left as it is.
            if (authState.getAuthScheme() == null) {
                final HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);

                final Credentials creds =
                        credsProvider.getCredentials(
                                new AuthScope(
                                        targetHost.getHostName(),
                                        targetHost.getPort()
                                )
                        );
                // If there are no credentials for this host and port, the auth state is left
                // untouched and the request goes out unauthenticated.
                if (creds != null) {
                    authState.setAuthScheme(new BasicScheme());
                    authState.setCredentials(creds);
                }
            }

        }
    }
}
