/*
 * Loads a Kaitai Struct YAML description with SnakeYAML and keeps only its top-level "types" map,
 * so that callers can list the ids of a type's "seq" attributes in their declared order.
 */
package ch.landerel.memdump;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class KsyParser {
    private final Map<String, Map<String, Object>> types;

    public KsyParser(InputStream inputStream) {
        Yaml yaml = new Yaml();
        Map ksy = (Map) yaml.load(inputStream);
        this.types = (Map) ksy.get("types");
    }

    public List<String> typeAttrIds(String typeName) {
        List<String> ret = new ArrayList<>();
        for (Map<String, Object> attr : attrs(typeName)) {
            ret.add((String) attr.get("id"));
        }
        return ret;
    }

    private List<Map<String, Object>> attrs(String typeName) {
        // An unknown type name gives null from the map, so the chained get throws
        // NullPointerException.
        return (List) this.types.get(typeName).get("seq");
    }
}
