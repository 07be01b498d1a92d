/*
 * Lays out the settings screen without scaleAll. Three section panels get 96% of the screen width
 * and are centred, while the labels, spinners and buttons get 90% and are centred on 48% of the
 * width. All widths are set before any left, since each left reads the view's new width.
 */
package com.velmeria.diagnostics.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_settings{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
// On a 1000-wide screen each panel is 960 wide.
views.get("panelsettingsmain").vw.setWidth((int)(0 + width * 0.96));
views.get("panellatchmain").vw.setWidth((int)(0 + width * 0.96));
views.get("panelsettingslog").vw.setWidth((int)(0 + width * 0.96));
// On a 1000-wide screen each of these controls is 900 wide.
views.get("labelsetttingstextmain").vw.setWidth((int)(0 + width * 0.9));
views.get("labeltextlanguage").vw.setWidth((int)(0 + width * 0.9));
views.get("labeltextconnection").vw.setWidth((int)(0 + width * 0.9));
views.get("spinnerlanguage").vw.setWidth((int)(0 + width * 0.9));
views.get("spinnerconnection").vw.setWidth((int)(0 + width * 0.9));
views.get("buttonsavesettings").vw.setWidth((int)(0 + width * 0.9));
views.get("labelsettingslatchmain").vw.setWidth((int)(0 + width * 0.9));
views.get("buttonresetlatchfunction").vw.setWidth((int)(0 + width * 0.9));
views.get("labelsettingslog").vw.setWidth((int)(0 + width * 0.9));
views.get("buttonsendlogfile").vw.setWidth((int)(0 + width * 0.9));
views.get("buttonviewlogfile").vw.setWidth((int)(0 + width * 0.9));
views.get("buttonclearlogfile").vw.setWidth((int)(0 + width * 0.9));
// Centring on half the screen with width 1000 gives left 500 - 480 = 20, so each panel spans 20 to
// 980.
views.get("panelsettingsmain").vw.setLeft((int)(0 + width * 0.5 - views.get("panelsettingsmain").vw.getWidth() / 2));
views.get("panellatchmain").vw.setLeft((int)(0 + width * 0.5 - views.get("panellatchmain").vw.getWidth() / 2));
views.get("panelsettingslog").vw.setLeft((int)(0 + width * 0.5 - views.get("panelsettingslog").vw.getWidth() / 2));
// Centring on 48% rather than 50% puts the controls 2% of the width left of the panel centre.
// Width 1000 gives left 480 - 450 = 30 and a right edge of 930, 10 in from the panels' left edge
// and 50 from their right.
views.get("labelsetttingstextmain").vw.setLeft((int)(0 + width * 0.48 - views.get("labelsetttingstextmain").vw.getWidth() / 2));
views.get("labeltextlanguage").vw.setLeft((int)(0 + width * 0.48 - views.get("labeltextlanguage").vw.getWidth() / 2));
views.get("spinnerlanguage").vw.setLeft((int)(0 + width * 0.48 - views.get("spinnerlanguage").vw.getWidth() / 2));
views.get("labeltextconnection").vw.setLeft((int)(0 + width * 0.48 - views.get("labeltextconnection").vw.getWidth() / 2));
views.get("spinnerconnection").vw.setLeft((int)(0 + width * 0.48 - views.get("spinnerconnection").vw.getWidth() / 2));
views.get("buttonsavesettings").vw.setLeft((int)(0 + width * 0.48 - views.get("buttonsavesettings").vw.getWidth() / 2));
views.get("labelsettingslatchmain").vw.setLeft((int)(0 + width * 0.48 - views.get("labelsettingslatchmain").vw.getWidth() / 2));
views.get("buttonresetlatchfunction").vw.setLeft((int)(0 + width * 0.48 - views.get("buttonresetlatchfunction").vw.getWidth() / 2));
views.get("labelsettingslog").vw.setLeft((int)(0 + width * 0.48 - views.get("labelsettingslog").vw.getWidth() / 2));
views.get("buttonsendlogfile").vw.setLeft((int)(0 + width * 0.48 - views.get("buttonsendlogfile").vw.getWidth() / 2));
views.get("buttonviewlogfile").vw.setLeft((int)(0 + width * 0.48 - views.get("buttonviewlogfile").vw.getWidth() / 2));
// A control added to this screen needs both a width line above and a left line here, in that
// order.
views.get("buttonclearlogfile").vw.setLeft((int)(0 + width * 0.48 - views.get("buttonclearlogfile").vw.getWidth() / 2));

}
}
