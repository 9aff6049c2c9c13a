/*
 * Turns a parsed Memdump into JSON by walking its values recursively. Enums become names,
 * collections and arrays become JSON arrays, and Kaitai structs go through a chain of cases chosen
 * by simple class name, marker interface or reflective accessor. Plain structs list their fields
 * in the order given by the .ksy file of their version; that version is found through _root, and
 * the parsers are cached per version in a static map. Booleans become the strings "true" and
 * "false"; every other value passes through unchanged.
 */
package ch.landerel.memdump;

import ch.landerel.memdump.struct.IChipId;
import ch.landerel.memdump.struct.ILocaltimeInSecs;
import ch.landerel.memdump.struct.IPin;
import ch.landerel.memdump.struct.ITelNo;
import ch.landerel.memdump.util.MemdumpUtil;
import ch.landerel.memdump.util.StringUtil;

import io.kaitai.struct.KaitaiStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class MemdumpJSONSerializer {
    public static JSONArray toJSON(Memdump memdump) throws Exception {
        // types() is a List, so the Collection branch runs and the cast to JSONArray holds.
        return (JSONArray) toJSON(memdump.types());
    }

    private static Object toJSON(Object obj) throws Exception {
        if (obj instanceof Enum)
            return ((Enum) obj).name().replace('_', ' ');

        if (obj instanceof Collection) {
            JSONArray retVal = new JSONArray();
            for (Object elem : (Collection) obj)
                retVal.put(toJSON(elem));
            return retVal;
        }

        // obj must not be null here, because getClass on null throws NullPointerException.
        if (obj.getClass().isArray()) {
            JSONArray retVal = new JSONArray();
            for (int idx = 0; idx < Array.getLength(obj); ++idx) {
                Object elem = Array.get(obj, idx);
                retVal.put(toJSON(elem));
            }
            return retVal;
        }

        if (obj instanceof KaitaiStruct) {
            final String objClassName = obj.getClass().getSimpleName();

            // A record wrapper called Type becomes {"type": readable class name of its data,
            // "data": serialized data}.
            if (objClassName.equals("Type")) {
                KaitaiStruct data = get(obj, "data");
                JSONObject retVal = new JSONObject();
                retVal.put("type", StringUtil.camelCaseToHumanReadable(data.getClass().getSimpleName()));
                retVal.put("data", toJSON(data));
                return retVal;
            }

            try {
                // A struct that exposes items() is replaced by its serialized items; structs
                // without it go on to the next case.
                Object items = obj.getClass().getMethod("items").invoke(obj);
                return toJSON(items);
            } catch (NoSuchMethodException ignored) {
            }

            try {
                // Only a true isNull() returns early; false falls through to the remaining cases.
                boolean isNull = (boolean) obj.getClass().getMethod("isNull").invoke(obj);
                if (isNull)
                    return "";
            } catch (NoSuchMethodException ignored) {
            }

            // *Binary types have a number of flags
            if (objClassName.endsWith("Binary")) {
                StringBuilder binary = new StringBuilder();
                List<String> flagLabels = new ArrayList<>();
                // Flags follow the .ksy order, and only boolean accessors without parameters
                // count. For example, attributes a=true and b=false give value "10" with two
                // labels.
                for (String attrId : ksyTypeAttrIds((KaitaiStruct) obj)) {
                    Method fldMthd = obj.getClass().getMethod(StringUtil.underscoreToCamelCase(attrId));
                    String name = fldMthd.getName();
                    Class[] params = fldMthd.getParameterTypes();
                    if (params.length > 0)
                        continue;
                    Class<?> retType = fldMthd.getReturnType();
                    if (!retType.equals(boolean.class))
                        continue;
                    boolean fldVal = (boolean) fldMthd.invoke(obj);
                    binary.append(fldVal ? "1" : "0");
                    flagLabels.add(StringUtil.camelCaseToHumanReadable(name));
                }

                JSONObject retVal = new JSONObject();
                retVal.put("_type", "binary");
                retVal.put("value", binary);
                retVal.put("labels", flagLabels);
                return retVal;
            }

            if (objClassName.equals("FwVersion")) {
                boolean isTest = get(obj, "isTest");
                if (isTest) {
                    // The version is zero-padded to five digits, so version 123 with test 4 gives
                    // "00123 (Test 4)".
                    return String.format("%05d (Test %d)",
                            (int) get(obj, "version"),
                            (int) get(obj, "test"));
                } else {
                    return String.format("%05d", (int) get(obj, "version"));
                }
            }

            if (obj instanceof ILocaltimeInSecs) {
                JSONObject retVal = new JSONObject();
                retVal.put("_type", "datetime");
                retVal.put("value", MemdumpUtil.format((ILocaltimeInSecs) obj));
                return retVal;
            }

            if (obj instanceof ITelNo)
                return MemdumpUtil.format((ITelNo) obj);

            if (obj instanceof IPin)
                return MemdumpUtil.format((IPin) obj);

            if (objClassName.equals("LatLong")) {
                final Double lat = get(obj, "latitudeInDegrees");
                final Double lon = get(obj, "longitudeInDegrees");
                final JSONObject retVal = new JSONObject();
                retVal.put("_type", "latLong");
                // The Double values are printed with their default formatting and joined by a
                // comma, for example "47.1,8.5".
                retVal.put("value", String.format("%s,%s", lat, lon));
                return retVal;
            }

            if (obj instanceof IChipId) {
                JSONObject retVal = new JSONObject();
                retVal.put("_type", "hex");
                retVal.put("value", MemdumpUtil.format((IChipId) obj));
                return retVal;
            }

            if (objClassName.equals("Voltage"))
                return get(obj, "amountVolt");

            if (objClassName.equals("U2Hex")) {
                final int value = get(obj, "value");
                JSONObject retVal = new JSONObject();
                retVal.put("_type", "hex");
                // Base-16 is written in upper case with no padding, so 255 gives "FF". U4Hex reads
                // its value as a long.
                retVal.put("value", Integer.toString(value, 16).toUpperCase());
                return retVal;
            }

            if (objClassName.equals("U4Hex")) {
                final long value = get(obj, "value");
                JSONObject retVal = new JSONObject();
                retVal.put("_type", "hex");
                retVal.put("value", Long.toString(value, 16).toUpperCase());
                return retVal;
            }

            List<Object> enumFlags = new ArrayList<>();
            // Each declared method named "is" plus an upper-case letter is invoked. A true Boolean
            // result adds the rest of the name, made readable and upper-cased. getDeclaredMethods
            // returns methods in no set order, so the array order is not fixed.
            for (Method method : obj.getClass().getDeclaredMethods()) {
                String methodName = method.getName();
                if (methodName.length() <= 3 || methodName.indexOf("is") != 0 ||
                    methodName.charAt(2) != Character.toUpperCase(methodName.charAt(2))) {
                    continue;
                }

                Object isEnum = method.invoke(obj);
                if (!(isEnum instanceof Boolean))
                    continue;
                if ((boolean) isEnum) {
                    enumFlags.add(toJSON(StringUtil.camelCaseToHumanReadable(methodName.substring(2)).toUpperCase()));
                }
            }
            // One set flag gives a plain string, several give an array, and none lead on to
            // listing the fields.
            if (enumFlags.size() == 1)
                return enumFlags.get(0);
            else if (enumFlags.size() > 1)
                return new JSONArray(enumFlags);

            JSONObject retVal = new JSONObject();
            JSONArray fieldValues = new JSONArray();
            for (String attrId : ksyTypeAttrIds((KaitaiStruct) obj)) {
                // Each .ksy attribute id is turned into the camelCase name of its getter, and the
                // field is stored under a readable key.
                Method fldMthd = obj.getClass().getMethod(StringUtil.underscoreToCamelCase(attrId));
                String name = fldMthd.getName();
                Object val = fldMthd.invoke(obj);
                Object json = toJSON(val);
                retVal.put(StringUtil.camelCaseToHumanReadable(name), json);
                fieldValues.put(json);
            }
            // A struct with exactly one field collapses to that field's JSON; Vehicle keeps its
            // object form even then.
            if (fieldValues.length() == 1 && !obj.getClass().getSimpleName().equals("Vehicle"))
                return fieldValues.get(0);
            else
                return retVal;
        }

        // Booleans are written as the strings "true" and "false", not as JSON booleans.
        if (obj instanceof Boolean)
            return (boolean) obj ? "true" : "false";

        return obj;
    }

    /**
     * Holds one parser per dump version; each is created on first use and reused afterwards.
     */
    private static final Map<Integer, KsyParser> ksyParsersByVersion = new HashMap<>();

    private static List<String> ksyTypeAttrIds(KaitaiStruct self) throws Exception {
        KaitaiStruct root = get(self, "_root");
        int version = get(root, "version");
        KsyParser ksyParser = ksyParsersByVersion.get(version);
        if (ksyParser == null) {
            // For example, version 3 gives "memdump_003.ksy", which getResourceAsStream resolves
            // relative to the struct class's package.
            String ksyFileName = String.format("memdump_%03d.ksy", version);
            ksyParser = new KsyParser(self.getClass().getResourceAsStream(ksyFileName));
            ksyParsersByVersion.put(version, ksyParser);
        }
        String className = self.getClass().getSimpleName();
        // The class name is converted to underscore form so that it matches the type key in the
        // .ksy file.
        return ksyParser.typeAttrIds(StringUtil.camelCaseToUnderscore(className));
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private static <T> T get(Object obj, String getterName) throws Exception {
        return
            (T)
            obj.getClass()
                .getMethod(getterName)
                .invoke(obj);
    }
}
