// Stand-in for the Reflection library (not the library itself): calls a method of the Target object by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** Calls the public no-argument method of that name on Target and returns its result. */
	public Object RunMethod(String method) throws Exception {
		try {
			return Target.getClass().getMethod(method).invoke(Target);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
