// Stand-in for the app's REST backend (/MobileService/Rest/<Name>): answers from stubs/endpoints*.json + stubs/data/*.json.
package stubs;

import android.senkron.net.application.Cyrpto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Backend {
    public static final String PATH = "/MobileService/Rest/";

    private final HttpServer server;
    private final JsonObject endpoints = new JsonObject();
    private final Map<String, JsonElement> tables = new HashMap<>();
    private final Map<String, List<JsonObject>> requests = new HashMap<>();
    private final Map<String, List<JsonObject>> rows = new HashMap<>();
    private final Map<String, String> changedPasswords = new HashMap<>();

    /** Starts on 127.0.0.1:port (0 = a free port) with fresh data from stubs/ (or -Dsenkron.stubs), and points Config's properties at it. */
    public static Backend start(int port) throws IOException {
        return new Backend(port, Paths.get(System.getProperty("senkron.stubs", "stubs")));
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dsenkron.serverurl=http://127.0.0.1 -Dsenkron.serviceport=" + b.port());
    }

    Backend(int port, Path dir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "endpoints*.json")) {
            for (Path f : files)
                read(f).getAsJsonObject().entrySet().forEach(e -> endpoints.add(e.getKey(), e.getValue()));
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir.resolve("data"), "*.json")) {
            for (Path f : files)
                tables.put(f.getFileName().toString().replace(".json", ""), read(f));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("senkron.serverurl", "http://127.0.0.1");
        System.setProperty("senkron.serviceport", String.valueOf(port()));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every call's parameters, POST values that hold JSON already parsed. */
    public synchronized List<JsonObject> requests(String endpoint) {
        return new ArrayList<>(requests.getOrDefault(endpoint, new ArrayList<>()));
    }

    /** The rows a send endpoint received, as sent plus their server id and Sended=true. */
    public synchronized List<JsonObject> rows(String endpoint) {
        return new ArrayList<>(rows.getOrDefault(endpoint, new ArrayList<>()));
    }

    private static JsonElement read(Path f) throws IOException {
        try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r); // lenient: a leading "// ..." line is allowed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // GET: SenkronRemoteServiceManager percent-encodes the whole "?k=v&..." into the path; the background connector sends a plain query.
        int status = 200;
        String reply;
        try {
            String raw = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "");
            String url = URLDecoder.decode(raw, "UTF-8");
            int q = url.indexOf('?');
            String name = (q < 0 ? url : url.substring(0, q)).replaceFirst("^" + PATH, "");
            JsonObject params = new JsonObject();
            if (q >= 0)
                for (String kv : url.substring(q + 1).split("&"))
                    if (!kv.isEmpty())
                        params.addProperty(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.trim().isEmpty())
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    params.add(e.getKey(), parse(e.getValue()));
            if (!endpoints.has(name)) {
                status = 404;
                reply = "SenkronFaultException: no endpoint " + name;
            } else
                reply = answer(name, endpoints.getAsJsonObject(name), params).toString();
        } catch (Exception e) {
            status = 500;
            reply = "SenkronFaultException: " + e;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A string value holding JSON becomes that JSON; BaseObject.toJson's letter codes (&c = ç ...) are turned back. */
    private static JsonElement parse(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsString().trim().matches("(?s)[\\[{].*"))
            return v;
        String s = v.getAsString().replace("&&C", "ºC").replace("&c", "ç").replace("&C", "Ç").replace("&g", "ğ").replace("&G", "Ğ")
                .replace("&i", "ı").replace("&I", "İ").replace("&o", "ö").replace("&O", "Ö").replace("&s", "ş").replace("&S", "Ş")
                .replace("&u", "ü").replace("&U", "Ü");
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException notJson) {
            return v;
        }
    }

    private synchronized JsonElement answer(String name, JsonObject spec, JsonObject params) throws Exception {
        requests.computeIfAbsent(name, k -> new ArrayList<>()).add(params.deepCopy());
        if (spec.has("yok")) { // the caller reads one object: the first row that matches, else Sended=false with the spec's message
            JsonArray found = list(spec, params).getAsJsonArray();
            JsonObject none = new JsonObject();
            none.addProperty("Sended", false);
            none.addProperty("MessageText", spec.get("yok").getAsString());
            return found.size() > 0 ? found.get(0) : none;
        }
        if (spec.has("get") && !(spec.has("set") && sendsRows(spec, params)))
            return list(spec, params);
        if (spec.has("set")) {
            JsonElement reply = save(name, spec, params);
            if (spec.has("cevap")) // the fields the caller reads as "no error" on a send
                spec.getAsJsonObject("cevap").entrySet().forEach(f -> reply.getAsJsonObject().add(f.getKey(), f.getValue()));
            return reply;
        }
        if (spec.has("yeni"))
            return yeni(spec, params);
        return user(spec, params.getAsJsonObject("Kullanici"));
    }

    /** The table's object as it is, or the rows of its array that match the request's ids named in "match". */
    private JsonElement list(JsonObject spec, JsonObject params) {
        JsonElement table = tables.get(spec.get("get").getAsString());
        if (table == null || !table.isJsonArray())
            return table != null ? table : new JsonArray();
        Map<String, JsonElement> ids = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, JsonElement> p : params.entrySet())
            ids.put(p.getKey(), p.getValue());
        for (Map.Entry<String, JsonElement> p : params.entrySet())
            if (p.getValue().isJsonObject())
                for (Map.Entry<String, JsonElement> f : p.getValue().getAsJsonObject().entrySet())
                    ids.putIfAbsent(f.getKey(), f.getValue());
        JsonArray out = new JsonArray();
        for (JsonElement r : table.getAsJsonArray())
            if (matches(r.getAsJsonObject(), spec, ids)) {
                JsonObject row = r.getAsJsonObject().deepCopy();
                if (!row.has("Sended"))
                    row.addProperty("Sended", true);
                out.add(row);
            }
        if (spec.has("count")) // "count": the number of matching rows, as a bare number
            return new com.google.gson.JsonPrimitive(out.size());
        if (spec.has("one") && out.size() > 0) { // "one": "postKey": the first match, taking the values of the object sent (a start, LocalID ...)
            JsonObject row = out.get(0).getAsJsonObject();
            JsonElement sent = params.get(spec.get("one").getAsString());
            if (sent != null && sent.isJsonObject())
                sent.getAsJsonObject().entrySet().forEach(f -> { if (f.getValue().isJsonPrimitive() && !f.getKey().equals("Sended")) row.add(f.getKey(), f.getValue()); });
            return row;
        }
        return out;
    }

    /** An endpoint that both lists and stores: the request whose "param" object carries rows in "list" stores them. */
    private static boolean sendsRows(JsonObject spec, JsonObject params) {
        JsonElement sent = params.get(spec.get("param").getAsString());
        return sent != null && sent.isJsonObject() && sent.getAsJsonObject().has(spec.get("list").getAsString())
                && sent.getAsJsonObject().getAsJsonArray(spec.get("list").getAsString()).size() > 0;
    }

    /** "match": ["RowField" or "RowField=RequestKey"]; a key the request lacks, or sends as 0/"", does not filter; an array or a comma-joined text is a set of ids. */
    private static boolean matches(JsonObject row, JsonObject spec, Map<String, JsonElement> ids) {
        if (spec.has("match"))
            for (JsonElement m : spec.getAsJsonArray("match")) {
                String[] f = m.getAsString().split("=");
                JsonElement want = ids.get(f[f.length - 1]);
                if (want == null || want.isJsonObject() || want.isJsonNull() || text(want).equals("0") || text(want).isEmpty())
                    continue;
                JsonArray set = want.isJsonArray() ? want.getAsJsonArray() : new JsonArray();
                if (!want.isJsonArray())
                    for (String w : text(want).split(",")) // "5,7,9" = any of them
                        set.add(w);
                boolean found = false;
                for (JsonElement w : set)
                    found |= row.has(f[0]) && !row.get(f[0]).isJsonNull() && text(w).equals(text(row.get(f[0])));
                if (!found)
                    return false;
            }
        return true;
    }

    private static String text(JsonElement e) {
        try {
            return new BigDecimal(e.getAsString()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException notNumber) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** Stores the rows sent in "param" (its "list" field, else the array or the object itself) into table "set", gives rows
     * without an "id" the next one, marks them Sended, and answers what was sent with those changes. */
    private JsonElement save(String name, JsonObject spec, JsonObject params) {
        JsonElement sent = null;
        for (Map.Entry<String, JsonElement> p : params.entrySet())
            if (sent == null && !p.getValue().isJsonPrimitive() && (!spec.has("param") || spec.get("param").getAsString().equals(p.getKey())))
                sent = p.getValue();
        if (sent == null && !spec.has("param"))
            sent = params; // a body of plain fields (the background service's POST) is the row itself
        if (sent == null)
            throw new IllegalArgumentException("nothing sent");
        JsonArray list = new JsonArray();
        if (spec.has("list"))
            list = sent.getAsJsonObject().has(spec.get("list").getAsString()) ? sent.getAsJsonObject().getAsJsonArray(spec.get("list").getAsString()) : list;
        else if (sent.isJsonArray())
            list = sent.getAsJsonArray();
        else
            list.add(sent);
        JsonElement t = tables.computeIfAbsent(spec.get("set").getAsString(), k -> new JsonArray());
        String id = spec.has("id") ? spec.get("id").getAsString() : null;
        for (JsonElement r : list) {
            JsonObject row = r.getAsJsonObject();
            if (id != null && (!row.has(id) || row.get(id).getAsDouble() <= 0)) {
                long max = 0;
                for (JsonElement o : t.getAsJsonArray())
                    max = Math.max(max, o.getAsJsonObject().has(id) ? o.getAsJsonObject().get(id).getAsLong() : 0);
                row.addProperty(id, max + 1);
            }
            row.addProperty("Sended", true);
            if (row.has("HataMesajlari"))
                row.add("HataMesajlari", new JsonArray());
            rows.computeIfAbsent(name, k -> new ArrayList<>()).add(row.deepCopy());
            JsonObject stored = row.deepCopy();
            stored.remove("LocalID"); // the device's own key; a later list must come back as new rows
            if (id != null) { // an update keeps the fields it did not send
                java.util.function.Predicate<JsonElement> same = o -> o.getAsJsonObject().has(id) && text(o.getAsJsonObject().get(id)).equals(text(row.get(id)));
                for (JsonElement o : t.getAsJsonArray())
                    if (same.test(o))
                        o.getAsJsonObject().entrySet().forEach(f -> { if (!stored.has(f.getKey())) stored.add(f.getKey(), f.getValue()); });
                t.getAsJsonArray().asList().removeIf(same);
            }
            t.getAsJsonArray().add(stored);
        }
        if (sent.isJsonObject()) {
            sent.getAsJsonObject().addProperty("Sended", true);
            if (sent.getAsJsonObject().has("HataMesajlari"))
                sent.getAsJsonObject().add("HataMesajlari", new JsonArray());
        }
        return sent;
    }

    /** "yeni": a new row of that table for the "ustId" sent in "param" (with the fields of that "ust" row, a new "id" and "tarih"
     * = now), and the "kalemler" rows of that "ustId" copied into "detay" under the new id, each with a new "detayId". */
    private JsonObject yeni(JsonObject spec, JsonObject params) {
        String ustId = spec.get("ustId").getAsString(), id = spec.get("id").getAsString(), detayId = spec.get("detayId").getAsString();
        String istenen = text(params.get(spec.get("param").getAsString()));
        JsonObject yeni = new JsonObject();
        for (JsonElement u : tablo(spec.get("ust").getAsString()))
            if (str(u.getAsJsonObject(), ustId).equals(istenen))
                u.getAsJsonObject().entrySet().forEach(f -> yeni.add(f.getKey(), f.getValue()));
        yeni.addProperty(id, sonrakiId(tablo(spec.get("yeni").getAsString()), id));
        yeni.addProperty(spec.get("tarih").getAsString(), new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new java.util.Date()));
        yeni.addProperty("Sended", true);
        tablo(spec.get("yeni").getAsString()).add(yeni.deepCopy());
        for (JsonElement k : tablo(spec.get("kalemler").getAsString()))
            if (str(k.getAsJsonObject(), ustId).equals(istenen)) {
                JsonObject d = k.getAsJsonObject().deepCopy();
                d.add(id, yeni.get(id));
                d.addProperty(detayId, sonrakiId(tablo(spec.get("detay").getAsString()), detayId));
                tablo(spec.get("detay").getAsString()).add(d);
            }
        return yeni;
    }

    private JsonArray tablo(String ad) {
        return tables.computeIfAbsent(ad, k -> new JsonArray()).getAsJsonArray();
    }

    private static long sonrakiId(JsonArray t, String id) {
        long max = 0;
        for (JsonElement o : t)
            max = Math.max(max, o.getAsJsonObject().has(id) ? o.getAsJsonObject().get(id).getAsLong() : 0);
        return max + 1;
    }

    /** "login": user name and password as Giris sends them ("{0}" + Cyrpto); "pin": pinKodu; "sifre": PostSetKullanici's new password. */
    private JsonObject user(JsonObject spec, JsonObject k) throws Exception {
        String kind = spec.has("login") ? "login" : spec.has("pin") ? "pin" : "sifre";
        JsonObject found = null;
        for (JsonElement e : tables.get(spec.get(kind).getAsString()).getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "kullaniciId");
            if (kind.equals("pin") ? !str(u, "pinKodu").isEmpty() && str(u, "pinKodu").equals(str(k, "pinKodu"))
                    : kind.equals("sifre") ? id.equals(str(k, "kullaniciId"))
                    : encrypt(str(u, "kullaniciAdi")).equals(str(k, "kullaniciAdi"))
                      && changedPasswords.getOrDefault(id, encrypt(str(u, "sifre"))).equals(str(k, "sifre")))
                found = u;
        }
        if (found == null) {
            JsonObject message = new JsonObject();
            message.addProperty("Aciklama", spec.get("hata").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("HataMesajlari", new JsonArray());
            reply.getAsJsonArray("HataMesajlari").add(message);
            reply.addProperty("Sended", false);
            return reply;
        }
        if (kind.equals("sifre"))
            changedPasswords.put(str(found, "kullaniciId"), str(k, "sifre"));
        JsonObject reply = found.deepCopy();
        reply.remove("sifre");
        reply.remove("pinKodu");
        reply.add("HataMesajlari", new JsonArray());
        reply.addProperty("Sended", true);
        return reply;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? text(o.get(field)) : "";
    }

    /** The text Giris sends for a plain value: the app's own Cyrpto, with BouncyCastle first as on Android (see BUILD.md). */
    private static String encrypt(String plain) throws Exception {
        if (!"BC".equals(Security.getProviders()[0].getName())) {
            Security.removeProvider("BC");
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
        }
        String s = new Cyrpto()._encrypt(plain);
        if (s == null)
            throw new IllegalStateException("Cyrpto._encrypt gave null");
        return "{0}" + s;
    }
}
