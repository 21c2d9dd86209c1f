package unnamed;

import com.normezo.passport.ErrorCode;

/**
 * Outcome of a registration or login and the steps after it: success, or a failure with its
 * detail for the log and the debug toast.
 */
public abstract class RegisterState {

    private RegisterState() {
    }

    public static final class Success extends RegisterState {
        public static final Success INSTANCE = new Success();

        private Success() {
        }
    }

    public abstract static class Failure extends RegisterState {
        public final String detail;

        private Failure(String detail) {
            this.detail = detail;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "(" + detail + ")";
        }

        /** The server answered with an error. */
        public static final class Server extends Failure {
            public Server(ErrorCode errorCode) {
                super(String.valueOf(errorCode));
            }
        }

        /** A check on this device failed before anything was sent. */
        public static final class Local extends Failure {
            public Local(String detail) {
                super(detail);
            }
        }

        /** The account's bound accounts could not be read. */
        public static final class AccountError extends Failure {
            public AccountError(ErrorCode errorCode) {
                super(String.valueOf(errorCode));
            }
        }

        /** A step after the token failed. */
        public abstract static class LoginError extends Failure {
            private LoginError(String detail) {
                super(detail);
            }

            public static final class Unexpected extends LoginError {
                public Unexpected(Throwable error) {
                    super(String.valueOf(error));
                }
            }

            public static final class AfterLoginFailed extends LoginError {
                public AfterLoginFailed(Throwable error) {
                    super(String.valueOf(error));
                }
            }

            public static final class UserInfoFailed extends LoginError {
                public static final UserInfoFailed INSTANCE = new UserInfoFailed();

                private UserInfoFailed() {
                    super("user info");
                }
            }

            public static final class SyncFailed extends LoginError {
                public static final SyncFailed INSTANCE = new SyncFailed();

                private SyncFailed() {
                    super("sync");
                }
            }
        }
    }
}
