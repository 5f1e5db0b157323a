// Stand-in for the host's component API, not the real one: the base the host calls a component through.
package com.netobjects.nfc.api;

import java.io.File;
import java.net.URISyntaxException;

public class ComponentApp
{
    // The folder the last component was loaded from, ending in the path separator.
    static String codeBase;

    public ComponentApp()
    {
        try {
            codeBase = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()) + File.separator;
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public String onInstall(DAssetManager assetMan, String codebase) { return ""; }

    public void onDrop(DLayout layoutObj, DRect rect, int dropType) { }

    public void onInspect(CStringArray names, CStringArray types) { }

    public String PropertyListener(String s, String value, int event, int extra, IDInspector inspector) { return ""; }

    public void onPublish(DAssetManager manager, int context) { }

    protected void onFinalize() { }
}
