package com.velmeria.diagnostics;

import anywheresoftware.b4a.BA;

/**
 * The process module: its globals live as long as the process. It holds the file provider that
 * shares the log with other apps.
 */
public class starter {
public static fileprovider _provider = null;

/**
 * Runs once per process from main.initializeProcessGlobals, after main's own process globals, so
 * main.processBA is set.
 */
public static String  _process_globals() throws Exception{
_provider = new com.velmeria.diagnostics.fileprovider();
_provider._initialize(main.processBA);
return "";
}
}
