/*
 * Scales every view and stretches panelhelpmain over the full screen. It then centres webviewhelp
 * on that panel at 90% by 85% of the screen, and sets labelhelpclose so its right edge sits
 * 30*scale inside the panel's right edge.
 */
package com.velmeria.diagnostics.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_help{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("panelhelpmain").vw.setWidth((int)(0 + width * 1.0));
views.get("panelhelpmain").vw.setHeight((int)(0 + height * 1.0));
views.get("webviewhelp").vw.setWidth((int)(0 + width * 0.9));
views.get("webviewhelp").vw.setHeight((int)(0 + height * 0.85));
// This must follow the size settings above, since it reads the new panel and web view sizes. On a
// 1080 by 1920 screen the view is 972 by 1632 and lands at left 54, top 144.
views.get("webviewhelp").vw.setLeft((int)(0 + views.get("panelhelpmain").vw.getWidth() / (double)2 - views.get("webviewhelp").vw.getWidth() / 2));
views.get("webviewhelp").vw.setTop((int)(0 + views.get("panelhelpmain").vw.getHeight() / (double)2 - views.get("webviewhelp").vw.getHeight() / 2));
// For example, a panel at left 0 with width 1080, a scale of 2 and a label width of 100 give left
// 920.
views.get("labelhelpclose").vw.setLeft((int)(0 + views.get("panelhelpmain").vw.getLeft() + views.get("panelhelpmain").vw.getWidth() - 30.0*scale - views.get("labelhelpclose").vw.getWidth()));

}
}
