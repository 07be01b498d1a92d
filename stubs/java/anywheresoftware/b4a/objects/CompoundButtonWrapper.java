// Stand-in for the B4A Core library's CompoundButtonWrapper: CheckBox, RadioButton and ToggleButton.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.ToggleButton;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
	}

	public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
	}

	public static class ToggleButtonWrapper extends TextViewWrapper<ToggleButton> {
		public void setTextOn(CharSequence text) {
			getObject().setTextOn(text);
			getObject().setChecked(getObject().isChecked());
		}

		public void setTextOff(CharSequence text) {
			getObject().setTextOff(text);
			getObject().setChecked(getObject().isChecked());
		}
	}
}
