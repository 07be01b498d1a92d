// Stand-in for the B4A DateUtils code module: the app only runs its process globals, which declare
// nothing that it uses.
package b4a.example;

public class dateutils {
public static String  _process_globals() throws Exception{
return "";
}
}
