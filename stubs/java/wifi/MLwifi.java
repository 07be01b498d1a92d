// Stand-in for the MLwifi library: the app only creates an instance, so it has no members.
package wifi;

public class MLwifi {
	public MLwifi() {
	}
}
