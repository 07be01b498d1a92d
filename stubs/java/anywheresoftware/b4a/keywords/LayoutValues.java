// Stand-in for the B4A runtime's LayoutValues (B4A core library): the device's screen size and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width, Height;
	public float Scale;
}
