/*
 * Turns server failures into ErrorCode values and HTTP status codes into English messages for
 * account operations. mapErrMsg4ServerError finds a Volley ServerError, either directly or as the
 * cause of an ExecutionException. For status 400 it reads the JSON body as an ErrorCode and
 * returns "status:code"; other statuses return the status alone, and everything else falls back to
 * WebAPI.getError. The signup mapper also reads the body and prefers the server's own message. The
 * other mappers are plain switches from status to a fixed message, and an unlisted status gives
 * the default failure text.
 */
package com.normezo.passport.api.error;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.google.gson.Gson;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.net.WebAPI;

import java.util.concurrent.ExecutionException;

import unnamed.AppUtils;

/**
 * Class map for error code
 */
public class ErrorMsg {

    //map server error into clients' error, according to status codes for 400
    public static ErrorCode mapErrMsg4ServerError(final Exception exception) {

        // A ServerError is found either as the cause of an ExecutionException or as the exception
        // itself.
        ServerError serverError = null;
        if (exception instanceof ExecutionException) {
            Throwable cause = ((ExecutionException) exception).getCause();
            if (cause instanceof ServerError) {
                serverError = (ServerError) cause;
            }
        }

        if (exception instanceof ServerError) {
            serverError = (ServerError) exception;
        }

        if (serverError != null) {
            // A ServerError with no networkResponse falls through to WebAPI.getError below.
            NetworkResponse nr = serverError.networkResponse;
            if (nr != null) {
                int status = nr.statusCode;
                ErrorCode errorCode = null;
                if (400 == status) {
                    try {
                        // The body is decoded with the charset that AppUtils.parseCharset takes
                        // from the response headers, then parsed by Gson. Any decode or parse
                        // failure leaves errorCode null and is only printed.
                        String data = new String(nr.data, AppUtils.parseCharset(nr.headers));
                        errorCode = new Gson().fromJson(data, ErrorCode.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int code = 0;
                    if (errorCode != null) {
                        code = errorCode.getCode();
                    }
                    // Only a positive body code is appended. For example, status 400 with code 3
                    // gives "400:3", while code 0, a missing body or a negative code falls through
                    // to plain "400"; status 429 gives "429".
                    if (code > 0) {
                        return new ErrorCode(status + ":" + code);
                    }
                }
                return ErrorCode.builder(String.valueOf(status));
            }
        }

        // Reached when no ServerError was found or it had no network response.
        return ErrorCode.builder(WebAPI.getError(exception));
    };

    /**
     *
     * @param response Network Response
     * @return Error Message
     */
    public static String mapErrMsg4SignupRsp(NetworkResponse response) {
        // The body is decoded and parsed the same way as in mapErrMsg4ServerError; a failure
        // leaves errorCode null.
        ErrorCode errorCode = null;
        try {
            String data = new String(response.data, AppUtils.parseCharset(response.headers));
            errorCode = new Gson().fromJson(data, ErrorCode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int code = 0;
        if (errorCode != null) {
            code = errorCode.getCode();
        }
        // A non-empty server message wins; otherwise the status and body code are mapped. For
        // example, 400 with code 2 and no message gives "Invalid password", and an unparsable 400
        // body gives code 0 and so "Bad Request.".
        return (errorCode == null || TextUtils.isEmpty(errorCode.getErrorMsg()) ? mapErrMsg4SignupRsp(response.statusCode, code) : errorCode.getErrorMsg());
    }

    /**
     * Only status 400 looks at errCode. For example, 429 gives "Too Many Requests" whatever
     * errCode is, and 404 gives the lowercase default "system failure".
     */
    public static String mapErrMsg4SignupRsp(final int status_code, int errCode) {
        String en_what_failure = "system failure";

        switch (status_code) {
            case 400:
                switch (errCode) {

                    case 2:
                        en_what_failure = "Invalid password";
                        break;

                    case 3:
                        en_what_failure = "Invalid name including blank";
                        break;

                    case 5:
                        en_what_failure = "Invalid region.";
                        break;

                    case 6:
                        en_what_failure = "Email address / phone # bounced / permanently complained before";
                        break;

                    case 1:
                        en_what_failure = "Email address or phone is existed.";
                        break;

                    case 4:
                        en_what_failure = "Missing/invalid/expired security code for phone # registration.";
                        break;

                    // Any 400 body code outside 1 to 6, including 0 from an unreadable body, lands
                    // here.
                    default:
                        en_what_failure = "Bad Request.";
                }
                break;
            case 413:
                en_what_failure = "Payload Too Large";
                break;
            case 429:
                en_what_failure =  "Too Many Requests";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Sign-in statuses 400, 401, 413, 429 and 500 have messages; any other status returns "System
     * failure".
     */
    public static String mapErrMsg4SigninRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 400:
                en_what_failure = "Wrong party";
                break;
            case 401:
                en_what_failure = "Wrong Email address";
                break;
            case 413:
                en_what_failure = "Payload Too Large";
                break;
            case 429:
                en_what_failure =  "Too Many Requests";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Covers the change request's statuses, including 451 for a new address that was rejected
     * before; unlisted statuses return "System failure".
     */
    public static String mapErrMsg4ChangeRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 400:
                en_what_failure = "Bad Request of new Email address / phone # confirmed already or same as old, or missing/wrong phone security code for new phone";
                break;
            case 401:
                en_what_failure = "wrong old Email address / phone # / password, or missing/wrong Oauth id \"sub\" if unconfirmed multiple registrations)";
                break;
            case 413:
                en_what_failure = "Payload Too Large";
                break;
            case 429:
                en_what_failure =  "Too Many attempts, see Content-Type/Content-Language for captcha; or too many passwords";
                break;
            case 451:
                en_what_failure =  "new Email address / phone # complained / permanently bounced before";
                break;
            case 500:
                en_what_failure = "Internal Server Error such as storage or remote regions";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Handles 404, 429, 451 and 500 only; 400 and 401 are not listed here and fall to "System
     * failure".
     */
    public static String mapErrMsg4ForgotPasswordRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 404:
                en_what_failure = "Not Found Email address / phone #, or missing/wrong Oauth id \"sub\" if unconfirmed multiple registrations";
                break;
            case 429:
                en_what_failure =  "Too Many Requests";
                break;
            case 451:
                en_what_failure =  "Complained / permanently bounced before";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * The only mapper with a 404 case besides forgot-password; here 400 means the address is
     * already confirmed.
     */
    public static String mapErrMsg4ResendConfirmationRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 404:
                en_what_failure = "Wrong Email address / phone # or missing/wrong Oauth id \"sub\" for multiple registrations";
                break;
            case 401:
                en_what_failure =  "Invalid Access Token";
                break;
            case 400:
                en_what_failure = "Confirmed already";
                break;
            case 429:
                en_what_failure =  "Too Many Requests";
                break;
            case 451:
                en_what_failure =  "Complained / permanently bounced before";
                break;
            case 500:
                en_what_failure = "Internal Server Error such as storage or remote regions";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Only 401 and 500 are mapped; every other status returns "System failure".
     */
    public static String mapErrMsg4RefreshRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 401:
                en_what_failure =  "invalid party/secret or invalid/expired Refresh Token";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }


    /**
     * Same shape as the refresh mapper, but its 401 text refers to the access token rather than
     * the refresh token.
     */
    public static String mapErrMsg4UserInfoRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 401:
                en_what_failure =  "invalid party/secret or invalid/expired Access Token";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Here 401 means the old password was wrong, and 400 means the new one was rejected.
     */
    public static String mapErrMsg4ChangePasswordRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 400:
                en_what_failure =  "Invalid new password";
                break;
            case 413:
                en_what_failure =  "Payload Too Large";
                break;
            case 429:
                en_what_failure =  "Too Many attempts";
                break;
            case 401:
                en_what_failure = "Wrong old password";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Same statuses as the change-password mapper, but 401 refers to the email address or phone
     * number instead of the old password.
     */
    public static String mapErrMsg4ResetPasswordRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 400:
                en_what_failure =  "Invalid new password";
                break;
            case 401:
                en_what_failure =  "Wrong email address or phone #";
                break;
            case 413:
                en_what_failure =  "Payload Too Large";
                break;
            case 429:
                en_what_failure =  "Too Many attempts";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

    /**
     * Maps 400, 429 and 500; any other status returns "System failure".
     */
    public static String mapErrMsg4CaptchaRsp(final int status_code) {
        String en_what_failure = "System failure";

        switch (status_code) {
            case 400:
                en_what_failure =  "Parameter error";
                break;
            case 429:
                en_what_failure =  "Too Many Requests";
                break;
            case 500:
                en_what_failure = "Internal Server Error";
                break;
            default:
        }

        return en_what_failure;
    }

}
