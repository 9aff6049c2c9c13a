/*
 * Reads the bundled licenses.json asset and turns its "libraries" array into ThirdPartyLicense
 * objects with Jackson. org.json isolates the array, which is serialised back to a string for the
 * ObjectMapper. On any IOException, the empty list created at the start is returned.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseHelper {
    /**
     * Unknown JSON fields are skipped, so entries may carry more keys than the fields declared
     * here.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ThirdPartyLicense {
        public String name;
        public String libraryName;

        public String licenseUrl;

        /**
         * Jackson calls this setter with the "artifactId" object as a map and takes its "name"
         * entry.
         */
        @JsonProperty("artifactId")
        private void unpackNested(Map<String,Object> nested) {
            name = (String) nested.get("name");
        }
    }

    public static List<ThirdPartyLicense> getAllLicenses(Context context) {
        List<LicenseHelper.ThirdPartyLicense> licenses = new ArrayList<>();
        try {
            StringBuilder contentString = new StringBuilder();
            InputStream inputStream = context.getAssets().open("licenses.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            String line;
            // readLine drops line breaks, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                contentString.append(line);
            }

            reader.close();

            String libraries = "";
            try {
                JSONObject jsonObject = new JSONObject((contentString.toString()));
                JSONArray jsonArray = jsonObject.getJSONArray("libraries");
                // Only the array is passed on, so the ObjectMapper can map a JSON list straight to
                // a List of ThirdPartyLicense.
                libraries = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ObjectMapper objectMapper = new ObjectMapper();
            licenses = objectMapper.readValue(libraries, objectMapper.getTypeFactory().constructCollectionType(List.class, LicenseHelper.ThirdPartyLicense.class));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return licenses;
    }
}
