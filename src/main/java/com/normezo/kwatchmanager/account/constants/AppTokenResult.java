/*
 * Models the outcome of an app-token request as one of two subclasses: Success carries the token,
 * and Failed carries a code and an optional message. Gson fills Success.appToken from the JSON
 * field "code". The constructors that take a DefaultConstructorMarker follow the Kotlin pattern
 * for default arguments and only delegate.
 */
package com.normezo.kwatchmanager.account.constants;

import com.normezo.passport.entity.Entity;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class AppTokenResult extends Entity {

    public AppTokenResult() {
    }

    @Keep
    public static final class Success extends AppTokenResult {
        /**
         * Maps the JSON field "code" onto appToken, so a success payload delivers its token under
         * that name.
         */
        @SerializedName("code")
        public final String appToken;

        public final String getAppToken() {
            return this.appToken;
        }

        public Success(String appToken) {
            super((DefaultConstructorMarker) null);
            // A null token throws at construction instead of producing a Success with no token.
            Intrinsics.checkNotNullParameter(appToken, "appToken");
            this.appToken = appToken;
        }
    }

    @Keep
    public static final class Failed extends AppTokenResult {
        public final String code;
        public final String message;

        public final String getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        /**
         * Only code must be non-null; message may be null.
         */
        public Failed(String code, String message) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(code, "code");
            this.code = code;
            this.message = message;
        }

        // bit 2 of the mask means the message was left out
        public Failed(String code) {
            this(code, null);
        }

        /**
         * With mask 2 and message "x" this stores null, while mask 0 keeps "x"; no other bit is
         * examined.
         */
        public Failed(String code, String message, int mask, DefaultConstructorMarker marker) {
            this(code, (mask & 2) != 0 ? null : message);
        }
    }

    /**
     * The marker only selects this overload; the constructor delegates to the no-argument one.
     */
    public AppTokenResult(DefaultConstructorMarker marker) {
        this();
    }
}
