/*
 * Credential provider that never supplies a federation token and leaves content signing to
 * subclasses.
 */
package unnamed;

public abstract class BaseRequestSigner implements CredentialProvider {
   @Override
   public FederationToken getFederationToken() {
      return null;
   }

   public abstract String signContent(String content);
}
