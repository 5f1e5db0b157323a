// Stand-in for the host's component API, not the real one: the host's property inspector.
package com.netobjects.nfc.api;

public interface IDInspector
{
    void OnPropertyChanged(int property);
}
