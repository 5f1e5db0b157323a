// Stand-in for the host's component API, not the real one: a list of strings.
package com.netobjects.nfc.api;

import java.util.ArrayList;

public class CStringArray extends ArrayList<String>
{
    public void Set(String s) { add(s); }
}
