/*
 * Counts the bytes written for Graph requests, keeping a running total and, for each request, a
 * ProgressNotifier whose maxProgress grows with every write. setCurrentRequest chooses which
 * request later writes are charged to, and a notifier is created and stored on the first write for
 * a request that has none yet.
 */
package unnamed;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

// Writes nothing; only counts the bytes written, in total and per request.
public class RequestOutputStream extends OutputStream implements RequestCallback {
   public GraphRequest request;
   public ProgressNotifier progress;
   public int totalBytes;
   public final Map<GraphRequest, ProgressNotifier> progressByRequest = new HashMap<>();
   public final Handler handler;

   public RequestOutputStream(Handler handler) {
      this.handler = handler;
   }

   @Override
   public void setCurrentRequest(GraphRequest request) {
      // Looks up any notifier already made for this request so further writes add to it; a null
      // request clears the current notifier.
      this.request = request;
      GraphRequest current = this.request;
      Object found;
      if(current != null) {
         Map progressMap = this.progressByRequest;
         found = (ProgressNotifier)progressMap.get(current);
      } else {
         found = null;
      }

      this.progress = (ProgressNotifier)found;
   }

   public void addBytes(long count) {
      // A new notifier is tied to the handler and the current request and kept in the map under
      // that request; HashMap also accepts a null request as key.
      if(this.progress == null) {
         ProgressNotifier created = new ProgressNotifier(this.handler, this.request);
         this.progress = created;
         Map progressMap = this.progressByRequest;
         GraphRequest current = this.request;
         ProgressNotifier currentProgress = this.progress;
         progressMap.put(current, currentProgress);
      }

      ProgressNotifier currentProgress = this.progress;
      long newMax = currentProgress.maxProgress + count;
      currentProgress.maxProgress = newMax;
      int total = this.totalBytes;
      // The long count is cast to int before adding, so a total beyond 2,147,483,647 wraps
      // negative, while maxProgress stays a long.
      int added = (int)count;
      int newTotal = total + added;
      this.totalBytes = newTotal;
   }

   @Override
   public void write(byte[] buffer) {
      int length = buffer.length;
      this.addBytes((long)length);
   }

   @Override
   public void write(byte[] buffer, int offset, int length) {
      // Only length is counted; offset does not affect the tally.
      this.addBytes((long)length);
   }

   @Override
   public void write(int oneByte) {
      // A single byte adds one to both counts.
      this.addBytes(1L);
   }
}
