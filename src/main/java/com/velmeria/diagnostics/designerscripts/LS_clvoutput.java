/*
 * After scaling every view, clvoutput is placed at the top-left with 99% of the screen width and
 * the full height.
 */
package com.velmeria.diagnostics.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_clvoutput{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// These settings run after scaleAll, so they have the last word on clvoutput's position and size.
views.get("clvoutput").vw.setLeft(0);
views.get("clvoutput").vw.setTop(0);
views.get("clvoutput").vw.setWidth((int)(0 + width * 0.99));
views.get("clvoutput").vw.setHeight((int)(0 + height * 1.0));

}
}
