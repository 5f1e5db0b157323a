// Stand-in for the host's component API, not the real one: the site's assets, a table by id.
// Each row is a location, a type and a third value (for a link, its target); an id not in the
// table answers "" or 0.
package com.netobjects.nfc.api;

import java.util.HashMap;
import java.util.Map;

public class DAssetManager
{
    private final Map<Integer, String[]> assets = new HashMap<>();
    private int lastId;

    public int AddAsset(String location, String type, String third)
    {
        assets.put(++lastId, new String[] { location, type, third });
        return lastId;
    }

    private String field(int id, int index)
    {
        String[] asset = assets.get(id);
        return asset == null ? "" : asset[index];
    }

    public String GetAssetLocation(int id, int context, int flags) { return field(id, 0); }
    public String GetAssetRelativeLocation(int id, int context, int flags) { return field(id, 0); }
    public void RemoveAsset(int id) { assets.remove(id); }
    public String GetTargetFromLink(int id) { return field(id, 2); }
    public int LinkHasFrames(int id) { return GetTargetFromLink(id).isEmpty() ? 0 : 1; }
}
