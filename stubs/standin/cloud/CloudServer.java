/* Stand-in for the app's cloud server (AngleFitSdk/SolmeZaPlusAngleSdk, http://plus.wearcloud.example:81/: accounts,
 * codes, profile, bound accounts, device config, goals, step/sleep/heart-rate days, sports history, device types,
 * firmware, feedback, questions, the weekly report and question pages) and for its weather service (WeatherPresenterCard, api.weather.example/v5/weather), kept in
 * memory on localhost; reference data (places, device types, firmware) comes from cloud-data.json beside this file. */
package standin.cloud;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CloudServer {
    /** Error codes the app compares against (RegistActivity, RestPasswordActivity, ChangePasswordActivity, AccountMannagerActivity). */
    public static final int BAD_PARAM = 10001, BAD_EMAIL = 10012, ALREADY_REGISTERED = 10013, WRONG_CODE = 10014,
            EXPIRED_CODE = 10015, WRONG_PASSWORD = 10016, UNKNOWN_ACCOUNT = 10026, UNKNOWN_USER = 10027,
            ALREADY_BOUND = 10040, NO_NEWER_FIRMWARE = 10050, NOT_FOUND = 10060;

    /** A verification code "mailed" (or texted) by the server. */
    public static final class Mail {
        public final String to, purpose, code, text;
        public final long sentAt = System.currentTimeMillis();
        Mail(String to, String purpose, String code) {
            this.to = to; this.purpose = purpose; this.code = code;
            this.text = "Your " + purpose + " verification code is " + code + ".";
        }
        @Override public String toString() { return "mail to " + to + ": " + text; }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class Code { String value; long expires; boolean checked; }

    static final class User {
        String id, email, mobile, password, showName, image, gender, birthday, region, city, country, configItems;
        Double height, weight;
        final long created = System.currentTimeMillis();
        final Map<Integer, String> bindings = new TreeMap<>();                  // third platform -> openId
        final TreeMap<String, JsonObject> steps = new TreeMap<>(), sleeps = new TreeMap<>(), hearts = new TreeMap<>(),
                goals = new TreeMap<>();
        final List<JsonObject> weights = new ArrayList<>(), pressures = new ArrayList<>();
    }

    static final class Part { String name, filename; byte[] data; }

    /** One request: query, form, multipart and JSON-object parameters merged; the JSON body; uploaded files. */
    static final class Req {
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final List<String[]> order = new ArrayList<>();                           // multipart text parts in order
        final List<Part> files = new ArrayList<>();
        JsonElement json;
        String base;
        void add(String k, String v) { p.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
        String s(String k) { List<String> l = p.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        String need(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(BAD_PARAM, "missing parameter " + k);
            return v.trim();
        }
        int i(String k, int def) { String v = s(k); return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim()); }
        boolean has(String k) { String v = s(k); return v != null && !v.trim().isEmpty(); }
        JsonArray array() {
            if (json != null && json.isJsonArray()) return json.getAsJsonArray();
            JsonArray a = new JsonArray();
            if (json != null && json.isJsonObject()) a.add(json);
            return a;
        }
    }

    interface Handler { Object run(Req r) throws Exception; }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] PLATFORMS = {null, "facebook", "twitter", "google"};
    /** The share levels, in parts of the day's step goal: on the way, half, reached, twice, far beyond, three and four times. */
    private static final double[] SHARE_LEVELS = {0.2, 0.5, 1, 2, 2.5, 3, 4};
    private static final double[] DISTANCE_LEVELS = {1, 3, 5, 10, 20, 30, 50, 80, 100, 150, 200, 300, 400, 500, 700, 1000, 1200, 1500, 2000, 3000};

    private final HttpServer http;
    private final Map<String, Handler> api = new HashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> sports = new LinkedHashMap<>();       // sports history by id
    private final Map<String, byte[]> files = new HashMap<>();                   // served under /files/
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonElement> deviceLogs = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Integer> downloads = new HashMap<>(), completed = new HashMap<>();
    private final List<JsonObject> places, deviceTypes, firmware;
    private final JsonObject faq;
    private final SecureRandom random = new SecureRandom();
    private long codeTtlMillis = Long.getLong("standin.codeTtlSeconds", 600L) * 1000;
    private int nextId = 100001;
    volatile boolean echoMail;

    private CloudServer(int port) throws IOException {
        JsonObject data = loadData();
        places = objects(data, "places");
        deviceTypes = objects(data, "deviceTypes");
        firmware = objects(data, "firmware");
        faq = data.getAsJsonObject("faq");
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "cloud-standin"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Starts the stand-in on localhost; port 0 picks a free one. */
    public static CloudServer start(int port) throws IOException { return new CloudServer(port); }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://localhost:" + port() + "/"; }
    public synchronized List<Mail> outbox() { return new ArrayList<>(outbox); }
    /** The latest code mailed to an address (e-mail or mobile), or null. */
    public synchronized String lastCode(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).to.equalsIgnoreCase(to)) return outbox.get(i).code;
        return null;
    }
    public synchronized void setCodeTtlSeconds(long seconds) { codeTtlMillis = seconds * 1000; }
    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        CloudServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        s.echoMail = true;
        System.out.println("cloud stand-in listening on " + s.baseUrl() + " (weather: " + s.baseUrl() + "v5/weather?key=any&city=lon,lat; outbox: "
                + s.baseUrl() + "standin/outbox)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("user/getCodeForRegister", r -> mail("register", free(account(r, true))));
        on("user/checkCodeForRegister", r -> { String a = free(account(r, true)); check("register", a, r.need("captcha"), false); return sent(a, "checked"); });
        Handler passwordCode = r -> { String a = account(r, true); known(a); return mail("password", a); };
        on("user/getCode", passwordCode);
        on("user/getCodeForChangePassword", passwordCode);
        on("user/checkCodeForChangePassword", r -> { String a = account(r, true); known(a); check("password", a, r.need("captcha"), false); return sent(a, "checked"); });
        on("user/checkCode", r -> {
            String a = account(r, true);
            check(codes.containsKey("password:" + a.toLowerCase()) ? "password" : "register", a, r.need("captcha"), false);
            return sent(a, "checked");
        });
        on("user/register", this::register);
        on("user/login", r -> {
            User u = known(account(r, false));
            if (u.password == null || !u.password.equals(r.s("password"))) throw new Fail(WRONG_PASSWORD, "wrong password");
            return user(u);
        });
        on("user/changePassword", r -> {
            String a = account(r, false); User u = known(a);
            if (r.has("captcha")) check("password", a, r.need("captcha"), true);
            else {   // old flow: the code was checked just before (user/checkCode...)
                Code c = codes.get("password:" + a.toLowerCase());
                if (c == null || !c.checked) throw new Fail(WRONG_CODE, "check a code first");
                check("password", a, c.value, true);
            }
            u.password = r.need("password");
            return null;
        });
        on("user/updatePassword", r -> {
            String a = account(r, false); User u = known(a);
            if (u.password == null || !u.password.equals(r.s("oldPassword"))) throw new Fail(WRONG_PASSWORD, "wrong password");
            String np = r.need("newPassword");
            if (r.has("captcha")) check("password", a, r.need("captcha"), true);
            u.password = np;
            return null;
        });
        on("user/getCodeForChangeMobile", r -> {
            User u = byId(r.need("userId")); String m = mobile(r.need("mobile"));
            User other = find(m); if (other != null && other != u) throw new Fail(ALREADY_REGISTERED, "mobile already used");
            return mail("mobile", u.id + ":" + m, m);
        });
        on("user/changeMobile", r -> {
            User u = byId(r.need("userId")); String m = mobile(r.need("mobile"));
            check("mobile", u.id + ":" + m, r.need("captcha"), true);
            User other = find(m); if (other != null && other != u) throw new Fail(ALREADY_REGISTERED, "mobile already used");
            u.mobile = m;
            return user(u);
        });
        on("user/update", r -> { profile(byId(r.has("id") ? r.need("id") : r.need("userId")), r); return null; });
        on("user/exists", r -> { String a = r.need("userId"); return find(a) != null || users.containsKey(a); });
        on("fileUpload/uploadAvatar", r -> {
            User u = byId(r.need("userId")); Part f = file(r, "file");
            String path = "avatar/" + u.id + "-" + (files.size() + 1) + ".png";
            files.put(path, f.data);
            return u.image = r.base + "files/" + path;
        });
        on("user/loginWithThirdPlatform", r -> {
            String openId = r.need("openId"); int platform = r.i("thirdPlatform", 0);
            User u = boundTo(platform, openId);
            if (u == null) { u = newUser(); u.bindings.put(platform, openId); u.showName = r.s("showName"); }
            if (r.has("image") && u.image == null) u.image = r.s("image");
            if (r.has("city")) u.city = r.s("city");
            if (r.has("country")) u.country = r.s("country");
            return user(u);
        });
        on("user/getBindedAccount", r -> {
            User u = byId(r.need("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("email", u.email != null && u.password != null);
            for (int t = 1; t < PLATFORMS.length; t++) m.put(PLATFORMS[t], u.bindings.containsKey(t));
            m.put("mobile", u.mobile);
            return m;
        });
        on("user/bindAccount", r -> {
            User u = byId(r.need("userId")); String openId = r.need("account"); int type = r.i("type", 0);
            User other = boundTo(type, openId);
            if (other != null && other != u) throw new Fail(ALREADY_BOUND, "account already bound to another user");
            u.bindings.put(type, openId);
            return user(u);
        });
        on("user/unbindAccount", r -> { byId(r.need("userId")).bindings.remove(r.i("type", 0)); return null; });

        on("deviceConfig/update", r -> {
            JsonObject o = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : null;
            if (o == null || !o.has("items")) throw new Fail(BAD_PARAM, "missing parameter items");
            JsonElement items = o.get("items");
            byId(r.need("userId")).configItems = items.isJsonPrimitive() ? items.getAsString() : items.toString();
            return null;
        });
        on("deviceConfig/getByUserId", r -> {
            User u = byId(r.need("userId"));
            if (u.configItems == null) throw new Fail(NOT_FOUND, "no device config stored");
            return map("userId", u.id, "items", u.configItems);
        });
        on("goalSetting/add", r -> { for (JsonObject g : records(r)) store(g, u -> u.goals, LocalDate.now()); return null; });
        on("sport/recordSteps", r -> { for (JsonObject o : records(r)) store(o, u -> u.steps, null); return null; });
        on("sleep/recordSleeps", r -> { for (JsonObject o : records(r)) store(o, u -> u.sleeps, null); return null; });
        on("heartrate/recordHeartRates", r -> { for (JsonObject o : records(r)) store(o, u -> u.hearts, null); return null; });
        on("weight/add", r -> { for (JsonObject o : records(r)) byId(str(o, "userId")).weights.add(o); return null; });
        on("bloodPressure/add", r -> { for (JsonObject o : records(r)) byId(str(o, "userId")).pressures.add(o); return null; });
        on("sport/recoverSteps", r -> recover(r, u -> u.steps));
        on("sleep/recoverSleeps", r -> recover(r, u -> u.sleeps));
        on("heartrate/recoverHeartRates", r -> recover(r, u -> u.hearts));
        on("sport/detail", this::stepDetail);
        on("sleep/detail", this::sleepDetail);
        on("heartrate/detail", this::heartDetail);
        on("view/getCalendarData", this::calendar);
        on("index/home", r -> {
            User u = byId(r.need("userId")); LocalDate d = from(r, "date", LocalDate.now()); String k = d.toString();
            return map("sport", u.steps.get(k), "sleep", u.sleeps.get(k), "heartRate", u.hearts.get(k), "goalSetting", goal(u, d));
        });
        on("transcripts/get", this::transcripts);
        on("weekly/getWeekList", this::weeks);
        on("sport/getLevel", r -> {
            User u = byId(r.need("userId")); LocalDate d = from(r, "date", LocalDate.now()); JsonObject s = u.steps.get(d.toString());
            return passed(SHARE_LEVELS, (s == null ? 0 : num(s, "steps")) / Math.max(1, dbl(goal(u, d).get("stepNumber"))));
        });

        on("sportsHistory/add", this::addSports);
        on("sportsHistory/summary", this::sportsSummary);
        on("sportsHistory/getById", r -> {
            JsonObject s = sports.get(r.need("id"));
            if (s == null) throw new Fail(NOT_FOUND, "no such sports record");
            return s;
        });
        on("sportsHistory/countByType", r -> {
            // value: the type's total, distance in metres for types 1-4 (run, ride, foot, walk) and calories for the others
            String uid = byId(r.need("userId")).id; Map<Integer, Integer> count = new TreeMap<>(), total = new TreeMap<>();
            for (JsonObject s : sports.values()) if (uid.equals(str(s, "userId"))) {
                int t = (int) num(s, "sportType");
                count.merge(t, 1, Integer::sum);
                total.merge(t, (int) num(s, t <= 4 ? "distance" : "calorie"), Integer::sum);
            }
            if (r.has("type")) { int t = r.i("type", 0); return map("type", t, "value", total.getOrDefault(t, 0)); }
            List<Object> l = new ArrayList<>();
            count.forEach((t, c) -> l.add(map("type", t, "value", total.get(t), "count", c)));
            return l;
        });
        on("sportsHistory/getLevel", r -> {
            String uid = byId(r.need("userId")).id; double meters = 0;
            for (JsonObject s : sports.values()) if (uid.equals(str(s, "userId"))) meters += num(s, "distance");
            return passed(DISTANCE_LEVELS, meters / ("2".equals(r.s("unit")) ? 1609.344 : 1000));
        });
        on("deviceImage/getAll", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonObject t : deviceTypes)
                l.add(map("deviceId", n(t, "deviceId"), "deviceName", str(t, "deviceName"), "resource", map("url", r.base + "files/device/" + str(t, "deviceId") + ".png")));
            return l;
        });
        on("faq/getAll", r -> faq.has(r.s("languageCode")) ? faq.get(r.s("languageCode")) : faq.get("en"));
        on("device/add", r -> { JsonObject d = one(r); devices.put(d.has("id") ? str(d, "id") : str(d, "macAddress"), d); return null; });
        on("device/afterBind", r -> { for (JsonElement e : r.array()) deviceLogs.add(e); return null; });
        on("feedback/add", r -> {
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : r.p.keySet()) f.put(k, r.s(k));
            List<String> names = new ArrayList<>();
            for (Part p : r.files) names.add(p.name + ":" + p.filename + ":" + p.data.length);
            f.put("files", names);
            f.put("receivedAt", LocalDateTime.now().toString());
            if (!f.containsKey("content")) throw new Fail(BAD_PARAM, "missing parameter content");
            feedback.add(f);
            return null;
        });
        on("firmware/getLatest", r -> {
            String fid = r.need("firmwareId"); int have = r.i("version", 0); JsonObject best = null;
            for (JsonObject f : firmware)
                if (fid.equals(str(f, "firmwareId")) && num(f, "version") > have && (best == null || num(f, "version") > num(best, "version"))) best = f;
            if (best == null) throw new Fail(NO_NEWER_FIRMWARE, "already the latest firmware");
            String id = str(best, "id");
            return map("id", id, "firmwareId", fid, "url", r.base + "firmware/download?id=" + id, "version", n(best, "version"),
                    "forceUpdate", best.has("forceUpdate") && best.get("forceUpdate").getAsBoolean(),
                    "descriptionChinese", str(best, "descriptionChinese"), "descriptionEnglish", str(best, "descriptionEnglish"),
                    "downloadNumber", downloads.getOrDefault(id, 0), "completeNumber", completed.getOrDefault(id, 0));
        });
        on("firmware/updateCompleteNumber", r -> { String id = r.need("id"); firmware(id); completed.merge(id, 1, Integer::sum); return null; });
    }

    private void on(String path, Handler h) { api.put(path, h); }

    // ---------------------------------------------------------------- accounts

    private Object register(Req r) {
        String a = account(r, true), pw = r.need("password");
        check("register", free(a), r.need("captcha"), true);
        User u = r.has("userId") ? byId(r.need("userId")) : newUser();
        if (a.contains("@")) u.email = a; else u.mobile = a;
        u.password = pw;
        if (r.has("city")) u.city = r.s("city");
        if (r.has("country")) u.country = r.s("country");
        return user(u);
    }

    private void profile(User u, Req r) {
        if (r.has("showName")) u.showName = r.s("showName");
        if (r.has("height")) u.height = Double.parseDouble(r.s("height"));
        if (r.has("weight")) u.weight = Double.parseDouble(r.s("weight"));
        if (r.has("birthday")) { LocalDate b = day(r.s("birthday")); u.birthday = b == null ? r.s("birthday") : b.toString(); }
        if (r.has("gender")) { String g = r.s("gender").trim().toUpperCase(); u.gender = g.equals("F") || g.equals("1") ? "F" : "M"; }
        if (r.has("region")) u.region = r.s("region");
        if (r.has("city")) u.city = r.s("city");
        if (r.has("country")) u.country = r.s("country");
    }

    private Map<String, Object> user(User u) {
        return map("id", u.id, "userId", u.id, "email", u.email, "mobile", u.mobile, "showName", u.showName, "image", u.image,
                "gender", u.gender, "height", u.height == null ? null : num(u.height), "weight", u.weight == null ? null : num(u.weight),
                "birthday", u.birthday, "region", u.region, "city", u.city, "country", u.country, "createdDatetime", u.created);
    }

    private User newUser() { User u = new User(); u.id = String.valueOf(nextId++); users.put(u.id, u); return u; }

    /** The account a request names: e-mail in SolmeZa Plus mode, mobile in the old mode. */
    private String account(Req r, boolean validate) {
        String e = r.s("email");
        if (e != null && !e.trim().isEmpty()) {
            e = e.trim();
            if (validate && !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(BAD_EMAIL, "malformed e-mail address");
            return e;
        }
        return validate ? mobile(r.need("mobile")) : r.need("mobile");
    }

    private static String mobile(String m) {
        if (!m.trim().matches("\\+?[0-9 -]{5,20}")) throw new Fail(BAD_PARAM, "malformed mobile number");
        return m.trim();
    }

    private User find(String account) {
        for (User u : users.values()) if (account.equalsIgnoreCase(u.email) || account.equals(u.mobile)) return u;
        return null;
    }
    private String free(String account) { if (find(account) != null) throw new Fail(ALREADY_REGISTERED, "already registered"); return account; }
    private User known(String account) { User u = find(account); if (u == null) throw new Fail(UNKNOWN_ACCOUNT, "account not registered"); return u; }
    private User byId(String id) { User u = users.get(id); if (u == null) throw new Fail(UNKNOWN_USER, "unknown user " + id); return u; }
    private User boundTo(int platform, String openId) {
        for (User u : users.values()) if (openId.equals(u.bindings.get(platform))) return u;
        return null;
    }

    private Object mail(String purpose, String account) { return mail(purpose, account, account); }

    private Object mail(String purpose, String key, String to) {
        Code c = new Code();
        c.value = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + codeTtlMillis;
        codes.put(purpose + ":" + key.toLowerCase(), c);
        Mail m = new Mail(to, purpose, c.value);
        outbox.add(m);
        // The code is only kept in the outbox and, with echoMail set, printed to standard output,
        // and no e-mail or text message is ever sent, unlike a real verification service.
        if (echoMail) System.out.println(m);
        return sent(to, "sent");
    }

    private Map<String, Object> sent(String to, String state) { return map("account", to, "state", state, "expiresInSeconds", codeTtlMillis / 1000); }

    private void check(String purpose, String key, String captcha, boolean consume) {
        String k = purpose + ":" + key.toLowerCase();
        Code c = codes.get(k);
        if (c == null || !c.value.equals(captcha.trim())) throw new Fail(WRONG_CODE, "wrong verification code");
        if (System.currentTimeMillis() > c.expires) { codes.remove(k); throw new Fail(EXPIRED_CODE, "verification code expired"); }
        c.checked = true;
        if (consume) codes.remove(k);
    }

    // ---------------------------------------------------------------- day records

    interface Book { TreeMap<String, JsonObject> of(User u); }

    private List<JsonObject> records(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : r.array()) if (e.isJsonObject()) l.add(e.getAsJsonObject().deepCopy());
        if (l.isEmpty()) throw new Fail(BAD_PARAM, "expected a JSON object or array of objects");
        return l;
    }

    private JsonObject one(Req r) { return records(r).get(0); }

    private void store(JsonObject o, Book book, LocalDate defaultDay) {
        User u = byId(str(o, "userId"));
        LocalDate d = day(str(o, "date"));
        if (d == null && defaultDay == null) throw new Fail(BAD_PARAM, "missing or malformed date");
        String key = (d == null ? defaultDay : d).toString();
        o.addProperty("date", key);
        book.of(u).put(key, o);
    }

    private List<JsonObject> recover(Req r, Book book) {
        return range(book.of(byId(r.need("userId"))), from(r, "fromDate", LocalDate.of(1970, 1, 1)), from(r, "endDate", LocalDate.of(9999, 12, 31)));
    }

    private static List<JsonObject> range(TreeMap<String, JsonObject> m, LocalDate from, LocalDate to) {
        return from.isAfter(to) ? new ArrayList<>() : new ArrayList<>(m.subMap(from.toString(), true, to.toString(), true).values());
    }

    private Map<String, Object> goal(User u, LocalDate d) {
        Map.Entry<String, JsonObject> e = u.goals.floorEntry(d.toString());
        if (e != null) return jsonMap(e.getValue());
        return map("userId", u.id, "date", d.toString(), "stepNumber", 10000, "sleepTime", 480, "weight", 0);
    }

    private static Map<String, Object> jsonMap(JsonObject o) { Map<String, Object> m = new LinkedHashMap<>(); o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue())); return m; }

    private Object stepDetail(Req r) {
        User u = byId(r.need("userId"));
        LocalDate from = from(r, "fromDate", LocalDate.now()), to = from(r, "endDate", from);
        boolean year = "true".equalsIgnoreCase(r.s("isYear"));
        List<JsonObject> days = range(u.steps, from, to);
        Map<String, Object> m = sums(days, "steps", "calories", "distances", "totalSeconds");
        if (!year) m.put("sports", days);
        else {
            List<Object> months = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byMonth(days).entrySet()) {
                Map<String, Object> s = sums(e.getValue(), "steps", "calories", "distances", "totalSeconds");
                s.put("month", e.getKey());
                months.add(s);
            }
            m.put("stepByMonth", months);
        }
        return m;
    }

    private Object sleepDetail(Req r) {
        User u = byId(r.need("userId"));
        int type = r.i("type", 1);                                                   // 1 day, 2 week, 3 month, 4 year
        LocalDate from = from(r, "fromDate", LocalDate.now()), to = from(r, "endDate", from);
        LocalDate prevFrom = type == 4 ? from.minusYears(1) : type == 3 ? from.minusMonths(1) : from.minusDays(ChronoUnit.DAYS.between(from, to) + 1);
        List<JsonObject> cur = range(u.sleeps, from, to);
        int[] c = sleepAverages(cur), p = sleepAverages(range(u.sleeps, prevFrom, from.minusDays(1)));
        String[] names = {"Light", "Deep", "Awake"};
        Map<String, Object> m = map("lightSleepMinutes", c[0], "deepSleepMinutes", c[1], "awakeSleepMinutes", c[2], "totalMinutes", c[3]);
        for (int i = 0; i < 3; i++) {
            m.put("average" + names[i], share(c[i], c[3]));
            m.put("average" + names[i] + "Increase", Math.round((share(c[i], c[3]) - share(p[i], p[3])) * 1000) / 1000.0);
        }
        if (type != 4) m.put("sleeps", cur);
        else {
            List<Object> months = new ArrayList<>();
            byMonth(cur).forEach((month, l) -> {
                int[] a = sleepAverages(l);
                months.add(map("month", month, "averageLight", a[0], "averageDeep", a[1], "averageAwake", a[2], "averageTotal", a[3]));
            });
            m.put("sleepByMonth", months);
        }
        return m;
    }

    /** Per-night averages over nights that have sleep (as the app's local fallback does): light, deep, awake, total. */
    private static int[] sleepAverages(List<JsonObject> nights) {
        int[] sum = new int[4]; int n = 0;
        for (JsonObject o : nights) {
            if (num(o, "totalMinutes") <= 0) continue;
            n++;
            sum[0] += num(o, "lightSleepMinutes"); sum[1] += num(o, "deepSleepMinutes"); sum[2] += num(o, "awakeSleepMinutes"); sum[3] += num(o, "totalMinutes");
        }
        if (n > 0) for (int i = 0; i < 4; i++) sum[i] /= n;
        return sum;
    }

    private static double share(int part, int total) { return total <= 0 ? 0 : Math.round(part * 1000.0 / total) / 1000.0; }

    private Object heartDetail(Req r) {
        User u = byId(r.need("userId"));
        LocalDate from = from(r, "fromDate", LocalDate.now()), to = from(r, "endDate", from);
        boolean year = "true".equalsIgnoreCase(r.s("isYear"));
        List<JsonObject> days = range(u.hearts, from, to);
        List<Integer> values = new ArrayList<>();
        for (JsonObject o : days) for (JsonElement e : items(o)) {
            if (e.isJsonArray() && e.getAsJsonArray().size() > 1 && e.getAsJsonArray().get(1).getAsInt() > 0) values.add(e.getAsJsonArray().get(1).getAsInt());
        }
        if (values.isEmpty()) for (JsonObject o : days) if (num(o, "silentHeartRate") > 0) values.add((int) num(o, "silentHeartRate"));
        double fat = 0, aerobic = 0, limit = 0;
        for (JsonObject o : days) { fat += num(o, "burnFatMinutes"); aerobic += num(o, "aerobicMinutes"); limit += num(o, "limitMinutes"); }
        double zone = fat + aerobic + limit;
        Map<String, Object> m = map("average", values.isEmpty() ? 0 : (int) Math.round(values.stream().mapToInt(i -> i).average().getAsDouble()),
                "min", values.isEmpty() ? 0 : Collections.min(values), "max", values.isEmpty() ? 0 : Collections.max(values),
                "fatBurnPercent", zone == 0 ? 0 : Math.round(fat * 100 / zone), "aerobicPercent", zone == 0 ? 0 : Math.round(aerobic * 100 / zone),
                "limitPercent", zone == 0 ? 0 : Math.round(limit * 100 / zone));
        if (!year) m.put("heartRates", days);
        else {
            List<Object> months = new ArrayList<>();
            byMonth(days).forEach((month, l) -> {
                int n = 0, sum = 0;
                for (JsonObject o : l) if (num(o, "silentHeartRate") > 0) { n++; sum += num(o, "silentHeartRate"); }
                months.add(map("month", month, "averageSilentHeartRate", n == 0 ? 0 : sum / n));
            });
            m.put("monthCount", months);
        }
        return m;
    }

    private Object calendar(Req r) {
        User u = byId(r.need("userId"));
        LocalDate from = from(r, "startDate", LocalDate.now().withDayOfMonth(1)), to = from(r, "endDate", from.plusMonths(1).minusDays(1));
        List<Object> l = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String k = d.toString();
            if (!u.steps.containsKey(k) && !u.sleeps.containsKey(k) && !u.hearts.containsKey(k)) continue;
            Map<String, Object> g = goal(u, d);
            double stepGoal = Math.max(1, dbl(g.get("stepNumber"))), sleepGoal = Math.max(1, dbl(g.get("sleepTime")));
            int heart = 0;
            if (u.hearts.containsKey(k)) {   // minutes covered by measurements (sum of offsets), as PresentHelper counts them
                int minutes = 0;
                for (JsonElement e : items(u.hearts.get(k))) if (e.isJsonArray() && e.getAsJsonArray().size() > 0) minutes += e.getAsJsonArray().get(0).getAsInt();
                heart = Math.min(100, minutes * 100 / 1440);
            }
            l.add(map("date", k,
                    "sportPercent", u.steps.containsKey(k) ? (int) Math.min(999, num(u.steps.get(k), "steps") * 100 / stepGoal) : 0,
                    "sleepPercent", u.sleeps.containsKey(k) ? (int) Math.min(999, num(u.sleeps.get(k), "totalMinutes") * 100 / sleepGoal) : 0,
                    "heartRatePercent", heart));
        }
        return l;
    }

    /** "Weekly results": days of this week (from firstDayOfWeek, 1 Sunday .. 7 Saturday) on which the step goal was met. */
    private Object transcripts(Req r) {
        User u = byId(r.need("userId"));
        DayOfWeek first = weekStart(r.i("firstDayOfWeek", 1));
        int[] mine = goalDays(u, first);
        int others = 0, below = 0;
        for (User o : users.values()) if (o != u) { others++; if (goalDays(o, first)[0] < mine[0]) below++; }
        Map<String, Object> m = map("completeDay", mine[0], "max", mine[1], "overcome", others == 0 ? 0 : Math.round(below * 1000.0 / others) / 1000.0, "image", u.image);
        for (JsonObject t : deviceTypes) if (str(t, "deviceId").equals(r.s("firmwareId"))) {
            m.put("deviceName", str(t, "deviceName"));
            m.put("deviceImage", r.base + "files/device/" + str(t, "deviceId") + ".png");
        }
        return m;
    }

    private int[] goalDays(User u, DayOfWeek first) {
        LocalDate today = LocalDate.now();
        int met = 0, run = 0, best = 0;
        for (LocalDate d = today.with(TemporalAdjusters.previousOrSame(first)); !d.isAfter(today); d = d.plusDays(1)) {
            JsonObject s = u.steps.get(d.toString());
            boolean ok = s != null && num(s, "steps") > 0 && num(s, "steps") >= dbl(goal(u, d).get("stepNumber"));
            if (ok) { met++; best = Math.max(best, ++run); } else run = 0;
        }
        return new int[]{met, best};
    }

    private Object weeks(Req r) {
        User u = byId(r.need("userId"));
        DayOfWeek first = weekStart(r.i("firstDayOfWeek", 1));
        TreeSet<LocalDate> starts = new TreeSet<>();
        for (TreeMap<String, JsonObject> m : Arrays.asList(u.steps, u.sleeps, u.hearts))
            for (String k : m.keySet()) starts.add(LocalDate.parse(k).with(TemporalAdjusters.previousOrSame(first)));
        List<Object> l = new ArrayList<>();
        if (starts.isEmpty()) return l;
        LocalDate origin = starts.first();
        for (LocalDate s : starts.descendingSet()) {
            LocalDate e = s.plusDays(6);
            l.add(map("startYear", s.getYear(), "startMonth", s.getMonthValue(), "startDay", s.getDayOfMonth(),
                    "endYear", e.getYear(), "endMonth", e.getMonthValue(), "endDay", e.getDayOfMonth(), "index", ChronoUnit.WEEKS.between(origin, s) + 1));
        }
        return l;
    }

    /** The weekly report page (WeeklyDetailActivity): each day's steps, distance, calories and sleep, and the week's totals. */
    private synchronized String weeklyReport(Map<String, List<String>> q) {
        User u = users.get(String.valueOf(first(q, "userId")));
        LocalDate start = day(first(q, "startDate")), end = day(first(q, "endDate"));
        if (u == null || start == null || end == null) return null;
        StringBuilder rows = new StringBuilder();
        double[] week = new double[4];
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            JsonObject steps = u.steps.get(d.toString()), sleep = u.sleeps.get(d.toString());
            double[] v = {num(steps, "steps"), num(steps, "distances"), num(steps, "calories"), num(sleep, "totalMinutes")};
            rows.append(reportRow(d.toString(), v));
            for (int i = 0; i < v.length; i++) week[i] += v[i];
        }
        return html("Week " + first(q, "index"), start + " to " + end, "<table><tr><th>Day</th><th>Steps</th><th>Distance (m)</th>"
                + "<th>Calories (kcal)</th><th>Sleep (min)</th></tr>" + rows + reportRow("Week", week) + "</table>");
    }

    private static String reportRow(String label, double[] v) {
        StringBuilder row = new StringBuilder("<tr><td>" + label + "</td>");
        for (double x : v) row.append("<td>").append(Math.round(x)).append("</td>");
        return row.append("</tr>").toString();
    }

    /** A question's page (QuestionHtmlActivity): its title and answer from the question list. */
    private String question(String id) {
        for (JsonElement e : faq.getAsJsonArray("en")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id)) return html(str(o, "title"), str(o, "title"), "<p>" + escape(str(o, "answer")) + "</p>");
        }
        return null;
    }

    /** A page with the title, the heading and the body's markup. */
    private static String html(String title, String heading, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>" + escape(heading) + "</h1>"
                + body + "</body></html>";
    }

    private static String escape(String text) { return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static DayOfWeek weekStart(int calendarDay) { return DayOfWeek.of(((Math.max(1, Math.min(7, calendarDay)) + 5) % 7) + 1); }

    // ---------------------------------------------------------------- sports history

    private Object addSports(Req r) {
        String uid = byId(r.need("userId")).id;
        List<JsonObject> batch = new ArrayList<>();
        for (String[] kv : r.order) {
            if (kv[0].equals("userId")) continue;
            if (kv[0].equals("sportType")) { JsonObject o = new JsonObject(); o.addProperty("userId", uid); batch.add(o); }
            if (batch.isEmpty()) throw new Fail(BAD_PARAM, "each record starts with sportType");
            JsonObject o = batch.get(batch.size() - 1);
            String k = kv[0].equals("maxHeartRates") ? "maxHeartRate" : kv[0], v = kv[1].trim();
            if (v.matches("-?[0-9]+(\\.[0-9]+)?")) o.addProperty(k, Math.round(Double.parseDouble(v))); else o.addProperty(k, v);   // the app reads whole numbers
        }
        if (batch.isEmpty()) throw new Fail(BAD_PARAM, "missing parameter sportType");
        for (int i = 0; i < batch.size(); i++) {
            JsonObject o = batch.get(i);
            String id = null;
            for (Map.Entry<String, JsonObject> e : sports.entrySet())
                if (uid.equals(str(e.getValue(), "userId")) && Objects.equals(str(o, "startTime"), str(e.getValue(), "startTime"))
                        && num(o, "dataSources") == num(e.getValue(), "dataSources")) id = e.getKey();   // an upload retried after a failure
            if (id == null) id = String.valueOf(sports.size() + 1);
            o.addProperty("id", id);
            o.addProperty("distances", n(o, "distance"));
            o.addProperty("calories", n(o, "calorie"));
            for (Part p : r.files) if (p.name.equals("gpsPicture") && (i + ".png").equals(p.filename)) {
                files.put("gps/" + id + ".png", p.data);
                JsonObject pic = new JsonObject();
                pic.addProperty("url", r.base + "files/gps/" + id + ".png");
                o.add("gpsPicture", pic);
            }
            if (!o.has("gpsPicture") && sports.containsKey(id) && sports.get(id).has("gpsPicture")) o.add("gpsPicture", sports.get(id).get("gpsPicture"));
            sports.put(id, o);
        }
        return null;
    }

    private Object sportsSummary(Req r) {
        String uid = byId(r.need("userId")).id;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : sports.values()) if (uid.equals(str(s, "userId"))) mine.add(s);
        mine.sort((a, b) -> String.valueOf(str(b, "startTime")).compareTo(String.valueOf(str(a, "startTime"))));
        double cal = 0, seconds = 0, hr = 0; int hrN = 0;
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (JsonObject s : mine) {
            cal += num(s, "calorie"); seconds += num(s, "totalTime");
            if (num(s, "averageHeartRate") > 0) { hr += num(s, "averageHeartRate"); hrN++; }
            String when = str(s, "startTime") != null ? str(s, "startTime") : String.valueOf(str(s, "date"));
            months.computeIfAbsent(when.length() >= 7 ? when.substring(0, 7) : when, k -> new ArrayList<>()).add(map(
                    "id", str(s, "id"), "date", str(s, "date"), "sportType", n(s, "sportType"), "calorie", n(s, "calorie"), "stepCount", n(s, "stepCount"),
                    "startTime", str(s, "startTime"), "averageHeartRate", n(s, "averageHeartRate"), "totalTime", n(s, "totalTime"),
                    "distance", n(s, "distance"), "goalType", n(s, "goalType"), "goalValue", n(s, "goalValue"),
                    "dataSources", n(s, "dataSources"), "gpsPicture", s.get("gpsPicture")));
        }
        List<Object> items = new ArrayList<>();
        months.forEach((k, l) -> items.add(map("date", k, "count", l.size(), "sportsHistorys", l)));
        return map("calorie", num(cal), "count", mine.size(), "minute", Math.round(seconds / 60), "averageHeartRate", hrN == 0 ? 0 : Math.round(hr / hrN),
                "sportsHistorySummaryItems", items);
    }

    // ---------------------------------------------------------------- devices and firmware

    private JsonObject firmware(String id) {
        for (JsonObject f : firmware) if (id.equals(str(f, "id"))) return f;
        throw new Fail(NOT_FOUND, "no such firmware " + id);
    }

    /** The package the app downloads and hands to DFU: a zip with a manifest naming the firmware. */
    private byte[] firmwarePackage(JsonObject f) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(f.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A plain picture per device type (a watch-shaped tile in a colour of its own), for deviceImage/getAll. */
    private static byte[] devicePicture(String deviceId) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x30 + (deviceId.hashCode() & 0x7f), 0x60, 0xa0));
        g.fillRoundRect(30, 20, 100, 120, 30, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- weather (HeFeng v5 shape)

    private Object weather(Map<String, List<String>> q) {
        String key = first(q, "key"), city = first(q, "city");
        // Any non-empty key is accepted, unlike a real weather service, which checks the key it is
        // given.
        if (key == null || key.isEmpty()) return map("HeWeather5", Collections.singletonList(map("status", "invalid key")));
        JsonObject place = null;
        if (city != null && city.matches("\\s*-?[0-9.]+\\s*,\\s*-?[0-9.]+\\s*")) {
            String[] ll = city.split(",");
            double lon = Double.parseDouble(ll[0].trim()), lat = Double.parseDouble(ll[1].trim()), best = 200;   // km
            for (JsonObject p : places) {
                double km = distanceKm(lat, lon, num(p, "lat"), num(p, "lon"));
                if (km < best) { best = km; place = p; }
            }
        } else if (city != null) for (JsonObject p : places) if (city.trim().equalsIgnoreCase(str(p, "city")) || city.trim().equalsIgnoreCase(str(p, "id"))) place = p;
        if (place == null) return map("HeWeather5", Collections.singletonList(map("status", "unknown city")));
        // Current conditions and forecasts are the fixed values stored for the place in
        // cloud-data.json, with forecast dates counted from the day of the request, not live
        // weather.
        JsonObject now = place.has("now") ? place.getAsJsonObject("now") : new JsonObject();
        List<Object> daily = new ArrayList<>();
        LocalDate today = LocalDate.now();
        JsonArray days = place.has("daily") ? place.getAsJsonArray("daily") : new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            daily.add(map("date", today.plusDays(i).toString(), "tmp", map("max", istr(d, "max"), "min", istr(d, "min")),
                    "cond", map("code_d", istr(d, "code_d"), "code_n", istr(d, "code_n")), "hum", istr(d, "hum")));
        }
        return map("HeWeather5", Collections.singletonList(map("status", "ok",
                "basic", map("city", str(place, "city"), "cnty", str(place, "cnty"), "id", str(place, "id"), "lat", istr(place, "lat"), "lon", istr(place, "lon")),
                "now", map("tmp", istr(now, "tmp"), "hum", istr(now, "hum"), "cond", map("code", istr(now, "code"))), "daily_forecast", daily)));
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().trim().replaceAll("^/+|/+$", "");
            Map<String, List<String>> q = new LinkedHashMap<>();
            form(x.getRequestURI().getRawQuery(), q, false);
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + port() : host) + "/";
            if (path.equals("v5/weather")) { send(x, 200, "application/json", json(weather(q))); return; }
            if (path.equals("standin/outbox")) { send(x, 200, "application/json", json(outbox())); return; }
            if (path.startsWith("files/") || path.equals("firmware/download")) { sendFile(x, path, first(q, "id")); return; }
            if (path.equals("prd/report/report.html")) { page(x, weeklyReport(q)); return; }
            if (path.equals("prd/app/problemDetail.html")) { page(x, question(first(q, "id"))); return; }
            Handler h = api.get(path);
            if (h == null) { send(x, 404, "application/json", json(map("resultCode", 404, "message", "no such endpoint: " + path))); return; }
            Map<String, Object> env;
            try {
                Req r = parse(x, q);
                r.base = base;
                Object data;
                synchronized (this) { data = h.run(r); }
                env = map("resultCode", 1, "message", "ok", "data", data);
            } catch (Fail f) {
                env = map("resultCode", f.code, "message", f.getMessage());
            } catch (IllegalArgumentException | IllegalStateException | ClassCastException | UnsupportedOperationException | JsonParseException e) {
                env = map("resultCode", BAD_PARAM, "message", "bad request: " + e.getMessage());
            }
            send(x, 200, "application/json;charset=utf-8", json(env));
        } catch (Exception e) {
            send(x, 500, "text/plain", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private void sendFile(HttpExchange x, String path, String id) throws IOException {
        byte[] b;
        String type = "image/png";
        synchronized (this) {
            if (path.equals("firmware/download")) {
                if (id == null) { send(x, 404, "text/plain", new byte[0]); return; }
                JsonObject f;
                try { f = firmware(id); } catch (Fail e) { send(x, 404, "text/plain", new byte[0]); return; }
                downloads.merge(id, 1, Integer::sum);
                b = firmwarePackage(f);
                type = "application/zip";
            } else if (path.startsWith("files/device/") && path.endsWith(".png")) {
                b = devicePicture(path.substring("files/device/".length(), path.length() - 4));
            } else b = files.get(path.substring("files/".length()));
        }
        if (b == null) send(x, 404, "text/plain", new byte[0]); else send(x, 200, type, b);
    }

    /** A page of the app's web views; null is a missing page. */
    private static void page(HttpExchange x, String html) throws IOException {
        send(x, html == null ? 404 : 200, "text/html;charset=utf-8",
                (html == null ? "<html><body><h1>Not found</h1></body></html>" : html).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }

    private static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static Req parse(HttpExchange x, Map<String, List<String>> query) throws IOException {
        Req r = new Req();
        query.forEach((k, l) -> l.forEach(v -> r.add(k, v)));
        byte[] body = readAll(x.getRequestBody());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/"))
            multipart(body, r, String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                r.json = JsonParser.parseString(text);
                if (r.json.isJsonObject()) for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                    if (!e.getValue().isJsonNull()) r.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            Map<String, List<String>> f = new LinkedHashMap<>();
            form(text, f, true);
            f.forEach((k, l) -> l.forEach(v -> r.add(k, v)));
        }
        return r;
    }

    private static void multipart(byte[] body, Req r, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start), next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = all.substring(start, headEnd);
            Part p = new Part();
            p.name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            p.filename = head.matches("(?s).*filename=\"([^\"]*)\".*") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            p.data = Arrays.copyOfRange(body, headEnd + 4, next);
            if (p.filename != null) r.files.add(p);
            else { String v = new String(p.data, StandardCharsets.UTF_8); r.add(p.name, v); r.order.add(new String[]{p.name, v}); }
            at = next + 2;
        }
    }

    /** The app builds query strings by hand (a '+' in them is a plus); form bodies are encoded (a '+' is a space). */
    private static void form(String s, Map<String, List<String>> into, boolean plusIsSpace) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            into.computeIfAbsent(decode(eq < 0 ? kv : kv.substring(0, eq), plusIsSpace).trim(), x -> new ArrayList<>()).add(eq < 0 ? "" : decode(kv.substring(eq + 1), plusIsSpace));
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try { return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8"); } catch (IllegalArgumentException | UnsupportedEncodingException e) { return s; }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject loadData() throws IOException {
        String name = "standin/cloud/cloud-data.json";
        List<Path> tries = new ArrayList<>();
        if (System.getProperty("standin.data") != null) tries.add(Paths.get(System.getProperty("standin.data")));
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) tries.add(p.resolve("stubs").resolve(name));
        tries.add(Paths.get(name));
        try {   // from target/classes (or any class-path root) up to the project's stubs/
            for (Path p = Paths.get(CloudServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()); p != null; p = p.getParent())
                tries.add(p.resolve("stubs").resolve(name));
        } catch (Exception ignored) { }
        for (Path p : tries) if (Files.isRegularFile(p)) return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        try (InputStream in = CloudServer.class.getResourceAsStream("/" + name)) {
            if (in != null) return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        throw new FileNotFoundException(name + " not found (tried " + tries + " and the class path; or set -Dstandin.data=<file>)");
    }

    private static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private static Part file(Req r, String name) {
        for (Part p : r.files) if (p.name.equals(name)) return p;
        throw new Fail(BAD_PARAM, "missing file " + name);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String first(Map<String, List<String>> q, String k) { List<String> l = q.get(k); return l == null || l.isEmpty() ? null : l.get(0); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** Whole numbers as integers (the app's beans read most numbers into int fields). */
    private static Number num(double d) { return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Number) (long) d : (Number) d; }

    private static Number n(JsonObject o, String k) { return num(num(o, k)); }

    private static String istr(JsonObject o, String k) { return String.valueOf(n(o, k)); }

    private static double dbl(Object o) { return o instanceof Number ? ((Number) o).doubleValue() : o instanceof JsonElement ? ((JsonElement) o).getAsDouble() : 0; }

    private static int passed(double[] thresholds, double value) { int n = 0; for (double t : thresholds) if (value >= t) n++; return n; }

    private static Map<String, Object> sums(List<JsonObject> days, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) { double s = 0; for (JsonObject o : days) s += num(o, k); m.put(k, num(s)); }
        return m;
    }

    private static TreeMap<Integer, List<JsonObject>> byMonth(List<JsonObject> days) {
        TreeMap<Integer, List<JsonObject>> m = new TreeMap<>();
        for (JsonObject o : days) m.computeIfAbsent(LocalDate.parse(str(o, "date")).getMonthValue(), k -> new ArrayList<>()).add(o);
        return m;
    }

    private static JsonArray items(JsonObject o) {
        JsonElement e = o.get("items");
        try {
            if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException ex) { return new JsonArray(); }
    }

    private static LocalDate from(Req r, String k, LocalDate def) {
        if (!r.has(k)) return def;
        LocalDate d = day(r.s(k));
        if (d == null) throw new Fail(BAD_PARAM, "malformed date " + k + "=" + r.s(k));
        return d;
    }

    /** Lenient yyyy-MM-dd (also yyyy-M-d, yyyy/MM/dd, yyyyMMdd, or with a time after it). */
    static LocalDate day(String s) {
        if (s == null) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{8}")) return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
            String[] p = s.split("[ T]")[0].split("[-/]");
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
