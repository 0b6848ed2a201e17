// Stand-in for the anonymised vendor.util.reflect.type.TypeHolder (a type-capturing holder, not on Maven Central):
// hands on to Gson's TypeToken, b() being getType().
package vendor.util.reflect.type;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TypeHolder<T> extends TypeToken<T> {
    protected TypeHolder() {
    }

    /** the captured generic type */
    public Type b() {
        return getType();
    }
}
