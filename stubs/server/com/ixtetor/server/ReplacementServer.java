/** Part of the replacement of the app's backend (stubs/server), which stands in for the real server that can't be had. */
package com.ixtetor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend: an in-process HTTPS server on 127.0.0.1:8080 (every host name of the
 * app maps there through stubs/hosts). Its key and certificate are the keystore that the build generates and
 * names in javax.net.ssl.keyStore, which is also the JVM's trust store. Replies are envelopes {"Result","Desc","Data"}.
 */
public class ReplacementServer {
    /** System property holding the stopper of the running server, shared by every class loader (Robolectric sandbox). */
    private static final String OWNER = "ixtetor.replacement.server";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static ReplacementServer instance;

    private final HttpsServer http;
    private final State state = new State();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();

    private ReplacementServer() throws IOException, GeneralSecurityException {
        state.load();
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::serve);
        http.createContext("/img/", this::image);
        ShellApi.register(this);
        HomeApi.register(this);
        DoujinApi.register(this);
        CartoonApi.register(this);
        UserApi.register(this);
        http.createContext("/download/", ReplacementServer::download);
        http.start();
    }

    public static synchronized ReplacementServer start() {
        if (instance != null) return instance;
        Object other = System.getProperties().get(OWNER);
        if (other instanceof Runnable) ((Runnable) other).run();
        try {
            instance = new ReplacementServer();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot serve on 127.0.0.1:8080", e);
        }
        System.getProperties().put(OWNER, (Runnable) ReplacementServer::stop);
        return instance;
    }

    public static synchronized void stop() {
        if (instance == null) return;
        instance.http.stop(0);
        System.getProperties().remove(OWNER);
        instance = null;
    }

    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        return tls;
    }

    /** Reloads the state from the seed file. */
    public void reset() {
        state.load();
    }

    public State state() {
        return state;
    }

    /** Registers the endpoint at path (e.g. "/app-client/fan/info"), on every host. */
    public void on(String path, Endpoint e) {
        endpoints.put(trim(path), e);
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** /img/<key> is the file uploaded under key; any other /img/* a 360x480 placeholder PNG, one solid colour per name. */
    private void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject up = state.find("uploads", "key", path.substring("/img/".length()));
        int c = path.hashCode();
        IndexColorModel colour = new IndexColorModel(1, 1, new byte[]{(byte) (c >> 16)}, new byte[]{(byte) (c >> 8)}, new byte[]{(byte) c});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (up != null) png.write(Base64.getDecoder().decode(State.str(up, "data")));
        else ImageIO.write(new BufferedImage(360, 480, BufferedImage.TYPE_BYTE_BINARY, colour), "png", png);
        ex.getResponseHeaders().set("Content-Type", up != null ? "image/jpeg" : "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Endpoint e = endpoints.get(trim(ex.getRequestURI().getPath()));
        int status = e == null ? 404 : 200;
        JsonObject reply = new JsonObject();
        try {
            Call c = new Call(ex, state);
            synchronized (state) {
                Object data;
                try {
                    if (e == null) throw new Refusal("404", "接口不存在");
                    data = e.handle(c);
                    reply.addProperty("Result", "0");
                    reply.addProperty("Desc", "成功");
                } catch (Refusal r) {
                    data = r.data;
                    reply.addProperty("Result", r.code);
                    reply.addProperty("Desc", r.getMessage());
                }
                if (data != null) reply.add("Data", GSON.toJsonTree(data));
                for (Map.Entry<String, Object> t : c.top.entrySet()) reply.add(t.getKey(), GSON.toJsonTree(t.getValue()));
            }
        } catch (RuntimeException x) {
            x.printStackTrace();
            status = 500;
            reply = new JsonObject();
            reply.addProperty("Result", "500");
            reply.addProperty("Desc", String.valueOf(x));
        }
        if (status == 404) System.err.println("replacement server: no endpoint " + ex.getRequestURI().getPath());
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** /download/* answers the file of that name under stubs/server/download/ (the package the version reply names). */
    private static void download(HttpExchange ex) throws IOException {
        byte[] file = Files.readAllBytes(new File(State.SEED.getParentFile(), ex.getRequestURI().getPath()).toPath());
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file);
        }
    }
}
