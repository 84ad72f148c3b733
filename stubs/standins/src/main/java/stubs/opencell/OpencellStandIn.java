/*
 * Stand-in, for local runs and tests only: a plain stand-in of the billing platform's REST API, of the
 * sign-in service's token endpoint and of the schema registry, in one HTTP server (JDK httpserver).
 * - POST .../realms/{realm}/protocol/openid-connect/token issues an access and a refresh token;
 *   calls under /opencell without a bearer token issued here get 401.
 * - /opencell/{api}/{arg0}/{arg1}: writes keep what was sent (per kind, keyed by code, in the shape
 *   the reads answer), reads answer what was written or what the seed file holds, else 404.
 * - /registry/subjects/{subject}/versions (POST {"schema":..} -> {"id":n}), /registry/schemas/ids/{id}.
 * Every request is printed as one line and recorded (requests()).
 * Run: java -jar standins-exec.jar [port, default 8089] [seed.json ...] (the rows of a custom table in
 * several seed files are all kept).
 */
package stubs.opencell;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class OpencellStandIn {

    public record Recorded(String method, String api, List<String> args, String body) {
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ObjectNode store = JSON.createObjectNode();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> schemas = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public static void main(String[] args) {
        OpencellStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("Stand-in on http://localhost:" + s.port() + " (/auth, /opencell, /registry)");
    }

    public static OpencellStandIn start(int port, String... seedPaths) {
        try {
            OpencellStandIn s = new OpencellStandIn(port);
            for (String seedPath : seedPaths) {
                s.seed(Files.readString(Path.of(seedPath)), true);
            }
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private OpencellStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Merges a seed (same format as the seed file) into the store; a custom table sent replaces the stored one. */
    public void seed(String json) {
        seed(json, false);
    }

    private synchronized void seed(String json, boolean addRows) {
        try {
            JSON.readTree(json).fields().forEachRemaining(e -> {
                JsonNode old = store.get(e.getKey());
                if (old instanceof ObjectNode o && e.getValue().isObject()) {
                    e.getValue().fields().forEachRemaining(f -> {
                        if (addRows && o.get(f.getKey()) instanceof ArrayNode rows && f.getValue().isArray()) {
                            rows.addAll((ArrayNode) f.getValue().deepCopy());
                        } else {
                            o.set(f.getKey(), f.getValue().deepCopy());
                        }
                    });
                } else if (old instanceof ArrayNode a && e.getValue().isArray() && !"version".equals(e.getKey())) {
                    a.addAll((ArrayNode) e.getValue().deepCopy());
                } else {
                    store.set(e.getKey(), e.getValue().deepCopy());
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<Recorded> requests() {
        return List.copyOf(requests);
    }

    public void clear() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String method = x.getRequestMethod();
            String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String body = text.isEmpty() ? null : text;
            List<String> segs = Arrays.stream(x.getRequestURI().getPath().split("/")).filter(p -> !p.isEmpty()).toList();
            String path = x.getRequestURI().getPath();
            String root = segs.isEmpty() ? "" : segs.get(0);
            String api;
            List<String> args;
            if (path.endsWith("/protocol/openid-connect/token")) {
                api = "token";
                args = List.of(segs.get(segs.indexOf("realms") + 1));
            } else if (segs.size() >= 2 && (root.equals("opencell") || root.equals("registry"))) {
                api = segs.get(1);
                args = segs.subList(2, segs.size());
            } else {
                api = path;
                args = List.of();
            }
            requests.add(new Recorded(method, api, args, body));
            System.out.println(method + " " + api + " " + args + (body == null ? "" : " " + body.replace('\n', ' ')));

            if (api.equals("token")) {
                reply(x, 200, token(body));
            } else if (root.equals("registry") && segs.size() >= 2) {
                JsonNode r = registry(method, api, args, body);
                // The not-found answer uses the Opencell-style actionStatus body, unlike the
                // Confluent schema registry, which answers with error_code and message fields.
                reply(x, r == null ? 404 : 200, r == null ? notFound(path) : r);
            } else if (root.equals("opencell") && segs.size() >= 2) {
                String auth = x.getRequestHeaders().getFirst("Authorization");
                // Any token issued by this process stays valid forever here, despite the
                // expires_in of 300 it announces; tokens from an OpenID Connect server stop
                // working once they expire.
                if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                    reply(x, 401, JSON.createObjectNode().put("error", "unauthorized"));
                    return;
                }
                JsonNode r = opencell(method, api, args, body == null ? JSON.createObjectNode() : JSON.readTree(body));
                reply(x, r == null ? 404 : 200, r == null ? notFound(api + " " + args) : r);
            } else {
                reply(x, 404, notFound(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, JSON.createObjectNode().put("error", String.valueOf(e)));
        } finally {
            x.close();
        }
    }

    private static void reply(HttpExchange x, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        x.getResponseHeaders().set("Content-Type", "application/json");
        x.sendResponseHeaders(status, bytes.length);
        x.getResponseBody().write(bytes);
    }

    private static JsonNode notFound(String what) {
        ObjectNode r = JSON.createObjectNode();
        r.putObject("actionStatus").put("status", "FAIL").put("errorCode", "ENTITY_DOES_NOT_EXISTS_EXCEPTION")
                .put("message", what + " not found");
        return r;
    }

    /**
     * No grant type, client id or secret is checked, so any form body, even an empty one, gets a
     * token; an OpenID Connect token endpoint rejects unknown clients or wrong credentials with an
     * error.
     */
    private JsonNode token(String form) {
        Map<String, String> params = new HashMap<>();
        for (String p : (form == null ? "" : form).split("&")) {
            String[] kv = p.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String access = "at-" + UUID.randomUUID();
        tokens.add(access);
        return JSON.createObjectNode().put("access_token", access).put("expires_in", 300).put("refresh_expires_in", 1800)
                .put("refresh_token", "rt-" + UUID.randomUUID()).put("token_type", "Bearer")
                .put("scope", params.getOrDefault("scope", "profile email"));
    }

    private synchronized JsonNode registry(String method, String api, List<String> args, String body) throws IOException {
        // Any POST under /registry/subjects registers the schema here, whatever follows the
        // subject. The subject is ignored and the text is not parsed, so an invalid schema still
        // gets an id. In the Confluent registry, POST /subjects/{subject} without /versions only
        // looks the schema up, and an invalid schema is refused.
        if (method.equals("POST") && api.equals("subjects")) {
            String schema = JSON.readTree(body).path("schema").asText();
            if (!schemas.contains(schema)) {
                schemas.add(schema);
            }
            return JSON.createObjectNode().put("id", schemas.indexOf(schema) + 1);
        }
        if (api.equals("schemas") && args.size() == 2 && args.get(0).equals("ids")) {
            int id = Integer.parseInt(args.get(1));
            return id >= 1 && id <= schemas.size() ? JSON.createObjectNode().put("schema", schemas.get(id - 1)) : null;
        }
        return null;
    }

    // ---------------------------------------------------------------- billing platform

    private synchronized JsonNode opencell(String method, String api, List<String> args, JsonNode b) {
        String a0 = args.isEmpty() ? null : args.get(0);
        switch (api) {
            case "opencellversion":
                return store.get("version");
            case "createupdatecustomer":
                return put("customer", b);
            case "createupdatecustomeraccount":
                return put("customerAccount", b);
            case "createupdatebillingaccount":
                return put("billingAccount", b);
            case "createupdateuseraccount":
                return put("userAccount", b);
            case "getcustomeraccount":
                return wrap("customerAccount", map("customerAccount").get(a0));
            case "getbillingAccount":
                return wrap("billingAccount", map("billingAccount").get(a0));
            case "getbillingAccountV2":
            case "getbillingaccounts":
                return data(select(map("billingAccount"), b.path("filters")));

            case "createupdatecontract":
                put("contract", b);
                ObjectNode created = (ObjectNode) map("contract").get(b.path("code").asText());
                if (created.path("created").asLong() == 0) {
                    created.put("created", System.currentTimeMillis());
                }
                return ok();
            case "createupdatecontractline":
                return contractLine(b);
            case "addbillingrule": {
                ObjectNode contract = (ObjectNode) map("contract").get(a0);
                if (contract == null) {
                    return null;
                }
                array(contract, "billingRules").add(((ObjectNode) b.deepCopy()).put("id", ids.incrementAndGet()));
                return ok();
            }
            case "deletebillingrule": {
                JsonNode contract = map("contract").get(a0);
                if (contract == null) {
                    return null;
                }
                removeIf((ArrayNode) contract.path("billingRules"), r -> r.path("id").asText().equals(args.get(1)));
                return ok();
            }
            case "activatecontract":
            case "closecontract": {
                ObjectNode contract = (ObjectNode) map("contract").get(a0);
                if (contract == null) {
                    return null;
                }
                contract.put("status", api.equals("activatecontract") ? "ACTIVE" : "CLOSED");
                return ok();
            }
            case "deletecontract":
                return map("contract").remove(a0) == null ? null : ok();
            case "getcontract":
                return wrap("contract", map("contract").get(a0));
            case "getcontractbyaccount": {
                ObjectNode r = ok(JSON.createObjectNode());
                ArrayNode contracts = r.putArray("contracts");
                map("contract").elements().forEachRemaining(c -> {
                    if (c.path("accountCode").asText().equals(a0)) {
                        contracts.add(c);
                    }
                });
                return r;
            }
            case "getdetailedcontract": {
                return data(select(map("contract"), b.path("filters")));
            }

            case "createactivatesubscription":
                put("subscription", b);
                addServices(b.path("code").asText(), b.path("services").path("serviceInstance"));
                return ok();
            case "putsubscription": {
                String code = b.has("code") ? b.get("code").asText() : codeOfId(map("subscription"), b.path("id").asText());
                return map("subscription").has(code) ? put("subscription", ((ObjectNode) b).put("code", code)) : null;
            }
            case "activateservices":
                return addServices(b.path("subscription").asText(), b.path("servicesToActivate").path("service"));
            case "access": {
                ObjectNode sub = (ObjectNode) map("subscription").get(b.path("subscription").asText());
                if (sub == null) {
                    return null;
                }
                array(sub, "accessPoints").add(b.deepCopy());
                return ok();
            }
            case "getsubscription":
                return wrap("subscription", map("subscription").has(a0) ? subscriptionV1(map("subscription").get(a0)) : null);
            case "getsubscriptionv2": {
                ArrayNode found = JSON.createArrayNode();
                select(map("subscription"), b.path("filters")).forEach(s -> found.add(subscriptionV2((ObjectNode) s)));
                return data(found);
            }

            case "createpriceplan":
                return put("pricePlan", b);
            case "getpriceplan": {
                JsonNode plan = map("pricePlan").get(a0);
                if (plan != null && args.size() > 1 && !Boolean.parseBoolean(args.get(1))) {
                    // lines only when the call asks for them
                    plan = plan.deepCopy();
                    plan.path("versions").forEach(v -> ((ObjectNode) v).remove("lines"));
                }
                return wrap("pricePlan", plan);
            }
            case "getpriceplanbycharge": {
                ObjectNode r = ok(JSON.createObjectNode());
                ArrayNode plans = r.putObject("pricePlanMatrixes").putArray("pricePlanMatrix");
                map("pricePlan").elements().forEachRemaining(p -> {
                    if (p.path("eventCode").asText().equals(a0)) {
                        plans.add(p);
                    }
                });
                return r;
            }
            case "createupdatepriceplanmatrixversion":
                return priceVersion(b);
            case "importpriceplanmatrixlines":
                return importLines(b);
            case "publishpriceplanmatrixversion": {
                ObjectNode v = version(a0, Long.parseLong(args.get(1)));
                if (v == null) {
                    return null;
                }
                v.put("statusEnum", "PUBLISHED");
                return ok();
            }

            case "createupdatecustomtable": {
                ArrayNode table = b.path("overwrite").asBoolean() ? store.with("customTable").putArray(b.path("customTableCode").asText())
                        : array(store.with("customTable"), b.path("customTableCode").asText());
                b.path("record").forEach(r -> table.add(r.path("values").deepCopy()));
                return ok();
            }
            case "getcustomtable": {
                JsonNode table = store.path("customTable").get(a0);
                if (table == null) {
                    return null;
                }
                ObjectNode r = ok(JSON.createObjectNode());
                ObjectNode tableData = r.putObject("tableData").put("customTableCode", a0);
                ArrayNode records = tableData.putArray("record");
                table.forEach(row -> {
                    if (rowMatches(row, b.path("filters"))) {
                        records.addObject().set("values", row);
                    }
                });
                return r;
            }
            case "deletecustomtabledata": {
                JsonNode table = store.path("customTable").get(a0);
                if (table != null) {
                    removeIf((ArrayNode) table, row -> rowMatches(row, b.path("filters")));
                }
                return ok();
            }

            case "createpaymentmethod": {
                ObjectNode methods = map("paymentMethod");
                if (method.equals("PUT")) {
                    JsonNode old = methods.get(b.path("id").asText());
                    if (old == null) {
                        return null;
                    }
                    ((ObjectNode) old).setAll((ObjectNode) b);
                    return ok();
                }
                ObjectNode pm = ((ObjectNode) b.deepCopy()).put("id", ids.incrementAndGet());
                methods.set(pm.get("id").asText(), pm);
                return wrap("paymentMethod", pm);
            }
            case "getpaymentmethods": {
                ObjectNode r = ok(JSON.createObjectNode());
                ArrayNode list = r.putArray("paymentMethod");
                map("paymentMethod").elements().forEachRemaining(pm -> {
                    if (pm.path("customerAccountCode").asText().equals(a0)) {
                        list.add(pm);
                    }
                });
                return r;
            }

            case "registercdrlist":
            case "chargecdrlist": {
                // CDRs are kept as sent without parsing or rating, and every one is counted as a
                // success with fail 0, so a malformed CDR still passes here; the platform parses
                // each CDR it receives.
                b.path("cdrs").forEach(array(store, "cdr")::add);
                int n = b.path("cdrs").size();
                ObjectNode r = ok(JSON.createObjectNode()).put("mode", b.path("mode").asText());
                r.putObject("statistics").put("total", n).put("success", n).put("fail", 0);
                r.putArray("chargedCDRs");
                return r;
            }
            case "getedrlist": {
                ArrayNode found = JSON.createArrayNode();
                array(store, "edr").forEach(e -> {
                    if (matches(e, b.path("filters")) && (b.path("limit").asInt() <= 0 || found.size() < b.path("limit").asInt())) {
                        found.add(e);
                    }
                });
                return data(found);
            }
            case "applyoneshotcharge":
                // Kept as sent without looking up the subscription or charge template, so an
                // unknown code still answers SUCCESS; the platform fails such a call when the
                // subscription does not exist.
                array(store, "oneShotCharge").add(b.deepCopy());
                return ok();
            case "getoffertemplate": {
                JsonNode offer = map("offerTemplate").get(a0);
                return offer == null ? null : ok(offer.deepCopy());
            }
            default:
                // calls no current caller reaches: writes succeed, reads find nothing
                return method.equals("GET") ? null : ok();
        }
    }

    private static ObjectNode ok() {
        return JSON.createObjectNode().put("status", "SUCCESS");
    }

    private static ObjectNode ok(ObjectNode response) {
        response.set("actionStatus", ok());
        return response;
    }

    private static JsonNode wrap(String field, JsonNode entity) {
        if (entity == null) {
            return null;
        }
        ObjectNode r = ok(JSON.createObjectNode());
        r.set(field, entity);
        return r;
    }

    private static JsonNode data(ArrayNode list) {
        ObjectNode r = ok(JSON.createObjectNode());
        r.set("data", list);
        return r;
    }

    private ObjectNode map(String kind) {
        return store.with(kind);
    }

    private static ArrayNode array(ObjectNode parent, String name) {
        return parent.get(name) instanceof ArrayNode a ? a : parent.putArray(name);
    }

    private static void removeIf(ArrayNode list, java.util.function.Predicate<JsonNode> test) {
        for (Iterator<JsonNode> it = list.elements(); it.hasNext(); ) {
            if (test.test(it.next())) {
                it.remove();
            }
        }
    }

    /** Creates or updates the entity of that kind under the code sent; an unset id (0) gets one. */
    private JsonNode put(String kind, JsonNode body) {
        ObjectNode sent = (ObjectNode) body.deepCopy();
        if (sent.path("id").asLong() == 0) {
            sent.remove("id");
        }
        String code = sent.path("code").asText();
        ObjectNode entity = sent;
        if (map(kind).get(code) instanceof ObjectNode old) {
            // custom fields sent replace those of the same code, the others stay
            if (old.path("customFields").path("customField") instanceof ArrayNode kept && sent.path("customFields").path("customField").isArray()) {
                sent.path("customFields").path("customField").forEach(cf -> removeIf(kept, k -> k.path("code").equals(cf.path("code"))));
                kept.addAll((ArrayNode) sent.path("customFields").path("customField"));
                sent.remove("customFields");
            }
            old.setAll(sent);
            entity = old;
        }
        if (!entity.has("id")) {
            entity.put("id", ids.incrementAndGet());
        }
        map(kind).set(code, entity);
        return ok();
    }

    private static String codeOfId(ObjectNode entities, String id) {
        for (Iterator<Map.Entry<String, JsonNode>> it = entities.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().path("id").asText().equals(id)) {
                return e.getKey();
            }
        }
        return "";
    }

    /** Entities matching a filters map: by code directly, other keys as paths ("customerAccount.code"). */
    private static ArrayNode select(ObjectNode entities, JsonNode filters) {
        ArrayNode found = JSON.createArrayNode();
        entities.elements().forEachRemaining(e -> {
            if (matches(e, filters)) {
                found.add(e.deepCopy());
            }
        });
        return found;
    }

    private static boolean matches(JsonNode entity, JsonNode filters) {
        for (Iterator<Map.Entry<String, JsonNode>> it = filters.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            JsonNode v = entity.at("/" + f.getKey().replace('.', '/'));
            if (v.isMissingNode() && f.getKey().endsWith(".code")) {
                v = entity.path(f.getKey().substring(0, f.getKey().length() - 5));
            }
            if (!v.isValueNode() || !v.asText().equals(f.getValue().asText())) {
                return false;
            }
        }
        return true;
    }

    /** Custom table filters: column = value, "minmaxRange from to" = value, "SQL" = "a != b" / "a = b". */
    private static boolean rowMatches(JsonNode row, JsonNode filters) {
        for (Iterator<Map.Entry<String, JsonNode>> it = filters.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            String value = f.getValue().asText();
            if (f.getKey().equals("SQL")) {
                String[] p = value.split("\\s*!?=\\s*");
                if (p.length == 2 && column(row, p[0]).equals(column(row, p[1])) == value.contains("!=")) {
                    return false;
                }
            } else if (f.getKey().startsWith("minmaxRange ")) {
                String[] p = f.getKey().split(" ");
                String from = column(row, p[1]);
                String to = column(row, p[2]);
                if (!from.isEmpty() && from.compareTo(value) > 0 || !to.isEmpty() && to.compareTo(value) < 0) {
                    return false;
                }
            } else if (!column(row, f.getKey()).equals(value)) {
                return false;
            }
        }
        return true;
    }

    private static String column(JsonNode row, String name) {
        for (Iterator<Map.Entry<String, JsonNode>> it = row.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getKey().equalsIgnoreCase(name.trim())) {
                return e.getValue().isNull() ? "" : e.getValue().asText();
            }
        }
        return "";
    }

    /** Keeps a contract line in the read shape of getdetailedcontract (nested codes). */
    private JsonNode contractLine(JsonNode b) {
        String contractCode = b.path("contractCode").asText();
        ObjectNode contract = map("contract").has(contractCode) ? (ObjectNode) map("contract").get(contractCode)
                : map("contract").putObject(contractCode).put("code", contractCode);
        ObjectNode item = JSON.createObjectNode();
        for (String f : List.of("code", "description", "contractRateType", "rate", "amountWithoutTax")) {
            if (b.has(f)) {
                item.set(f, b.get(f));
            }
        }
        for (String f : List.of("product", "offerTemplate", "pricePlan", "chargeTemplate")) {
            if (b.has(f + "Code")) {
                item.putObject(f).put("code", b.get(f + "Code").asText());
            }
        }
        if (b.has("seperateDiscountLine")) {
            item.set("separateDiscount", b.get("seperateDiscountLine"));
        }
        ArrayNode items = array(contract, "contractItems");
        removeIf(items, i -> i.path("code").asText().equals(item.path("code").asText()));
        items.add(item);
        return ok();
    }

    private JsonNode addServices(String subscriptionCode, JsonNode services) {
        ObjectNode sub = (ObjectNode) map("subscription").get(subscriptionCode);
        if (sub == null) {
            return null;
        }
        ArrayNode instances = array(sub, "serviceInstances");
        services.forEach(s -> {
            removeIf(instances, i -> i.path("code").asText().equals(s.path("code").asText()));
            instances.addObject().put("code", s.path("code").asText());
        });
        return ok();
    }

    private static JsonNode subscriptionV1(JsonNode stored) {
        ObjectNode s = stored.deepCopy();
        if (s.path("userAccount").isObject()) {
            s.put("userAccount", s.path("userAccount").path("code").asText());
        }
        return s;
    }

    /** getsubscriptionv2 shape: userAccount/offer as objects, custom fields as cfValues.valuesByCode, dates as epoch milliseconds. */
    private static JsonNode subscriptionV2(ObjectNode stored) {
        ObjectNode s = stored.deepCopy();
        for (String date : List.of("subscriptionDate", "endAgreementDate")) {
            if (s.path(date).isTextual()) {
                s.set(date, epochMillis(s.get(date).asText()));
            }
        }
        if (s.path("userAccount").isTextual()) {
            s.putObject("userAccount").put("code", stored.path("userAccount").asText());
        }
        if (s.path("offerTemplate").isTextual() && !s.has("offer")) {
            s.putObject("offer").put("code", s.path("offerTemplate").asText());
        }
        ObjectNode byCode = s.with("cfValues").with("valuesByCode");
        for (JsonNode cf : stored.path("customFields").path("customField")) {
            JsonNode value = JSON.nullNode();
            for (String f : List.of("stringValue", "booleanValue", "doubleValue", "longValue", "dateValue")) {
                if (cf.hasNonNull(f)) {
                    value = cf.get(f);
                }
            }
            byCode.putArray(cf.path("code").asText()).addObject().set("value", value);
        }
        s.remove(List.of("customFields", "offerTemplate", "services", "accesses", "productToInstantiateDto"));
        return s;
    }

    /** ISO text with an offset, a local date-time or a date (in this JVM's zone) as epoch milliseconds; other text as it is. */
    private static JsonNode epochMillis(String text) {
        try {
            return LongNode.valueOf(OffsetDateTime.parse(text).toInstant().toEpochMilli());
        } catch (DateTimeParseException e) {
            try {
                return LongNode.valueOf(LocalDateTime.parse(text.length() == 10 ? text + "T00:00" : text).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            } catch (DateTimeParseException notADate) {
                return TextNode.valueOf(text);
            }
        }
    }

    private ObjectNode version(String pricePlanCode, long version) {
        JsonNode plan = map("pricePlan").get(pricePlanCode);
        if (plan == null) {
            return null;
        }
        for (JsonNode v : plan.path("versions")) {
            if (v.path("version").asLong() == version) {
                return (ObjectNode) v;
            }
        }
        return null;
    }

    /** Adds or replaces a version of the price plan; version 0 becomes the next number, status DRAFT by default. */
    private JsonNode priceVersion(JsonNode b) {
        ObjectNode plan = (ObjectNode) map("pricePlan").get(b.path("pricePlanMatrixCode").asText());
        if (plan == null) {
            return null;
        }
        ArrayNode versions = array(plan, "versions");
        ObjectNode v = b.deepCopy();
        if (v.path("version").asLong() == 0) {
            long max = 0;
            for (JsonNode old : versions) {
                max = Math.max(max, old.path("version").asLong());
            }
            v.put("version", max + 1);
        }
        ObjectNode old = version(plan.path("code").asText(), v.path("version").asLong());
        if (old != null) {
            old.setAll(v);
        } else {
            if (!v.has("statusEnum")) {
                v.put("statusEnum", "DRAFT");
            }
            versions.add(v);
        }
        ObjectNode r = ok(JSON.createObjectNode());
        r.set("pricePlanVersion", old != null ? old : v);
        return r;
    }

    /** Lines sent as base64 CSV: header "COL[text];COL[range];priceWithoutTax[number]", rows "FR;1.0|2.0;5.5". */
    private JsonNode importLines(JsonNode b) {
        String code = b.path("pricePlanMatrixCode").asText();
        long number = b.path("pricePlanMatrixVersion").asLong();
        ObjectNode v = version(code, number);
        if (v == null) {
            return null;
        }
        String[] rows = new String(Base64.getDecoder().decode(b.path("data").asText()), StandardCharsets.UTF_8).split("\r?\n");
        String[] header = rows[0].split(";");
        if (!v.has("columns")) {
            ArrayNode columns = v.putArray("columns");
            for (String h : header) {
                if (!h.startsWith("priceWithoutTax")) {
                    columns.addObject().put("code", h.replaceAll("\\[.*", "")).put("pricePlanMatrixCode", code)
                            .put("pricePlanMatrixVersion", number).put("type", h.replaceAll(".*\\[|]", "")).put("isRange", h.contains("[range]"));
                }
            }
        }
        ArrayNode lines = v.putArray("lines");
        for (String row : Arrays.asList(rows).subList(1, rows.length)) {
            if (row.isBlank()) {
                continue;
            }
            String[] cells = row.split(";", -1);
            ObjectNode line = lines.addObject().put("pricePlanMatrixCode", code).put("pricePlanMatrixVersion", number);
            ArrayNode values = line.putArray("pricePlanMatrixValues");
            for (int i = 0; i < header.length && i < cells.length; i++) {
                String column = header[i].replaceAll("\\[.*", "");
                if (column.equals("priceWithoutTax")) {
                    line.put("value", Double.parseDouble(cells[i]));
                } else if (header[i].contains("[range]")) {
                    String[] range = cells[i].split("\\|", -1);
                    ObjectNode value = values.addObject().put("ppmColumnCode", column);
                    putNumber(value, "fromDoubleValue", range[0]);
                    putNumber(value, "toDoubleValue", range.length > 1 ? range[1] : "");
                } else if (header[i].contains("[number]")) {
                    putNumber(values.addObject().put("ppmColumnCode", column), "doubleValue", cells[i]);
                } else {
                    values.addObject().put("ppmColumnCode", column).put("stringValue", cells[i]);
                }
            }
        }
        return ok();
    }

    private static void putNumber(ObjectNode node, String field, String text) {
        if (!text.isEmpty() && !text.equals("null")) {
            node.put(field, Double.parseDouble(text));
        }
    }
}
