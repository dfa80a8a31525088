/*
 * Part of the stand-in for the shop's web service, which cannot be had here: the stone search behind
 * SearchDiamond and GetSaveSearchResultByID, run over the stock in the data file. Every parameter the
 * search form sends is a filter; an empty one filters nothing.
 */
package shopservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class StoneSearch {

    /** Lists of codes or names that the stone holds as they are: parameter, stone key. */
    private static final String[][] PLAIN = {
            {"ShapeList", "S_CODE"}, {"Claritylist", "Q_CODE"}, {"Location", "Country"}};

    /** Lists of master codes whose NAME the stone holds: parameter, master list, stone key. */
    private static final String[][] NAMED = {
            {"Cutlist", "CUTMAST", "GCT_NAME"}, {"Polishlist", "POLISHMAST", "GPO_NAME"},
            {"Symmetrylist", "SYMMAST", "GSY_NAME"}, {"Flourlist", "FLOMAST", "GFL_NAME"},
            {"Certlist", "CERTMAST", "CR_NAME"}, {"FloColor", "FloColMast", "FLC_NAME"},
            {"EyeClean", "EYECLEANMAST", "EC_Name"}, {"NoBGM", "BGMMAST", "ISNOBGM"},
            {"TableOpenInclusion", "TOMAST", "TOINC_NAME"}, {"SideOpenInclusion", "SOMAST", "SOINC_NAME"},
            {"TableWhiteInclusion", "TWMAST", "TINC_NAME"}, {"SideWhiteInclusion", "SWMAST", "SINC_NAME"},
            {"TableBlackInclusion", "TBMAST", "TBINC_NAME"}, {"SideBlackInclusion", "SBMAST", "SBINC_NAME"}};

    /** Fancy colour lists (names), read when IsFancy is "1": parameter, stone key. */
    private static final String[][] FANCY = {
            {"FancyColorList", "FCOLOR"}, {"FancyIntensityList", "FINTENSITY"}, {"FancyOvertoneList", "FOVERTONE"}};

    /** From / to ranges: from parameter, to parameter, stone key. */
    private static final String[][] RANGES = {
            {"FromCarat", "ToCarat", "CARAT"}, {"FromPrice", "ToPrice", "GRATE"},
            {"FromDiscount", "ToDiscount", "GPER"}, {"FromAmount", "ToAmount", "GAmount"},
            {"FromLength", "ToLength", "LENGTH"}, {"FromWidth", "ToWidth", "WIDTH"},
            {"FromHeight", "ToHeight", "HEIGHT"}, {"FromTablePer", "ToTablePer", "TABLE1"},
            {"FromDepthPer", "ToDepthPer", "TOTDEPTH"}, {"FromRatio", "ToRatio", "RATIO"}};

    private StoneSearch() {
    }

    static List<JsonObject> find(JsonObject data, Map<String, String> p) {
        JsonObject masters = data.getAsJsonObject("masters");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stones")) {
            if (matches(masters, e.getAsJsonObject(), p)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static boolean matches(JsonObject m, JsonObject s, Map<String, String> p) {
        for (String[] f : PLAIN) if (!in(get(p, f[0]), str(s, f[1]))) return false;
        for (String[] f : NAMED) if (!in(names(m, f[1], get(p, f[0])), str(s, f[2]))) return false;
        if ("1".equals(get(p, "IsFancy"))) {
            if (str(s, "FCOLOR").isEmpty()) return false;
            for (String[] f : FANCY) if (!in(get(p, f[0]), str(s, f[1]))) return false;
        } else if (!in(get(p, "ColorList"), str(s, "C_CODE"))) {
            return false;
        }
        for (String[] r : RANGES) if (!within(get(p, r[0]), get(p, r[1]), str(s, r[2]))) return false;
        return sizes(m, get(p, "SizeCode"), num(str(s, "CARAT")))
                && ids(get(p, "StoneList"), s)
                && keyToSymbol(get(p, "KeyToSymbol"), "1".equals(get(p, "IsKeyToSymbol")), str(s, "KEYTOSYMBOL"))
                && milky(m, get(p, "FromMilky"), get(p, "ToMilky"), str(s, "MLK_Name"));
    }

    /** The NAMEs of the given comma-joined codes of a master list, comma-joined; unknown codes stay as they are. */
    static String names(JsonObject masters, String list, String codes) {
        StringBuilder out = new StringBuilder();
        for (String code : codes.split(",")) {
            if (code.trim().isEmpty()) continue;
            String name = code.trim();
            for (JsonElement e : masters.getAsJsonArray(list)) {
                if (name.equals(str(e.getAsJsonObject(), "CODE"))) name = str(e.getAsJsonObject(), "NAME");
            }
            out.append(out.length() > 0 ? "," : "").append(name);
        }
        return out.toString();
    }

    private static boolean in(String list, String value) {
        if (list.isEmpty()) return true;
        for (String item : list.split(",")) if (item.trim().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean within(String from, String to, String value) {
        Double f = num(from), t = num(to), v = num(value);
        if (f == null && t == null) return true;
        if (v == null) return false;
        if (f != null && t != null && f > t) {
            Double swap = f;
            f = t;
            t = swap;
        }
        return (f == null || v >= f) && (t == null || v <= t);
    }

    /** SizeCode: SIZEMAST codes whose names are carat ranges such as "0.30-0.39". */
    private static boolean sizes(JsonObject m, String codes, Double carat) {
        if (codes.isEmpty()) return true;
        for (String range : names(m, "SIZEMAST", codes).split(",")) {
            String[] ends = range.split("-");
            if (ends.length == 2 && within(ends[0], ends[1], carat == null ? "" : String.valueOf(carat))) return true;
        }
        return false;
    }

    /** StoneList: stone ids or certificate numbers, separated by commas or spaces. */
    private static boolean ids(String list, JsonObject s) {
        if (list.isEmpty()) return true;
        for (String id : list.split("[,\\s]+")) {
            if (id.equalsIgnoreCase(str(s, "STONEID")) || id.equalsIgnoreCase(str(s, "CERTNO"))) return true;
        }
        return false;
    }

    /** KeyToSymbol: names; IsKeyToSymbol "1" keeps stones holding none of them, otherwise stones holding one. */
    private static boolean keyToSymbol(String list, boolean exclude, String stoneSymbols) {
        if (list.isEmpty()) return true;
        boolean any = false;
        for (String symbol : stoneSymbols.split(",")) any |= !symbol.trim().isEmpty() && in(list, symbol.trim());
        return exclude != any;
    }

    /** FromMilky / ToMilky: MILKYMAST names, a range in the list's order; several names picked at once are a list. */
    private static boolean milky(JsonObject m, String from, String to, String value) {
        if (from.isEmpty() && to.isEmpty()) return true;
        if (from.contains(",")) return in(from, value);
        List<String> order = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("MILKYMAST")) order.add(str(e.getAsJsonObject(), "NAME").toUpperCase());
        int v = order.indexOf(value.toUpperCase());
        int f = from.isEmpty() ? 0 : order.indexOf(from.toUpperCase());
        int t = to.isEmpty() ? order.size() - 1 : order.indexOf(to.toUpperCase());
        return v >= 0 && v >= Math.min(f, t) && v <= Math.max(f, t);
    }

    private static Double num(String text) {
        try {
            return text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String get(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static String str(JsonObject o, String key) {
        return ShopService.str(o, key);
    }
}
