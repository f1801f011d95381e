package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had: a small working replacement on the JDK's
 * HTTP server, answering the calls the app makes from state kept in memory. It starts with the
 * companies and jobs of stubs/backend/jobs.json. The session is a cookie; a call without one
 * answers a bare 401.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.ApiServer [-Dexec.args=PORT]
 */
public class ApiServer {

    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    final HttpServer http;
    final JsonNode data;
    final Map<String, ObjectNode> companies = new LinkedHashMap<>();
    final List<ObjectNode> jobs = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, ObjectNode> matches = new LinkedHashMap<>();
    /** Codes handed out by the authorize page: code -> "via:identity". */
    final Map<String, String> oauthCodes = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final List<JsonNode> feedback = new ArrayList<>();

    /** A user of the server: the app's User JSON, the login token and what the user did to jobs. */
    static class Account {
        String token;
        ObjectNode user;
        String pushToken;
        final Set<String> disliked = new LinkedHashSet<>();
        final Set<String> identities = new LinkedHashSet<>();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File("stubs/backend/jobs.json"));
        System.out.println("ApiServer listening on " + server.baseUrl());
    }

    public static ApiServer start(int port, File data) throws IOException {
        return new ApiServer(port, JSON.readTree(data));
    }

    ApiServer(int port, JsonNode data) throws IOException {
        this.data = data;
        for (JsonNode c : data.get("companies")) {
            companies.put(c.get("_id").asText(), (ObjectNode) c);
        }
        for (JsonNode j : data.get("jobs")) {
            ObjectNode job = ((ObjectNode) j).deepCopy();
            job.set("_company", companies.get(j.get("_company").asText()));
            ArrayNode fields = job.putArray("fields");
            ArrayNode tags = job.putArray("_tags");
            for (JsonNode f : j.get("fields")) {
                fields.addObject().put("id", f.asText()).put("name", f.asText());
            }
            for (JsonNode t : j.get("_tags")) {
                tags.addObject().put("id", t.asText()).put("name", t.asText());
            }
            if (!job.has("mode")) {
                job.put("mode", "app");
            }
            jobs.add(job);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** One request: its call name, query or body parameters, uploaded files and session. */
    static class Call {
        final HttpExchange exchange;
        final String path;
        final ObjectNode params = NODES.objectNode();
        final Map<String, byte[]> files = new HashMap<>();
        Account account;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath().substring("/api/".length());
        }

        String text(String key) {
            JsonNode v = params.get(key);
            return v == null || v.isNull() ? null : v.asText();
        }
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            readParams(call);
            call.account = sessions.get(cookie(exchange));
            route(call);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, NODES.objectNode().put("error", String.valueOf(e)));
        }
    }

    void route(Call c) throws IOException {
        switch (c.path) {
            case "user-login":
                login(c);
                return;
            case "user-reauth":
                if (c.exchange.getRequestMethod().equals("GET")) {
                    String code = UUID.randomUUID().toString();
                    c.exchange.getResponseHeaders().add("Location", baseUrl() + "oauth-authorize?via=" + c.text("via") + "&code=" + code);
                    send(c.exchange, 302, NODES.objectNode());
                } else {
                    reauth(c);
                }
                return;
            case "oauth-authorize":
                authorizePage(c);
                return;
            case "oauth-done":
                send(c.exchange, 200, NODES.objectNode().put("signedIn", true));
                return;
        }
        if (c.path.startsWith("profile/") || c.path.startsWith("skills/")) {
            page(c);
            return;
        }
        if (c.path.startsWith("media/")) {
            byte[] bytes = media.get(c.path.substring(6));
            sendBytes(c.exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
            return;
        }
        if (c.account == null) {
            sendBytes(c.exchange, 401, new byte[0]);
            return;
        }
        ObjectNode user = c.account.user;
        switch (c.path) {
            case "jobfilter-types":
                Set<String> types = new LinkedHashSet<>();
                for (ObjectNode job : jobs) {
                    types.add(job.get("type").asText());
                }
                sendArray(c, types);
                return;
            case "jobfilter-fields":
                send(c.exchange, 200, data.get("fields"));
                return;
            case "job-suggestions":
                suggestions(c);
                return;
            case "job-detail":
                ObjectNode found = job(c.text("job"));
                send(c.exchange, found == null ? 404 : 200, found == null ? NODES.objectNode() : found);
                return;
            case "job-like":
                like(c);
                return;
            case "job-save":
                save(c);
                return;
            case "job-undo":
                undo(c);
                return;
            case "reset-matches":
                c.account.disliked.clear();
                ok(c, "success", true);
                return;
            case "send-applicationlink":
            case "send-fileupload-mail":
                ok(c, "success", hasEmail(user));
                return;
            case "job-likes":
            case "job-saved":
                ArrayNode list = NODES.arrayNode();
                String like = c.path.equals("job-likes") ? "true" : "saved";
                for (ObjectNode m : matches.values()) {
                    if (m.get("user").asText().equals(id(user)) && m.get("likeuser").asText().equals(like)
                            && !m.get("actionToken").asText().equals("cancel")) {
                        list.add(withJob(m));
                    }
                }
                send(c.exchange, 200, list);
                return;
            case "job-match":
                ObjectNode m = ownMatch(c, c.text("match"));
                send(c.exchange, m == null ? 404 : 200, m == null ? NODES.objectNode() : withJob(m));
                return;
            case "del-match":
                ObjectNode del = ownMatch(c, c.text("match"));
                if (del != null) {
                    del.put("actionToken", "cancel").put("reason", c.text("reason")).put("reasonText", c.text("reasonText"));
                    stamp(del);
                }
                ok(c, "success", del != null);
                return;
            case "match-upload-media":
                upload(c);
                return;
            case "save-profil-general":
                saveGeneral(c);
                return;
            case "add-profil-extra":
            case "update-profil-extra":
                saveExtra(c);
                return;
            case "del-profil-extra":
                boolean deleted = false;
                for (Iterator<JsonNode> it = user.withArray("extras").elements(); it.hasNext(); ) {
                    if (it.next().get("_id").asText().equals(c.text("id"))) {
                        it.remove();
                        deleted = true;
                    }
                }
                ok(c, "deleted", deleted);
                return;
            case "user-editjob":
                // the newest entry comes first: it is the one that the profile page shows and edits
                ObjectNode position = user.withArray("positions").insertObject(0).put("id", UUID.randomUUID().toString());
                copy(c.params, position, "title", "summary", "startDate", "endDate", "isCurrent");
                position.putObject("_company").put("name", c.text("company"));
                send(c.exchange, 200, position);
                return;
            case "user-editeducation":
                ObjectNode education = user.withArray("education").insertObject(0).put("id", UUID.randomUUID().toString());
                copy(c.params, education, "degree", "field", "startDate", "endDate");
                education.putObject("_school").put("name", c.text("school"));
                send(c.exchange, 200, education);
                return;
            case "user-addtag":
                boolean added = tagIndex(user, c.text("term")) < 0;
                if (added) {
                    user.withArray("tags").addObject().put("id", c.text("term")).put("name", c.text("term")).put("likes", 0);
                }
                send(c.exchange, added ? 200 : 406, NODES.objectNode().put("success", added));
                return;
            case "user-deltag":
                int index = tagIndex(user, c.text("term"));
                if (index >= 0) {
                    user.withArray("tags").remove(index);
                }
                send(c.exchange, index >= 0 ? 200 : 406, NODES.objectNode().put("deleted", index >= 0));
                return;
            case "save-settings":
                if (c.params.has("activejobsearcher")) {
                    user.put("activeJobSearcher", c.params.get("activejobsearcher").asBoolean());
                }
                ok(c, "success", true);
                return;
            case "user-jobfilter":
                jobFilter(c);
                return;
            case "user-schoolsuggestion":
                suggest(c, data.get("schools"));
                return;
            case "user-educationfieldsuggestion":
                suggest(c, data.get("educationFields"));
                return;
            case "user-educationdegreesuggestion":
                suggest(c, data.get("degrees"));
                return;
            case "user-jobfieldsuggestion":
                ArrayNode fieldNames = NODES.arrayNode();
                data.get("fields").forEach(names -> fieldNames.addAll((ArrayNode) names));
                suggest(c, fieldNames);
                return;
            case "user-jobcompanysuggestion":
                ArrayNode companyNames = NODES.arrayNode();
                companies.values().forEach(company -> companyNames.add(company.get("name")));
                suggest(c, companyNames);
                return;
            case "user-tagsuggestion":
                ArrayNode tagNames = NODES.arrayNode();
                jobs.forEach(job -> job.get("_tags").forEach(tag -> tagNames.add(tag.get("name"))));
                suggest(c, tagNames);
                return;
            case "user-personal-profile-url":
                ok(c, "url", baseUrl() + "profile/" + id(user));
                return;
            case "user-personal-skill-url":
                ok(c, "url", baseUrl() + "skills/" + id(user));
                return;
            case "send-feedback":
                feedback.add(c.params.deepCopy().put("user", id(user)));
                ok(c, "success", true);
                return;
            case "mobilepush":
                c.account.pushToken = c.text("token");
                ok(c, "success", true);
                return;
            default:
                send(c.exchange, 404, NODES.objectNode().put("error", "unknown call " + c.path));
        }
    }

    /** The public pages that the app hands out, a user's profile and skills, shown without a session. */
    void page(Call c) throws IOException {
        boolean profile = c.path.startsWith("profile/");
        Account account = accounts.get(c.path.substring(c.path.indexOf('/') + 1));
        if (account == null) {
            sendBytes(c.exchange, 404, new byte[0]);
            return;
        }
        JsonNode user = account.user;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><h1>").append(html(user.path("displayName"))).append("</h1>");
        if (profile) {
            html.append("<p>").append(html(user.path("general").path("slogan"))).append("</p>");
        }
        html.append("<h2>Skills</h2><ul>");
        for (JsonNode tag : user.path("tags")) {
            int votes = 0;
            for (JsonNode info : user.path("tagInfos")) {
                if (info.path("tag").asText().equals(tag.path("id").asText())) {
                    votes += info.path("votes").size();
                }
            }
            html.append("<li>").append(html(tag.path("name"))).append(": ").append(votes).append(" votes</li>");
        }
        html.append("</ul>");
        if (profile) {
            html.append("<h2>Jobs</h2><ul>");
            for (JsonNode p : user.path("positions")) {
                html.append("<li>").append(html(p.path("title"))).append(", ").append(html(p.path("_company").path("name"))).append("</li>");
            }
            html.append("</ul><h2>Education</h2><ul>");
            for (JsonNode e : user.path("education")) {
                html.append("<li>").append(html(e.path("degree"))).append(", ").append(html(e.path("field"))).append(", ")
                        .append(html(e.path("_school").path("name"))).append("</li>");
            }
            html.append("</ul>");
        }
        c.exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        sendBytes(c.exchange, 200, html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String html(JsonNode text) {
        return text.asText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- session

    void login(Call c) throws IOException {
        Account account;
        if (c.params.path("newUser").asBoolean()) {
            account = newAccount("Guest");
        } else {
            account = accounts.get(c.text("apiUser"));
            if (account == null || !account.token.equals(c.text("token"))) {
                send(c.exchange, 401, NODES.objectNode().put("loggedin", false));
                return;
            }
        }
        sendLogin(c, account);
    }

    void reauth(Call c) throws IOException {
        String via = c.text("via");
        String identity = via.equals("google") ? googleIdentity(c) : oauthCodes.remove(c.text("access_token"));
        if (identity == null || !identity.startsWith(via + ":")
                || (via.equals("xi") && !identity.endsWith(":" + c.text("verifier")))) {
            send(c.exchange, 403, NODES.objectNode().put("loggedin", false));
            return;
        }
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.identities.contains(identity)) {
                account = a;
            }
        }
        if (account == null) {
            // a signed-in user adds the provider to the account; anyone else gets a new one
            account = c.account != null ? c.account : newAccount(via.equals("li") ? "LinkedIn User" : via.equals("xi") ? "Xing User" : via.equals("google") ? "Google User" : "Facebook User");
            account.identities.add(identity);
            if (via.equals("li") || via.equals("xi")) {
                account.user.putObject(via.equals("li") ? "linkedin" : "xing").put("name", account.user.get("displayName").asText())
                        .put("lastUpdate", System.currentTimeMillis());
                account.user.withArray("extras").addObject().put("_id", UUID.randomUUID().toString())
                        .put("type", via.equals("li") ? "linkedin" : "xing").put("date", System.currentTimeMillis()).put("order", 0);
            }
        }
        sendLogin(c, account);
    }

    /** Google's sign-in: its auth code can't be checked with Google here, so the id token's e-mail names the user. */
    String googleIdentity(Call c) {
        try {
            JsonNode claims = JSON.readTree(Base64.getUrlDecoder().decode(c.text("idToken").split("\\.")[1]));
            return c.text("access_token").isEmpty() ? null : "google:" + claims.get("email").asText();
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /** The provider's sign-in, done at once: it sends the browser back with the markers the app watches for. */
    void authorizePage(Call c) throws IOException {
        String via = c.text("via");
        String code = c.text("code");
        String back = baseUrl() + "oauth-done";
        String verifier = UUID.randomUUID().toString();
        if ("xing".equals(via)) {
            oauthCodes.put(code, "xi:" + code + ":" + verifier);
            back += "?oauth_token=" + code + "&oauth_verifier=" + verifier;
        } else if ("facebook".equals(via)) {
            oauthCodes.put(code, "fb:" + code);
            back += "#access_token=" + code;
        } else {
            oauthCodes.put(code, "li:" + code);
            back += "?code=" + code;
        }
        c.exchange.getResponseHeaders().add("Location", back);
        sendBytes(c.exchange, 302, new byte[0]);
    }

    Account newAccount(String name) {
        Account account = new Account();
        account.token = UUID.randomUUID().toString();
        account.user = NODES.objectNode().put("_id", UUID.randomUUID().toString()).put("displayName", name)
                .put("firstName", name.split(" ")[0]).put("activeJobSearcher", true);
        account.user.putObject("general");
        account.user.putObject("jobFilter").putArray("types");
        account.user.with("jobFilter").putArray("fields");
        accounts.put(id(account.user), account);
        return account;
    }

    void sendLogin(Call c, Account account) throws IOException {
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        c.exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
        ObjectNode login = NODES.objectNode().put("id", id(account.user)).put("token", account.token).put("loggedin", true)
                .put("updatePushNotification", account.pushToken == null);
        login.set("user", account.user);
        send(c.exchange, 200, login);
    }

    // ---- jobs and matches

    void suggestions(Call c) throws IOException {
        int count = c.params.path("count").asInt(8);
        String after = c.text("lastJob");
        JsonNode filter = c.account.user.path("jobFilter");
        ArrayNode result = NODES.arrayNode();
        boolean started = after == null;
        for (ObjectNode job : jobs) {
            String jobId = job.get("_id").asText();
            if (!started) {
                started = jobId.equals(after);
                continue;
            }
            if (result.size() < count && fits(job, filter) && !c.account.disliked.contains(jobId) && match(c.account, jobId) == null) {
                result.add(job);
            }
        }
        send(c.exchange, 200, result);
    }

    static boolean fits(JsonNode job, JsonNode filter) {
        String wanted = filter.path("location").path("name").asText("").toLowerCase(Locale.ROOT);
        String name = job.path("_location").path("name").asText().toLowerCase(Locale.ROOT);
        String city = job.path("_location").path("city").asText().toLowerCase(Locale.ROOT);
        // "Vienna" fits a job in Vienna, and so does a picked place such as "1010 Vienna, Austria"
        if (!wanted.isEmpty() && !name.contains(wanted) && !city.contains(wanted) && !wanted.contains(city)) {
            return false;
        }
        // the phone's position (locationGEO) keeps the jobs within 50 km of it
        if (filter.path("location").has("latitude") && kilometres(filter.path("location"), job.path("_location")) > 50) {
            return false;
        }
        if (filter.path("types").size() > 0 && !contains(filter.path("types"), job.get("type").asText())) {
            return false;
        }
        if (filter.path("fields").size() > 0) {
            for (JsonNode field : job.get("fields")) {
                if (contains(filter.path("fields"), field.get("name").asText())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** The great-circle distance between two places with latitude and longitude. */
    static double kilometres(JsonNode a, JsonNode b) {
        double lat1 = Math.toRadians(a.path("latitude").asDouble()), lat2 = Math.toRadians(b.path("latitude").asDouble());
        double dLng = Math.toRadians(b.path("longitude").asDouble() - a.path("longitude").asDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    void like(Call c) throws IOException {
        ObjectNode job = job(c.text("job"));
        ObjectNode result = NODES.objectNode();
        if (job == null) {
            send(c.exchange, 200, result.put("success", false).put("error", "no such job"));
            return;
        }
        if (!c.params.path("like").asBoolean()) {
            c.account.disliked.add(job.get("_id").asText());
            send(c.exchange, 200, result.put("success", true).put("match", false).put("saved", false));
            return;
        }
        ObjectNode m = match(c.account, job.get("_id").asText());
        if (m == null) {
            m = newMatch(c.account, job);
        }
        // a closed job can only stay saved; a company that reviews each application first takes it
        // without a match; any other job is a match, with its first round if it has one
        boolean closed = job.path("_closed").asBoolean(), review = job.path("_review").asBoolean();
        m.put("likeuser", closed ? "saved" : "true").put("actionToken", review ? "company" : "user");
        JsonNode firstRound = closed || review ? NODES.missingNode() : job.path("rounds").path(0);
        m.put("currentRound", firstRound.path("round").asInt(-1));
        ArrayNode rounds = m.putArray("rounds");
        if (!firstRound.isMissingNode()) {
            ObjectNode round = rounds.addObject().put("_id", UUID.randomUUID().toString())
                    .put("round", firstRound.get("round").asInt()).put("currentAction", firstRound.path("actions").path(0).path("action").asInt());
            round.putArray("items").addObject().put("action", round.get("currentAction").asInt()).put("startTime", System.currentTimeMillis());
        }
        stamp(m);
        result.put("success", true).put("match", !closed && !review).put("saved", closed).put("matchid", m.get("_id").asText());
        result.set("matchObj", withJob(m));
        send(c.exchange, 200, result);
    }

    void save(Call c) throws IOException {
        ObjectNode job = job(c.text("job"));
        ObjectNode result = NODES.objectNode();
        if (job == null || match(c.account, job.get("_id").asText()) != null) {
            send(c.exchange, 200, result.put("success", false).put("saved", false).put("error", job == null ? "no such job" : "already saved or liked"));
            return;
        }
        ObjectNode m = newMatch(c.account, job).put("likeuser", "saved").put("actionToken", "user");
        result.put("success", true).put("saved", true).put("match", false).put("matchid", m.get("_id").asText());
        result.set("matchObj", withJob(m));
        send(c.exchange, 200, result);
    }

    void undo(Call c) throws IOException {
        String jobId = c.text("job");
        boolean undone = c.account.disliked.remove(jobId);
        ObjectNode m = match(c.account, jobId);
        if (m != null) {
            matches.remove(m.get("_id").asText());
            undone = true;
        }
        ok(c, "success", undone);
    }

    ObjectNode newMatch(Account account, ObjectNode job) {
        ObjectNode m = NODES.objectNode().put("_id", UUID.randomUUID().toString()).put("user", id(account.user))
                .put("job", job.get("_id").asText()).put("dateuseraction", System.currentTimeMillis()).put("currentRound", -1);
        m.putArray("rounds");
        matches.put(m.get("_id").asText(), m);
        return m;
    }

    /** Stores the upload and marks the round's current action done; the next action starts, or the company's turn. */
    void upload(Call c) throws IOException {
        ObjectNode m = ownMatch(c, c.text("matchId"));
        if (m == null || !c.files.containsKey("media")) {
            send(c.exchange, 404, NODES.objectNode().put("success", false));
            return;
        }
        String stored = storeMedia(c);
        for (JsonNode r : m.get("rounds")) {
            if (r.get("round").asInt() != m.get("currentRound").asInt()) {
                continue;
            }
            ObjectNode round = (ObjectNode) r;
            int current = round.get("currentAction").asInt();
            for (JsonNode item : round.get("items")) {
                if (item.get("action").asInt() == current) {
                    ((ObjectNode) item).put("endTime", System.currentTimeMillis()).put("media", stored);
                }
            }
            JsonNode next = null;
            for (JsonNode round0 : job(m.get("job").asText()).get("rounds")) {
                if (round0.get("round").asInt() == round.get("round").asInt()) {
                    for (JsonNode action : round0.get("actions")) {
                        if (next == null && action.get("action").asInt() > current) {
                            next = action;
                        }
                    }
                }
            }
            if (next != null) {
                round.put("currentAction", next.get("action").asInt());
                round.withArray("items").addObject().put("action", next.get("action").asInt()).put("startTime", System.currentTimeMillis());
            } else {
                m.put("actionToken", "company");
            }
        }
        stamp(m);
        ok(c, "success", true);
    }

    // ---- profile

    void saveGeneral(Call c) throws IOException {
        ObjectNode user = c.account.user;
        if (c.text("name") != null) {
            user.put("displayName", c.text("name")).put("firstName", c.text("name").split(" ")[0]);
        }
        copy(c.params, user.with("general"), "email", "birthday", "gender", "interests", "phone", "slogan");
        if (c.files.containsKey("media")) {
            user.put("image", storeMedia(c));
        }
        user.put("userProfileCompleted", hasEmail(user) && user.path("general").hasNonNull("phone"));
        send(c.exchange, 200, user);
    }

    void saveExtra(Call c) throws IOException {
        ObjectNode extra = null;
        if (c.path.equals("update-profil-extra")) {
            for (JsonNode e : c.account.user.withArray("extras")) {
                if (e.get("_id").asText().equals(c.text("id"))) {
                    extra = (ObjectNode) e;
                }
            }
            if (extra == null) {
                send(c.exchange, 404, NODES.objectNode());
                return;
            }
        } else {
            extra = c.account.user.withArray("extras").addObject().put("_id", UUID.randomUUID().toString()).put("type", "other");
        }
        copy(c.params, extra, "type", "title", "url");
        if (c.params.has("order")) {
            extra.put("order", c.params.get("order").asInt());
        }
        if (c.params.has("visible")) {
            extra.put("visible", c.params.get("visible").asBoolean());
        }
        if (c.files.containsKey("media")) {
            extra.put("url", storeMedia(c));
        }
        extra.put("date", System.currentTimeMillis());
        send(c.exchange, 200, extra);
    }

    void jobFilter(Call c) throws IOException {
        ObjectNode filter = c.account.user.putObject("jobFilter");
        String location = c.text("location");
        if (location != null && !location.isEmpty()) {
            filter.putObject("location").put("name", location);
        } else if (c.text("locationGEO") != null) {
            String[] lngLat = c.text("locationGEO").split(",");
            filter.putObject("location").put("longitude", Double.parseDouble(lngLat[0])).put("latitude", Double.parseDouble(lngLat[1]));
        } else {
            filter.putNull("location");
        }
        filter.set("types", c.params.has("type") ? c.params.get("type") : NODES.arrayNode());
        filter.set("fields", c.params.has("field") ? c.params.get("field") : NODES.arrayNode());
        send(c.exchange, 200, filter);
    }

    void suggest(Call c, JsonNode candidates) throws IOException {
        String term = c.text("term") == null ? "" : c.text("term").toLowerCase(Locale.ROOT);
        Set<String> found = new LinkedHashSet<>();
        for (JsonNode candidate : candidates) {
            if (candidate.asText().toLowerCase(Locale.ROOT).contains(term)) {
                found.add(candidate.asText());
            }
        }
        if (found.isEmpty()) {
            send(c.exchange, 406, NODES.arrayNode());
        } else {
            sendArray(c, found);
        }
    }

    // ---- helpers

    /** Keeps the call's "media" file and gives the address it is served at. */
    String storeMedia(Call c) {
        String mediaId = UUID.randomUUID().toString();
        media.put(mediaId, c.files.get("media"));
        return baseUrl() + "media/" + mediaId;
    }

    ObjectNode job(String jobId) {
        for (ObjectNode job : jobs) {
            if (job.get("_id").asText().equals(jobId)) {
                return job;
            }
        }
        return null;
    }

    /** The user's live (not cancelled) match on a job. */
    ObjectNode match(Account account, String jobId) {
        for (ObjectNode m : matches.values()) {
            if (m.get("user").asText().equals(id(account.user)) && m.get("job").asText().equals(jobId)
                    && !m.get("actionToken").asText("user").equals("cancel")) {
                return m;
            }
        }
        return null;
    }

    ObjectNode ownMatch(Call c, String matchId) {
        ObjectNode m = matchId == null ? null : matches.get(matchId);
        return m != null && m.get("user").asText().equals(id(c.account.user)) ? m : null;
    }

    ObjectNode withJob(ObjectNode m) {
        ObjectNode copy = m.deepCopy();
        copy.set("_job", job(m.get("job").asText()));
        copy.remove("job");
        copy.remove("user");
        return copy;
    }

    static void stamp(ObjectNode m) {
        m.put("lastupdate", System.currentTimeMillis());
    }

    static String id(ObjectNode user) {
        return user.get("_id").asText();
    }

    static boolean hasEmail(ObjectNode user) {
        return !user.path("general").path("email").asText("").isEmpty();
    }

    static int tagIndex(ObjectNode user, String term) {
        ArrayNode tags = user.withArray("tags");
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).get("name").asText().equalsIgnoreCase(term)) {
                return i;
            }
        }
        return -1;
    }

    static boolean contains(JsonNode array, String value) {
        for (JsonNode v : array) {
            if (v.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void copy(ObjectNode from, ObjectNode to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.set(key, from.get(key));
            }
        }
    }

    static String cookie(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** Query parameters, then a JSON body or the text parts and files of a multipart body. */
    static void readParams(Call c) throws IOException {
        String query = c.exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    c.params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }
        byte[] body = readAll(c.exchange.getRequestBody());
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            c.params.setAll((ObjectNode) JSON.readTree(body));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (headers.contains("filename=")) {
                    c.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    c.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    void ok(Call c, String key, Object value) throws IOException {
        send(c.exchange, 200, NODES.objectNode().set(key, JSON.valueToTree(value)));
    }

    void sendArray(Call c, Iterable<String> values) throws IOException {
        ArrayNode array = NODES.arrayNode();
        values.forEach(array::add);
        send(c.exchange, 200, array);
    }

    static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        sendBytes(exchange, status, JSON.writeValueAsBytes(body));
    }

    static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
