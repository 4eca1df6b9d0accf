/*
 * Stand-in for the MSIME dictionary channel (the product's download server, which can't be had).
 * It builds a small dictionary pack (manifest.json, msime-pinyin.db, msime-english.db with an
 * english_words table, and a continuation table under Prediction/), zips it and serves, over HTTPS on 127.0.0.1:
 *   /channel.json                       the release: revision, packVersion, manifestSHA256, archive
 *   /packs/<manifestSHA256>/pack.zip    the archive the release names
 * The certificate is made with the JDK's keytool for 127.0.0.1; the trust store that holds it is
 * installed as the JVM's trust store unless one is set already. The app finds the channel through
 * the meta-data dev.octopus.ime.msimeDictionaryChannel, which the start points at channelUrl().
 */
package channelstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DictionaryChannelServer {
    static final String PASSWORD = "octopus-channel";
    /** English words of the stand-in pack: word, display, weight. */
    static final Object[][] ENGLISH = {
        {"hello", "hello", 900}, {"help", "help", 850}, {"helpful", "helpful", 400}, {"here", "here", 800},
        {"thanks", "thanks", 950}, {"thank", "thank", 700}, {"order", "order", 880}, {"ordered", "ordered", 300},
        {"price", "price", 820}, {"product", "product", 810}, {"products", "products", 500}, {"stock", "stock", 600},
        {"iphone", "iPhone", 450}, {"ok", "OK", 990}, {"okay", "okay", 640}, {"wechat", "WeChat", 420},
        {"world", "world", 610}, {"work", "work", 700}, {"would", "would", 690}, {"welcome", "welcome", 720},
    };
    /** Pinyin spellings of the stand-in pack: spelling, word, weight. */
    static final Object[][] PINYIN = {
        {"nihao", "你好", 900}, {"xiexie", "谢谢", 880}, {"huopin", "货品", 700}, {"kehu", "客户", 690},
        {"dingdan", "订单", 680}, {"fahuo", "发货", 660}, {"jiage", "价格", 650}, {"zaijian", "再见", 640},
    };

    /** Continuations of the stand-in table: the committed text, what may follow it, weight. */
    static final String[][] CONTINUATIONS = {
        {"你好", "请问", "900"}, {"谢谢", "您的支持", "800"}, {"订单", "已发货", "700"}, {"货品", "已到", "650"},
        {"客户", "您好", "600"}, {"价格", "多少", "550"},
    };
    static final String CONTINUATION_VERSION = "1.0.0";

    public final File directory;
    public final long revision;
    public HttpsServer server;
    public byte[] channel;
    public byte[] archive;
    public String manifestSha256;

    public DictionaryChannelServer(File directory, long revision) {
        this.directory = directory;
        this.revision = revision;
    }

    /** Builds the pack and starts serving on 127.0.0.1 (port 0 picks a free one). */
    public synchronized DictionaryChannelServer start(int port) throws Exception {
        directory.mkdirs();
        File keyStore = new File(directory, "channel-keys.p12");
        File trustStore = new File(directory, "channel-trust.p12");
        if (!keyStore.isFile() || !trustStore.isFile()) {
            makeCertificate(keyStore, trustStore);
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        buildPack();
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The value for the meta-data dev.octopus.ime.msimeDictionaryChannel. */
    public String channelUrl() {
        return baseUrl() + "/channel.json";
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = null;
        String type = "application/octet-stream";
        if (exchange.getRequestMethod().equals("GET")) {
            if (path.equals("/channel.json")) {
                body = channel;
                type = "application/json";
            } else if (path.equals("/packs/" + manifestSha256 + "/pack.zip")) {
                body = archive;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    void buildPack() throws Exception {
        Map<String, byte[]> files = packFiles(directory);
        String packVersion = "standin-" + revision;
        byte[] manifest = packManifest(files, packVersion);
        manifestSha256 = sha256(manifest);
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(manifest);
            zip.closeEntry();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        archive = zipBytes.toByteArray();
        channel = ("{\"formatVersion\":1,\"revision\":" + revision + ",\"packVersion\":\"" + packVersion + "\",\"manifestSHA256\":\""
                + manifestSha256 + "\",\"packBaseURL\":null,\"archive\":{\"url\":\"" + baseUrl() + "/packs/" + manifestSha256
                + "/pack.zip\",\"sha256\":\"" + sha256(archive) + "\",\"bytes\":" + archive.length + "}}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The files of a pack: the two dictionaries, and the continuation table with its own manifest
     * (the table the app also installs from its assets, octopus/msime/Prediction/).
     */
    static Map<String, byte[]> packFiles(File workDirectory) throws Exception {
        workDirectory.mkdirs();
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("msime-pinyin.db", database(new File(workDirectory, "msime-pinyin.db"),
                "CREATE TABLE pinyin_words(spelling TEXT NOT NULL, word TEXT NOT NULL, weight INTEGER NOT NULL)",
                "INSERT INTO pinyin_words(spelling, word, weight) VALUES (?, ?, ?)", PINYIN));
        files.put("msime-english.db", database(new File(workDirectory, "msime-english.db"),
                "CREATE TABLE english_words(word TEXT NOT NULL, display TEXT NOT NULL, weight INTEGER NOT NULL)",
                "INSERT INTO english_words(word, display, weight) VALUES (?, ?, ?)", ENGLISH));
        StringBuilder table = new StringBuilder();
        for (String[] row : CONTINUATIONS) {
            table.append(row[0]).append('\t').append(row[1]).append('\t').append(row[2]).append('\n');
        }
        byte[] tableBytes = table.toString().getBytes(StandardCharsets.UTF_8);
        String tableSha256 = sha256(tableBytes);
        files.put("Prediction/manifest.json", ("{\"formatVersion\":1,\"packId\":\"octopus-continuation\",\"packVersion\":\""
                + CONTINUATION_VERSION + "\",\"table\":\"continuations.tsv\",\"tableSha256\":\"" + tableSha256 + "\",\"tableBytes\":"
                + tableBytes.length + ",\"records\":" + CONTINUATIONS.length + ",\"files\":{\"continuations.tsv\":\"" + tableSha256 + "\"}}")
                .getBytes(StandardCharsets.UTF_8));
        files.put("Prediction/continuations.tsv", tableBytes);
        return files;
    }

    /** The pack manifest: each file with its sha256 and size, as ResourceInstaller checks them. */
    static byte[] packManifest(Map<String, byte[]> files, String packVersion) throws Exception {
        StringBuilder fileList = new StringBuilder();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            if (fileList.length() > 0) {
                fileList.append(',');
            }
            fileList.append('"').append(file.getKey()).append("\":{\"sha256\":\"").append(sha256(file.getValue()))
                    .append("\",\"bytes\":").append(file.getValue().length).append('}');
        }
        return ("{\"formatVersion\":1,\"engineVersion\":\"msime-engine-0.2.0\",\"packId\":\"octopus-msime\","
                + "\"dictionaryFormat\":1,\"neuralModel\":false,\"packVersion\":\"" + packVersion + "\","
                + "\"sourceIdentities\":[\"octopus-standin-dictionary\"],"
                + "\"continuationResource\":{\"packVersion\":\"" + CONTINUATION_VERSION + "\"},\"files\":{" + fileList + "}}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes the pack the app ships in its assets (octopus/msime/ under ASSET_DIR), so that typing
     * works at the start without a download.
     */
    public static void writeBundledPack(File assetDirectory, File workDirectory) throws Exception {
        Map<String, byte[]> files = packFiles(workDirectory);
        File packDirectory = new File(assetDirectory, "octopus/msime");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            File target = new File(packDirectory, file.getKey());
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), file.getValue());
        }
        Files.write(new File(packDirectory, "manifest.json").toPath(), packManifest(files, "bundled-1"));
    }

    /** An SQLite file with one table filled from rows, made through the SQLite JDBC driver. */
    static byte[] database(File file, String create, String insert, Object[][] rows) throws Exception {
        Files.deleteIfExists(file.toPath());
        // registers the driver as this class loader sees it (a test sandbox has a loader of its own)
        Class.forName("org.sqlite.JDBC");
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath())) {
            try (Statement statement = connection.createStatement()) {
                statement.execute(create);
            }
            try (PreparedStatement statement = connection.prepareStatement(insert)) {
                for (Object[] row : rows) {
                    statement.setString(1, (String) row[0]);
                    statement.setString(2, (String) row[1]);
                    statement.setInt(3, ((Integer) row[2]).intValue());
                    statement.addBatch();
                }
                statement.executeBatch();
            }
        }
        return Files.readAllBytes(file.toPath());
    }

    static String sha256(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** A key pair for 127.0.0.1 made by keytool, and a trust store holding its certificate. */
    static void makeCertificate(File keyStore, File trustStore) throws Exception {
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getAbsolutePath();
        File certificate = new File(keyStore.getParentFile(), "channel.cer");
        Files.deleteIfExists(keyStore.toPath());
        Files.deleteIfExists(trustStore.toPath());
        run(keytool, "-genkeypair", "-alias", "channel", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keyStore.getAbsolutePath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "channel", "-keystore", keyStore.getAbsolutePath(), "-storepass", PASSWORD,
                "-file", certificate.getAbsolutePath());
        run(keytool, "-importcert", "-noprompt", "-alias", "channel", "-file", certificate.getAbsolutePath(), "-storetype", "PKCS12",
                "-keystore", trustStore.getAbsolutePath(), "-storepass", PASSWORD);
    }

    static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }

    static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Runs the channel on its own: DictionaryChannelServer DIRECTORY [PORT]; or writes the bundled
     * pack: DictionaryChannelServer --assets ASSET_DIR WORK_DIR.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("--assets")) {
            writeBundledPack(new File(args[1]), new File(args[2]));
            return;
        }
        DictionaryChannelServer server = new DictionaryChannelServer(new File(args.length > 0 ? args[0] : "target/channel"), 1)
                .start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.channelUrl());
    }
}
