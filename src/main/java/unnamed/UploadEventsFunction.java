/*
 * Kotlin function reference bound to a WebAnalyticsUploader. It reports the name uploadEvents and
 * its JVM signature, and invoke uploads a list of events. Anonymous configs are refused. Otherwise
 * invoke picks a base URL, appends the uploader's path, builds the body with EventBodyBuilder,
 * logs it in debug mode, and POSTs any non-empty body through the HTTP client. invoke returns
 * Unit.INSTANCE on every path that completes.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import java.util.List;

public final class UploadEventsFunction extends FunctionReference implements Function1 {
    @Override
    public final String getName() {
        return "uploadEvents";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebAnalyticsUploader.class);
    }

    @Override
    public final String getSignature() {
        return "uploadEvents(Ljava/util/List;)V";
    }

    public UploadEventsFunction(WebAnalyticsUploader webAnalyticsUploader) {
        // Arity 1, with the uploader bound as receiver so invoke can cast this.receiver back to
        // it.
        super(1, webAnalyticsUploader);
    }

    @Override
    public Object invoke(Object obj) {
        List events = (List) obj;
        WebAnalyticsUploader uploader = (WebAnalyticsUploader) this.receiver;
        AnalyticsConfig config = uploader.config;
        // Anonymous configs get an error log and no request.
        if (config.anonymous) {
            uploader.logger().error(uploader.tag, "\u5b9e\u65f6\u6253\u70b9\u5fc5\u9700\u5b9e\u540d");
        } else {
            String baseUrl = "https://app-analytics.vendor.example/";
            // Debug mode always uses the test endpoint, and urlMapper is consulted only outside
            // debug.
            if (config.debug) {
                baseUrl = "https://api-analytics-test.vendor.example/";
            } else {
                Function<String, String> urlMapper = uploader.urlMapper;
                if (urlMapper != null) {
                    String mapped = urlMapper.apply("https://app-analytics.vendor.example/");
                    // A null result from the mapper keeps the default base URL.
                    if (mapped != null) {
                        baseUrl = mapped;
                    }
                }
            }
            // The path is appended as is, so a mapped base must end with its own separator.
            String url = baseUrl + uploader.path;
            try {
                String body = EventBodyBuilder.build(uploader.config.commonInfo(), events, uploader.config.anonymous);
                if (uploader.config.debug) {
                    uploader.logger().debug(uploader.tag, "upload body ==> " + url + " \n " + body);
                    uploader.config.onDebugUpload(new UploadBodyLogTask(uploader, body));
                }
                // An empty body sends no request.
                if (body.length() != 0) {
                    boolean result = ((AnalyticsHttpClient) uploader.httpClient.getValue()).post(url, body, false);
                    if (uploader.config.debug) {
                        uploader.logger().debug(uploader.tag, "upload result is [" + result + "]");
                    }
                }
            } catch (Exception e) {
                ExceptionReporter.getInstance().report("WebRecordDelegate", e);
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
