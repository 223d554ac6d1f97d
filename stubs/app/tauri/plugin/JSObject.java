/*
 * Stand-in for Tauri's JSON object (the Tauri runtime is not served): a JSONObject whose put does not
 * throw, and a getString with a default for a missing or non-text value.
 */
package app.tauri.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
    public JSObject() {
    }

    public JSObject(String json) throws JSONException {
        super(json);
    }

    public String getString(String name, String defaultValue) {
        Object value = opt(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public JSObject put(String name, boolean value) {
        return put(name, (Object) value);
    }

    @Override
    public JSObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
