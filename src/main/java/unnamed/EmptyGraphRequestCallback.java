/*
 * Declares an implementation of GraphRequest.c whose class body is empty.
 */
package unnamed;

import com.facebook.GraphRequest;

public final class EmptyGraphRequestCallback implements GraphRequest.c {
}
