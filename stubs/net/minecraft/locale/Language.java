// Stand-in for the game's language table: a mod's English text.
package net.minecraft.locale;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(String modId) throws IOException {
        // Loads one mod's English file only, unlike the game, which merges every mod's language
        // files.
        try (Reader in = new InputStreamReader(Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), UTF_8)) {
            TABLE.putAll(new Gson().fromJson(in, Map.class));
        }
    }

    public static String get(String key) { return TABLE.getOrDefault(key, key); }
}
