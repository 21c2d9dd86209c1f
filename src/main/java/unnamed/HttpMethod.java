/*
 * HTTP verbs; GET, HEAD and DELETE requests put parameters in the URL.
 */
package unnamed;

public enum HttpMethod {
    DELETE,
    GET,
    HEAD,
    POST,
    PUT,
    OPTIONS
}
