// Stand-in for the JavaObject library: reads a field, of any access, of the wrapped object.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;

public class JavaObject extends AbsObjectWrapper<Object> {
	public Object GetField(String name) throws Exception {
		Reflection r = new Reflection();
		r.Target = getObject();
		return r.GetField(name);
	}
}
