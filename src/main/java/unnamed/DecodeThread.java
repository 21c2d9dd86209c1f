package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Owns its own Looper so that decoding runs off the caller's thread. getHandler blocks until run()
 * has created the handler.
 */
public final class DecodeThread extends Thread {
    // The capture activity instance
    public final CaptureActivity captureActivity;
    // Handler passed on to the decode handler
    public final Handler resultHandler;
    // The decode hints
    public final Map<DecodeHintType, Object> hints;
    // The countdown latch for waiting for the handler to be ready
    public final CountDownLatch handlerReadyLatch;
    /**
     * Read once, when run() builds the DecodeHandler; later changes do not reach that handler.
     */
    public boolean invert = false;
    // The handler instance
    public DecodeHandler handler;

    public DecodeThread(CaptureActivity captureActivity,
                 Handler resultHandler,
                 Collection<BarcodeFormat> decodeFormats,
                 String characterSet,
                 boolean invert) {
        this.captureActivity = captureActivity;
        this.resultHandler = resultHandler;
        this.invert = invert;
        handlerReadyLatch = new CountDownLatch(1);

        // Initialize the hints map
        hints = new EnumMap<>(DecodeHintType.class);

        // Set the possible barcode formats for decoding
        Collection<BarcodeFormat> allFormats = EnumSet.noneOf(BarcodeFormat.class);
        // Union of the four format groups; the EnumSet drops formats that appear in more than one
        // group.
        allFormats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
        allFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
        allFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
        allFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);

        Log.i("DecodeThread", "Hints: " + hints);
    }

    // Method to get the handler instance
    public Handler getHandler() {
        // Waits for run() to count down. If interrupted, it returns at once, and the handler may
        // still be null.
        try {
            // Wait for the handler to be ready
            handlerReadyLatch.await();
        } catch (InterruptedException ie) {
            // Ignore the exception
        }
        return handler;
    }

    /**
     * Looper.prepare must come before the handler is built, because a Handler binds to the current
     * thread's Looper. countDown must come before loop, which blocks until the loop quits.
     */
    @Override
    public void run() {
        // Prepare the looper for the handler
        Looper.prepare();

        // Create the handler instance
        handler = new DecodeHandler(captureActivity, resultHandler, hints, invert);

        // Count down the latch to indicate that the handler is ready
        handlerReadyLatch.countDown();

        // Start the looper to handle messages
        Looper.loop();
    }
}
