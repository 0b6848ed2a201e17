package app.plugin.common;

import java.lang.reflect.Field;

/**
 * Java reflect tools.
 */
public class ReflectUtils {
	/**
	 * Get object field by Java reflection.
	 *
	 * @param obj
	 * 	    Object whose field to get.
	 * @param fieldName
	 *      Field name.
	 *
	 * @return The field value.
	 */
	public static Object getField(Object obj, String fieldName) {
		Object value = null;
		try {
			// getDeclaredField looks only at the runtime class itself, not its superclasses, so
			// inherited fields are not found.
			final Field field = obj.getClass().getDeclaredField(fieldName);

			field.setAccessible(true);
			value = field.get(obj);
		} catch (Exception e) {
			// All failures are swallowed, so a null result cannot be told apart from a field
			// holding null.
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Set object field by Java reflection.
	 *
	 * @param obj
	 * 	    Object whose field to set.
	 * @param fieldName
	 * 	    Field name.
	 * @param value
	 * 	    Field value.
	 */
	public static void setField(Object obj, String fieldName, Object value) {
		try {
			final Field field = obj.getClass().getDeclaredField(fieldName);

			field.setAccessible(true);
			// Failures such as a wrong field name or a type mismatch are only logged, and the
			// object stays unchanged.
			field.set(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set object field by Java reflection with strict exception.
	 *
	 * @param obj
	 * 	    Object whose field to set.
	 * @param fieldName
	 * 	    Field name.
	 * @param value
	 * 	    Field value.
	 */
	public static void setFieldStrict(Object obj, String fieldName, Object value)
			throws NoSuchFieldException, IllegalAccessException, IllegalArgumentException {
		// Same lookup as setField, but failures reach the caller.
		final Field field = obj.getClass().getDeclaredField(fieldName);

		field.setAccessible(true);
		field.set(obj, value);
	}
}
