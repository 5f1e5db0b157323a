// Stand-in for the host's component API, not the real one: file helpers.
package com.netobjects.nfc.api;

import java.io.File;

public class DFile
{
    public String GetPathChar() { return File.separator; }
}
