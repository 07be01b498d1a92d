// Stand-in for the B4A Core library's B4AException: the last exception, as its toString() text.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	/** The class name and message, e.g. "java.io.IOException: Broken pipe". */
	public String getMessage() {
		return getObject().toString();
	}
}
