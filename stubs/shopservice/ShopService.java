/*
 * Stand-in for the shop's web service, which cannot be had here. It answers the app's form posts
 * (POST <base><MethodName>, form-encoded) with the bare JSON objects the app parses
 * ({"Success": "1" | "0" | "2", "Result": ...}), working on the data file held in memory, and serves
 * the media the stones link to under /media/.
 */
package shopservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class ShopService {

    /** Methods open to anyone; every other known method checks LoginName / Password first. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "CheckLoginInfo", "ForgotPass", "CheckRegistration", "Registration", "FillBusinessType",
            "BindCountry", "BindState", "Bindcity", "BindZipCode", "Version"));
    private static final Set<String> MEMBER = new HashSet<>(Arrays.asList(
            "FillProfile", "ChangeProfile", "ChangePassword", "FillMaster", "UserpanelCount", "GetTNC",
            "SearchDiamond", "SaveSearchDiamond", "GetSaveSearchDetail", "FillSaveSearch", "GetSaveSearchResultByID",
            "DeleteSaveSearch", "GetNewArrivalStones", "FillPairStones", "FillOfferAtYourPrice",
            "FillOfferFillResultUser", "FillCart", "FillConfirmstones", "AddToCart_New", "RemoveFromCart",
            "AddToConfirm_New", "AddToOffer", "GetStoneInfo", "CompareStone", "ImageVideoCertiURLExists"));
    /** Profile text fields stored as sent by Registration and ChangeProfile. */
    private static final String[] TEXT_FIELDS = {"EMailId", "FirstName", "LastName", "CompanyName", "Address",
            "MobileNo", "TelephoneNo", "WhatsApp", "WeChat", "SkypeId", "QQID"};
    /** Stone keys holding links; paths in the data ("/media/...") are answered with this service's own address. */
    private static final String[] LINKS = {"ImageLink", "VideoLink", "CertiLink", "RapLink", "Segoma_Movie"};
    /** Keys the stone detail screens read under other names than the lists: detail key, stock key. */
    private static final String[][] DETAIL_KEYS = {{"Q_NAME", "GQ_NAME"}, {"C_NAME", "GC_NAME"},
            {"CT_NAME", "GCT_NAME"}, {"PL_NAME", "GPO_NAME"}, {"SY_NAME", "GSY_NAME"}, {"FS_NAME", "GFL_NAME"},
            {"GPer", "GPER"}, {"GRap", "GRAP"}, {"GRate", "GRATE"}, {"TIN_Name", "TINC_NAME"},
            {"SI_NAME", "SINC_NAME"}, {"TBIN_Name", "TBINC_NAME"}, {"SBIN_Name", "SBINC_NAME"},
            {"TOIN_Name", "TOINC_NAME"}, {"SOIN_Name", "SOINC_NAME"}, {"BS_NAME", "BSHD_NAME"},
            {"EF_Name", "EF_NAME"}, {"KEYTOSYM", "KEYTOSYMBOL"}};

    /** The loaded data, held and changed in memory. */
    public final JsonObject data;
    private final HttpServer server;
    private final Path mediaDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private String mediaBase;

    private ShopService(HttpServer server, JsonObject data, Path mediaDir) {
        this.server = server;
        this.data = data;
        this.mediaDir = mediaDir;
    }

    /** Port 0 takes a free port. Media are served from the "media" folder next to the data file. */
    public static ShopService start(int port, Path dataFile) {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ShopService service = new ShopService(server, data, dataFile.toAbsolutePath().getParent().resolve("media"));
            server.createContext("/service/", service::service);
            server.createContext("/media/", service::media);
            server.start();
            return service;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/shop-data.json");
        System.out.println(start(port, dataFile).baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void service(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring("/service/".length());
        Map<String, String> p = new HashMap<>();
        readForm(ex.getRequestURI().getRawQuery(), p);
        readForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String host = ex.getRequestHeaders().getFirst("Host");
        JsonObject reply;
        synchronized (this) {
            mediaBase = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            reply = answer(method, p);
        }
        if (reply == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("No such method: " + method).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void media(HttpExchange ex) throws IOException {
        Path file = mediaFile(ex.getRequestURI().getPath());
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void readForm(String form, Map<String, String> p) throws IOException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The media file a link or path names ("http://host/media/x.png", "/media/x.png"), or null when it is not held. */
    private Path mediaFile(String link) {
        int at = link.indexOf("/media/");
        if (at < 0) return null;
        String name = link.substring(at + "/media/".length()).replaceAll("[?#].*", "");
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        Path file = mediaDir.resolve(name);
        return Files.isRegularFile(file) ? file : null;
    }

    // ---------------------------------------------------------------- methods

    private JsonObject answer(String m, Map<String, String> p) {
        if (OPEN.contains(m)) return open(m, p);
        if (!MEMBER.contains(m)) return null;
        JsonObject acct = account(get(p, "LoginName"), get(p, "Password"));
        // ChangePassword's caller reads "2" as the invalid session; the others read "0" or the text.
        if (acct == null) return fail("ChangePassword".equals(m) ? "2" : "0", "invalidSession");
        JsonObject profile = acct.getAsJsonObject("profile");
        JsonArray cart = acct.getAsJsonArray("cart");
        switch (m) {
            case "FillProfile":
                return ok(rows(profile.deepCopy()));
            case "ChangeProfile":
                setProfile(profile, p);
                return ok("profileSaved");
            case "ChangePassword":
                return changePassword(acct, p);
            case "FillMaster":
                return ok(data.getAsJsonObject("masters").deepCopy());
            case "UserpanelCount":
                return ok(rows(obj("MYCART", String.valueOf(cart.size()))));
            case "GetTNC":
                return ok(rows(obj("IsTnC", str(acct, "IsTnC"))));
            case "SearchDiamond":
                return stones(acct, StoneSearch.find(data, p));
            case "GetNewArrivalStones":
                return stones(acct, stock(get(p, "S_CODE"), s -> "N".equals(str(s, "STATUS"))));
            case "FillPairStones": {
                List<JsonObject> pairs = stock(get(p, "S_Code"), s -> !str(s, "PairNo").isEmpty());
                pairs.sort((a, b) -> str(a, "PairNo").compareTo(str(b, "PairNo")));
                return stones(acct, pairs);
            }
            case "FillOfferAtYourPrice":
                return stones(acct, stock(get(p, "S_CODE"), ShopService::openForOffer));
            case "FillOfferFillResultUser": {
                Set<String> offered = new HashSet<>();
                for (JsonElement o : acct.getAsJsonArray("offers")) offered.add(str(o.getAsJsonObject(), "STONEID"));
                return stones(acct, stock(get(p, "S_CODE"), s -> offered.contains(str(s, "STONEID"))));
            }
            case "FillCart":
                return stones(acct, byIds(cart));
            case "FillConfirmstones":
                return stones(acct, byIds(acct.getAsJsonArray("confirmations")));
            case "AddToCart_New":
                return addToCart(cart, ids(get(p, "StoneList")));
            case "RemoveFromCart": {
                List<String> ids = ids(get(p, "StoneList"));
                if (ids.isEmpty()) return fail("0", "selectStone");
                for (String id : ids) cart.remove(new JsonPrimitive(id));
                return ok("removedFromCart");
            }
            case "AddToConfirm_New":
                return confirm(acct, ids(get(p, "StoneList")));
            case "AddToOffer":
                return addToOffer(acct, p);
            case "GetStoneInfo":
            case "CompareStone":
                return details(acct, ids(get(p, "StoneList")), "CompareStone".equals(m) ? 2 : 1);
            case "ImageVideoCertiURLExists": {
                Path file = mediaFile(get(p, "url"));
                if (file == null) return fail("0", "noMedia");
                return reply("1", mediaBase + "/media/" + file.getFileName());
            }
            case "SaveSearchDiamond":
                return saveSearch(acct, p);
            case "GetSaveSearchDetail":
            case "FillSaveSearch":
                return savedSearches(acct);
            case "GetSaveSearchResultByID": {
                JsonObject search = find(acct.getAsJsonArray("savedSearches"), "SEARCH_ID", get(p, "SEARCH_ID"));
                if (search == null) return fail("0", "searchNotFound");
                Map<String, String> criteria = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : search.getAsJsonObject("criteria").entrySet()) {
                    criteria.put(e.getKey(), e.getValue().getAsString());
                }
                return stones(acct, StoneSearch.find(data, criteria));
            }
            case "DeleteSaveSearch": {
                JsonArray searches = acct.getAsJsonArray("savedSearches");
                JsonObject search = find(searches, "SEARCH_ID", get(p, "SEARCH_ID"));
                if (search == null) return fail("0", "searchNotFound");
                searches.remove(search);
                return ok("searchDeleted");
            }
            default:
                return null;
        }
    }

    /** Methods that need no session. */
    private JsonObject open(String m, Map<String, String> p) {
        JsonObject accounts = data.getAsJsonObject("accounts");
        switch (m) {
            case "CheckLoginInfo": {
                JsonObject acct = account(get(p, "LoginName"), get(p, "Password"));
                return acct == null ? fail("0", "loginFailed") : ok(rows(acct.getAsJsonObject("profile").deepCopy()));
            }
            case "ForgotPass": {
                JsonObject acct = account(get(p, "LoginName"), null);
                String mail = get(p, "EmailId");
                boolean match = acct != null && !mail.isEmpty()
                        && mail.equalsIgnoreCase(str(acct.getAsJsonObject("profile"), "EMailId"));
                return match ? ok("passwordSent") : fail("0", "forgotFailed");
            }
            case "CheckRegistration":
                return ok(rows(obj("ISEXISTS", accounts.has(get(p, "LoginName")) ? "1" : "0")));
            case "Registration":
                return register(accounts, p);
            case "FillBusinessType":
                return list(data.getAsJsonArray("businessTypes"), "ID", "BusinessType");
            case "BindCountry":
                return list(data.getAsJsonArray("countries"), "CON_CODE", "CON_NAME");
            case "BindState": {
                JsonObject country = place("CON_CODE", get(p, "CON_CODE"));
                return list(country == null ? new JsonArray() : country.getAsJsonArray("states"), "REG_CODE", "REG_NAME");
            }
            case "Bindcity": {
                JsonObject state = place("REG_CODE", get(p, "REG_CODE"));
                return list(state == null ? new JsonArray() : state.getAsJsonArray("cities"), "CITY_CODE", "CITY_NAME");
            }
            case "BindZipCode": {
                JsonObject city = place("CITY_CODE", get(p, "CITY_CODE"));
                JsonArray zips = new JsonArray();
                if (city != null) {
                    for (JsonElement zip : city.getAsJsonArray("zips")) {
                        JsonObject row = obj("ZIP_CODE", zip.getAsString());
                        row.addProperty("CITY_NAME", str(city, "CITY_NAME"));
                        zips.add(row);
                    }
                }
                return zips.size() == 0 ? fail("0", "noRecord") : ok(zips);
            }
            case "Version":
                return ok(rows(data.getAsJsonObject("version").deepCopy()));
            default:
                return null;
        }
    }

    private JsonObject register(JsonObject accounts, Map<String, String> p) {
        String user = get(p, "UserId");
        if (user.isEmpty() || get(p, "Password").isEmpty()) return fail("0", "userRequired");
        if (accounts.has(user)) return fail("0", "userExists");
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"UserId", "EMailId", "FirstName", "LastName", "Gender", "CompanyName",
                "Address", "MobileNo", "TelephoneNo", "WhatsApp", "WeChat", "SkypeId", "QQID", "CON_CODE", "CON_NAME",
                "REG_CODE", "REG_NAME", "CITY_CODE", "CITY_NAME", "PinCode", "BusinessType", "BusinessType1",
                "Sales_code"}) {
            profile.addProperty(key, "");
        }
        profile.addProperty("UserId", user);
        profile.addProperty("ONLYVIEW", "False");
        setProfile(profile, p);
        JsonObject acct = new JsonObject();
        acct.addProperty("Password", get(p, "Password"));
        acct.addProperty("IsTnC", "False");
        acct.add("profile", profile);
        for (String list : new String[]{"cart", "confirmations", "offers", "savedSearches"}) acct.add(list, new JsonArray());
        accounts.add(user, acct);
        return ok("registered");
    }

    /** Stores the profile fields sent; a code left empty (nothing picked) keeps the stored one. */
    private void setProfile(JsonObject profile, Map<String, String> p) {
        for (String key : TEXT_FIELDS) if (p.containsKey(key)) profile.addProperty(key, get(p, key));
        String gender = get(p, "Gender");
        if (!gender.isEmpty()) profile.addProperty("Gender", gender.toUpperCase().startsWith("F") ? "F" : "M");
        setPlace(profile, get(p, "Con_Code"), "CON_CODE", "CON_NAME");
        setPlace(profile, get(p, "Reg_Code"), "REG_CODE", "REG_NAME");
        setPlace(profile, get(p, "City_Code"), "CITY_CODE", "CITY_NAME");
        if (!get(p, "PinCode").isEmpty()) profile.addProperty("PinCode", get(p, "PinCode"));
        JsonObject type = find(data.getAsJsonArray("businessTypes"), "ID", get(p, "BusinessType"));
        if (type != null) {
            profile.addProperty("BusinessType", str(type, "ID"));
            profile.addProperty("BusinessType1", str(type, "BusinessType"));
        }
    }

    private void setPlace(JsonObject profile, String code, String codeKey, String nameKey) {
        JsonObject place = code.isEmpty() ? null : place(codeKey, code);
        if (place == null) return;
        profile.addProperty(codeKey, code);
        profile.addProperty(nameKey, str(place, nameKey));
    }

    private JsonObject changePassword(JsonObject acct, Map<String, String> p) {
        String next = get(p, "NewPassword");
        if (!get(p, "OldPassword").equals(str(acct, "Password"))) return fail("0", "oldPasswordWrong");
        if (next.isEmpty()) return fail("0", "newPasswordRequired");
        if (!next.equals(get(p, "ConfirmPassword"))) return fail("0", "passwordMismatch");
        acct.addProperty("Password", next);
        return ok("passwordChanged");
    }

    private JsonObject addToCart(JsonArray cart, List<String> ids) {
        if (ids.isEmpty()) return fail("0", "selectStone");
        for (String id : ids) if (stone(id) == null) return fail("0", "stoneNotFound");
        int added = 0;
        for (String id : ids) {
            if (!cart.contains(new JsonPrimitive(id))) {
                cart.add(id);
                added++;
            }
        }
        return ok(added == 0 ? "alreadyInCart" : "addedToCart");
    }

    /** Moves the stones out of the cart into the confirmations. */
    private JsonObject confirm(JsonObject acct, List<String> ids) {
        if (ids.isEmpty()) return fail("0", "selectStone");
        for (String id : ids) if (stone(id) == null) return fail("0", "stoneNotFound");
        JsonArray confirmations = acct.getAsJsonArray("confirmations");
        for (String id : ids) {
            JsonPrimitive value = new JsonPrimitive(id);
            acct.getAsJsonArray("cart").remove(value);
            if (!confirmations.contains(value)) confirmations.add(value);
        }
        return ok("confirmed");
    }

    /** Records the member's offer on a stone open to offers; a new offer on the same stone replaces the old one. */
    private JsonObject addToOffer(JsonObject acct, Map<String, String> p) {
        JsonObject stone = stone(get(p, "STONEID"));
        if (stone == null) return fail("0", "stoneNotFound");
        if (!openForOffer(stone)) return fail("0", "notOpenForOffer");
        try {
            Double.parseDouble(get(p, "OFFER"));
        } catch (NumberFormatException e) {
            return fail("0", "offerRequired");
        }
        JsonArray offers = acct.getAsJsonArray("offers");
        JsonObject old = find(offers, "STONEID", str(stone, "STONEID"));
        if (old != null) offers.remove(old);
        JsonObject offer = obj("STONEID", str(stone, "STONEID"));
        offer.addProperty("OFFER", get(p, "OFFER"));
        offer.addProperty("O_GRATE", get(p, "OFFERRATE"));
        offer.addProperty("O_GAmount", get(p, "OFFERAMT"));
        offer.addProperty("OfferStatus", "Pending");
        offer.addProperty("OFFERDATETIME", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()));
        offers.add(offer);
        return ok("offerSaved");
    }

    /** GetStoneInfo (one id) and CompareStone (two ids): detail rows. */
    private JsonObject details(JsonObject acct, List<String> ids, int count) {
        if (ids.size() < count) return fail("0", count == 2 ? "selectTwoStones" : "selectStone");
        JsonArray rows = new JsonArray();
        for (String id : ids.subList(0, count)) {
            JsonObject stone = stone(id);
            if (stone == null) return fail("0", "stoneNotFound");
            JsonObject row = row(acct, stone, rows.size() + 1);
            for (String[] key : DETAIL_KEYS) row.addProperty(key[0], str(row, key[1]));
            rows.add(row);
        }
        return ok(rows);
    }

    private JsonObject saveSearch(JsonObject acct, Map<String, String> p) {
        String name = get(p, "SearchName");
        if (name.isEmpty()) return fail("0", "searchNameRequired");
        JsonArray searches = acct.getAsJsonArray("savedSearches");
        JsonObject search = find(searches, "SEARCH_ID", get(p, "SearchId"));
        if (search == null) search = find(searches, "SEARCH_NAME", name);
        if (search == null) {
            int id = data.get("lastSearchId").getAsInt() + 1;
            data.addProperty("lastSearchId", id);
            search = obj("SEARCH_ID", String.valueOf(id));
            search.addProperty("CREATED_DATE", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            searches.add(search);
        }
        search.addProperty("SEARCH_NAME", name);
        JsonObject criteria = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) criteria.addProperty(e.getKey(), e.getValue());
        for (String key : new String[]{"LoginName", "Password", "SearchId", "SearchName", "SalesPersoneCode"}) {
            criteria.remove(key);
        }
        search.add("criteria", criteria);
        return ok("searchSaved");
    }

    /** The member's saved searches as the list screens read them. */
    private JsonObject savedSearches(JsonObject acct) {
        JsonObject masters = data.getAsJsonObject("masters");
        JsonArray rows = new JsonArray();
        for (JsonElement e : acct.getAsJsonArray("savedSearches")) {
            JsonObject search = e.getAsJsonObject();
            JsonObject c = search.getAsJsonObject("criteria");
            boolean fancy = "1".equals(str(c, "IsFancy"));
            JsonObject row = obj("SEARCH_ID", str(search, "SEARCH_ID"));
            row.addProperty("SEARCH_NAME", str(search, "SEARCH_NAME"));
            row.addProperty("LOGINNAME", str(acct.getAsJsonObject("profile"), "UserId"));
            row.addProperty("S_CODE", str(c, "ShapeList"));
            row.addProperty("FCARAT", str(c, "FromCarat"));
            row.addProperty("TCARAT", str(c, "ToCarat"));
            row.addProperty("GQ_NAME", StoneSearch.names(masters, "QUAMAST", str(c, "Claritylist")));
            row.addProperty("GC_NAME", fancy ? str(c, "FancyColorList") : StoneSearch.names(masters, "COLMAST", str(c, "ColorList")));
            row.addProperty("ISFANCY", fancy ? "1" : "0");
            row.addProperty("FROMPRICE", str(c, "FromPrice"));
            row.addProperty("TOPRICE", str(c, "ToPrice"));
            row.addProperty("STONEID_LIST", str(c, "StoneList"));
            row.addProperty("CREATED_DATE", str(search, "CREATED_DATE"));
            rows.add(row);
        }
        return rows.size() == 0 ? fail("0", "noRecord") : ok(rows);
    }

    // ---------------------------------------------------------------- stones

    /** A stone list reply; no stones answers Success "0", which the list screens show as nothing found. */
    private JsonObject stones(JsonObject acct, List<JsonObject> found) {
        if (found.isEmpty()) return fail("0", "noStone");
        JsonArray rows = new JsonArray();
        for (JsonObject stone : found) rows.add(row(acct, stone, rows.size() + 1));
        return ok(rows);
    }

    /** A stone as answered to the member: row number, links on this service, and the member's own offer. */
    private JsonObject row(JsonObject acct, JsonObject stone, int number) {
        JsonObject row = stone.deepCopy();
        row.addProperty("ROWNO", String.valueOf(number));
        for (String key : LINKS) if (str(row, key).startsWith("/")) row.addProperty(key, mediaBase + str(row, key));
        JsonObject offer = find(acct.getAsJsonArray("offers"), "STONEID", str(stone, "STONEID"));
        if (offer != null) for (Map.Entry<String, JsonElement> e : offer.entrySet()) row.add(e.getKey(), e.getValue());
        return row;
    }

    /** Stones of the given shapes (comma-joined codes; empty: all) that pass the test. */
    private List<JsonObject> stock(String shapes, Predicate<JsonObject> test) {
        List<String> codes = ids(shapes);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stones")) {
            JsonObject stone = e.getAsJsonObject();
            if ((codes.isEmpty() || codes.contains(str(stone, "S_CODE"))) && test.test(stone)) found.add(stone);
        }
        return found;
    }

    private static boolean openForOffer(JsonObject stone) {
        return ("1".equals(str(stone, "IsOfferStone")) || "True".equals(str(stone, "IsOfferStone")))
                && "0".equals(str(stone, "OFFEROPEN1"));
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject stone = stone(id.getAsString());
            if (stone != null) found.add(stone);
        }
        return found;
    }

    private JsonObject stone(String id) {
        return id.isEmpty() ? null : find(data.getAsJsonArray("stones"), "STONEID", id);
    }

    // ---------------------------------------------------------------- helpers

    /** The account for the user name, when the password matches (a null password is not checked). */
    private JsonObject account(String user, String password) {
        JsonObject accounts = data.getAsJsonObject("accounts");
        if (user.isEmpty() || !accounts.has(user)) return null;
        JsonObject acct = accounts.getAsJsonObject(user);
        return password == null || password.equals(str(acct, "Password")) ? acct : null;
    }

    /** A country, state or city found by its code key and code. */
    private JsonObject place(String key, String code) {
        if (code.isEmpty()) return null;
        for (JsonElement c : data.getAsJsonArray("countries")) {
            JsonObject country = c.getAsJsonObject();
            if (code.equals(str(country, key))) return country;
            for (JsonElement s : country.getAsJsonArray("states")) {
                JsonObject state = s.getAsJsonObject();
                if (code.equals(str(state, key))) return state;
                JsonObject city = find(state.getAsJsonArray("cities"), key, code);
                if (city != null) return city;
            }
        }
        return null;
    }

    /** Rows of the two keys the pickers read; none answers Success "0". */
    private JsonObject list(JsonArray source, String codeKey, String nameKey) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : source) {
            JsonObject row = obj(codeKey, str(e.getAsJsonObject(), codeKey));
            row.addProperty(nameKey, str(e.getAsJsonObject(), nameKey));
            rows.add(row);
        }
        return rows.size() == 0 ? fail("0", "noRecord") : ok(rows);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonElement e : array) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split("[,\\s]+")) if (!id.isEmpty()) ids.add(id);
        return ids;
    }

    static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String get(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonArray rows(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private static JsonObject reply(String success, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        if (result instanceof JsonElement) o.add("Result", (JsonElement) result);
        else o.addProperty("Result", String.valueOf(result));
        return o;
    }

    private static JsonObject ok(JsonElement result) {
        return reply("1", result);
    }

    /** Success "1" with the data's message text. */
    private JsonObject ok(String message) {
        return reply("1", text(message));
    }

    private JsonObject fail(String success, String message) {
        return reply(success, text(message));
    }

    private String text(String message) {
        return str(data.getAsJsonObject("messages"), message);
    }
}
