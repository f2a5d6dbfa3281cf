/*
 * Stand-in for the translation library's server, which can't be had here: answers
 * GET {BASE_URL}android for the read keys it is started with, building the strings update in the
 * library's container format (see com.quarobex.android.KeyValueStore) from the translation files in
 * stubs/translations, the first language being the default. A request carrying the update's ETag in
 * If-None-Match gets 304; other requests are redirected to the update's data, as to a storage engine.
 * It takes the library's statistics reports (POST {BASE_URL}stats) and keeps them.
 * Start: see README.md.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranslationServer {

    private static final List<String> FORMS = Arrays.asList("zero", "one", "two", "few", "many", "other");
    private static final Map<String, String[]> NAMES = Map.of(
            "en", new String[]{"English", "English"}, "cs", new String[]{"Čeština", "Czech"},
            "de", new String[]{"Deutsch", "German"}, "fr", new String[]{"Français", "French"},
            "it", new String[]{"Italiano", "Italian"});
    /** Plural rules as lists of {form, first, last}: the quantities in [first, last] take the form. */
    private static final Map<String, int[][]> PLURALS = Map.of(
            "en", new int[][]{{1, 1, 1}}, "de", new int[][]{{1, 1, 1}}, "it", new int[][]{{1, 1, 1}},
            "fr", new int[][]{{1, 0, 1}}, "cs", new int[][]{{1, 1, 1}, {3, 2, 4}});

    private final List<String> readKeys;
    private final byte[] update;
    private final String etag;
    private final HttpServer server;
    /** The headers of the last update request, for a run to read back. */
    public volatile Map<String, String> lastHeaders = new HashMap<>();
    /** The statistics reports taken, each its query and its body, for a run to read back. */
    public final List<String[]> reports = new CopyOnWriteArrayList<>();

    public TranslationServer(String translationsDir, int port, String... readKeys) throws IOException {
        this.readKeys = Arrays.asList(readKeys);
        update = buildUpdate(translationsDir);
        etag = "\"" + sha1(update) + "\"";
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    /** The update built from the translation files of the folder. */
    public static byte[] buildUpdate(String translationsDir) throws IOException {
        Map<String, Properties> languages = new LinkedHashMap<>();
        for (String language : Arrays.asList("en", "cs", "de", "fr", "it")) {
            Path file = Paths.get(translationsDir, language + ".properties");
            Properties texts = new Properties();
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                texts.load(reader);
            }
            languages.put(language, texts);
        }
        return buildUpdate(languages, "scan-demo");
    }

    public TranslationServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app gives Quarobex.overrideInternalConfiguration to reach this server. */
    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status;
        if (path.equals("/android")) {
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            lastHeaders = headers;
            String authorization = headers.getOrDefault("authorization", "");
            if (!authorization.startsWith("bearer ") || !readKeys.contains(authorization.substring(7))) {
                status = 401;
            } else if (etag.equals(headers.get("if-none-match"))) {
                status = 304;
            } else {
                status = 302;
                exchange.getResponseHeaders().set("Location", getBaseUrl() + "data/" + etag.replace("\"", ""));
                exchange.getResponseHeaders().set("ETag", etag);
            }
        } else if (path.equals("/stats") && exchange.getRequestMethod().equals("POST")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            status = authorization != null && readKeys.contains(authorization.replace("bearer ", "")) ? 200 : 401;
            String report = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (status == 200) {
                reports.add(new String[]{exchange.getRequestURI().getQuery(), report});
            }
        } else if (path.equals("/data/" + etag.replace("\"", ""))) {
            status = 200;
            body = update;
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, status == 304 ? -1 : body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    /** The update: the SHA-1 of the body, its length, then the tables. */
    static byte[] buildUpdate(Map<String, Properties> languages, String projectId) throws IOException {
        List<String> codes = new ArrayList<>(languages.keySet());
        TreeSet<String> names = new TreeSet<>();
        for (Properties texts : languages.values()) {
            for (String key : texts.stringPropertyNames()) {
                names.add(baseName(key));
            }
        }
        List<String> keys = new ArrayList<>(names);

        ByteArrayOutputStream localeBytes = new ByteArrayOutputStream();
        DataOutputStream locales = new DataOutputStream(localeBytes);
        locales.writeShort(1);
        locales.writeInt(codes.size());
        for (int i = 0; i < codes.size(); i++) {
            String code = codes.get(i);
            locales.writeShort(i + 1);
            locales.writeUTF(code);
            locales.writeUTF("_N_");
            locales.writeUTF("_N_");
            locales.writeUTF(NAMES.get(code)[0]);
            locales.writeUTF(NAMES.get(code)[1]);
            locales.writeBoolean(languages.get(code).stringPropertyNames().containsAll(languages.get(codes.get(0)).stringPropertyNames()));
        }
        locales.writeInt(codes.size());
        for (int i = 0; i < codes.size(); i++) {
            locales.writeUTF(codes.get(i) + "__");
            locales.writeShort(i + 1);
        }

        ByteArrayOutputStream pluralBytes = new ByteArrayOutputStream();
        DataOutputStream plurals = new DataOutputStream(pluralBytes);
        for (int i = 0; i < codes.size(); i++) {
            int[][] rules = PLURALS.get(codes.get(i));
            plurals.writeShort(i + 1);
            plurals.writeByte(rules.length);
            for (int[] rule : rules) {
                // one OR group of one set: no negation, no modulo, one range
                ByteArrayOutputStream ruleBytes = new ByteArrayOutputStream();
                DataOutputStream ruleData = new DataOutputStream(ruleBytes);
                ruleData.writeByte(1);
                ruleData.writeByte(1);
                ruleData.writeByte(0);
                ruleData.writeInt(0);
                ruleData.writeByte(1);
                ruleData.writeInt(rule[1]);
                ruleData.writeInt(rule[2]);
                plurals.writeByte(rule[0]);
                plurals.writeShort(ruleBytes.size());
                plurals.write(ruleBytes.toByteArray());
            }
        }

        // strings: 0 is the empty filter that every key passes, then the names; key ids start at 1
        ByteArrayOutputStream keyBytes = new ByteArrayOutputStream();
        DataOutputStream keyTable = new DataOutputStream(keyBytes);
        keyTable.writeInt(keys.size() + 1);
        keyTable.writeShort(0);
        keyTable.writeUTF("");
        for (int i = 0; i < keys.size(); i++) {
            keyTable.writeShort(i + 1);
            keyTable.writeUTF(keys.get(i));
        }
        keyTable.writeInt(keys.size());
        for (int i = 0; i < keys.size(); i++) {
            writeKeyId(keyTable, i + 1, keys.size());
            keyTable.writeShort(0);
            keyTable.writeShort(i + 1);
            keyTable.writeLong(1000 + i);
            keyTable.writeInt(-1);
            keyTable.writeBoolean(false);
        }

        ByteArrayOutputStream configBytes = new ByteArrayOutputStream();
        DataOutputStream config = new DataOutputStream(configBytes);
        config.writeLong(0);
        config.writeLong(0);
        config.writeUTF(projectId);

        List<byte[]> langTables = new ArrayList<>();
        for (String code : codes) {
            Properties texts = languages.get(code);
            ByteArrayOutputStream langBytes = new ByteArrayOutputStream();
            DataOutputStream lang = new DataOutputStream(langBytes);
            for (int i = 0; i < keys.size(); i++) {
                String name = keys.get(i);
                if (texts.containsKey(name)) {
                    writeKeyId(lang, i + 1, keys.size());
                    lang.writeByte(0);
                    lang.writeUTF(texts.getProperty(name));
                    continue;
                }
                List<String> forms = new ArrayList<>();
                for (String form : FORMS) {
                    if (texts.containsKey(name + "." + form)) {
                        forms.add(form);
                    }
                }
                if (!forms.isEmpty()) {
                    writeKeyId(lang, i + 1, keys.size());
                    lang.writeByte(10 + forms.size());
                    for (String form : forms) {
                        lang.writeByte(FORMS.indexOf(form));
                        lang.writeUTF(texts.getProperty(name + "." + form));
                    }
                }
            }
            langTables.add(langBytes.toByteArray());
        }
        ByteArrayOutputStream sizeBytes = new ByteArrayOutputStream();
        DataOutputStream sizes = new DataOutputStream(sizeBytes);
        sizes.writeInt(codes.size());
        for (int i = 0; i < codes.size(); i++) {
            sizes.writeShort(i + 1);
            sizes.writeInt(langTables.get(i).length);
        }

        ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
        DataOutputStream body = new DataOutputStream(bodyBytes);
        for (ByteArrayOutputStream table : Arrays.asList(localeBytes, pluralBytes, keyBytes, configBytes, sizeBytes)) {
            body.writeInt(table.size());
            body.write(table.toByteArray());
        }
        for (byte[] table : langTables) {
            body.write(table);
        }
        ByteArrayOutputStream containerBytes = new ByteArrayOutputStream();
        DataOutputStream container = new DataOutputStream(containerBytes);
        container.writeUTF(sha1(bodyBytes.toByteArray()));
        container.writeInt(bodyBytes.size());
        container.write(bodyBytes.toByteArray());
        return containerBytes.toByteArray();
    }

    private static String baseName(String key) {
        int dot = key.lastIndexOf('.');
        return dot > 0 && FORMS.contains(key.substring(dot + 1)) ? key.substring(0, dot) : key;
    }

    /** Key ids take one byte below 128 keys, two below Short.MAX_VALUE, else four. */
    private static void writeKeyId(DataOutputStream stream, int id, int count) throws IOException {
        if (count < 128) {
            stream.writeByte(id);
        } else if (count < Short.MAX_VALUE) {
            stream.writeShort(id);
        } else {
            stream.writeInt(id);
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Arguments: port, then the read keys it accepts; by default 18081 and the app's key. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
        String[] keys = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[]{"your_quarobex_app_id"};
        TranslationServer server = new TranslationServer("stubs/translations", port, keys).start();
        System.out.println("Translation stand-in listening on " + server.getBaseUrl());
    }
}
