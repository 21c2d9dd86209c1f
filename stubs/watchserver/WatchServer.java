package watchserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the watch server (a server that commands watches; no watch stands behind this
 * one), run on this machine for runs and tests. It speaks the client's own protocol: frames of a
 * 4-byte length and a body; on port 11345 the "getkey" exchange (the client's RSA public key in,
 * a DES session key encrypted with it out); on that port and the command ports the JSON commands, sealed as
 * "SECRET" + the key's app id + Base64(DES) (plain JSON is answered plainly). It keeps what the
 * app sends: the watches bound to each user, their settings, and the messages that watches report
 * (through {@link #report}) until each user has read them. Start it, then set the app's
 * AppConstants.HOST_REL to {@link #HOST}.
 */
public final class WatchServer {
    /** The loopback address to serve on; each test fork gets its own (pom's argLine), as the ports are fixed. */
    public static final String HOST = System.getProperty("watchserver.host", "127.0.0.1");
    public static final int KEY_PORT = 11345;
    public static final int[] COMMAND_PORTS = {11645, 11695, 11641};
    private static final byte[] PREFIX = "SECRET".getBytes(StandardCharsets.US_ASCII);

    private static final class Watch {
        final String terminalid;
        final String cid;
        final JsonObject info = new JsonObject();
        final JsonObject settings = new JsonObject();
        final Map<String, String> guardians = new LinkedHashMap<>(); // userid -> userterminalid
        final Map<String, String> relations = new LinkedHashMap<>(); // userid -> relation to the child
        JsonObject lastLocation;
        final JsonArray chatIn = new JsonArray(); // chat messages the guardians sent to the watch
        final Map<String, Integer> videoStates = new LinkedHashMap<>(); // room -> last state the app reported
        final JsonArray fences = new JsonArray(); // the safe zones, as the app saved them
        final JsonArray phonebook = new JsonArray(); // the numbers the guardians put in the watch's phone book
        final Map<String, String> applies = new LinkedHashMap<>(); // userid -> relation, asking the owner to join
        final JsonArray sms = new JsonArray(); // the text messages the watch received
        final JsonArray feedback = new JsonArray(); // what the guardians wrote about the watch
        final JsonArray silences = new JsonArray(); // class-time silence periods
        String workmode = "2"; // "1": the watch locates itself and keeps its track

        Watch(String terminalid, String cid) {
            this.terminalid = terminalid;
            this.cid = cid;
            // the child's user on the health server, and when the watch was first bound (ms)
            info.addProperty("childrenid", "c" + terminalid);
            info.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
            // A watch's silence list starts with its two school periods, morning and afternoon, which stay
            // first (the delete page leaves the first two out).
            for (String[] period : new String[][]{{"08:00", "12:00"}, {"14:00", "17:00"}}) {
                JsonObject silence = new JsonObject();
                silence.addProperty("silenceid", terminalid + "-" + period[0]);
                silence.addProperty("begintime", period[0]);
                silence.addProperty("endtime", period[1]);
                silence.addProperty("isopen", 0);
                silence.addProperty("week", 0x3E);
                silences.add(silence);
            }
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();
    /** The secret of the object storage's key, which the app never holds: the server signs its uploads. */
    private final byte[] ossSecret = new byte[20];
    private final Map<String, Watch> watches = new LinkedHashMap<>(); // in binding order; read and written under this server's lock
    /** userid + "/" + terminalid -> kind -> messages not yet read by that user. */
    private final Map<String, Map<String, JsonArray>> unread = new ConcurrentHashMap<>();
    /** userid + "/" + terminalid -> that user's message settings for the watch. */
    private final Map<String, JsonObject> userSettings = new ConcurrentHashMap<>();
    /** userid + "/" + terminalid -> chat messages of that watch's chats not yet fetched by that user. */
    private final Map<String, JsonArray> chats = new ConcurrentHashMap<>();
    /** phone -> userid of the app's users, made at their first login. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private int nextId = 1;
    private volatile boolean running = true;

    public WatchServer() throws IOException {
        random.nextBytes(ossSecret);
        listen(KEY_PORT, true);
        for (int port : COMMAND_PORTS) {
            listen(port, false);
        }
    }

    private void listen(final int port, final boolean keyPort) throws IOException {
        // The client's ports are fixed, so a server of another run on this machine (tests run side
        // by side) is waited for; the ports are taken in one order, so two waiting runs never lock.
        ServerSocket bound = null;
        for (long deadline = System.currentTimeMillis() + 120_000; bound == null; ) {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            try {
                socket.bind(new java.net.InetSocketAddress(InetAddress.getByName(HOST), port));
                bound = socket;
            } catch (java.net.BindException busy) {
                socket.close();
                if (System.currentTimeMillis() > deadline) {
                    stop();
                    throw busy;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    stop();
                    throw busy;
                }
            }
        }
        final ServerSocket server = bound;
        sockets.add(server);
        Thread thread = new Thread(() -> {
            while (running) {
                try {
                    final Socket socket = server.accept();
                    new Thread(() -> serve(socket, keyPort), "watchserver-conn").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "watchserver-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
        for (ServerSocket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** One connection: frames in, one answer each, until the client closes it. */
    private void serve(Socket socket, boolean keyPort) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (IOException end) {
                    return;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                // The key port also takes sealed commands: the client's blocking requests go there.
                byte[] answer = keyPort && !startsWithPrefix(body) ? exchangeKey(body) : command(body);
                out.writeInt(answer.length);
                out.write(answer);
                out.flush();
            }
        } catch (Exception e) {
            // the connection ends
        }
    }

    /** getkey: a new DES key under a new app id, sent encrypted with the client's public key. */
    private byte[] exchangeKey(byte[] body) throws Exception {
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] publicKey = Base64.getMimeDecoder().decode(request.get("pubkey").getAsString());
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        byte[] secret = new byte[8];
        do {
            random.nextBytes(secret);
        } while (secret[0] == 0);
        String appid;
        synchronized (this) {
            appid = "app" + (nextId++);
        }
        keys.put(appid, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(secret)));
        // Raw RSA over the key as a number, which the client's RSA decryption gives back as the
        // key's bytes.
        RSAPublicKey rsa = (RSAPublicKey) key;
        byte[] number = new BigInteger(1, secret).modPow(rsa.getPublicExponent(), rsa.getModulus()).toByteArray();
        int size = (rsa.getModulus().bitLength() + 7) / 8;
        byte[] sealed = new byte[size];
        int copy = Math.min(number.length, size);
        System.arraycopy(number, number.length - copy, sealed, size - copy, copy);
        JsonObject result = new JsonObject();
        result.addProperty("appid", appid);
        result.addProperty("secretkey", Base64.getEncoder().encodeToString(sealed));
        result.addProperty("expires", System.currentTimeMillis() + 24L * 3600 * 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("result", result);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] command(byte[] body) throws Exception {
        if (!startsWithPrefix(body)) {
            return handle(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        int at = PREFIX.length;
        int idLength = ((body[at] & 0xff) << 24) | ((body[at + 1] & 0xff) << 16) | ((body[at + 2] & 0xff) << 8) | (body[at + 3] & 0xff);
        String appid = new String(body, at + 4, idLength, StandardCharsets.UTF_8);
        SecretKey key = keys.get(appid);
        if (key == null) {
            // An unknown key: the client drops its key and asks for a new one.
            return new byte[0];
        }
        byte[] sealed = Base64.getMimeDecoder().decode(new String(body, at + 4 + idLength, body.length - at - 4 - idLength, StandardCharsets.US_ASCII));
        Cipher in = Cipher.getInstance("DES/CBC/PKCS5Padding");
        in.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
        String answer = handle(new String(in.doFinal(sealed), StandardCharsets.UTF_8));
        Cipher out = Cipher.getInstance("DES/ECB/PKCS5Padding");
        out.init(Cipher.ENCRYPT_MODE, key);
        byte[] encoded = Base64.getEncoder().encode(out.doFinal(answer.getBytes(StandardCharsets.UTF_8)));
        byte[] framed = new byte[PREFIX.length + encoded.length];
        System.arraycopy(PREFIX, 0, framed, 0, PREFIX.length);
        System.arraycopy(encoded, 0, framed, PREFIX.length, encoded.length);
        return framed;
    }

    private static boolean startsWithPrefix(byte[] body) {
        if (body.length < PREFIX.length) {
            return false;
        }
        for (int i = 0; i < PREFIX.length; i++) {
            if (body[i] != PREFIX[i]) {
                return false;
            }
        }
        return true;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String answer(int code, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (result != null) {
            o.add("result", result);
        }
        return o.toString();
    }

    private static String error(String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("desc", desc);
        return o.toString();
    }

    synchronized String handle(String json) {
        JsonObject request = JsonParser.parseString(json).getAsJsonObject();
        String cmd = str(request, "cmd");
        String userid = str(request, "userid");
        String terminalid = str(request, "terminalid");
        if (cmd == null) {
            return error("no command");
        }
        switch (cmd) {
            case "huamiloginhandler":
                return login(str(request, "huamicode"), str(request, "phone"));
            case "hmquerybindstatebycidhandler":
                return queryBindState(userid, str(request, "cid"));
            case "hmbindterminalrelationhandler":
                return bind(userid, request);
            case "hmqueryuserterminalchildrenlisthandler":
                return terminalList(userid);
            case "hmdeletechildrenrelationhandler":
                return unbind(userid, terminalid);
            case "hmqueryusersetterminalhandler":
                return guarded(userid, terminalid) == null ? error("not bound") : answer(0, watches.get(terminalid).settings);
            case "hmupdatusersetterminalhandler":
                return updateSetting(guarded(userid, terminalid) == null ? null : watches.get(terminalid).settings, request);
            case "hmqueryusersetinfohandler":
                return guarded(userid, terminalid) == null ? error("not bound") : answer(0, userSettings.computeIfAbsent(userid + "/" + terminalid, k -> new JsonObject()));
            case "hmupdateusersetinfohandler":
                return updateSetting(guarded(userid, terminalid) == null ? null : userSettings.computeIfAbsent(userid + "/" + terminalid, k -> new JsonObject()), request);
            case "hmchecknetworkstatehandler":
                return networkState(userid, terminalid);
            case "hmquerychilerencareuserlisthandler":
                return guardians(userid, terminalid);
            case "location":
                return location(terminalid);
            case "getpushnotification":
                return pending(userid);
            case "terminalread":
                return read(userid, terminalid, TERMINAL_KINDS);
            case "userread":
                return read(userid, terminalid, USER_KINDS);
            case "hmimusersendossfilehandler":
                return chatSend(userid, terminalid, request);
            case "hmimquerysendossfileforapphandler":
                return chatFetch(userid, terminalid);
            case "hmvideojufengasrloginhandler":
                return videoCall(userid, terminalid);
            case "hmvideojufengasruserstatehandler":
                return videoState(userid, terminalid, request);
            case "hmupdatechildreninfohandler":
                return updateChild(userid, terminalid, request);
            case "getfencinglist":
                return watches.containsKey(terminalid) ? answer(0, watches.get(terminalid).fences) : error("no watch");
            case "savefencing":
                return saveFence(terminalid, request);
            case "updatefencing":
                return updateFence(terminalid, request);
            case "deletefencingrelation":
                return deleteFence(str(request, "relationId"));
            case "hmquerychilerenphonebooklistinfohandler":
                return guarded(userid, terminalid) == null ? error("not bound") : answer(0, watches.get(terminalid).phonebook);
            case "hmaddchilerenphonebookinfohandler":
                return addContact(userid, terminalid, request);
            case "hmupdatechilerenphonebookinfohandler":
                return updateContact(userid, terminalid, request);
            case "hmdeletechilerenphonebookinfohandler":
                return deleteContact(userid, terminalid, str(request, "phonebookid"));
            case "hmchangeterminalownerhandler":
                return changeOwner(userid, terminalid, str(request, "userterminalid"));
            case "hmbindterminalapplyhandler":
                return apply(userid, str(request, "cid"), str(request, "relation"));
            case "hmauthphonehandler":
                return authPhone(userid, str(request, "cid"), str(request, "authonlyuserid"), request.get("ispass").getAsInt());
            case "hmsmsqueryinfolisthandler":
                return guarded(userid, terminalid) == null ? error("not bound") : answer(0, watches.get(terminalid).sms);
            case "hmkickchilerencareuserinfohandler":
                return kick(userid, terminalid, str(request, "userterminalid"));
            case "hmgetfeedbacklogidhandler":
                return feedback(userid, terminalid, request);
            case "hmquerysleepsettinghandler":
                return guarded(userid, terminalid) == null ? error("not bound") : answer(0, watches.get(terminalid).silences);
            case "savesilence":
            case "updatesilence":
                return saveSilence(userid, terminalid, request);
            case "deletesilence":
                return deleteSilence(userid, terminalid, str(request, "silenceid"));
            case "setworkmode":
                return workMode(userid, terminalid, str(request, "workmode"));
            case "hmgetjufengtokenhandler":
                return videoToken(userid, str(request, "videouserid"));
            case "hmossauthorizationhandler":
                return ossSignature(str(request, "accesskeyid"), str(request, "content"));
            case "hmresethandler":
                return reset(userid, terminalid);
            case "updatepushnotificationforgetui":
                return pushClient(userid, str(request, "user_id"), request.get("status").getAsInt());
            case "hmqueryterminalotainfohandler":
                return lastOta(userid, terminalid);
            case "hmterminalnoticeotahandler":
                return noticeOta(userid, terminalid, str(request, "type"));
            case "hmwatchdialinfolisthandler":
                return guarded(userid, terminalid) == null ? error("not bound") : answer(0, dials.computeIfAbsent(terminalid, k -> new JsonArray()));
            case "hmwatchdialaddhandler":
                return addDial(userid, terminalid, str(request, "name"), str(request, "imgurl"));
            case "hmwatchdialsynchandler":
                return useDial(userid, terminalid, str(request, "watchdialid"));
            case "hmwatchdialdeletehandler":
                return deleteDials(userid, terminalid, str(request, "watchdialid"));
            case "locus":
                return locus(terminalid, str(request, "begintime"), str(request, "endtime"));
            default:
                return error("unsupported command " + cmd);
        }
    }

    /**
     * The app's session from the account's auth code: the user of that phone (a new one on its
     * first login) with a new key, and how many watches the user has.
     */
    private String login(String authcode, String phone) {
        if (authcode == null || authcode.isEmpty()) {
            return error("no auth code");
        }
        String key = phone == null ? "" : phone;
        String userid = users.get(key);
        if (userid == null) {
            userid = "u" + (nextId++);
            users.put(key, userid);
        }
        int terminals = 0;
        for (Watch watch : watches.values()) {
            if (watch.guardians.containsKey(userid)) {
                terminals++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("userid", userid);
        result.addProperty("userkey", new BigInteger(64, random).toString(16));
        result.addProperty("onlyuserid", userid);
        result.addProperty("eiottoken", new BigInteger(64, random).toString(16));
        result.addProperty("videouserid", "v" + userid);
        result.addProperty("phone", key);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("result", result);
        o.addProperty("terminalSize", terminals);
        return o.toString();
    }

    private String guarded(String userid, String terminalid) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        return watch == null || userid == null ? null : watch.guardians.get(userid);
    }

    private Watch byCid(String cid) {
        for (Watch w : watches.values()) {
            if (w.cid.equals(cid)) {
                return w;
            }
        }
        return null;
    }

    /** 0: no one has bound the watch; 1: it has guardians already. */
    private String queryBindState(String userid, String cid) {
        if (cid == null || cid.isEmpty()) {
            return error("no watch code");
        }
        Watch watch = byCid(cid);
        JsonObject result = new JsonObject();
        result.addProperty("bindstate", watch == null || watch.guardians.isEmpty() ? 0 : 1);
        if (watch != null && !watch.guardians.isEmpty()) {
            String owner = watch.guardians.keySet().iterator().next();
            result.addProperty("ownerphone", phoneOf(owner));
            result.addProperty("ownerrelation", watch.relations.get(owner));
        }
        return answer(0, result);
    }

    /** The first guardian binds the watch with the child's details and becomes its owner. */
    private String bind(String userid, JsonObject request) {
        String cid = str(request, "cid");
        if (userid == null || cid == null || cid.isEmpty()) {
            return error("no user or watch code");
        }
        Watch watch = byCid(cid);
        if (watch != null && !watch.guardians.isEmpty()) {
            return error("the watch has an owner already");
        }
        if (watch == null) {
            watch = new Watch("t" + (nextId++), cid);
            watches.put(watch.terminalid, watch);
        }
        for (String field : new String[]{"terminalname", "terminalimageurl", "terminalmobile", "duanhaomobile",
                "birthday", "weight", "height", "gender", "grade"}) {
            if (request.has(field)) {
                watch.info.add(field, request.get(field));
            }
        }
        watch.info.add("relation", request.get("relation"));
        watch.guardians.put(userid, "ut" + (nextId++));
        watch.relations.put(userid, str(request, "relation"));
        JsonObject result = new JsonObject();
        result.addProperty("terminalid", watch.terminalid);
        return answer(0, result);
    }

    private String terminalList(String userid) {
        JsonArray list = new JsonArray();
        for (Watch watch : watches.values()) {
            String userterminalid = watch.guardians.get(userid);
            if (userterminalid == null) {
                continue;
            }
            JsonObject info = watch.info.deepCopy();
            info.addProperty("terminalid", watch.terminalid);
            info.addProperty("userterminalid", userterminalid);
            info.addProperty("cid", watch.cid);
            info.addProperty("isowner", watch.guardians.keySet().iterator().next().equals(userid) ? 1 : 0);
            info.addProperty("ispass", 1);
            JsonObject config = new JsonObject();
            config.addProperty("imei", watch.cid);
            // the watch's account on the video cloud and its kind of calls (3: called in a room the server opens)
            info.addProperty("videoterminalid", "v" + watch.terminalid);
            config.addProperty("video_jf", 3);
            config.addProperty("workmode", watch.workmode);
            JsonObject item = new JsonObject();
            item.add("terminalchildreninfo", info);
            item.add("terminalconfiginfo", config);
            list.add(item);
        }
        return answer(0, list);
    }

    /** The guardians of a watch, the owner first; isoneself marks the asking user. */
    private String guardians(String userid, String terminalid) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        Watch watch = watches.get(terminalid);
        JsonArray list = new JsonArray();
        boolean first = true;
        for (String guardian : watch.guardians.keySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("careonlyuserid", guardian);
            g.addProperty("relation", watch.relations.get(guardian));
            g.addProperty("isowner", first ? 1 : 0);
            g.addProperty("isoneself", guardian.equals(userid) ? 1 : 0);
            g.addProperty("ispass", 1);
            g.addProperty("userterminalid", watch.guardians.get(guardian));
            g.addProperty("phone", phoneOf(guardian));
            list.add(g);
            first = false;
        }
        return answer(0, list);
    }

    /** The last place the watch reported; none before its first report. */
    private String location(String terminalid) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        if (watch == null) {
            return error("no watch");
        }
        JsonArray list = new JsonArray();
        if (watch.lastLocation != null) {
            list.add(watch.lastLocation);
        }
        return answer(0, list);
    }

    /** The user stops following the watch; when the owner leaves, the watch is free again. */
    private String unbind(String userid, String terminalid) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        if (watch == null || userid == null || !watch.guardians.containsKey(userid)) {
            return error("not bound");
        }
        boolean owner = watch.guardians.keySet().iterator().next().equals(userid);
        if (owner) {
            for (String guardian : watch.guardians.keySet()) {
                unread.remove(guardian + "/" + terminalid);
                userSettings.remove(guardian + "/" + terminalid);
            }
            watches.remove(terminalid);
        } else {
            watch.guardians.remove(userid);
            watch.relations.remove(userid);
            unread.remove(userid + "/" + terminalid);
            userSettings.remove(userid + "/" + terminalid);
        }
        return answer(0, null);
    }

    /** Keeps one setting: configkey with its value (a JSON object as text, or plain text). */
    private String updateSetting(JsonObject settings, JsonObject request) {
        String key = str(request, "configkey");
        if (settings == null) {
            return error("not bound");
        }
        if (key == null || key.isEmpty()) {
            return error("no setting");
        }
        String value = str(request, "configkeyvalue");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(value);
        } catch (Exception e) {
            parsed = null;
        }
        if (parsed != null && parsed.isJsonObject()) {
            settings.add(key, parsed);
        } else {
            settings.addProperty(key, value);
        }
        return answer(0, null);
    }

    /** No watch connects to this server, so every watch is offline (0). */
    private String networkState(String userid, String terminalid) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        JsonObject result = new JsonObject();
        result.addProperty("terminalid", terminalid);
        result.addProperty("networkstate", 0);
        return answer(0, result);
    }

    private static final String[] TERMINAL_KINDS = {"ischager", "isdetached", "islowbat", "pushfencing", "sosmsg", "temperaturemsg", "msgcenter"};
    private static final String[] USER_KINDS = {"authpass", "authphone", "authpassmsg", "delusermsg", "kickuser", "kickusermsg", "ownerchange"};

    private static boolean isTerminalKind(String kind) {
        for (String k : TERMINAL_KINDS) {
            if (k.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    /** The watches with messages this user has not read, with their counts. */
    private String pending(String userid) {
        JsonArray list = new JsonArray();
        int total = 0;
        for (Map.Entry<String, Map<String, JsonArray>> entry : unread.entrySet()) {
            if (!entry.getKey().startsWith(userid + "/")) {
                continue;
            }
            int terminalCount = 0;
            int userCount = 0;
            for (Map.Entry<String, JsonArray> kind : entry.getValue().entrySet()) {
                if (isTerminalKind(kind.getKey())) {
                    terminalCount += kind.getValue().size();
                } else {
                    userCount += kind.getValue().size();
                }
            }
            if (terminalCount + userCount == 0) {
                continue;
            }
            JsonObject count = new JsonObject();
            count.addProperty("terminalid", entry.getKey().substring(userid.length() + 1));
            count.addProperty("terminalcount", terminalCount);
            count.addProperty("usercount", userCount);
            list.add(count);
            total += terminalCount + userCount;
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalcount", total);
        result.add("terminallist", list);
        return answer(0, result);
    }

    /** Hands over and forgets the user's unread messages of these kinds for the watch. */
    private String read(String userid, String terminalid, String[] kinds) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        Map<String, JsonArray> messages = unread.computeIfAbsent(userid + "/" + terminalid, k -> new ConcurrentHashMap<>());
        JsonObject result = new JsonObject();
        result.addProperty("terminalid", terminalid);
        result.addProperty("userterminalname", str(watches.get(terminalid).info, "terminalname"));
        for (String kind : kinds) {
            JsonArray list = messages.remove(kind);
            result.add(kind, list == null ? new JsonArray() : list);
        }
        return answer(0, result);
    }

    /**
     * What a watch reports (a low battery, an SOS, leaving a fence ...): one message of that kind
     * (as terminalread or userread names it) for every guardian, with the fields given; a
     * "location" report is kept as the watch's last place instead.
     */
    public synchronized void report(String terminalid, String kind, Map<String, Object> fields) {
        Watch watch = watches.get(terminalid);
        if (watch == null) {
            throw new IllegalArgumentException("no watch " + terminalid);
        }
        if ("location".equals(kind)) {
            watch.lastLocation = gson.toJsonTree(fields).getAsJsonObject();
            return;
        }
        for (String userid : watch.guardians.keySet()) {
            JsonObject message = gson.toJsonTree(fields).getAsJsonObject();
            message.addProperty("terminalid", terminalid);
            unread.computeIfAbsent(userid + "/" + terminalid, k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(kind, k -> new JsonArray()).add(message);
        }
    }

    /**
     * A guardian's chat message: the watch gets it, and in the family group (category 2) the other
     * guardians too.
     */
    private String chatSend(String userid, String terminalid, JsonObject request) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        JsonObject message = chatMessage(userid, str(request, "category"), str(request, "filetype"), str(request, "body"));
        watches.get(terminalid).chatIn.add(message);
        if ("2".equals(str(request, "category"))) {
            for (String other : watches.get(terminalid).guardians.keySet()) {
                if (!other.equals(userid)) {
                    chats.computeIfAbsent(other + "/" + terminalid, k -> new JsonArray()).add(message);
                }
            }
        }
        return answer(0, null);
    }

    /** The chat messages that came for this user from the watch's chats since the last fetch. */
    private String chatFetch(String userid, String terminalid) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        JsonArray list = chats.remove(userid + "/" + terminalid);
        JsonObject result = new JsonObject();
        result.addProperty("terminalid", terminalid);
        result.add("ossfileuplist", list == null ? new JsonArray() : list);
        return answer(0, result);
    }

    private JsonObject chatMessage(String sendid, String category, String filetype, String body) {
        long now = System.currentTimeMillis();
        JsonObject message = new JsonObject();
        message.addProperty("ossfileid", String.valueOf(nextId++));
        message.addProperty("filetype", Integer.parseInt(filetype));
        message.addProperty("sockettype", 0);
        message.addProperty("sendid", sendid);
        message.addProperty("category", Integer.parseInt(category));
        message.addProperty("uptime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)));
        message.addProperty("longuptime", String.valueOf(now));
        message.addProperty("body", body);
        message.addProperty("upto", 0);
        return message;
    }

    /** The watch writes in its chat with its guardians (category 1) or in the family group (2). */
    public synchronized void chat(String terminalid, String category, String filetype, String body) {
        Watch watch = watches.get(terminalid);
        if (watch == null) {
            throw new IllegalArgumentException("no watch " + terminalid);
        }
        JsonObject message = chatMessage(terminalid, category, filetype, body);
        for (String userid : watch.guardians.keySet()) {
            chats.computeIfAbsent(userid + "/" + terminalid, k -> new JsonArray()).add(message);
        }
    }

    /** What the guardians sent to the watch, oldest first. */
    public synchronized JsonArray chatsTo(String terminalid) {
        Watch watch = watches.get(terminalid);
        return watch == null ? new JsonArray() : watch.chatIn.deepCopy();
    }

    /** A video call to the watch: the watch is rung in a new room (state 0, the room to call in). */
    /**
     * The object storage's signature of a request that the app is about to send: as the app server
     * signs it, with the secret of the storage key, which only the server holds ("OSS " + key id +
     * ":" + Base64(HMAC-SHA1(secret, content))).
     */
    private String ossSignature(String accessKeyId, String content) {
        if (accessKeyId == null || content == null) {
            return error("nothing to sign");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ossSecret, "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return answer(0, new JsonPrimitive("OSS " + accessKeyId + ":" + Base64.getEncoder().encodeToString(signature)));
        } catch (java.security.GeneralSecurityException e) {
            return error(e.getMessage());
        }
    }

    /** A new token of the video cloud for the user's video account, with the time it was given (good for a day). */
    private String videoToken(String userid, String videouserid) {
        if (userid == null || videouserid == null || videouserid.isEmpty()) {
            return error("no video account");
        }
        JsonObject result = new JsonObject();
        result.addProperty("appkey", "asr");
        result.addProperty("token", java.util.UUID.randomUUID().toString());
        result.addProperty("time", String.valueOf(System.currentTimeMillis()));
        return answer(0, result);
    }

    private String videoCall(String userid, String terminalid) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        String room = "room" + (nextId++);
        watches.get(terminalid).videoStates.put(room, 0);
        JsonObject result = new JsonObject();
        result.addProperty("state", 0);
        result.addProperty("roomid", room);
        return answer(0, result);
    }

    /** The app's state of a call in a room: 2 hung up, 3 failed or busy. */
    private String videoState(String userid, String terminalid, JsonObject request) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        watches.get(terminalid).videoStates.put(str(request, "roomid"), request.get("state").getAsInt());
        return answer(0, null);
    }

    /** The last state the app reported for a call in the room, or null. */
    public synchronized Integer videoState(String terminalid, String room) {
        Watch watch = watches.get(terminalid);
        return watch == null ? null : watch.videoStates.get(room);
    }

    private static final String[] FENCE_FIELDS = {"fencingname", "fencingdesc", "fencingtype", "notice", "maptype", "fencingcode"};

    /** A guardian's edit of the child's details; the relation is the asking guardian's own. */
    private String updateChild(String userid, String terminalid, JsonObject request) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        Watch watch = watches.get(terminalid);
        for (String field : new String[]{"terminalname", "terminalimageurl", "terminalmobile", "duanhaomobile",
                "birthday", "weight", "height", "gender", "grade"}) {
            if (request.has(field)) {
                watch.info.add(field, request.get(field));
            }
        }
        if (request.has("relation")) {
            watch.relations.put(userid, str(request, "relation"));
        }
        return answer(0, new JsonObject());
    }

    /** A new safe zone of the watch, with its own id and the id its guardians delete it by. */
    private String saveFence(String terminalid, JsonObject request) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        if (watch == null) {
            return error("no watch");
        }
        JsonObject fence = new JsonObject();
        fence.addProperty("fencingid", "f" + (nextId++));
        fence.addProperty("relationId", "r" + (nextId++));
        for (String field : FENCE_FIELDS) {
            if (request.has(field)) {
                fence.add(field, request.get(field));
            }
        }
        watch.fences.add(fence);
        return answer(0, new JsonObject());
    }

    private String updateFence(String terminalid, JsonObject request) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        String fencingid = str(request, "fencingid");
        if (watch != null) {
            for (int i = 0; i < watch.fences.size(); i++) {
                JsonObject fence = watch.fences.get(i).getAsJsonObject();
                if (fence.get("fencingid").getAsString().equals(fencingid)) {
                    for (String field : FENCE_FIELDS) {
                        if (request.has(field) && !field.equals("fencingcode")) {
                            fence.add(field, request.get(field));
                        }
                    }
                    return answer(0, new JsonObject());
                }
            }
        }
        return error("no such fence");
    }

    private String deleteFence(String relationId) {
        for (Watch watch : watches.values()) {
            for (int i = 0; i < watch.fences.size(); i++) {
                if (watch.fences.get(i).getAsJsonObject().get("relationId").getAsString().equals(relationId)) {
                    watch.fences.remove(i);
                    return answer(0, new JsonObject());
                }
            }
        }
        return error("no such fence");
    }

    private static final String[] CONTACT_FIELDS = {"relation", "phone", "duanhaomobile", "phoneuserimageurl"};

    /** A number in the watch's phone book (type 2, put there by a guardian); a number can stand there once. */
    private String addContact(String userid, String terminalid, JsonObject request) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        Watch watch = watches.get(terminalid);
        for (JsonElement e : watch.phonebook) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(str(request, "phone"))) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 1012);
                o.addProperty("desc", "the number is in the phone book");
                return o.toString();
            }
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("phonebookid", "p" + (nextId++));
        contact.addProperty("type", "2");
        for (String field : CONTACT_FIELDS) {
            contact.addProperty(field, request.has(field) ? str(request, field) : "");
        }
        watch.phonebook.add(contact);
        return answer(0, null);
    }

    private String updateContact(String userid, String terminalid, JsonObject request) {
        JsonObject contact = guarded(userid, terminalid) == null ? null : contact(watches.get(terminalid), str(request, "phonebookid"));
        if (contact == null) {
            return error("no such contact");
        }
        for (String field : CONTACT_FIELDS) {
            if (request.has(field)) {
                contact.add(field, request.get(field));
            }
        }
        return answer(0, null);
    }

    private String deleteContact(String userid, String terminalid, String phonebookid) {
        JsonObject contact = guarded(userid, terminalid) == null ? null : contact(watches.get(terminalid), phonebookid);
        if (contact == null) {
            return error("no such contact");
        }
        watches.get(terminalid).phonebook.remove(contact);
        return answer(0, null);
    }

    private static JsonObject contact(Watch watch, String phonebookid) {
        for (JsonElement e : watch.phonebook) {
            if (e.getAsJsonObject().get("phonebookid").getAsString().equals(phonebookid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String phoneOf(String userid) {
        for (Map.Entry<String, String> user : users.entrySet()) {
            if (user.getValue().equals(userid)) {
                return user.getKey();
            }
        }
        return "";
    }

    /** The owner hands the watch to another of its guardians (named by that guardian's userterminalid), who is first from then on. */
    private String changeOwner(String userid, String terminalid, String userterminalid) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        if (watch == null || userid == null || !userid.equals(watch.guardians.keySet().iterator().next())) {
            return error("not the owner");
        }
        for (Map.Entry<String, String> guardian : new ArrayList<>(watch.guardians.entrySet())) {
            if (guardian.getValue().equals(userterminalid) && !guardian.getKey().equals(userid)) {
                Map<String, String> guardians = new LinkedHashMap<>(watch.guardians);
                watch.guardians.clear();
                watch.guardians.put(guardian.getKey(), guardian.getValue());
                watch.guardians.putAll(guardians);
                return answer(0, null);
            }
        }
        return error("no such guardian");
    }

    /** A user asks to follow a watch that has an owner: the owner gets an "authphone" message to answer. */
    private String apply(String userid, String cid, String relation) {
        Watch watch = cid == null ? null : byCid(cid);
        if (userid == null || watch == null || watch.guardians.isEmpty()) {
            return error("no watch with an owner");
        }
        if (watch.guardians.containsKey(userid)) {
            return error("bound already");
        }
        watch.applies.put(userid, relation);
        String owner = watch.guardians.keySet().iterator().next();
        JsonObject message = new JsonObject();
        message.addProperty("terminalid", watch.terminalid);
        message.addProperty("imei", watch.cid);
        message.addProperty("phone", phoneOf(userid));
        message.addProperty("authonlyuserid", userid);
        message.addProperty("authuserrelation", relation);
        message.addProperty("terminalname", str(watch.info, "terminalname"));
        message.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        unread.computeIfAbsent(owner + "/" + watch.terminalid, k -> new ConcurrentHashMap<>())
                .computeIfAbsent("authphone", k -> new JsonArray()).add(message);
        JsonObject sent = new JsonObject();
        sent.addProperty("code", 0);
        sent.addProperty("desc", "the request is sent to the owner");
        return sent.toString();
    }

    /** The owner's answer to a request to follow the watch: with ispass 1 the asking user becomes a guardian. */
    private String authPhone(String userid, String cid, String applicant, int ispass) {
        Watch watch = cid == null ? null : byCid(cid);
        if (watch == null || userid == null || !userid.equals(watch.guardians.keySet().iterator().next())) {
            return error("not the owner");
        }
        String relation = watch.applies.remove(applicant);
        if (relation == null) {
            return error("no such request");
        }
        if (ispass == 1) {
            watch.guardians.put(applicant, "ut" + (nextId++));
            watch.relations.put(applicant, relation);
        }
        return answer(0, null);
    }

    /** The owner removes another guardian (named by that guardian's userterminalid) from the watch. */
    private String kick(String userid, String terminalid, String userterminalid) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        if (watch == null || userid == null || !userid.equals(watch.guardians.keySet().iterator().next())) {
            return error("not the owner");
        }
        for (Map.Entry<String, String> guardian : watch.guardians.entrySet()) {
            if (guardian.getValue().equals(userterminalid) && !guardian.getKey().equals(userid)) {
                watch.guardians.remove(guardian.getKey());
                watch.relations.remove(guardian.getKey());
                return answer(0, null);
            }
        }
        return error("no such guardian");
    }

    /** A text message that the watch received from a number, kept for its guardians to read. */
    public synchronized void sms(String terminalid, String phone, String content) {
        Watch watch = watches.get(terminalid);
        if (watch == null) {
            throw new IllegalArgumentException("no watch " + terminalid);
        }
        JsonObject message = new JsonObject();
        message.addProperty("smsid", nextId++);
        message.addProperty("phone", phone);
        message.addProperty("smscontent", content);
        message.addProperty("uploaddate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        message.addProperty("terminalid", terminalid);
        watch.sms.add(message);
    }

    /** A guardian sets how the watch locates itself. */
    private String workMode(String userid, String terminalid, String workmode) {
        if (guarded(userid, terminalid) == null || workmode == null) {
            return error("not bound");
        }
        watches.get(terminalid).workmode = workmode;
        return answer(0, null);
    }

    /** A guardian's feedback about the watch, kept under a new log id (the answer). */
    private String feedback(String userid, String terminalid, JsonObject request) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        String logid = "log" + (nextId++);
        JsonObject kept = request.deepCopy();
        kept.remove("userkey");
        kept.addProperty("logid", logid);
        watches.get(terminalid).feedback.add(kept);
        return answer(0, new JsonPrimitive(logid));
    }

    /** The feedback the guardians sent about the watch, oldest first. */
    public synchronized JsonArray feedback(String terminalid) {
        Watch watch = watches.get(terminalid);
        return watch == null ? new JsonArray() : watch.feedback.deepCopy();
    }

    private static final String[] SILENCE_FIELDS = {"begintime", "endtime", "isopen", "week"};

    /** A class-time silence period of the watch: a new one, or (with its silenceid) a change of one. */
    private String saveSilence(String userid, String terminalid, JsonObject request) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        Watch watch = watches.get(terminalid);
        JsonObject silence = silence(watch, str(request, "silenceid"));
        if (silence == null) {
            if (request.has("silenceid")) {
                return error("no such period");
            }
            silence = new JsonObject();
            silence.addProperty("silenceid", "s" + (nextId++));
            watch.silences.add(silence);
        }
        for (String field : SILENCE_FIELDS) {
            if (request.has(field)) {
                silence.add(field, request.get(field));
            }
        }
        return answer(0, null);
    }

    private String deleteSilence(String userid, String terminalid, String silenceid) {
        JsonObject silence = guarded(userid, terminalid) == null ? null : silence(watches.get(terminalid), silenceid);
        if (silence == null) {
            return error("no such period");
        }
        watches.get(terminalid).silences.remove(silence);
        return answer(0, null);
    }

    private static JsonObject silence(Watch watch, String silenceid) {
        for (JsonElement e : watch.silences) {
            if (e.getAsJsonObject().get("silenceid").getAsString().equals(silenceid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** userid -> the push client id that the user's app reported while its push is on. */
    private final Map<String, String> pushClients = new ConcurrentHashMap<>();

    /** The app's push client id: status 1 turns push to that client on, 2 turns it off. */
    private String pushClient(String userid, String clientId, int status) {
        if (userid == null || clientId == null || clientId.isEmpty()) {
            return error("no user or push client");
        }
        if (status == 1) {
            pushClients.put(userid, clientId);
        } else {
            pushClients.remove(userid, clientId);
        }
        return answer(0, null);
    }

    /** The push client id that the user's app reported, or null while its push is off. */
    public String pushClientOf(String userid) {
        return pushClients.get(userid);
    }

    /** The owner resets the watch: every guardian's binding goes, and the watch is free again. */
    private String reset(String userid, String terminalid) {
        Watch watch = terminalid == null ? null : watches.get(terminalid);
        if (watch == null || userid == null || !userid.equals(watch.guardians.keySet().iterator().next())) {
            return error("not the owner");
        }
        for (String guardian : watch.guardians.keySet()) {
            unread.remove(guardian + "/" + terminalid);
            userSettings.remove(guardian + "/" + terminalid);
        }
        watches.remove(terminalid);
        return answer(0, null);
    }

    /** terminalid -> the firmware the maker offers the watch: {version, info}; none while it is up to date. */
    private final Map<String, String[]> firmware = new ConcurrentHashMap<>();
    /** terminalid -> the firmware the watch is being upgraded to (the upgrade it was told of). */
    private final Map<String, String[]> upgrading = new ConcurrentHashMap<>();

    /** A newer firmware (version and what it brings) is offered for the watch. */
    public void offerFirmware(String terminalid, String version, String info) {
        firmware.put(terminalid, new String[]{version, info});
    }

    /** The watch's last upgrade: state "2" while one is under way, "" when none is. */
    private String lastOta(String userid, String terminalid) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        String[] upgrade = upgrading.get(terminalid);
        JsonObject result = new JsonObject();
        result.addProperty("newver", upgrade == null ? "" : upgrade[0]);
        result.addProperty("verinfo", upgrade == null ? "" : upgrade[1]);
        result.addProperty("state", upgrade == null ? "" : "2");
        return answer(0, result);
    }

    /**
     * Type "1" checks: state 1 with the offered firmware, else 3 (up to date); type "2" tells the watch
     * to upgrade to the offered firmware: state 2 (under way), or 3 when none is offered.
     */
    private String noticeOta(String userid, String terminalid, String type) {
        if (guarded(userid, terminalid) == null) {
            return error("not bound");
        }
        String[] offer = firmware.get(terminalid);
        JsonObject result = new JsonObject();
        int state = offer == null ? 3 : "2".equals(type) ? 2 : 1;
        if (state == 2) {
            upgrading.put(terminalid, offer);
        }
        result.addProperty("state", state);
        result.addProperty("newotaver", offer == null ? "" : offer[0]);
        result.addProperty("otaupinfo", offer == null ? "" : offer[1]);
        return answer(0, result);
    }

    /** terminalid -> the dial pictures the guardians added for the watch. */
    private final Map<String, JsonArray> dials = new ConcurrentHashMap<>();

    private String addDial(String userid, String terminalid, String name, String imgurl) {
        if (guarded(userid, terminalid) == null || imgurl == null || imgurl.isEmpty()) {
            return error("not bound or no picture");
        }
        JsonObject dial = new JsonObject();
        dial.addProperty("watchdialid", "d" + (nextId++));
        dial.addProperty("name", name);
        dial.addProperty("imgurl", imgurl);
        dial.addProperty("terminalid", terminalid);
        dial.addProperty("onlyUserid", userid);
        dial.addProperty("isuse", "0");
        dials.computeIfAbsent(terminalid, k -> new JsonArray()).add(dial);
        return answer(0, null);
    }

    /** The picture becomes the watch's dial (isuse "1"), the others not; state 0 when it is sent. */
    private String useDial(String userid, String terminalid, String watchdialid) {
        JsonArray list = guarded(userid, terminalid) == null ? null : dials.get(terminalid);
        boolean found = false;
        for (JsonElement e : list == null ? new JsonArray() : list) {
            boolean chosen = e.getAsJsonObject().get("watchdialid").getAsString().equals(watchdialid);
            e.getAsJsonObject().addProperty("isuse", chosen ? "1" : "0");
            found |= chosen;
        }
        if (!found) {
            return error("no such picture");
        }
        JsonObject result = new JsonObject();
        result.addProperty("state", 0);
        return answer(0, result);
    }

    /** Deletes the pictures whose ids are given, joined by commas. */
    private String deleteDials(String userid, String terminalid, String ids) {
        JsonArray list = guarded(userid, terminalid) == null ? null : dials.get(terminalid);
        if (list == null || ids == null) {
            return error("no such picture");
        }
        java.util.List<String> gone = java.util.Arrays.asList(ids.split(","));
        for (int i = list.size() - 1; i >= 0; i--) {
            if (gone.contains(list.get(i).getAsJsonObject().get("watchdialid").getAsString())) {
                list.remove(i);
            }
        }
        return answer(0, null);
    }

    /** terminalid -> the places the watch reported, oldest first (dateTime as yyyyMMddHHmmss). */
    private final Map<String, JsonArray> tracks = new ConcurrentHashMap<>();

    /** The watch reports where it is (googleLat/googleLng in millionths of a degree, dateTime ...): kept in its track. */
    public synchronized void trackPoint(String terminalid, Map<String, Object> fields) {
        if (!watches.containsKey(terminalid)) {
            throw new IllegalArgumentException("no watch " + terminalid);
        }
        tracks.computeIfAbsent(terminalid, k -> new JsonArray()).add(gson.toJsonTree(fields));
    }

    /** The watch's track between two times (yyyyMMddHHmmss, both included). */
    private String locus(String terminalid, String begin, String end) {
        if (terminalid == null || !watches.containsKey(terminalid) || begin == null || end == null) {
            return error("no watch or times");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : tracks.getOrDefault(terminalid, new JsonArray())) {
            String time = str(e.getAsJsonObject(), "dateTime");
            if (time != null && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0) {
                list.add(e);
            }
        }
        return answer(0, list);
    }
}
