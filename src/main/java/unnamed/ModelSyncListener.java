/*
 * A ResponseHandler whose only work is in copyIfValid: when the HttpResponse reports HTTP success
 * and the WebResponse reports success, its eight fields are copied into target; otherwise target
 * is left untouched. onChanged and onCode do nothing.
 */
package unnamed;

public final class ModelSyncListener extends ResponseHandler {
   public final HttpResponse target;

   @Override
   public void onChanged(HttpResponse response) {
   }

   @Override
   public void onCode(int code) {
   }

   public ModelSyncListener(HttpResponse target) {
      this.target = target;
   }

   @Override
   public void copyIfValid(WebResponse webResponse, HttpResponse response) {
      if (response.isHttpSuccess() && webResponse.isSuccess()) {
         HttpResponse target = this.target;
         target.statusCode = response.statusCode;
         target.success = response.success;
         target.message = response.message;
         target.headers = response.headers;
         target.responseBody = response.responseBody;
         target.url = response.url;
         target.duration = response.duration;
         target.timestamp = response.timestamp;
      }

   }
}
