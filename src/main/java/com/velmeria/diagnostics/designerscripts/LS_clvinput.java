/*
 * Scales every view, then pins clvinput to the top-left corner at 99% of the screen width and full
 * height.
 */
package com.velmeria.diagnostics.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_clvinput{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("clvinput").vw.setLeft(0);
views.get("clvinput").vw.setTop(0);
// The int cast truncates, so a width of 1081 gives 1070.19 and is set as 1070.
views.get("clvinput").vw.setWidth((int)(0 + width * 0.99));
views.get("clvinput").vw.setHeight((int)(0 + height * 1.0));

}
}
