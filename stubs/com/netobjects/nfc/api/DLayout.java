// Stand-in for the host's component API, not the real one: a page layout, keeping the pictures dropped on it.
package com.netobjects.nfc.api;

import java.util.ArrayList;

public class DLayout extends ArrayList<DDrawPicture>
{
    public void AddObject(DDrawPicture picture) { add(picture); }
}
