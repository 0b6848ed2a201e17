// Stand-in for an anonymised HTTP/JSON helper library (lib.http.core), not available from Maven
// Central: JSON text of an object, handed on to Gson.
package lib.http.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonSerializer {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
