/*
 * Copies the next append position from an append response's headers into the result record, then
 * returns that same record.
 */
package unnamed;

public final class AppendResponseParser extends BaseResponseParser {
    public AppendResponseParser() {
        super();
    }

    @Override
    public BaseRecord parseResponse(SyncRecord response, BaseRecord result) throws Exception {
        BaseRecord appendResult = result;
        // The cast requires the result to be a TimedRecord. When the header is present, it must
        // parse as a long, or Long.valueOf throws.
        TimedRecord appendObject =  (TimedRecord)appendResult;
        String nextPosition = response.headers.get("x-oss-next-append-position");
        if (nextPosition != null) {
            appendObject.timestamp = Long.valueOf(nextPosition);
        }

        String hash = response.headers.get("x-oss-hash-crc64ecma");
       return (BaseRecord)result;
    }
}
