// Stand-in for the B4A Core library's SpinnerWrapper: a drop-down list of strings.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private int dropdownTextColor = 0xFF000000;

	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		Spinner s = getObject();
		if (s.getAdapter() == null) {
			s.setAdapter(new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item) {
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					View v = super.getDropDownView(position, convertView, parent);
					((TextView) v).setTextColor(dropdownTextColor);
					return v;
				}
			});
		}
		return (ArrayAdapter<String>) s.getAdapter();
	}

	public void Add(String item) {
		adapter().add(item);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
	}

	public void setDropdownTextColor(int color) {
		dropdownTextColor = color;
	}
}
