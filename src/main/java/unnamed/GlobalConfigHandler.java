/*
 * Serves GlobalConfig flags through a dynamic proxy that is created lazily. getGlobalConfig builds
 * the proxy once with a new handler, the handler forwards each interface call to defaultImpl, and
 * defaultImpl passes itself to the matching static GlobalConfigImpl method. The proxy is kept in a
 * volatile static field that all callers share.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Objects;

public class GlobalConfigHandler implements InvocationHandler {
    public interface GlobalConfig {
        boolean isEnabled();

        boolean isDebugMode();

        boolean isTraceEnabled();

        boolean isTranslucent();

        boolean isLightTitle();

        boolean isUxAgreementEnabled();

        boolean isLoginTypeToggleEnabled();
    }

    public static GlobalConfig getGlobalConfig() {
        // Double-checked locking on the class: the outer test skips the lock once the proxy
        // exists, and the inner test stops two threads that both saw null from each building one.
        if (proxy == null) {
            synchronized (GlobalConfigHandler.class) {
                if (proxy == null) {
                    try {
                        proxy = Proxy.newProxyInstance(GlobalConfig.class.getClassLoader(), new Class[] { GlobalConfig.class }, GlobalConfigHandler.class.newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // If creation failed, the stack trace was only printed, and this call then throws
        // NullPointerException with the given message.
        Objects.requireNonNull(proxy, "GlobalConfig Proxy is Null");
        return (GlobalConfig) proxy;
    }

    public static Object defaultImpl = new GlobalConfig() {
        @Override
        public boolean isEnabled() {
            return GlobalConfigImpl.isEnabled(this);
        }

        @Override
        public boolean isDebugMode() {
            return GlobalConfigImpl.isDebugMode(this);
        }

        @Override
        public boolean isTraceEnabled() {
            return GlobalConfigImpl.isTraceEnabled(this);
        }

        @Override
        public boolean isTranslucent() {
            return GlobalConfigImpl.isTranslucent(this);
        }

        @Override
        public boolean isLightTitle() {
            return GlobalConfigImpl.isLightTitle(this);
        }

        @Override
        public boolean isUxAgreementEnabled() {
            return GlobalConfigImpl.isUxAgreementEnabled(this);
        }

        @Override
        public boolean isLoginTypeToggleEnabled() {
            return GlobalConfigImpl.isLoginTypeToggleEnabled(this);
        }
    };

    /**
     * Volatile, so a thread that passes the unlocked null test sees a fully built proxy.
     */
    public static volatile Object proxy;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object result = null;
        try {
            // Any exception is printed and null is returned; for these boolean methods the proxy
            // then throws NullPointerException when it unboxes that null.
            result = method.invoke(defaultImpl, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
