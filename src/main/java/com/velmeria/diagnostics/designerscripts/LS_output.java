/*
 * Stretches the output container and its two panels to the screen width and centres the panels.
 * Three status icons are then centred in the space to the right of labeloutputledon. scaleAll is
 * not called, so only the views named here change.
 */
package com.velmeria.diagnostics.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_output{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
views.get("paneloutputcontainer").vw.setWidth((int)(0 + width * 1.0));
views.get("paneloutputmain").vw.setWidth((int)(0 + width * 1.0));
views.get("panelauxoutput").vw.setWidth((int)(0 + width * 1.0));
// This uses the width just set, so each full-width panel lands at left 0.
views.get("paneloutputmain").vw.setLeft((int)(0 + width * 0.5 - views.get("paneloutputmain").vw.getWidth() / 2));
views.get("panelauxoutput").vw.setLeft((int)(0 + width * 0.5 - views.get("panelauxoutput").vw.getWidth() / 2));
// horizontal centre of the space to the right of labeloutputledon
String _iconcentre = BA.NumberToString((0 + (views.get("labeloutputledon").vw.getLeft() + views.get("labeloutputledon").vw.getWidth())) + (((0 + views.get("paneloutputcontainer").vw.getWidth() - (0 + views.get("labeloutputledon").vw.getLeft() + views.get("labeloutputledon").vw.getWidth())) / (double)2)));
// Icons are centred on _iconcentre. A label right edge of 300 in a 1080 container gives 690, so a
// 60-wide icon gets left 660.
views.get("imageviewoutputledon").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewoutputledon").vw.getWidth() / 2));
// Each icon subtracts half its own width, so a wider icon moves further left and keeps the same
// centre.
views.get("imageviewoutputsetled").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewoutputsetled").vw.getWidth() / 2));
views.get("imageviewoutputpedalswitch").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewoutputpedalswitch").vw.getWidth() / 2));

}
}
