package unnamed;

public final class HttpException extends Exception
{
   public final HttpResponse2 response;

   public HttpException(HttpResponse2 response)
   {
      // A null response throws NullPointerException while this message is built.
      super("HTTP " + response.c + " " + response.d);

      this.response = response;
   }
}
