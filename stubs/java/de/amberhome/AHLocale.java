// Stand-in for the AHLocale library (amberhome): the device locale and its language named in itself.
package de.amberhome;

import java.util.Locale;

public class AHLocale {
	private Locale locale;

	public void Initialize() {
		locale = Locale.getDefault();
	}

	/** For example "Deutsch", "dansk", "English". */
	public String getDisplayLanguage() {
		return locale.getDisplayLanguage(locale);
	}
}
