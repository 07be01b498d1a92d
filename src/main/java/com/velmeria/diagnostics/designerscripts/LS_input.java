/*
 * Lays out the input screen. The container and its four sub-panels are stretched to the screen
 * width and centred. A column of status icons is then centred horizontally in the gap between
 * labelinputbrake's right edge and the container's right edge. scaleAll is not called, so this
 * method changes only the views it names, and for the icons only their left. Every key looked up
 * must exist in views, or the .vw access throws a NullPointerException.
 */
package com.velmeria.diagnostics.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_input{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
// The container width is set first because the icon centre below is measured against it.
views.get("panelinputcontainer").vw.setWidth((int)(0 + width * 1.0));
views.get("panelinputmain").vw.setWidth((int)(0 + width * 1.0));
views.get("panelinputlever").vw.setWidth((int)(0 + width * 1.0));
views.get("panelinputcanbus").vw.setWidth((int)(0 + width * 1.0));
views.get("panelinputaux").vw.setWidth((int)(0 + width * 1.0));
// The left is computed from the width just set, so a panel as wide as the screen gets 0, e.g. 540
// - 1080/2 on a 1080 screen.
views.get("panelinputmain").vw.setLeft((int)(0 + width * 0.5 - views.get("panelinputmain").vw.getWidth() / 2));
views.get("panelinputlever").vw.setLeft((int)(0 + width * 0.5 - views.get("panelinputlever").vw.getWidth() / 2));
views.get("panelinputcanbus").vw.setLeft((int)(0 + width * 0.5 - views.get("panelinputcanbus").vw.getWidth() / 2));
views.get("panelinputaux").vw.setLeft((int)(0 + width * 0.5 - views.get("panelinputaux").vw.getWidth() / 2));
// horizontal centre of the space to the right of labelinputbrake
String _iconcentre = BA.NumberToString((0 + (views.get("labelinputbrake").vw.getLeft() + views.get("labelinputbrake").vw.getWidth())) + (((0 + views.get("panelinputcontainer").vw.getWidth() - (0 + views.get("labelinputbrake").vw.getLeft() + views.get("labelinputbrake").vw.getWidth())) / (double)2)));
// _iconcentre holds the centre as text, so each line parses it back. It is computed after the
// container width is set. A label right edge of 220 in a 1080 container gives 650, so a 64-wide
// icon gets left 618.
views.get("labelinputtexttruespeedicon").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("labelinputtexttruespeedicon").vw.getWidth() / 2));
// Each icon subtracts half its own width, so icons of different widths share one vertical centre
// line. labelinputbrake's position is not set here, so the centre follows its layout value.
views.get("imageviewinputbrake").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputbrake").vw.getWidth() / 2));
views.get("imageviewinputbrakehot").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputbrakehot").vw.getWidth() / 2));
views.get("imageviewinputclutch").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputclutch").vw.getWidth() / 2));
views.get("imageviewinputon").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputon").vw.getWidth() / 2));
views.get("imageviewinputset").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputset").vw.getWidth() / 2));
views.get("imageviewinputoff").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputoff").vw.getWidth() / 2));
views.get("imageviewinputcancel").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputcancel").vw.getWidth() / 2));
views.get("imageviewinputcanbusok").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputcanbusok").vw.getWidth() / 2));
views.get("imageviewinputmemoryone").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputmemoryone").vw.getWidth() / 2));
views.get("imageviewinputmemorytwo").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputmemorytwo").vw.getWidth() / 2));
views.get("imageviewinputmemorytree").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputmemorytree").vw.getWidth() / 2));
views.get("imageviewinputlimit").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputlimit").vw.getWidth() / 2));
views.get("imageviewinputcancelone").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputcancelone").vw.getWidth() / 2));
views.get("imageviewinputcanceltwo").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputcanceltwo").vw.getWidth() / 2));
// This is the last icon in the column; an icon not named here keeps the left position it has in
// the layout.
views.get("imageviewinputrpmcancel").vw.setLeft((int)(0 + Double.parseDouble(_iconcentre) - views.get("imageviewinputrpmcancel").vw.getWidth() / 2));

}
}
