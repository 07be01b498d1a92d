/*
 * Checks the framework rules the app's code relies on, each with main started as usual. These
 * cover how events reach Wait For and subs, how key=value maps are written and read, that layout
 * views are bound to main's fields, and what the translate and myfunctions modules return.
 */
package com.velmeria.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import org.junit.Test;

/** The rules the jobs rest on: events and Wait For, key=value maps, layout binding, code modules. */
public class RulesTest extends AppTestBase {
	/**
	 * got stays null until resume runs, unless a test presets it, as for Sleep, whose resume
	 * passes null.
	 */
	static class Waiter extends BA.ResumableSub {
		Object[] got;

		@Override
		public void resume(BA ba, Object[] result) {
			got = result;
		}
	}

	@Test
	public void eventsReachTheWaitingSubOfThatSenderElseTheModulesSub() throws Exception {
		connection("1");
		start();
		Object dialog = new Object();
		Waiter w = new Waiter();
		Common.WaitFor("complete", main.processBA, w, dialog);
		// An event from another sender leaves the waiter alone. The event from dialog resumes it
		// with 2, even though its name differs in case from the one waited for.
		main.processBA.raiseEvent(new Object(), "Complete", 1);
		assertNull(w.got);
		main.processBA.raiseEvent(dialog, "Complete", 2);
		assertEquals(2, w.got[0]);
		assertNull(main.processBA.raiseEvent(null, "no_such_sub"));
		// 4 is KEYCODE_BACK: with nothing open the sub returns False, and it returns True once
		// Settings is open.
		assertEquals(Boolean.FALSE, main.processBA.raiseEvent2(null, false, "Activity_KeyPress", false, 4));
		menu("Settings");
		assertEquals(Boolean.TRUE, main.processBA.raiseEvent2(null, false, "Activity_KeyPress", false, 4));
		Waiter slept = new Waiter();
		slept.got = new Object[0];
		// Sleep resumes after exactly 500 ms of looper time, not at 499, and passes a null result.
		Common.Sleep(main.processBA, slept, 500);
		idle(499);
		assertEquals(0, slept.got.length);
		idle(1);
		assertNull(slept.got);
		controller.pause();
		// While the activity is paused the event returns null and Settings stays hidden; after
		// resume the sub runs, returns "" and shows Settings.
		assertNull(main.processBA.raiseEvent(null, "mnuSettings_Click"));
		assertEquals(false, activity._scrollviewsettings.getVisible());
		controller.resume();
		idle(10);
		assertEquals("", main.processBA.raiseEvent(null, "mnuSettings_Click"));
		assertEquals(true, activity._scrollviewsettings.getVisible());
	}

	@Test
	public void mapsKeepTheFileOrderAndSplitAtTheFirstEquals() throws Exception {
		start();
		Map m = new Map();
		m.Initialize();
		m.Put("Language", 2);
		m.Put("Connection", 0);
		m.Put("Url", "a=b");
		File.WriteMap(File.getDirInternal(), "m.txt", m);
		// ReadMap gives keys in file order and values as strings, and splits each line at its
		// first '=', so "a=b" comes back whole.
		Map back = File.ReadMap(File.getDirInternal(), "m.txt");
		assertEquals("Language", back.GetKeyAt(0));
		assertEquals("2", back.GetValueAt(0));
		assertEquals("a=b", back.Get("Url"));
		assertEquals(3, back.getSize());
		Files.delete(new java.io.File(File.getDirInternal(), "m.txt").toPath());
		// No Settings.txt is written in this test, so both settings read as "0".
		main._readsettings();
		assertEquals("0", main._language);
		assertEquals("0", main._connection);
	}

	@Test
	public void layoutsBindTheirViewsToTheModulesFields() throws Exception {
		start();
		assertSame(view("labelinputbrake"), main.mostCurrent._labelinputbrake.getObject());
		assertSame(view("spinnerlanguage"), main.mostCurrent._spinnerlanguage.getObject());
		assertEquals(1, main.mostCurrent._clvinput._items.getChildCount());
		// The list holds one item, whose first child is the input container from the layout.
		assertTrue(((ViewGroup) main.mostCurrent._clvinput._items.getChildAt(0)).getChildAt(0) == view("panelinputcontainer"));
		TextView tab = (TextView) main._getalltablabels(main.mostCurrent._tabstripmain).Get(1);
		// Tab 1 has been widened to 50% of the screen width.
		assertEquals(Common.PerXToCurrent(50, main.processBA), tab.getLayoutParams().width);
		assertSame(Common.Typeface.getFONTAWESOME(), ((TextView) view("labelinputtexttruespeedicon")).getTypeface());
	}

	@Test
	public void aMissingLanguageFileLeavesTheTexts() throws Exception {
		start();
		// A language file that does not exist leaves the translation map empty and every text as
		// laid out.
		translate._file_init(main.processBA, "lang.xx");
		assertEquals(0, translate._sprog.getSize());
		translate._thisactivity(main.processBA, main.mostCurrent._activity);
		assertEquals("Brake", text("labelinputtextbrake"));
		translate._file_init(main.processBA, "lang.de");
		translate._objto(main.processBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), view("labelinputtextbrake")));
		assertEquals("Bremse", text("labelinputtextbrake"));
	}

	@Test
	public void codeModulesGiveWhatTheirCommentsState() throws Exception {
		start();
		// 0x1F4 is 500 and is shown as 1000; dectohex pads to 4 digits and gives -1 as FFFF;
		// "0c05" is 3077, the RPM of the tests' frame.
		assertEquals("1000", myfunctions._hzspeed(main.processBA, "1f4", false));
		assertEquals("0", myfunctions._hzspeed(main.processBA, "0000", false));
		assertEquals("03E8", myfunctions._dectohex(main.processBA, 1000, 4));
		assertEquals("FFFF", myfunctions._dectohex(main.processBA, -1, 4));
		assertEquals(3077, myfunctions._hextodec(main.processBA, "0c05"));
		assertEquals("8", myfunctions._replace_to_binary_value(main.processBA, "3"));
		assertEquals("0", myfunctions._replace_to_binary_value(main.processBA, "8"));
	}
}
