// Stand-in for the host's component API, not the real one: a picture on the page, keeping what it
// is given in fields that the host reads when it writes the page.
package com.netobjects.nfc.api;

public class DDrawPicture
{
    private static int pictures;
    private final String name = "picture" + ++pictures;
    public String imageFile;
    public DRect rect = new DRect(0, 0, 0, 0);
    public int[] style;
    public int stretch;
    public boolean usePictureText;
    public String htmlBefore = "", htmlBetween = "", htmlAfter = "";

    public String getName() { return name; }
    public String getCodeBase() { return ComponentApp.codeBase; }
    public DRect getObjectRect() { return rect; }
    public void setImageFile(String file) { imageFile = file; }
    public void SetPositionRect(int l, int t, int r, int b) { rect = new DRect(l, t, r, b); }
    public void SetSize(int w, int h) { SetPositionRect(rect.getLeft(), rect.getTop(), rect.getLeft() + w, rect.getTop() + h); }
    public void SetStyle(int a, int b) { style = new int[] { a, b }; }
    public void setStretch(int stretch) { this.stretch = stretch; }
    public void setUsePictureText(boolean use) { usePictureText = use; }
    public void setHTMLBefore(String html) { htmlBefore = html; }
    public void setHTMLBetween(String html) { htmlBetween = html; }
    public void setHTMLAfter(String html) { htmlAfter = html; }
    public void Invalidate(boolean erase) { }
}
