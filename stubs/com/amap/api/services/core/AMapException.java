// Stand-in for the AMap search SDK's error type (com.amap.api.services.core.AMapException): an exception
// carrying the error text, its type and the service's own message and code, as the project builds it.
package com.amap.api.services.core;

public class AMapException extends Exception {
    private String errorMessage = "";
    private int errorType = 1;
    private String errorInfo = "";
    private int errorCode = 1000;

    public AMapException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public AMapException(String errorMessage, int errorType, String errorInfo) {
        this(errorMessage);
        this.errorType = errorType;
        this.errorInfo = errorInfo;
    }

    public AMapException(String errorMessage, int errorType, String errorInfo, int errorCode) {
        this(errorMessage, errorType, errorInfo);
        this.errorCode = errorCode;
    }

    public String getErrorMessage() { return errorMessage; }

    public int getErrorType() { return errorType; }

    public String getErrorInfo() { return errorInfo; }

    public int getErrorCode() { return errorCode; }
}
