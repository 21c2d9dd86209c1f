/*
 * Wraps a ByteSource so each read and close runs between enter and exit on a WatchdogTimeout. When
 * the wrapped call throws IOException and the timeout has fired, the error is rethrown wrapped by
 * newTimeoutException; otherwise it passes through unchanged. exit runs in every case and is told
 * whether the call finished normally.
 */
package unnamed;

import java.io.IOException;

public class TimeoutSource implements ByteSource {
	public final ByteSource source;

	public TimeoutSource(WatchdogTimeout timeout, ByteSource source) {
        this.timeout = timeout; // 超时时包装一层异常
        this.source = source;
	}

    @Override
    public long read(DataBuffer sink, long byteCount) throws IOException {
		timeout.enter();
		boolean completed = false;
		try {
            long result = source.read(sink, byteCount);
			// completed stays false on any throw, unchecked ones included, so exit learns that the
			// call failed.
			completed = true;
            return result;
		} catch (IOException e) {
			throw timeout.timedOut() ? timeout.newTimeoutException(e) : e;
		} finally {
			timeout.exit(completed);
		}
    }

	@Override
	public void close() throws IOException {
		timeout.enter();
		boolean completed = false;
		try {
			source.close(); // 关闭
			completed = true;
		} catch (IOException e) {
			throw timeout.timedOut() ? timeout.newTimeoutException(e) : e;
		} finally {
			timeout.exit(completed);
		}
	}

	@Override
	public TimeoutPolicy timeout() {
		return timeout;
	}

	@Override
	public String toString() {
		return "AsyncTimeout.source(" + source + ")";
	}

	public final WatchdogTimeout timeout;
}
