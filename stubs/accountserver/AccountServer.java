package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account (passport) servers, run on this machine for runs and tests: one
 * in-process HTTP server on 127.0.0.1 that keeps the accounts registered with it and answers the
 * app's registration, login, token, profile, code and bind calls from them. Start it, then point the
 * app at {@link #baseUrl()} with the "account.host" system property.
 * Paths and fields are those the app sends and reads (registrations/... on the user server,
 * v1/ and v2/client/... on the account server); both are served here.
 * Codes "sent by text message" to a phone number are kept for lastCodeSentTo, as a phone would show them.
 * A third party's sign-in code stands for its user there; a later login of an account takes over the
 * earlier ones (error 0108 with the time of the later login).
 */
public final class AccountServer {
    private static final long TTL = 30L * 24 * 3600;

    private static final class Account {
        final String name;
        String password;
        final String userId;
        final String countryCode;
        final String region;
        final Map<String, String> bound = new LinkedHashMap<>();

        Account(String name, String password, String userId, String countryCode, String region) {
            this.name = name;
            this.password = password;
            this.userId = userId;
            this.countryCode = countryCode;
            this.region = region;
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> accessCodes = new ConcurrentHashMap<>();
    private final Map<String, Account> loginTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> appTokens = new ConcurrentHashMap<>();
    /** The text messages sent: the last code sent to each phone number. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Codes checked by a verify call, each good for one registration or password reset. */
    private final Map<String, String> verifiedCodes = new ConcurrentHashMap<>();
    /** Codes texted to bind a phone number (sms/binding), each good for one registration of it. */
    private final Map<String, String> bindingCodes = new ConcurrentHashMap<>();
    /** Third-party users not registered yet: the temporary access handed out, to register with. */
    private final Map<String, String[]> pending = new ConcurrentHashMap<>();
    /** Login tokens taken by a later login of the same account elsewhere, with that login's time. */
    private final Map<String, Long> superseded = new ConcurrentHashMap<>();
    /** The login token that each app token was given under. */
    private final Map<String, String> appTokenLogins = new ConcurrentHashMap<>();
    private int nextUserId = 1000;

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last code that the server "sent" to this phone number by text message, or null. */
    public String lastCodeSentTo(String phone) {
        return sentCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            params.putAll(query(readBody(exchange.getRequestBody())));
            String[] parts = path.split("/");
            if (parts[0].equals("registrations") && parts.length >= 2) {
                String name = URLDecoder.decode(parts[1], "UTF-8");
                if (parts.length == 4 && parts[2].equals("sms") && parts[3].equals("binding")) {
                    smsBinding(exchange, name);
                } else if (parts.length == 4 && parts[3].equals("verify")) {
                    verify(exchange, name, params);
                } else {
                    registrations(exchange, name, parts.length > 2 ? parts[2] : "", params);
                }
            } else if (path.startsWith("v1/client/") || path.startsWith("v2/client/")) {
                client(exchange, path.substring(10), params);
            } else {
                send(exchange, 404, "{}");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{}");
        }
    }

    /** The user server: register, check, log in with a password, change the password. */
    private void registrations(HttpExchange exchange, String name, String action, Map<String, String> params)
            throws IOException {
        Account account = accounts.get(name);
        String method = exchange.getRequestMethod();
        if (action.isEmpty() && method.equals("GET")) {
            // whether the name is taken; a free phone number is sent a code to register with
            if (account == null && isPhone(name)) {
                sendCode(name);
                send(exchange, 202, "{}");
                return;
            }
            send(exchange, account != null ? 200 : 404, "{\"code\":" + (account != null ? 1 : 0) + "}");
        } else if (action.isEmpty()) {
            if (account != null) {
                send(exchange, 400, "{\"code\":1,\"message\":\"already registered\"}");
                return;
            }
            String code = String.valueOf(params.get("code"));
            if (isPhone(name) && !name.equals(verifiedCodes.remove(code)) && !bindingCodes.remove(name, code)) {
                send(exchange, 400, "{\"code\":3,\"message\":\"invalid code\"}");
                return;
            }
            String password = params.get("password");
            if (password == null || password.isEmpty()) {
                send(exchange, 400, "{\"code\":2,\"message\":\"no password\"}");
                return;
            }
            String country = params.getOrDefault("country_code", "CN");
            account = new Account(name, password, String.valueOf(nextUserId++), country,
                    params.getOrDefault("region", "CN".equals(country) ? "cn-north-1" : "us-west-2"));
            accounts.put(name, account);
            if (!name.contains("@")) {
                account.bound.put("normezo_phone", name);
            }
            redirectWithAccess(exchange, account, params);
        } else if (action.equals("tokens")) {
            if (account == null || !account.password.equals(params.get("password"))) {
                send(exchange, 401, "{\"code\":0,\"message\":\"wrong account or password\"}");
                return;
            }
            redirectWithAccess(exchange, account, params);
        } else if (action.equals("password")) {
            if (account == null) {
                send(exchange, 404, "{}");
            } else if (method.equals("DELETE")) {
                // forgotten password: a code to set a new one with
                sendCode(name);
                send(exchange, 202, "{}");
            } else if (params.containsKey("reset")) {
                if (!name.equals(verifiedCodes.remove(params.get("reset"))) || !params.containsKey("new")) {
                    send(exchange, 401, "{\"code\":3,\"message\":\"invalid code\"}");
                    return;
                }
                account.password = params.get("new");
                send(exchange, 200, "{}");
            } else if (params.containsKey("password")) {
                account.password = params.get("password");
                send(exchange, 200, "{}");
            } else {
                send(exchange, 202, "{}");
            }
        } else if (action.equals("change")) {
            changeName(exchange, name, account, params);
        } else {
            send(exchange, 404, "{}");
        }
    }

    /**
     * Moves the account to a new phone number (params "new"), with the code texted to that number
     * by sms/binding; the account then signs in and shows its profile under the new number.
     */
    private void changeName(HttpExchange exchange, String name, Account account, Map<String, String> params)
            throws IOException {
        String newName = params.get("new");
        if (account == null || newName == null) {
            send(exchange, 404, "{}");
        } else if (accounts.containsKey(newName)) {
            send(exchange, 409, "{\"code\":10,\"message\":\"phone number taken\"}");
        } else if (!bindingCodes.remove(newName, String.valueOf(params.get("code")))) {
            send(exchange, 400, "{\"code\":3,\"message\":\"invalid code\"}");
        } else {
            accounts.remove(name);
            accounts.put(newName, account);
            account.bound.put("normezo_phone", newName);
            send(exchange, 202, "{}");
        }
    }

    private static boolean isPhone(String name) {
        return !name.contains("@");
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        sentCodes.put(phone, code);
        return code;
    }

    /** Texts a code to bind a phone number that no account holds yet (code 10: it is taken). */
    private void smsBinding(HttpExchange exchange, String phone) throws IOException {
        for (Account account : accounts.values()) {
            if (phone.equals(account.bound.get("normezo_phone"))) {
                send(exchange, 400, "{\"code\":10,\"errorMsg\":\"phone number taken\"}");
                return;
            }
        }
        bindingCodes.put(phone, sendCode(phone));
        send(exchange, 200, "{\"code\":0}");
    }

    /** Checks a code sent by text message; a good one is exchanged for a one-time code. */
    private void verify(HttpExchange exchange, String name, Map<String, String> params) throws IOException {
        String sent = sentCodes.get(name);
        if (sent == null || !sent.equals(params.get("code"))) {
            send(exchange, 401, "{\"code\":3,\"message\":\"invalid code\"}");
            return;
        }
        sentCodes.remove(name);
        String code = UUID.randomUUID().toString();
        verifiedCodes.put(code, name);
        send(exchange, 200, "{\"code\":\"" + code + "\"}");
    }

    /** Answers with the redirect that carries a one-time access code, as the app expects. */
    private void redirectWithAccess(HttpExchange exchange, Account account, Map<String, String> params)
            throws IOException {
        String access = UUID.randomUUID().toString();
        accessCodes.put(access, account);
        String redirect = params.getOrDefault("redirect_uri", "https://signin.example/success.html");
        String location = redirect + (redirect.contains("?") ? "&" : "?")
                + "state=" + enc(params.getOrDefault("state", "REDIRECTION")) + "&region=" + enc(account.region)
                + "&access=" + enc(access) + "&refresh=" + enc(UUID.randomUUID().toString())
                + "&expiration=" + TTL;
        exchange.getResponseHeaders().add("Location", location);
        send(exchange, 303, "{}");
    }

    /** The account server: tokens from an access code, app tokens, profile, binding, auth code. */
    private void client(HttpExchange exchange, String call, Map<String, String> params) throws IOException {
        switch (call) {
            case "login":
            case "register":
            case "authorization/token": {
                String code = String.valueOf(params.get("code"));
                Account account = accessCodes.remove(code);
                if (account == null && call.equals("authorization/token")) {
                    account = loginTokens.get(bearer(exchange));
                }
                if (account == null && pending.containsKey(code)) {
                    // registering the third-party user with the temporary access, in the country sent
                    account = newThirdParty(pending.remove(code), params);
                }
                String type = params.getOrDefault("third_name", "normezo");
                if (account == null && call.equals("login") && !type.startsWith("normezo")) {
                    account = thirdPartyLogin(exchange, params);
                    if (account == null) {
                        return;
                    }
                }
                send(exchange, 200, account == null ? error("0106") : loginToken(account, newLogin(account)));
                return;
            }
            case "app_tokens":
            case "renew_login_token": {
                String login = String.valueOf(params.get("login_token"));
                Account account = loginTokens.get(login);
                if (superseded.containsKey(login)) {
                    send(exchange, 200, mutex(login));
                    return;
                }
                send(exchange, 200, account == null ? error("0115") : loginToken(account,
                        call.equals("app_tokens") ? login : newToken(loginTokens, account)));
                return;
            }
            case "logout":
                loginTokens.remove(String.valueOf(params.get("login_token")));
                send(exchange, 200, "{\"result\":\"ok\"}");
                return;
            case "hollywood/code": {
                String appToken = String.valueOf(params.get("app_token"));
                Account account = appTokens.get(appToken);
                if (account != null && superseded.containsKey(appTokenLogins.get(appToken))) {
                    send(exchange, 200, mutex(appTokenLogins.get(appToken)));
                    return;
                }
                send(exchange, 200, account == null ? error("0115")
                        : "{\"thirdCode\":\"" + UUID.randomUUID() + "\"}");
                return;
            }
            default:
                break;
        }
        String appToken = String.valueOf(params.containsKey("app_token")
                ? params.get("app_token") : header(exchange, "app_token"));
        Account account = appTokens.get(appToken);
        if (account != null && superseded.containsKey(appTokenLogins.get(appToken))) {
            send(exchange, 200, mutex(appTokenLogins.get(appToken)));
            return;
        }
        if (account == null) {
            send(exchange, 200, error("0115"));
            return;
        }
        if (call.equals("list_accounts")) {
            StringBuilder list = new StringBuilder();
            for (Map.Entry<String, String> e : account.bound.entrySet()) {
                list.append(list.length() == 0 ? "" : ",").append("{\"third_type\":\"").append(e.getKey())
                        .append("\",\"third_id\":\"").append(esc(e.getValue())).append("\"}");
            }
            send(exchange, 200, "{\"result\":\"ok\",\"accounts\":[" + list + "]}");
        } else if (call.equals("bind_account")) {
            Account other = accessCodes.remove(String.valueOf(params.get("code")));
            String type = params.getOrDefault("third_name", "");
            String id = other != null ? other.name : params.get("code");
            account.bound.put(type, id);
            if (other != null && other != account) {
                // the name registered for the binding now signs in to this account, with its password
                accounts.put(other.name, account);
                account.password = account.password.isEmpty() ? other.password : account.password;
            }
            send(exchange, 200, "{\"result\":\"ok\",\"data\":{\"third_type\":\"" + esc(type) + "\",\"third_id\":\""
                    + esc(id) + "\"}}");
        } else if (call.equals("unbind_account")) {
            account.bound.remove(params.getOrDefault("third_name", ""));
            send(exchange, 200, "{\"result\":\"ok\"}");
        } else if (call.startsWith("users/") && call.endsWith("/profile")) {
            String phone = account.bound.get("normezo_phone");
            send(exchange, 200, "{\"result\":\"ok\"" + (phone == null ? "" : ",\"phone_number\":\"" + esc(phone) + "\"")
                    + ",\"country_code\":\"" + esc(account.countryCode) + "\",\"region\":\"" + esc(account.region) + "\"}");
        } else {
            send(exchange, 404, "{}");
        }
    }

    /**
     * A sign-in through a third party (its code stands for the user there): the account bound to
     * that user, or a new one where registration is allowed; otherwise error 0117 with a temporary
     * access to register with, and null.
     */
    private Account thirdPartyLogin(HttpExchange exchange, Map<String, String> params) throws IOException {
        String type = params.get("third_name");
        String id = String.valueOf(params.get("code"));
        for (Account account : accounts.values()) {
            if (id.equals(account.bound.get(type))) {
                return account;
            }
        }
        if ("true".equals(params.get("allow_registration"))) {
            return newThirdParty(new String[]{type, id}, params);
        }
        String access = UUID.randomUUID().toString();
        pending.put(access, new String[]{type, id});
        send(exchange, 200, "{\"error_code\":\"0117\",\"data\":{\"access_token\":\"" + access + "\"}}");
        return null;
    }

    /** Registers the third party's user (type and id) in the country that the call names. */
    private Account newThirdParty(String[] user, Map<String, String> params) {
        String country = params.getOrDefault("country_code", "CN");
        Account account = new Account(user[0] + ":" + user[1], "", String.valueOf(nextUserId++), country,
                "CN".equals(country) ? "cn-north-1" : "us-west-2");
        account.bound.put(user[0], user[1]);
        accounts.put(account.name, account);
        return account;
    }

    /** A new login token; the account's earlier logins (on other phones) are taken over by it. */
    private String newLogin(Account account) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Account> e : loginTokens.entrySet()) {
            if (e.getValue() == account) {
                superseded.put(e.getKey(), now);
                loginTokens.remove(e.getKey());
            }
        }
        return newToken(loginTokens, account);
    }

    /** Error 0108: the token's login was taken over by a later one, at mutime_long. */
    private String mutex(String login) {
        long time = superseded.get(login);
        return "{\"error_code\":\"0108\",\"mutime_long\":" + time + ",\"mutime\":\"" + time + "\"}";
    }

    private String loginToken(Account account, String loginToken) {
        String appToken = newToken(appTokens, account);
        appTokenLogins.put(appToken, loginToken);
        return "{\"result\":\"ok\",\"token_info\":{\"login_token\":\"" + loginToken + "\",\"app_token\":\"" + appToken
                + "\",\"user_id\":\"" + account.userId + "\",\"ttl\":" + TTL + ",\"app_ttl\":" + TTL
                + "},\"regist_info\":{\"region\":\"" + esc(account.countryCode) + "\",\"country_code\":\""
                + esc(account.countryCode) + "\"},\"thirdparty_info\":{\"third_id\":\"" + account.userId
                + "\",\"nick_name\":\"" + esc(account.name) + "\"},\"domain\":{\"id-dns\":\"" + baseUrl() + "\"}}";
    }

    private static String newToken(Map<String, Account> tokens, Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    private static String error(String code) {
        return "{\"error_code\":\"" + code + "\"}";
    }

    private static String bearer(HttpExchange exchange) {
        String auth = header(exchange, "Authorization");
        return auth == null ? "" : auth.replaceFirst("^Bearer ", "");
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String value) {
        return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
