// Stand-in for the B4A core library's Map: a hash map that keeps insertion order and allows a null key.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<LinkedHashMap<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	private static <T> T at(Iterable<T> items, int index) {
		Iterator<T> it = items.iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	public Object GetKeyAt(int index) {
		return at(getObject().keySet(), index);
	}

	public Object GetValueAt(int index) {
		return at(getObject().values(), index);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}
}
