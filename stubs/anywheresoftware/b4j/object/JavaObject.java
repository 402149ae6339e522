// Stand-in for the JavaObject library (not the library itself): calls methods and reads fields by name through
// reflection, on an object or (after InitializeStatic) on a class; CreateEvent makes an interface instance
// whose calls are raised as <prefix>_Event(MethodName, Args) on a module.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	/** Targets the class of that name, for its static methods and fields. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
		return this;
	}

	private Class<?> targetClass() {
		return isStatic ? (Class<?>) getObject() : getObject().getClass();
	}

	public Object GetField(String name) throws Exception {
		Field f = targetClass().getField(name);
		return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObject());
	}

	/** Calls the public method of that name whose parameters take the arguments (null = none). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Method m : targetClass().getMethods()) {
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				try {
					return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : getObject(), args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(targetClass().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (args[i] == null ? t.isPrimitive() : !box(t).isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class<?> box(Class<?> t) {
		if (!t.isPrimitive())
			return t;
		if (t == int.class) return Integer.class;
		if (t == long.class) return Long.class;
		if (t == boolean.class) return Boolean.class;
		if (t == double.class) return Double.class;
		if (t == float.class) return Float.class;
		if (t == short.class) return Short.class;
		if (t == byte.class) return Byte.class;
		return Character.class;
	}

	/**
	 * An instance of the interface of that name whose every call raises prefix_event(methodName, args) on ba
	 * (the proxy being the sender) and returns defaultReturn.
	 */
	public Object CreateEvent(final BA ba, String interfaceName, final String prefix, final Object defaultReturn)
			throws ClassNotFoundException {
		Class<?> type = Class.forName(interfaceName);
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getDeclaringClass() == Object.class) {
					if (m.getName().equals("equals"))
						return proxy == args[0];
					return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : prefix + "_event";
				}
				ba.raiseEvent2(proxy, true, prefix + "_event", false, m.getName(), args == null ? new Object[0] : args);
				return defaultReturn;
			}
		});
	}
}
