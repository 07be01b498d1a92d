// Stand-in for the B4A runtime's B4AActivity interface (B4A core library): an activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
	/** The BA of this activity instance, used by views that load layouts without one. */
	BA getActivityBA();
}
