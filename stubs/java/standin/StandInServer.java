// Stands in for the charity's HTTP APIs (CI Connect, US Connect, the bearer-token service, the
// catalog, the story API, the blog feed, the write-token service and write page, weather, country
// facts, the analytics log, the web pages and their handoff check, the CMS, consignment holds, the
// packet call, the app-store page) and for the sign-in and marketing-inbox back ends that the
// in-process stand-ins call. One JDK HttpServer routes by path; every answer is built from
// stubs/data.json (see "_about" there) and the request, and what the app writes (holds, released
// holds, issued tokens, write tokens, letters, inbox state, log entries) is kept while it runs.
//
// Its images (/img/...) are also served over TLS, on a second port, as the app asks for them by https; the
// key is the JDK's javax.net.ssl.keyStore setting (the build makes target/tls/server.p12, password "standin").
//
// Start: java -Djavax.net.ssl.keyStore=target/tls/server.p12 -Djavax.net.ssl.keyStorePassword=standin
//        standin.StandInServer [port] [data.json]; from tests: StandInServer.start(0).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** The address the server answers at, e.g. "http://127.0.0.1:41234". */
    public final String url;
    public final int port;
    /** The https address its image URLs point at, e.g. "https://127.0.0.1:41235". */
    public final String httpsUrl;
    public final int httpsPort;

    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    // What the app writes, kept while the server runs.
    private final Map<String, Instant> accessTokens = new HashMap<>();
    private final Map<String, String> writeTokens = new HashMap<>();
    private final List<JsonObject> holds = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();

    private static final Pattern RELATIVE_DATE = Pattern.compile("today((?:[+-]\\d+[dmy])*)(T[0-9:.]+Z?)?");
    private static final Pattern DATE_TERM = Pattern.compile("([+-]\\d+)([dmy])");
    private static final String NO_TOKEN = "00000000-0000-0000-0000-000000000000";
    private static final String[] API_PREFIXES = {"/ci/", "/us/", "/contentful", "/login", "/write", "/cms/",
            "/sfmc/", "/auth/", "/oauth2/", "/forecast/", "/api/", "/holds/", "/standin/"};

    private StandInServer(int port, int httpsPort, Path dataFile) throws IOException, GeneralSecurityException {
        data = resolveDates(JsonParser.parseString(Files.readString(dataFile))).getAsJsonObject();

        route("POST", "/auth/signin", this::signIn);
        route("GET", "/sfmc/messages", this::inboxMessages);
        route("POST", "/sfmc/messages/([^/]+)/(read|delete)", this::inboxMark);
        route("POST", "/oauth2/token", this::issueAccessToken);
        route("GET", "/ci/beneficiaries/availabilitysearch/longwaiting", this::availability);
        route("GET", "/ci/beneficiaries/([^/]+)/details", this::childDetails);
        route("POST", "/ci/beneficiaries/([^/]+)/holds", this::createHold);
        route("GET", "/ci/churchpartners/([^/]+)", this::churchPartner);
        route("GET", "/us/supporters", this::supporterDetails);
        route("GET", "/us/supporters/([^/]+)/commitments", this::commitments);
        route("GET", "/us/supporters/([^/]+)/beneficiaryexits", this::exits);
        route("GET", "/us/supporters/([^/]+)/communications", this::letters);
        route("GET", "/us/supporters/([^/]+)/offerings/v2/gifts", this::offerings);
        route("DELETE", "(?:/us)?/holds/releaseconsignment", this::releaseHolds);
        route("POST", "(?:/[^/]+)*/api/commitments/process/([^/]+)", this::processPacket);
        route("GET", "/cms/api/getAllGifts", this::gifts);
        route("GET", "/cms/api/getProjectRegion/([^/]+)", this::region);
        route("GET", "/contentful/?", this::catalog);
        route("GET", "/list-blogs", this::stories);
        route("GET", "/etl-feeds", this::refreshStories);
        route("GET", "/feed/?", this::blogFeed);
        route("GET", "/api/v2/countries", this::countryFacts);
        route("GET", "/forecast/weather/[^/]+/([-0-9.E]+)/([-0-9.E]+)", this::weather);
        route("GET", "/write/?", this::writeToken);
        route("GET", "/home/validate", this::writePage);
        route("POST", "/home/letters", this::postLetter);
        route("GET", "/api/mobile/2/app-log", this::appLog);
        route("GET", "/login/?", this::legacyLogin);
        route("GET", "/api/handoff", this::handoff);
        route("GET", "/store/apps/details", this::storePage);
        route("POST", "/standin/password", this::passwordChanged);
        route("GET", "(?:/img|/media|/cms/uploads)/.+", this::image);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();
        this.url = "http://127.0.0.1:" + this.port;

        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        httpsServer.createContext("/", this::exchange);
        httpsServer.setExecutor(executor);
        httpsServer.start();
        this.httpsPort = httpsServer.getAddress().getPort();
        this.httpsUrl = "https://127.0.0.1:" + this.httpsPort;
    }

    /** Starts on the port (0: a free one) with stubs/data.json, found from the working directory up. */
    public static StandInServer start(int port) throws IOException, GeneralSecurityException {
        return start(port, findData());
    }

    public static StandInServer start(int port, Path dataFile) throws IOException, GeneralSecurityException {
        return start(port, 0, dataFile);
    }

    public static StandInServer start(int port, int httpsPort, Path dataFile) throws IOException, GeneralSecurityException {
        return new StandInServer(port, httpsPort, dataFile);
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : findData();
        StandInServer s = start(port, dataFile);
        System.out.println("Stand-in server listening at " + s.url + " and " + s.httpsUrl + " (data: " + dataFile + ")");
        Thread.currentThread().join();
    }

    private static Path findData() throws IOException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/data.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IOException("stubs/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    /** The supporter's password was changed on the website: sign-in wants the new one, older handoff tokens are refused. */
    public synchronized void changePassword(String email, String newPassword) {
        JsonObject supporter = supporterBy("email", email);
        if (supporter == null) throw new IllegalArgumentException("No supporter " + email);
        supporter.addProperty("password", newPassword);
        supporter.addProperty("passwordChangedAt", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
    }

    /** What the app sent of one kind (hold, release, packet, app-log, write-token, letter, story-refresh). */
    public synchronized List<JsonObject> events(String kind) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject e : events) if (kind.equals(str(e, "kind"))) result.add(e.deepCopy());
        return result;
    }

    // ---- plumbing ----

    private interface Handler { Res handle(Req r) throws Exception; }

    private record Route(String method, Pattern path, Handler handler) { }

    private record Res(int status, String type, byte[] body) { }

    private static final class Req {
        String method, path, base;
        Map<String, String> query;
        com.sun.net.httpserver.Headers headers;
        byte[] body;
        Matcher match;

        String query(String name) { return query.get(name); }
        String header(String name) { return headers.getFirst(name); }
        String text() { return new String(body, StandardCharsets.UTF_8); }
        JsonObject json() { return JsonParser.parseString(text()).getAsJsonObject(); }
        String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }
    }

    private void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.query = parseForm(ex.getRequestURI().getRawQuery());
            r.headers = ex.getRequestHeaders();
            r.body = ex.getRequestBody().readAllBytes();
            String host = r.header("Host");
            r.base = host != null ? "http://" + host : url;
            synchronized (this) {
                res = dispatch(r);
            }
            if (res.type.startsWith("application/json") || res.type.startsWith("text/")) {
                String text = local(new String(res.body, StandardCharsets.UTF_8), r.base);
                res = new Res(res.status, res.type, text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            res = json(400, message("Bad request: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        boolean empty = res.status == 204 || res.body.length == 0;
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
        ex.close();
    }

    /** 'local:/path' becomes the address [base] + /path; an image's (/img/...) the https address. */
    private String local(String text, String base) {
        return text.replace("local:/img/", httpsUrl + "/img/").replace("local:/", base + "/");
    }

    private Res dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.match = m;
            Res refused = checkAccess(r);
            return refused != null ? refused : route.handler.handle(r);
        }
        if (pathKnown) return json(405, message("Method not allowed"));
        for (String prefix : API_PREFIXES) {
            if (r.path.startsWith(prefix)) return json(404, message("No such resource: " + r.path));
        }
        // Any other GET is a web page of the site (sponsor, account, gift, contact pages...).
        if (r.method.equals("GET")) {
            return html(200, "Stand-in page", "<p>Page " + escape(r.path) + "</p>");
        }
        return json(404, message("No such resource: " + r.path));
    }

    /** API keys and bearer tokens as data's "access" block asks, by path prefix. */
    private Res checkAccess(Req r) {
        JsonObject access = data.getAsJsonObject("access");
        for (Map.Entry<String, JsonElement> key : access.getAsJsonObject("apiKeys").entrySet()) {
            if (!r.path.startsWith(key.getKey())) continue;
            String expected = key.getValue().getAsString();
            if (!expected.equals(r.query("api_key")) && !expected.equals(r.query("access_token"))
                    && !expected.equals(r.header("api_key")) && !expected.equals(r.header("apikey"))
                    && !expected.equals(r.bearer())) {
                return json(401, message("Missing or wrong API key"));
            }
        }
        for (JsonElement prefix : access.getAsJsonArray("bearerRequired")) {
            if (!r.path.startsWith(prefix.getAsString())) continue;
            Instant expiry = accessTokens.get(r.bearer());
            if (expiry == null || expiry.isBefore(Instant.now())) {
                return json(401, message("Missing, unknown or expired bearer token"));
            }
        }
        return null;
    }

    // ---- sign-in and marketing inbox (for the in-process stand-ins) ----

    private Res signIn(Req r) {
        JsonObject body = r.json();
        JsonObject supporter = supporterBy("email", str(body, "username"));
        if (supporter == null) return json(400, message("User does not exist."));
        if (!str(supporter, "password").equals(str(body, "password"))) {
            return json(400, message("Incorrect username or password."));
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("custom:supporterGlobalId", str(supporter, "globalId"));
        attributes.addProperty("name", str(supporter, "internalId"));
        attributes.addProperty("email", str(supporter, "email"));
        JsonObject result = new JsonObject();
        result.add("attributes", attributes);
        return json(200, result);
    }

    private Res inboxMessages(Req r) {
        JsonObject supporter = supporterBy("primaryContactId", r.query("profileId"));
        return json(200, supporter == null ? new JsonArray() : array(supporter, "inbox").deepCopy());
    }

    private Res inboxMark(Req r) {
        for (JsonElement s : array(data, "supporters")) {
            for (JsonElement m : array(s.getAsJsonObject(), "inbox")) {
                if (str(m.getAsJsonObject(), "id").equals(r.match.group(1))) {
                    m.getAsJsonObject().addProperty(r.match.group(2).equals("read") ? "read" : "deleted", true);
                    return json(200, new JsonObject());
                }
            }
        }
        return json(404, message("No message " + r.match.group(1)));
    }

    // ---- bearer tokens ----

    private Res issueAccessToken(Req r) {
        // The client id and secret are read only from the form body. RFC 6749 also has token
        // endpoints accept them by HTTP Basic authentication, which this stub does not read, so a
        // client that sends only a Basic header gets invalid_client here.
        Map<String, String> form = parseForm(r.text());
        if (!"client_credentials".equals(form.get("grant_type"))) {
            return json(400, error("unsupported_grant_type"));
        }
        for (JsonElement c : array(data.getAsJsonObject("access"), "clients")) {
            JsonObject client = c.getAsJsonObject();
            if (str(client, "clientId").equals(form.get("client_id"))
                    && str(client, "clientSecret").equals(form.get("client_secret"))) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                int lifetime = 3600;
                accessTokens.put(token, Instant.now().plusSeconds(lifetime));
                JsonObject result = new JsonObject();
                result.addProperty("access_token", token);
                result.addProperty("expires_in", lifetime);
                result.addProperty("token_type", "Bearer");
                result.addProperty("scope", form.get("scope"));
                return json(200, result);
            }
        }
        return json(401, error("invalid_client"));
    }

    // ---- CI Connect ----

    private Res availability(Req r) {
        int skip = r.query("skip") != null ? Integer.parseInt(r.query("skip")) : 0;
        int take = r.query("take") != null ? Integer.parseInt(r.query("take")) : 1;
        List<JsonObject> waiting = new ArrayList<>();
        for (JsonElement c : array(data, "availableChildren")) {
            if (activeHold(str(c.getAsJsonObject(), "Beneficiary_GlobalID")) == null) waiting.add(c.getAsJsonObject());
        }
        waiting.sort(Comparator.comparing(c -> str(c, "WaitingSinceDate")));
        JsonArray list = new JsonArray();
        waiting.stream().skip(skip).limit(take).forEach(list::add);
        return json(200, wrap("BeneficiarySearchResponseList", list));
    }

    private Res childDetails(Req r) {
        JsonObject child = child(r.match.group(1));
        if (child == null) return json(404, message("No beneficiary " + r.match.group(1)));
        JsonArray list = new JsonArray();
        list.add(child);
        return json(200, wrap("BeneficiaryResponseList", list));
    }

    private Res createHold(Req r) {
        String globalId = r.match.group(1);
        JsonObject request = r.json();
        JsonObject answer = new JsonObject();
        answer.addProperty("Beneficiary_GlobalID", globalId);
        int status;
        if (find(array(data, "availableChildren"), "Beneficiary_GlobalID", globalId) == null
                || !globalId.equals(str(request, "Beneficiary_GlobalID"))) {
            status = 404;
            answer.add("HoldID", JsonNull.INSTANCE);
            answer.addProperty("Code", 4040);
            answer.addProperty("Message", "Beneficiary is not available");
        } else if (activeHold(globalId) != null) {
            status = 409;
            answer.add("HoldID", JsonNull.INSTANCE);
            answer.addProperty("Code", 4090);
            answer.addProperty("Message", "Beneficiary is already on hold");
        } else {
            status = 200;
            JsonObject hold = request.deepCopy();
            hold.addProperty("HoldID", "HOLD-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
            hold.addProperty("released", false);
            holds.add(hold);
            record("hold", hold);
            answer.addProperty("HoldID", str(hold, "HoldID"));
            answer.addProperty("Code", 2000);
            answer.addProperty("Message", "Hold created");
        }
        JsonArray list = new JsonArray();
        list.add(answer);
        return json(status, wrap("BeneficiaryHoldResponseList", list));
    }

    private Res churchPartner(Req r) {
        JsonArray list = new JsonArray();
        JsonObject partner = find(array(data, "churchPartners"), "ICP_ID", r.match.group(1));
        if (partner != null) list.add(partner);
        return json(200, wrap("ICPResponseList", list));
    }

    // ---- US Connect ----

    private Res supporterDetails(Req r) {
        JsonObject s = supporterBy("globalId", r.query("supporterGlobalId"));
        if (s == null) return json(404, message("No supporter " + r.query("supporterGlobalId")));
        JsonObject details = new JsonObject();
        details.addProperty("SFDCAccountID", str(s, "internalId"));
        details.addProperty("GlobalID", str(s, "globalId"));
        details.addProperty("PrimaryLanguage", str(s, "primaryLanguage"));
        details.addProperty("PrimaryContactID", str(s, "primaryContactId"));
        details.addProperty("PreferredName", str(s, "preferredName"));
        details.addProperty("Salutation", str(s, "salutation"));
        details.addProperty("FirstName", str(s, "firstName"));
        details.addProperty("LastName", str(s, "lastName"));
        details.addProperty("Suffix", str(s, "suffix"));
        details.addProperty("OrganizationName", str(s, "organizationName"));
        JsonArray list = new JsonArray();
        list.add(details);
        return json(200, wrap("SupporterDetailsRequest", wrap("SupporterDetails", list)));
    }

    private Res commitments(Req r) {
        JsonObject s = supporterBy("internalId", r.match.group(1));
        if (s == null) return json(404, message("No supporter " + r.match.group(1)));
        JsonArray list = new JsonArray();
        for (JsonElement e : array(s, "commitments")) {
            JsonObject c = data.getAsJsonObject("commitmentDefaults").deepCopy();
            e.getAsJsonObject().entrySet().forEach(f -> c.add(f.getKey(), f.getValue()));
            JsonObject child = child(str(c, "Beneficiary_GlobalID"));
            if (child != null) {
                fill(c, "Beneficiary_FullName", child.get("FullName"));
                fill(c, "Beneficiary_LocalID", child.get("Beneficiary_LocalID"));
                fill(c, "Beneficiary_ImageURL", child.get("FullBodyImageURL"));
                fill(c, "Beneficiary_Birthdate", new JsonPrimitive(str(child, "BirthDate").substring(0, 10)));
            }
            fill(c, "Supporter_FullName", new JsonPrimitive(str(s, "firstName") + " " + str(s, "lastName")));
            list.add(c);
        }
        return json(200, wrap("CommitmentList", list));
    }

    private Res exits(Req r) {
        JsonObject s = supporterBy("internalId", r.match.group(1));
        if (s == null) return json(404, message("No supporter " + r.match.group(1)));
        JsonArray list = new JsonArray();
        for (JsonElement e : array(s, "exits")) {
            String globalId = str(e.getAsJsonObject(), "child");
            JsonObject child = child(globalId);
            JsonObject sponsorship = null;
            for (JsonElement c : array(s, "commitments")) {
                String program = str(c.getAsJsonObject(), "Program");
                if (globalId.equals(str(c.getAsJsonObject(), "Beneficiary_GlobalID"))
                        && ("CDSP".equals(program) || "Living Sponsorship".equals(program))) {
                    sponsorship = c.getAsJsonObject();
                }
            }
            JsonObject exited = new JsonObject();
            exited.addProperty("GlobalID", globalId);
            exited.addProperty("FullName", child == null ? null : str(child, "FullName"));
            exited.addProperty("FullBodyImageURL", child == null ? null : str(child, "FullBodyImageURL"));
            exited.addProperty("CommitmentSalesforceInternalId", sponsorship == null ? null : str(sponsorship, "CommitmentSFDCID"));
            exited.addProperty("Commitment_ID", sponsorship == null ? null : str(sponsorship, "Commitment_ID"));
            JsonObject exit = new JsonObject();
            exit.add("ExitedBeneficiary", exited);
            exit.add("EffectiveDate", e.getAsJsonObject().get("EffectiveDate"));
            exit.add("ReasonForExit", e.getAsJsonObject().get("ReasonForExit"));
            list.add(exit);
        }
        return json(200, wrap("BeneficiaryExitRequest", list));
    }

    private Res letters(Req r) {
        JsonObject s = supporterBy("internalId", r.match.group(1));
        if (s == null) return json(404, message("No supporter " + r.match.group(1)));
        String direction = "s2b".equals(r.query("direction")) ? "Supporter To Beneficiary"
                : "b2s".equals(r.query("direction")) ? "Beneficiary To Supporter" : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(s, "letters")) {
            JsonObject letter = data.getAsJsonObject("letterDefaults").deepCopy();
            e.getAsJsonObject().entrySet().forEach(f -> letter.add(f.getKey(), f.getValue()));
            if (direction != null && !direction.equals(str(letter, "Direction"))) continue;
            if (r.query("beneficiaryId") != null
                    && !r.query("beneficiaryId").equals(str(letter.getAsJsonObject("Beneficiary"), "GlobalId"))) continue;
            JsonObject supporter = new JsonObject();
            supporter.addProperty("PreferredName", str(s, "preferredName"));
            supporter.addProperty("GlobalID", str(s, "globalId"));
            letter.add("Supporter", supporter);
            found.add(letter);
        }
        found.sort(Comparator.comparing((JsonObject l) -> str(l, "CreatedDate")).reversed());
        int take = r.query("take") != null ? Integer.parseInt(r.query("take")) : found.size();
        JsonArray list = new JsonArray();
        found.stream().limit(take).forEach(list::add);
        return json(200, wrap("SBCCommunicationDetails", list));
    }

    private Res offerings(Req r) {
        JsonObject s = supporterBy("globalId", r.match.group(1));
        if (s == null) return json(404, message("No supporter " + r.match.group(1)));
        return json(200, wrap("beneficiaries", array(s, "offerings").deepCopy()));
    }

    private Res releaseHolds(Req r) {
        JsonArray invalid = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray("HoldReleaseRequestList")) {
            JsonObject request = e.getAsJsonObject();
            JsonObject hold = activeHold(str(request, "BeneficiaryGlobalId"));
            if (hold != null && str(hold, "HoldID").equals(str(request, "BeneficiaryHoldId"))) {
                hold.addProperty("released", true);
                record("release", request);
            } else {
                invalid.add(request);
            }
        }
        return json(200, wrap("InvalidHoldReleaseRequestList", invalid));
    }

    private Res processPacket(Req r) {
        JsonObject packet = new JsonObject();
        packet.addProperty("packetCode", r.match.group(1));
        packet.addProperty("authorize", r.header("x-Authorize"));
        packet.addProperty("body", r.text());
        record("packet", packet);
        return new Res(204, "application/json", new byte[0]);
    }

    // ---- content: CMS, catalog, stories, blog feed ----

    private Res gifts(Req r) {
        List<JsonObject> gifts = new ArrayList<>();
        array(data, "gifts").forEach(g -> gifts.add(g.getAsJsonObject()));
        gifts.sort(Comparator.comparingInt(g -> g.get("order").getAsInt()));
        JsonArray list = new JsonArray();
        gifts.forEach(list::add);
        return json(200, wrap("results", list));
    }

    private Res region(Req r) {
        JsonElement content = data.getAsJsonObject("regions").get(r.match.group(1));
        return json(200, wrap("content", content == null ? new JsonArray() : content));
    }

    private Res catalog(Req r) {
        JsonObject catalog = data.getAsJsonObject("catalog");
        JsonArray items = new JsonArray();
        for (JsonElement e : array(catalog, "items")) {
            String id = str(e.getAsJsonObject().getAsJsonObject("sys"), "id");
            if (r.query("sys.id") != null ? r.query("sys.id").equals(id) : "catalog".equals(r.query("content_type"))) items.add(e);
        }
        Set<String> entryIds = new HashSet<>();
        for (JsonElement item : items) entryIds.add(linkId(item.getAsJsonObject().getAsJsonObject("fields").get("item")));
        JsonArray entries = new JsonArray();
        Set<String> assetIds = new HashSet<>();
        for (JsonElement e : array(catalog, "entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (!entryIds.contains(str(entry.getAsJsonObject("sys"), "id"))) continue;
            entries.add(entry);
            for (JsonElement field : entry.getAsJsonObject("fields").asMap().values()) {
                String linked = linkId(field);
                if (linked != null) assetIds.add(linked);
            }
        }
        JsonArray assets = new JsonArray();
        for (JsonElement a : array(catalog, "assets")) {
            if (assetIds.contains(str(a.getAsJsonObject().getAsJsonObject("sys"), "id"))) assets.add(a);
        }
        JsonObject includes = new JsonObject();
        includes.add("Entry", entries);
        includes.add("Asset", assets);
        JsonObject result = new JsonObject();
        // The skip and limit query parameters are ignored: total is the number of matching items,
        // skip is always 0 and limit always 100, and every match comes back in one page.
        // Contentful's delivery API instead pages its results by those two parameters.
        result.addProperty("total", items.size());
        result.addProperty("skip", 0);
        result.addProperty("limit", 100);
        result.add("items", items);
        result.add("includes", includes);
        return json(200, result);
    }

    private Res stories(Req r) {
        String type = r.query("type") == null ? "all" : r.query("type");
        int size = r.query("size") != null ? Integer.parseInt(r.query("size")) : 10;
        List<JsonObject> stories = new ArrayList<>();
        for (JsonElement e : array(data, "stories")) {
            if (type.equals("all") || type.equals(str(e.getAsJsonObject(), "tag"))) stories.add(e.getAsJsonObject());
        }
        stories.sort(Comparator.comparing((JsonObject s) -> str(s, "published")).reversed());
        JsonArray list = new JsonArray();
        stories.stream().limit(size).forEach(list::add);
        return json(200, list);
    }

    private Res refreshStories(Req r) {
        JsonObject refresh = new JsonObject();
        refresh.addProperty("stories", array(data, "stories").size());
        record("story-refresh", refresh);
        return json(200, refresh);
    }

    private Res blogFeed(Req r) {
        JsonObject blog = data.getAsJsonObject("blog");
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\""
                + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\">\n<channel>\n");
        rss.append(tag("title", str(blog, "title"))).append(tag("link", str(blog, "link")))
                .append(tag("description", str(blog, "description"))).append(tag("language", "en-US"));
        for (JsonElement e : array(blog, "posts")) {
            JsonObject post = e.getAsJsonObject();
            rss.append("<item>\n").append(tag("title", str(post, "title"))).append(tag("link", str(post, "link")))
                    .append(tag("guid", str(post, "guid")))
                    .append(tag("pubDate", DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                            .format(instant(str(post, "pubDate")).atOffset(ZoneOffset.UTC))))
                    .append(tag("dc:creator", str(post, "creator")));
            for (JsonElement c : array(post, "categories")) rss.append(tag("category", c.getAsString()));
            rss.append(tag("description", str(post, "description")))
                    .append("<content:encoded><![CDATA[<img src=\"").append(str(post, "image")).append("\"/>")
                    .append(str(post, "content")).append("]]></content:encoded>\n")
                    .append("<media:content url=\"").append(escape(str(post, "image"))).append("\" medium=\"image\"/>\n")
                    .append("<enclosure url=\"").append(escape(str(post, "image"))).append("\" type=\"image/png\" length=\"0\"/>\n")
                    .append("</item>\n");
        }
        rss.append("</channel>\n</rss>\n");
        return new Res(200, "application/rss+xml; charset=UTF-8", local(rss.toString(), r.base)
                .getBytes(StandardCharsets.UTF_8));
    }

    // ---- country facts, weather ----

    private Res countryFacts(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement c : array(data, "countries")) {
            if (str(c.getAsJsonObject(), "ISO2").equalsIgnoreCase(String.valueOf(r.query("ISO2")))) list.add(c);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", 200);
        result.add("data", list);
        return json(200, result);
    }

    private Res weather(Req r) throws Exception {
        String problem = weatherTokenProblem(r.bearer());
        if (problem != null) return json(401, message(problem));
        double lat = Double.parseDouble(r.match.group(1)), lon = Double.parseDouble(r.match.group(2));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : array(data, "weather")) {
            JsonObject place = e.getAsJsonObject();
            double dLat = place.get("latitude").getAsDouble() - lat, dLon = place.get("longitude").getAsDouble() - lon;
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = place;
            }
        }
        if (nearest == null) return json(404, message("No weather data"));
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        // Local solar hour from the longitude: daylight from 6 to 18.
        double solarHour = ((now.atOffset(ZoneOffset.UTC).getHour() + now.atOffset(ZoneOffset.UTC).getMinute() / 60.0
                + lon / 15.0) % 24 + 24) % 24;
        JsonObject current = new JsonObject();
        current.addProperty("name", "CurrentWeather");
        current.addProperty("asOf", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(now.atOffset(ZoneOffset.UTC)));
        current.addProperty("daylight", solarHour >= 6 && solarHour < 18);
        current.add("temperature", nearest.get("temperature"));
        current.add("conditionCode", nearest.get("conditionCode"));
        current.add("humidity", nearest.get("humidity"));
        return json(200, wrap("currentWeather", current));
    }

    /** Checks the ES256 token: signature by the data's public key, kid, iss and exp. Null when good. */
    private String weatherTokenProblem(String jwt) throws Exception {
        if (jwt == null) return "No bearer token";
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) return "Malformed token";
        JsonObject keys = data.getAsJsonObject("access").getAsJsonObject("weather");
        JsonObject header = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(str(keys, "publicKey"))));
        Signature verifier = Signature.getInstance("SHA256withECDSAinP1363Format");
        verifier.initVerify(key);
        verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        if (!"ES256".equals(str(header, "alg")) || !verifier.verify(Base64.getUrlDecoder().decode(parts[2]))) {
            return "Bad signature";
        }
        if (!str(keys, "kid").equals(str(header, "kid"))) return "Unknown kid";
        if (!str(keys, "iss").equals(str(claims, "iss"))) return "Unknown issuer";
        JsonElement exp = claims.get("exp");
        if (exp != null && exp.isJsonPrimitive() && exp.getAsJsonPrimitive().isNumber()
                && exp.getAsLong() < Instant.now().getEpochSecond()) return "Token expired";
        return null;
    }

    // ---- write token and write page ----

    private Res writeToken(Req r) {
        JsonObject s = supporterBy("internalId", r.header("supporterid"));
        String token = NO_TOKEN;
        if (s != null) token = writeTokens.computeIfAbsent(str(s, "internalId"), id -> UUID.randomUUID().toString());
        JsonObject issued = new JsonObject();
        issued.addProperty("supporterid", r.header("supporterid"));
        issued.addProperty("name", r.header("name"));
        issued.addProperty("email", r.header("email"));
        issued.addProperty("token", token);
        record("write-token", issued);
        return json(200, wrap("token", new JsonPrimitive(token)));
    }

    /** The supporter whose write token this is, and who writes to the child, or null. */
    private JsonObject writer(String token, String childId) {
        for (Map.Entry<String, String> t : writeTokens.entrySet()) {
            if (!t.getValue().equals(token)) continue;
            JsonObject s = supporterBy("internalId", t.getKey());
            for (JsonElement c : array(s, "commitments")) {
                JsonObject commitment = c.getAsJsonObject();
                JsonElement correspondent = commitment.get("IsCorrespondent");
                if (childId != null && childId.equals(str(commitment, "Beneficiary_GlobalID"))
                        && (correspondent == null || correspondent.isJsonNull() || correspondent.getAsBoolean())) return s;
            }
            return null;
        }
        return null;
    }

    private Res writePage(Req r) {
        JsonObject s = writer(r.query("token"), r.query("beneficiaryId"));
        JsonObject child = child(r.query("beneficiaryId"));
        if (s == null || child == null) return html(403, "Write a letter", "<p>This link is not valid.</p>");
        return html(200, "Write a letter", "<h1>Write to " + escape(str(child, "PreferredName")) + "</h1>"
                + "<form method=\"post\" action=\"/home/letters\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + escape(r.query("token")) + "\"/>"
                + "<input type=\"hidden\" name=\"beneficiaryId\" value=\"" + escape(r.query("beneficiaryId")) + "\"/>"
                + "<textarea name=\"text\"></textarea><button type=\"submit\">Send</button></form>");
    }

    private Res postLetter(Req r) {
        Map<String, String> form = parseForm(r.text());
        JsonObject s = writer(form.get("token"), form.get("beneficiaryId"));
        if (s == null || form.get("text") == null || form.get("text").isBlank()) {
            return html(403, "Write a letter", "<p>The letter was not sent.</p>");
        }
        JsonObject letter = new JsonObject();
        letter.addProperty("CompassionSBCId", "SBC-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
        letter.add("Beneficiary", wrap("GlobalId", new JsonPrimitive(form.get("beneficiaryId"))));
        JsonArray text = new JsonArray();
        text.add(form.get("text"));
        JsonObject page = new JsonObject();
        page.add("OriginalPageURL", JsonNull.INSTANCE);
        page.add("FinalPageURL", JsonNull.INSTANCE);
        page.add("OriginalText", text);
        page.add("EnglishTranslatedText", text.deepCopy());
        page.add("TranslatedText", new JsonArray());
        JsonArray pages = new JsonArray();
        pages.add(page);
        letter.add("Pages", pages);
        letter.addProperty("SBCGlobalStatus", "Received in the system");
        letter.addProperty("CreatedDate", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(LocalDateTime.now()));
        array(s, "letters").add(letter);
        record("letter", letter);
        return html(200, "Write a letter", "<p>Your letter is on its way.</p>");
    }

    // ---- analytics, legacy login, handoff check, store page, images ----

    private Res appLog(Req r) {
        JsonObject entry = new JsonObject();
        r.query.forEach(entry::addProperty);
        record("app-log", entry);
        return json(200, new JsonObject());
    }

    private Res legacyLogin(Req r) {
        if (!"getsummary".equals(r.query("action")) || r.query("creds") == null) return json(400, wrap("status", new JsonPrimitive("BadRequest")));
        String[] pair = new String(Base64.getDecoder().decode(r.query("creds")), StandardCharsets.UTF_8).split(":", 2);
        String user = new String(Base64.getDecoder().decode(pair[0]), StandardCharsets.UTF_8);
        String password = pair.length > 1 ? new String(Base64.getDecoder().decode(pair[1]), StandardCharsets.UTF_8) : "";
        for (JsonElement e : array(data, "supporters")) {
            JsonObject s = e.getAsJsonObject(), legacy = s.getAsJsonObject("legacyLogin");
            if (legacy != null && str(legacy, "username").equalsIgnoreCase(user) && str(legacy, "password").equals(password)) {
                JsonObject summary = new JsonObject();
                summary.addProperty("supporterGlobalId", str(s, "globalId"));
                summary.addProperty("supporterInternalId", str(s, "internalId"));
                summary.addProperty("email", str(s, "email"));
                summary.addProperty("status", str(legacy, "status"));
                return json(200, summary);
            }
        }
        return json(401, wrap("status", new JsonPrimitive("InvalidCredentials")));
    }

    private Res handoff(Req r) throws Exception {
        JsonObject s = handoffSupporter(r.query("jwt"));
        if (s == null) return html(400, "Please sign in again", "<p>Your sign-in has changed. Please sign in again.</p>");
        String next = r.query("rurl") == null ? "/my-account/summary.htm" : r.query("rurl");
        return html(200, "Welcome", "<p>Signed in as " + escape(str(s, "firstName")) + ".</p><p><a href=\""
                + escape(next) + "\">Continue</a></p>");
    }

    /** Verifies LoginBearerToken's HS256 token and returns its supporter, or null when refused. */
    private JsonObject handoffSupporter(String jwt) throws Exception {
        if (jwt == null) return null;
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) return null;
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        String secret = str(data.getAsJsonObject("access"), "loginSecret");
        String signingKey = urlSafe(hmac(secret, str(payload, "internalId")));
        String expected = urlSafe(hmac(secret + "." + signingKey, parts[0] + "." + parts[1]));
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII), parts[2].getBytes(StandardCharsets.US_ASCII))) {
            return null;
        }
        JsonObject s = supporterBy("internalId", str(payload, "internalId"));
        if (s == null || !str(s, "globalId").equals(str(payload, "globalId"))) return null;
        // A password changed on the website after the app's last login puts the app out of sync.
        String changed = str(s, "passwordChangedAt"), lastLogin = str(payload, "LastLogin");
        if (changed != null && (lastLogin == null || instant(lastLogin).isBefore(instant(changed)))) return null;
        return s;
    }

    private Res storePage(Req r) {
        JsonElement version = data.getAsJsonObject("storeVersions").get(String.valueOf(r.query("id")));
        if (version == null) return html(404, "Not found", "<p>No such app.</p>");
        return html(200, "App details", "<div class=\"hAyfc\"><div class=\"BgcNfc\">Current Version</div>"
                + "<span class=\"htlgb\"><div class=\"IQ1z0d\"><span class=\"htlgb\">" + escape(version.getAsString())
                + "</span></div></span></div>");
    }

    private Res passwordChanged(Req r) {
        JsonObject body = r.json();
        if (supporterBy("email", str(body, "email")) == null) return json(404, message("User does not exist."));
        changePassword(str(body, "email"), str(body, "password"));
        return json(200, new JsonObject());
    }

    private Res image(Req r) {
        // Every image path gets the same 48×48 PNG of a single colour, taken from the path's hash,
        // whatever picture or size the real image has. Two paths with the same hash therefore look
        // alike.
        return new Res(200, "image/png", png(48, 48, r.path.hashCode() & 0xFFFFFF));
    }

    // ---- data helpers ----

    private JsonObject supporterBy(String field, String value) {
        if (value == null) return null;
        for (JsonElement e : array(data, "supporters")) {
            String v = str(e.getAsJsonObject(), field);
            if (v != null && (field.equals("email") ? v.equalsIgnoreCase(value.trim()) : v.equals(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject child(String globalId) {
        return globalId == null ? null : find(array(data, "children"), "Beneficiary_GlobalID", globalId);
    }

    private JsonObject activeHold(String globalId) {
        for (JsonObject hold : holds) {
            if (!globalId.equals(str(hold, "Beneficiary_GlobalID")) || hold.get("released").getAsBoolean()) continue;
            String end = str(hold, "HoldEndDate");
            if (end == null || instant(end).isAfter(Instant.now())) return hold;
        }
        return null;
    }

    private void record(String kind, JsonObject what) {
        JsonObject event = what.deepCopy();
        event.addProperty("kind", kind);
        event.addProperty("at", Instant.now().toString());
        events.add(event);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void fill(JsonObject o, String field, JsonElement value) {
        if (str(o, field) == null && value != null) o.add(field, value);
    }

    /** The id of a Contentful link {"sys":{"id":…}}, or null for other values. */
    private static String linkId(JsonElement e) {
        if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has("sys")) return null;
        return str(e.getAsJsonObject().getAsJsonObject("sys"), "id");
    }

    private static JsonObject wrap(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    private static JsonObject message(String text) {
        return wrap("message", new JsonPrimitive(text));
    }

    private static JsonObject error(String code) {
        return wrap("error", new JsonPrimitive(code));
    }

    /** Replaces every relative date ("today", "today-10y+30d", "today-3dT10:00:00Z") by its value for today. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), resolveDates(f.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolveDates(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate date = LocalDate.now();
                Matcher term = DATE_TERM.matcher(m.group(1));
                while (term.find()) {
                    int n = Integer.parseInt(term.group(1));
                    date = switch (term.group(2)) {
                        case "y" -> date.plusYears(n);
                        case "m" -> date.plusMonths(n);
                        default -> date.plusDays(n);
                    };
                }
                return new JsonPrimitive(date + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return e;
    }

    /** An ISO date, date-time (local) or instant as an instant. */
    private static Instant instant(String text) {
        if (text.endsWith("Z") || text.matches(".*[+-]\\d\\d:\\d\\d$")) return OffsetDateTime.parse(text).toInstant();
        if (text.contains("T")) return LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant();
        return LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String hmac(String key, String message) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
    }

    private static String urlSafe(String base64) {
        return base64.replace("/", "_").replace("+", "-").replace("=", "");
    }

    private Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Res html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body>" + body + "</body></html>";
        return new Res(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String tag(String name, String text) {
        return text == null ? "" : "<" + name + ">" + escape(text) + "</" + name + ">\n";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain PNG of one colour. */
    private static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt(content.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
