package unnamed;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Gson set up for the project's models: a field marked with SerializedName is read and written under
 * that name. Also small readers of org.json objects.
 */
public class JsonHelper {
    private static final FieldNamingStrategy NAMING = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            SerializedName alias = f.getAnnotation(SerializedName.class);
            return alias != null ? alias.value() : f.getName();
        }
    };
    private static Gson instance;

    public Gson createGson() {
        return new GsonBuilder().setFieldNamingStrategy(NAMING).create();
    }

    public Gson getGson() {
        return getInstance();
    }

    public static synchronized Gson getInstance() {
        if (instance == null) {
            instance = new JsonHelper().createGson();
        }
        return instance;
    }

    /**
     * The value under key, or "" when it is missing or JSON null.
     */
    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? "" : json.optString(key);
    }

    public static String optString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
