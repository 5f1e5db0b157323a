// Stand-in for the host's component API, not the real one: the host's message box.
package com.netobjects.nfc.api;

public class DMessageBox
{
}
