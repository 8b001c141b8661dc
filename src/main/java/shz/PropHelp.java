/*
 * Uses reflection on an object's class chain to collect its non-static field values as strings,
 * keyed by field name.
 */
package shz;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** 属性工具 **/
public final class PropHelp {
	private PropHelp() {
	}

	/**
	 * 对象所属类及其父类的非静态字段名与字段值，值为null的字段不取
	 */
	public static Map<String, String> fieldValueMap(final Object obj) {
		final Map<String, String> map = new HashMap<>();
		// Walks from the runtime class up to Object, and subclasses come first, so with
		// putIfAbsent a subclass field hides a superclass field of the same name.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass())
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) continue;
				try {
					field.setAccessible(true);
					Object value = field.get(obj);
					if (value != null) map.putIfAbsent(field.getName(), String.valueOf(value));
				} catch (Throwable e) {
					throw PRException.of(e);
				}
			}
		return map;
	}
}
