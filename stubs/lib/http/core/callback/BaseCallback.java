// Stand-in for an anonymised HTTP/JSON helper library (lib.http.core), not available from Maven
// Central: a result callback whose subclass names the result type; b() gives that type (the type
// argument of the subclass), for parsing JSON into it.
package lib.http.core.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseCallback<T> {
    private final Type type;

    protected BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("BaseCallback needs a type argument: " + getClass());
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type b() {
        return type;
    }

    public void onSuccess(T result) {
    }

    public void onError(int code, String message) {
    }
}
