/*
 * Checked exception that carries an OkHttp response and builds its message from the response's
 * status.
 */
package unnamed;

import okhttp3.Response;
public final class HttpException extends Exception
{
   public final Response response;

   public HttpException(Response response)
   {
      // Calls response.code() before anything else, so a null response throws
      // NullPointerException. For example, code 404 with message "Not Found" gives "HTTP 404 Not
      // Found".
      super("HTTP " + response.code() + " " + response.message());

      this.response = response;
   }
}
