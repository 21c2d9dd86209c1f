/*
 * Runs a pending request on an Apache-HTTP-based RequestClient, choosing the path by request.kind.
 * Kind 0 sends request.params as form parameters, kind 1 sends a raw body built from
 * request.items, and kind 2 sends no parameters and reads the response through a StreamCallback.
 * Any other kind returns a result that carries an error. Each path seeds a RequestResult with
 * createResponse, wraps it in a callback, turns the header map into an array with buildHeaders and
 * dispatches on the HTTP method. fillResponse copies status, body, success flag, headers and error
 * into a result, and logStackTrace logs a throwable frame by frame under logTag.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

public class ApacheHttpStack extends RequestEngine<RequestClient, FormParams, HttpEntity, Header[]> {
    public final String logTag = ApacheHttpStack.class.getCanonicalName();

    /**
     * Writes the outcome into httpResponse in place. A null headerArr leaves headers null rather
     * than empty, and when header names repeat the last value wins because they go into a HashMap.
     */
    public static void fillResponse(ApacheHttpStack stack, RequestResult httpResponse, int i, Header[] headerArr, byte[] bArr, boolean z, Throwable th) {
        Objects.requireNonNull(stack);
        httpResponse.responseBody = bArr;
        httpResponse.statusCode = i;
        httpResponse.success = z;
        HashMap<String, String> headerMap;
        if (headerArr == null) {
            headerMap = null;
        } else {
            headerMap = new HashMap<>();
            for (Header header : headerArr) {
                headerMap.put(header.getName(), header.getValue());
            }
        }
        httpResponse.headers = headerMap;
        // IOExceptions that wrap an unknown host are reported as UnknownHostException.
        if (th != null && !(th instanceof UnknownHostException) && (th instanceof IOException) && !TextUtils.isEmpty(th.toString()) && th.toString().contains(UnknownHostException.class.getSimpleName())) {
            th = new UnknownHostException(th.toString());
        }
        httpResponse.error = th;
    }

    /**
     * Logs the throwable's toString and then each of its own stack frames as a separate line.
     * Causes are not logged, and a null throwable logs nothing.
     */
    public static void logStackTrace(ApacheHttpStack stack, Throwable th) {
        Objects.requireNonNull(stack);
        if (th != null) {
            AppLog.log(stack.logTag, th.toString());
            for (StackTraceElement stackTraceElement : th.getStackTrace()) {
                AppLog.log(stack.logTag, stackTraceElement.toString());
            }
        }
    }

    @Override
    public RequestResult performRequest(Object o, PendingRequest request, RequestMethod method, @Nullable Map requestHeaders) {
        RequestClient client = (RequestClient) o;
        RequestResult createResponse;
        // The local method constants are compared by identity below, which works because enum
        // constants are singletons.
        RequestMethod listener2 = RequestMethod.HEAD;
        RequestMethod listener22 = RequestMethod.GET;
        RequestMethod listener23 = RequestMethod.DELETE;
        RequestMethod listener24 = RequestMethod.PUT;
        RequestMethod listener25 = RequestMethod.POST;
        // For kind 0, request.params is sorted into FormParams by value type. With null params an
        // empty FormParams is still sent.
        if (request.kind == 0) {
            createResponse = createResponse(request);
            ResponseCallback responseCallback = new ResponseCallback(this, createResponse);
            Map<String, Object> params = request.params;
            FormParams formParams = new FormParams();
            if (params != null) {
                for (String str : params.keySet()) {
                    Object obj2 = params.get(str);
                    // A String value goes into a set stored in extraParams under its key; if a
                    // List is already stored there, the value is appended to it instead.
                    if (obj2 instanceof String) {
                        String str2 = String.valueOf(obj2);
                        if (str != null) {
                            Object obj = formParams.extraParams.get(str);
                            if (obj == null) {
                                obj = new HashSet<>();
                                formParams.extraParams.put(str, obj);
                            }
                            if (obj instanceof List) {
                                ((List) obj).add(str2);
                            } else if (obj instanceof Set) {
                                ((Set) obj).add(str2);
                            }
                        }
                    } else if (obj2 instanceof File) {
                        try {
                            File file = (File) obj2;
                            // A missing file throws FileNotFoundException, which is caught at
                            // once: the path is logged, the file is left out and the request still
                            // goes ahead.
                            if (file == null || !file.exists()) {
                                throw new FileNotFoundException();
                            }
                            if (str != null) {
                                formParams.fileParams.put(str, new FormParams.FileParam(file, null));
                            }
                        } catch (FileNotFoundException e2) {
                            AppLog.log(this.logTag,
                                    TextHelpers.joinToBuilder(str, ":").append(((File) obj2).getAbsolutePath())
                                    .append(" FileNotFoundException!!!!!!").toString());
                        }
                    } else if (obj2 instanceof InputStream) {
                        InputStream inputStream = (InputStream) obj2;
                        if (str != null && inputStream != null) {
                            // Streams are sent with the content type application/octet-stream.
                            formParams.streamParams.put(str, new FormParams.StreamParam(inputStream, null, "application/octet-stream", false));
                        }
                    } else if (obj2 instanceof Integer) {
                        int iIntValue = (Integer) obj2;
                        if (str != null) {
                            formParams.stringParams.put(str, String.valueOf(iIntValue));
                        }
                    } else if (obj2 instanceof Long) {
                        long jLongValue = (Long) obj2;
                        if (str != null) {
                            formParams.stringParams.put(str, String.valueOf(jLongValue));
                        }
                    } else if (str != null && obj2 != null) {
                        formParams.extraParams.put(str, obj2);
                    }
                }
            }
            Header[] headers = buildHeaders(requestHeaders);
            if (listener25 == method) {
                client.post(null, request.name, headers, formParams, null, responseCallback);
            } else if (listener24 == method) {
                // PUT turns the form params into an entity first. createResponse.url equals
                // request.name because createResponse copied it.
                HttpEntity entity = client.buildEntity(formParams, responseCallback);
                client.put(null, createResponse.url, headers, entity, null, responseCallback);
            } else if (listener23 == method) {
                // DELETE passes the URL that FormParamBuilders.buildRequest builds from the name
                // and params, not the params themselves.
                client.delete(null, FormParamBuilders.buildRequest(true, request.name, formParams), headers, responseCallback);
            } else if (listener22 == method) {
                client.get(null, request.name, headers, formParams, responseCallback);
            } else {
                // A method other than the five handled here is logged and throws
                // IllegalArgumentException, so nothing is returned.
                if (listener2 != method) {
                    AppLog.log(this.logTag, "request failed:support error");
                    throw new IllegalArgumentException();
                }
                client.head(null, request.name, headers, formParams, responseCallback);
            }
        } else if (request.kind == 1) {
            HttpEntity httpEntityJudgeItems = null;
            createResponse = createResponse(request);
            ResponseCallback responseCallback2 = new ResponseCallback(this, createResponse);
            Set<Object> items = request.items;
            if (items != null && !items.isEmpty()) {
                Iterator<Object> it = items.iterator();
                // A single byte[], File or String item becomes the entity; any other type leaves
                // the body null.
                if (items.size() == 1) {
                    Object next = it.next();
                    if (next instanceof byte[]) {
                        httpEntityJudgeItems = new ByteArrayEntity((byte[]) next);
                    } else if (next instanceof File) {
                        httpEntityJudgeItems = new FileEntity((File) next, (String) null);
                    } else if (next instanceof String) {
                        try {
                            httpEntityJudgeItems = new StringEntity((String) next, "UTF-8");
                        } catch (UnsupportedEncodingException e3) {
                            // the request is sent without a body
                        }
                    }
                } else if (items.size() == 2) {
                    Object next2 = it.next();
                    Object next3 = it.next();
                    // One item is the media type, the other the body text.
                    if ((next2 instanceof String) && (next3 instanceof String)) {
                        // Exactly one of the two strings must be a media type, or no body is set.
                        // Both orders are checked because the order depends on how the Set
                        // iterates.
                        if (HttpUtils.isMediaType((String) next2) && !HttpUtils.isMediaType((String) next3)) {
                            try {
                                StringEntity stringEntity = new StringEntity((String) next3, "UTF-8");
                                stringEntity.setContentType((String) next2);
                                httpEntityJudgeItems = stringEntity;
                            } catch (UnsupportedEncodingException e4) {
                                // the request is sent without a body
                            }
                        } else if (HttpUtils.isMediaType((String) next3) && !HttpUtils.isMediaType((String) next2)) {
                            try {
                                StringEntity stringEntity2 = new StringEntity((String) next2, "UTF-8");
                                stringEntity2.setContentType((String) next3);
                                httpEntityJudgeItems = stringEntity2;
                            } catch (UnsupportedEncodingException e5) {
                                // the request is sent without a body
                            }
                        }
                    }
                }
            }
            Header[] headers2 = buildHeaders(requestHeaders);
            if (listener25 == method) {
                String url = request.name;
                Objects.requireNonNull(client);
                // POST builds the HttpPost directly on the normalized URI so the entity and
                // headers can be set on it, then sends it with the client's httpClient and
                // httpContext. URI.create throws on a malformed URL.
                HttpPost post = new HttpPost(URI.create(url).normalize());
                if (httpEntityJudgeItems != null) {
                    ((HttpEntityEnclosingRequestBase) post).setEntity(httpEntityJudgeItems);
                }
                if (headers2 != null) {
                    ((HttpEntityEnclosingRequestBase) post).setHeaders(headers2);
                }
                client.sendRequest(client.httpClient, client.httpContext, post, null, responseCallback2, null);
            } else {
                // Only POST and PUT are accepted for raw bodies; any other method throws
                // IllegalStateException.
                if (listener24 != method) {
                    throw new IllegalStateException();
                }
                client.put(null, request.name, headers2, httpEntityJudgeItems, null, responseCallback2);
            }
        } else if (request.kind == 2) {
            createResponse = createResponse(request);
            StreamCallback streamCallback = new StreamCallback(this, null, createResponse);
            Header[] headers3 = buildHeaders(requestHeaders);
            if (listener25 == method) {
                client.post(null, request.name, headers3, null, null, streamCallback);
            } else if (listener24 == method) {
                client.put(null, createResponse.url, headers3, null, null, streamCallback);
            } else if (listener23 == method) {
                client.delete(null, FormParamBuilders.buildRequest(true, request.name, null), headers3, streamCallback);
            } else if (listener22 == method) {
                client.get(null, request.name, headers3, null, streamCallback);
            } else {
                if (listener2 != method) {
                    AppLog.log(this.logTag, "request failed:support error");
                    throw new IllegalArgumentException();
                }
                client.head(null, request.name, headers3, null, streamCallback);
            }
        } else {
            // An unknown kind makes no request and reports the problem through the result's error
            // instead of throwing.
            createResponse = createResponse(request);
            createResponse.error = new Exception("Not support type.");
        }
        return createResponse;
    }

    /**
     * Only url, from request.name, and tag are filled here; the other fields keep their defaults
     * until a response is written.
     */
    public final RequestResult createResponse(PendingRequest request) {
        RequestResult result = new RequestResult();
        result.url = request.name;
        result.tag = request.tag;
        return result;
    }

    public Header[] buildHeaders(Map<String, String> requestHeaders) {
        // A null or empty map gives null rather than an empty array, and the kind 1 POST path then
        // skips setHeaders. The array follows keySet iteration order.
        if (requestHeaders == null || requestHeaders.size() == 0) {
            return null;
        }
        Header[] headers = new Header[requestHeaders.size()];
        int i = 0;
        for (String str : requestHeaders.keySet()) {
            headers[i] = new BasicHeader(str, requestHeaders.get(str));
            i++;
        }
        return headers;
    }
}
