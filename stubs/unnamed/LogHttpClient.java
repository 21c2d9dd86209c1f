package unnamed;

/**
 * Stand-in for the map SDK's log-upload client. The SDK's log server is not part of the project:
 * nothing is sent, and the answer has an empty body, which the caller takes as a failed upload.
 */
public class LogHttpClient {
    public static LogHttpClient instance;

    public static class Response {
        public byte[] body = new byte[0];
    }

    public static Response send(LogUploadRequest request) {
        return new Response();
    }
}
