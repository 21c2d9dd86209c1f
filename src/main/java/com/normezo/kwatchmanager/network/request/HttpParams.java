/*
 * Declares one method returning a request's command string, and FileUploadParams implements it.
 */
package com.normezo.kwatchmanager.network.request;

public interface HttpParams {
    String cmd();
}
