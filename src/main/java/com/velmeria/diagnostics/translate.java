/*
 * Replaces the text of an activity's views with strings from a shared static map, looked up by
 * each view's tag. _process_globals creates the map and _file_init fills it from a file in the
 * assets folder, so both must run, in that order, before any translation. _thisactivity then walks
 * the activity's top-level views, sending containers to _thispanel, which recurses through nested
 * containers. Every non-container view goes to _objto, which sets its text only when its tag is a
 * key in the map.
 */
package com.velmeria.diagnostics;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class translate {
    private static translate mostCurrent = new translate();
    /**
     * Tag-to-text lookup table shared by all methods; _file_init replaces it with the map read
     * from the language file.
     */
    public static Map _sprog = null;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public myfunctions _myfunctions = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * The CheckBox, RadioButton and ToggleButton checks must come before the TextView check,
     * because all three are TextView subclasses and would otherwise take the plain text path. A
     * view whose tag is not a key, or that is not a TextView, keeps its current text.
     */
    public static String _objto(BA ba, ConcreteViewWrapper concreteViewWrapper) throws Exception {
        if (concreteViewWrapper.getObjectOrNull() instanceof CheckBox) {
            CompoundButtonWrapper.CheckBoxWrapper checkBoxWrapper = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), concreteViewWrapper.getObject());
            if (_sprog.ContainsKey(checkBoxWrapper.getTag())) {
                checkBoxWrapper.setText(BA.ObjectToCharSequence(_sprog.Get(checkBoxWrapper.getTag())));
            }
        } else if (concreteViewWrapper.getObjectOrNull() instanceof RadioButton) {
            CompoundButtonWrapper.RadioButtonWrapper radioButtonWrapper = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), concreteViewWrapper.getObject());
            if (_sprog.ContainsKey(radioButtonWrapper.getTag())) {
                radioButtonWrapper.setText(BA.ObjectToCharSequence(_sprog.Get(radioButtonWrapper.getTag())));
            }
        } else if (concreteViewWrapper.getObjectOrNull() instanceof ToggleButton) {
            CompoundButtonWrapper.ToggleButtonWrapper toggleButtonWrapper = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(), concreteViewWrapper.getObject());
            // Toggle buttons look up the tag with suffix "1" for the on text and "0" for the off text
            if (_sprog.ContainsKey(BA.ObjectToString(toggleButtonWrapper.getTag()) + "1")) {
                // For a tag "power" the keys "power1" and "power0" are checked separately, so
                // either text can be set without the other.
                toggleButtonWrapper.setTextOn(BA.ObjectToCharSequence(_sprog.Get(BA.ObjectToString(toggleButtonWrapper.getTag()) + "1")));
            }
            if (_sprog.ContainsKey(BA.ObjectToString(toggleButtonWrapper.getTag()) + "0")) {
                toggleButtonWrapper.setTextOff(BA.ObjectToCharSequence(_sprog.Get(BA.ObjectToString(toggleButtonWrapper.getTag()) + "0")));
            }
        } else if (concreteViewWrapper.getObjectOrNull() instanceof TextView) {
            // Any other TextView, such as a Button or EditText, is handled through a LabelWrapper
            // and gets its plain text from the tag key.
            LabelWrapper labelWrapper = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), concreteViewWrapper.getObject());
            if (_sprog.ContainsKey(labelWrapper.getTag())) {
                labelWrapper.setText(BA.ObjectToCharSequence(_sprog.Get(labelWrapper.getTag())));
            }
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        _sprog = new Map();
        return "";
    }

    public static String _file_init(BA ba, String str) throws Exception {
        // Clears the map, so a missing file leaves it empty and later translation changes no text.
        _sprog.Initialize();
        if (File.Exists(File.getDirAssets(), str)) {
            // The map read from the file replaces the one just initialized.
            _sprog = File.ReadMap(File.getDirAssets(), str);
            return "";
        }
        // A missing file is only logged; no exception reaches the caller.
        Common.LogImpl("52883589", "Language file : " + str + " missing.", 0);
        return "";
    }

    public static String _thisactivity(BA ba, ActivityWrapper activityWrapper) throws Exception {
        if (activityWrapper.getNumberOfViews() > 0) {
            // Upper bound is count minus one, inclusive; with 3 views the loop visits indices 0, 1
            // and 2.
            int numberOfViews = activityWrapper.getNumberOfViews() - 1;
            for (int i = 0; i <= numberOfViews; i++) {
                // A container's own tag is never translated; only its children are.
                if (activityWrapper.GetView(i).getObjectOrNull() instanceof ViewGroup) {
                    _thispanel(ba, activityWrapper.GetView(i));
                } else {
                    _objto(ba, activityWrapper.GetView(i));
                }
            }
            return "";
        }
        return "";
    }

    public static String _thispanel(BA ba, ConcreteViewWrapper concreteViewWrapper) throws Exception {
        // The ViewGroup cast relies on the caller having checked the type, as both callers in this
        // class do.
        PanelWrapper panelWrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) concreteViewWrapper.getObject());
        if (panelWrapper.getNumberOfViews() > 0) {
            int numberOfViews = panelWrapper.getNumberOfViews() - 1;
            for (int i = 0; i <= numberOfViews; i++) {
                // Nested containers are translated recursively
                if (panelWrapper.GetView(i).getObjectOrNull() instanceof ViewGroup) {
                    _thispanel(ba, panelWrapper.GetView(i));
                } else {
                    _objto(ba, panelWrapper.GetView(i));
                }
            }
            return "";
        }
        return "";
    }
}
