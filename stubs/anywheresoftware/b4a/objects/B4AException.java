// Stand-in for the B4A runtime's exception wrapper (not the B4A runtime itself): LastException and the
// error given to Application_Error; printed as the exception's own text.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		return getObject().getMessage();
	}
}
