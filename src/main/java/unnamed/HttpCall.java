/*
 * Declares the steps of one HTTP exchange on OkHttp types: preparing, creating a body sink for a
 * content length, sending, finishing, reading response headers, opening the body, and cancelling.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;

public interface HttpCall {
  void prepareRequest() throws IOException;

  RequestSink createRequestBody(Request request, long contentLength);

  void sendRequest(Request request) throws IOException;

  void finishRequest() throws IOException;

  void cancel();

  Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  ResponseBody openResponseBody(Response response) throws IOException;
}
