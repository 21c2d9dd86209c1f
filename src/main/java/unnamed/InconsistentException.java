/*
 * IOException reporting a checksum mismatch between client and server for a request, with its
 * message built from the stored fields.
 */
package unnamed;

import java.io.IOException;

public class InconsistentException extends IOException {
    public InconsistentException(Long cc, Long sc, String rqi){
        clientChecksum = cc;
        serverChecksum = sc;
        requestId = rqi;
    }
    public Long clientChecksum;
    public Long serverChecksum;

    public String requestId;
    @Override
    public String getMessage() {
        // The message is rebuilt on each call, so later changes to the public fields show up; null
        // values print as null.
        String message = "InconsistentException: inconsistent object" + "\n[RequestId]: " + requestId +
                        "\n[ClientChecksum]: " + clientChecksum +
                        "\n[ServerChecksum]: " + serverChecksum;
        return message;
    }
}
