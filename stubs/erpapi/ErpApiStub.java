/*
 * Stand-in for the lab's ERP web API (the server behind My_Constants' URLs), used by the tests and
 * the start command. It is a small local HTTP server on 127.0.0.1 that answers every request from
 * its own data file (system property erp.data, default stubs/erp-data.json) and from the request's
 * parameters, and serves the report PDFs and images that its replies point at:
 *   /api/ERP/...                          the API calls (JSON replies)
 *   /Reports/PatientReport/<name>.pdf     a report made on the fly: 1001.pdf / 1001_WH.pdf for the
 *                                         whole order, 1001_2.pdf / 1001_2_WH.pdf for its 2nd test
 *                                         (_WH = without letterhead); only ready reports are served
 *   /Images/<name>                        stubs/placeholder.png, for image names the data references
 */
package erpapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class ErpApiStub {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> activityLog = Collections.synchronizedList(new ArrayList<>());

    private static final String API = "/api/ERP/", REPORTS = "/Reports/PatientReport/", IMAGES = "/Images/";
    private static final DateTimeFormatter QUERY_DATE =
            DateTimeFormatter.ofPattern("M/d/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Pattern REPORT_FILE = Pattern.compile("(\\d+)(?:_([1-9]\\d{0,2}))?(_WH)?\\.pdf");
    private static final String[] LOGIN_FIELDS = {"PatientId", "UserId", "UserName", "UserShortName", "LoginName",
            "SecretQuestion", "SecretAnswer", "LocationId", "PartyLocationId", "RolePrefix"};

    private final JSONObject data;
    private final List<JSONObject> orders = new ArrayList<>();   // newest first
    private final Set<String> images = new HashSet<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private ErpApiStub(JSONObject data, int port) throws Exception {
        this.data = data;
        JSONArray all = data.getJSONArray("orders");
        for (int i = 0; i < all.length(); i++) {
            LocalDateTime.parse(all.getJSONObject(i).getString("Date"));   // fail at start on a bad date
            orders.add(all.getJSONObject(i));
        }
        orders.sort((a, b) -> b.optString("Date").compareTo(a.optString("Date")));
        for (String list : new String[] {"doctors", "services"}) {
            JSONArray items = data.getJSONArray(list);
            for (int i = 0; i < items.length(); i++) images.add(items.getJSONObject(i).getString("Image"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "erp-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ErpApiStub start(int port) throws IOException {
        String file = System.getProperty("erp.data", "stubs/erp-data.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        try {
            return new ErpApiStub(new JSONObject(text), port);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad data file " + file + ": " + e, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ErpApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.baseUrl());   // the server's threads keep the JVM running
    }

    // ---- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath(), query = uri.getRawQuery();
            requests.add(query == null ? path : path + "?" + query);
            if (path.startsWith(API)) api(ex, path.substring(API.length()), query);
            else if (!ex.getRequestMethod().equals("GET")) sendJson(ex, 405, fail("Method not allowed"));
            else if (path.startsWith(REPORTS)) report(ex, path.substring(REPORTS.length()));
            else if (path.startsWith(IMAGES)) image(ex, path.substring(IMAGES.length()));
            else sendJson(ex, 404, fail("Not found"));
        } catch (IllegalArgumentException | DateTimeException e) {   // bad %-escape, number or date
            sendJson(ex, 400, fail("Bad request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name, String query) throws Exception {
        Map<String, String> q = params(query);
        name = name.replaceAll("/$", "").toLowerCase(Locale.ROOT);
        boolean post = name.equals("feedback") || name.equals("useractivitylog");
        JSONObject reply = post != ex.getRequestMethod().equals("POST") ? null : switch (name) {
            case "login" -> login(q);
            case "forgetpassword" -> forgetPassword(p(q, "UserName"));
            case "patientreport" -> patientReport(q);
            case "getpartyorders" -> partyOrders(q);
            case "getpartyorderdetail" -> partyOrderDetail(p(q, "PatientOrderId"));
            case "collectionpoints" -> list("CollectionPoints", data.getJSONArray("collectionPoints"));
            case "doctors" -> list("Doctors", withImages(data.getJSONArray("doctors"), true));
            case "services" -> list("Services", withImages(data.getJSONArray("services"), false));
            case "testlistforlab" -> list("Services", data.getJSONArray("tests"));
            case "feedback" -> feedBack(record(ex));
            case "useractivitylog" -> activity(record(ex));
            default -> null;   // unknown call, or a GET call sent as POST and the other way round
        };
        if (reply == null) sendJson(ex, 404, fail("Not found"));
        else sendJson(ex, 200, reply);
    }

    // ---- API calls

    private JSONObject login(Map<String, String> q) throws Exception {
        JSONObject u = user(p(q, "UserName"));
        String password = q.get("password");
        if (u == null || !u.optString("Password").equals(password))
            return obj("Validate", false, "Status", false, "Message", "Invalid user name or password");
        JSONObject d = new JSONObject();
        for (String f : LOGIN_FIELDS) d.put(f, u.isNull(f) ? JSONObject.NULL : u.optString(f));
        return obj("Validate", true, "Status", true, "Message", "Login successful", "Data", d);
    }

    private JSONObject forgetPassword(String userName) throws Exception {
        if (user(userName) == null) return fail("No account found for user name '" + userName + "'");
        return obj("Status", true, "Message", "A new password has been sent to the mobile number registered for " + userName);
    }

    private JSONObject patientReport(Map<String, String> q) throws Exception {
        String patient = p(q, "PatientId");
        LocalDate from = date(p(q, "FromDate")), to = date(p(q, "ToDate"));
        JSONArray list = new JSONArray();
        for (JSONObject o : orders) {
            if (patient.isEmpty() || !patient.equals(str(o, "PatientId")) || !inRange(o, from, to)) continue;
            JSONArray details = new JSONArray(), tests = o.getJSONArray("Tests");
            for (int i = 0; i < tests.length(); i++) {
                JSONObject t = tests.getJSONObject(i);
                details.put(obj("ProfilePrefix", t.optString("ProfilePrefix"), "ServiceName", t.optString("ServiceName"),
                        "Status", status(t), "STATUSDate", str(t, "StatusDate"), "PATH", reportUrl(o, i + 1, false)));
            }
            list.put(obj("ReVerifiedCount", o.optInt("ReVerifiedCount"), "PatientOrderId", o.optInt("PatientOrderId"),
                    "PatientId", o.optInt("PatientId"), "NetBalance", o.optInt("NetBalance"),
                    "PatientNo", str(o, "PatientNo"), "PatientOrderNo", str(o, "PatientOrderNo"),
                    "PatientName", str(o, "PatientName"), "Gender", str(o, "Gender"), "Age", str(o, "Age"),
                    "CreatedOn", str(o, "Date"), "PatientOrderDetails", details));
        }
        return obj("Status", true, "Message", list.length() + " order(s)", "Data", obj("PatientOrders", list));
    }

    private JSONObject partyOrders(Map<String, String> q) throws Exception {
        String location = p(q, "PartyLocationId"), ext = p(q, "ExtRef"), internal = p(q, "IntRef"),
                orderNo = p(q, "PatientOrderNo"), name = p(q, "PatientName").toLowerCase(Locale.ROOT), mobile = p(q, "Mobile");
        LocalDate from = date(p(q, "fromDate")), to = date(p(q, "toDate"));
        JSONArray list = new JSONArray();
        for (JSONObject o : orders) {
            if (location.isEmpty() || !location.equals(str(o, "PartyLocationId")) || !inRange(o, from, to)
                    || !ext.isEmpty() && !ext.equalsIgnoreCase(str(o, "PartyRefNo"))
                    || !internal.isEmpty() && !internal.equalsIgnoreCase(str(o, "ServiceOrderRefNo"))
                    || !orderNo.isEmpty() && !orderNo.equalsIgnoreCase(str(o, "PatientOrderNo"))
                    || !str(o, "PatientName").toLowerCase(Locale.ROOT).contains(name)
                    || !str(o, "Mobile").contains(mobile)) continue;
            JSONArray tests = o.getJSONArray("Tests");
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < tests.length(); i++)
                names.append(i == 0 ? "" : ", ").append(tests.getJSONObject(i).optString("ServiceName"));
            list.put(obj("PatientLabReportAlertId", o.isNull("AlertId") ? JSONObject.NULL : o.get("AlertId"),
                    "PatientOrderId", o.optInt("PatientOrderId"), "PatientOrderNo", str(o, "PatientOrderNo"),
                    "PatientOrderOn", str(o, "Date"), "PartyRefNo", str(o, "PartyRefNo"),
                    "ServiceOrderRefNo", str(o, "ServiceOrderRefNo"), "PatientName", str(o, "PatientName"),
                    "TotalAmount", o.opt("TotalAmount"), "Tests", names.toString(), "PatientAge", str(o, "Age"),
                    "Path", reportUrl(o, 0, false), "WHPath", reportUrl(o, 0, true)));
        }
        return obj("Status", true, "Message", list.length() + " order(s)", "Data", obj("PartyOrders", list));
    }

    private JSONObject partyOrderDetail(String id) throws Exception {
        JSONObject o = order(id);
        if (o == null) return fail("No order with PatientOrderId '" + id + "'");
        JSONArray list = new JSONArray(), tests = o.getJSONArray("Tests");
        for (int i = 0; i < tests.length(); i++) {
            JSONObject t = tests.getJSONObject(i);
            String path = reportUrl(o, i + 1, false);
            list.put(obj("ProfilePrefix", t.optString("ProfilePrefix"), "PatientOrderId", o.optInt("PatientOrderId"),
                    "ServiceName", t.optString("ServiceName"), "STATUS", status(t),
                    "UploadFilePath", path.isEmpty() ? "" : path.substring(baseUrl().length() + 1),
                    "NetworkIP", "127.0.0.1", "WANIP", "127.0.0.1", "PATH", path, "WHPath", reportUrl(o, i + 1, true)));
        }
        return obj("Status", true, "Message", list.length() + " test(s)", "Data", obj("PartyOrderDetail", list));
    }

    private JSONArray withImages(JSONArray items, boolean doctors) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            item.put("Path", baseUrl() + IMAGES + item.remove("Image"));
            if (doctors) item.put("Speciality", item.optString("Speciality").replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
            out.put(item);
        }
        return out;
    }

    private JSONObject feedBack(JSONObject record) throws Exception {
        if (record.optString("SubjectText").trim().isEmpty() || record.optString("MessageText").trim().isEmpty())
            return obj("Status", false, "Message", "SubjectText and MessageText are required");
        feedback.add(record);
        System.out.println("FeedBack: " + record);
        return obj("Status", true, "Message", "Feedback saved");
    }

    private JSONObject activity(JSONObject record) throws Exception {
        activityLog.add(record);
        System.out.println("UserActivityLog: " + record);
        return obj("Status", true, "Message", "Activity logged");
    }

    // ---- files

    private void report(HttpExchange ex, String file) throws Exception {
        Matcher m = REPORT_FILE.matcher(file);
        JSONObject o = m.matches() ? order(m.group(1)) : null;
        int test = o == null || m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        boolean wh = o != null && m.group(3) != null;
        if (o == null || !(REPORTS + file).equals(path(reportUrl(o, test, wh)))) {   // unknown or not ready
            sendJson(ex, 404, fail("No such report"));
            return;
        }
        List<String> lines = new ArrayList<>();
        if (!wh) Collections.addAll(lines, "SELSARIA LABS - Clinical Laboratory, Lahore", "Patient Report", "");
        lines.add("Order No: " + str(o, "PatientOrderNo") + "   (order id " + o.optInt("PatientOrderId") + ")");
        lines.add("Patient: " + str(o, "PatientName") + "   " + str(o, "Gender") + ", " + str(o, "Age"));
        lines.add("Order date: " + str(o, "Date").replace('T', ' '));
        JSONArray tests = o.getJSONArray("Tests");
        for (int i = 0; i < tests.length(); i++) {
            JSONObject t = tests.getJSONObject(i);
            if (test == 0 || test == i + 1)
                lines.add(("Test: " + t.optString("ServiceName") + " - " + status(t) + " " + str(t, "StatusDate").replace('T', ' ')).trim());
        }
        if (wh) lines.add("(without letterhead)");
        send(ex, 200, "application/pdf", pdf(lines));
    }

    private void image(HttpExchange ex, String name) throws IOException {
        Path png = Paths.get("stubs", "placeholder.png");
        if (!images.contains(name) || !Files.isRegularFile(png)) sendJson(ex, 404, fail("No such image"));
        else send(ex, 200, "image/png", Files.readAllBytes(png));
    }

    /** One A4 page of Helvetica text; object offsets in the xref table are byte offsets (all text is Latin-1). */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 56 780 Td");
        for (String line : lines) {
            StringBuilder s = new StringBuilder();
            for (char c : line.toCharArray())
                s.append(c == '(' || c == ')' || c == '\\' ? "\\" + c : c < 32 || c > 255 ? "?" : String.valueOf(c));
            text.append("\n(").append(s).append(") Tj T*");
        }
        text.append("\nET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- data helpers

    private JSONObject user(String loginName) throws Exception {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++)
            if (!loginName.isEmpty() && loginName.equalsIgnoreCase(users.getJSONObject(i).optString("LoginName")))
                return users.getJSONObject(i);
        return null;
    }

    private JSONObject order(String id) {
        for (JSONObject o : orders) if (String.valueOf(o.optInt("PatientOrderId")).equals(id)) return o;
        return null;
    }

    /** The address of a report (test 0 = the whole order), or "" when it is not ready. */
    private String reportUrl(JSONObject o, int test, boolean wh) throws Exception {
        JSONArray tests = o.getJSONArray("Tests");
        boolean ready = false;
        for (int i = 0; i < tests.length(); i++)
            if ((test == 0 || test == i + 1) && tests.getJSONObject(i).optBoolean("Ready")) ready = true;
        if (!ready) return "";
        return baseUrl() + REPORTS + o.optInt("PatientOrderId") + (test > 0 ? "_" + test : "") + (wh ? "_WH" : "") + ".pdf";
    }

    private static String path(String url) { return url.isEmpty() ? "" : URI.create(url).getPath(); }

    private static String status(JSONObject test) { return test.optBoolean("Ready") ? "Verified" : "In Process"; }

    /** A field as text, "" when missing or JSON null. */
    private static String str(JSONObject o, String key) { return o.isNull(key) ? "" : o.optString(key); }

    private static boolean inRange(JSONObject o, LocalDate from, LocalDate to) {
        LocalDate day = LocalDateTime.parse(o.optString("Date")).toLocalDate();
        return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    private static LocalDate date(String s) { return s.isEmpty() ? null : LocalDate.parse(s, QUERY_DATE); }

    // ---- HTTP helpers

    /** Query parameters by lower-cased name, URL-decoded; "&ExtRef&" (no "=") gives an empty value. */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            m.putIfAbsent(key.toLowerCase(Locale.ROOT), eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String p(Map<String, String> q, String name) { return q.getOrDefault(name.toLowerCase(Locale.ROOT), "").trim(); }

    /** The POST body, read as UTF-8 as JSON is, as a JSON object. */
    private static JSONObject record(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalArgumentException("the body is not a JSON object");
        }
    }

    private static JSONObject obj(Object... keysAndValues) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            o.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? JSONObject.NULL : keysAndValues[i + 1]);
        return o;
    }

    private static JSONObject list(String key, JSONArray items) throws Exception {
        return obj("Status", true, "Message", items.length() + " item(s)", "Data", obj(key, items));
    }

    private static JSONObject fail(String message) {
        try {
            return obj("Status", false, "Message", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange ex, int code, JSONObject reply) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
