/*
 * Stand-in for Tauri's command call (the Tauri runtime is not served): carries the web page's
 * arguments to a plugin command and hands its reply to whoever made the call.
 */
package app.tauri.plugin;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public final class Invoke {
    /** Gets the reply: the data of a resolve, or the message and code of a reject. */
    public interface Callback {
        void reply(JSObject data, String message, String code);
    }

    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final JSObject args;
    private final Callback callback;

    public Invoke(JSObject args, Callback callback) {
        this.args = args;
        this.callback = callback;
    }

    public JSObject getArgs() {
        return args;
    }

    public <T> T parseArgs(Class<T> type) throws Exception {
        return MAPPER.readValue(args.toString(), type);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        callback.reply(data, null, null);
    }

    public void reject(String message, String code) {
        callback.reply(null, message, code);
    }
}
