/*
 * Drives Rollover_2 as its host would: each test installs the component and drops it on a layout,
 * which creates one picture, then calls PropertyListener, onInspect, onPublish or onFinalize and
 * checks the picture's fields and the asset table. The helper set adds a temporary asset and
 * passes its id with event 2, counting inspector callbacks in changes. The helper read uses event
 * 1 to get back the id the component keeps. Images are real PNG files, so the component can read
 * their sizes.
 */
package Rollover;

import static org.junit.Assert.*;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawPicture;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Rollover_2Test
{
    /**
     * Each test gets a fresh folder for its generated images, and the folder is deleted after the
     * test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    Rollover_2 app = new Rollover_2();
    DAssetManager assets = new DAssetManager();
    DLayout layout = new DLayout();
    DDrawPicture pic;
    /**
     * The published HTML is expected to use this name for the script variables, the functions and
     * the image's name attribute.
     */
    String p; // the picture's script name
    /**
     * The component is expected to call the inspector callback once for each property set.
     */
    int changes;

    @Before public void installAndDrop()
    {
        app.onInstall(assets, "codebase");
        // Drop type 1 at left 10, top 20; the drop test expects the picture resized to its default
        // image's 32 by 32 size.
        app.onDrop(layout, new DRect(10, 20, 200, 200), 1);
        // Relies on the drop adding exactly one picture to the layout.
        pic = layout.get(0);
        // Top 20 comes first, then left 10, each after an A;
        // getNameWritesNegativeCoordinatesWithAnUnderscore shows that a minus sign becomes an
        // underscore.
        p = pic.getName() + "A20A10";
    }

    String image(String name, int w, int h) throws Exception
    {
        File f = folder.newFile(name);
        // Writes an all-black PNG of the given size and returns its path to use as an asset
        // location.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    // Adds a temporary asset and hands its id to the component as the host does.
    int set(String name, String location, String type, String target)
    {
        // The asset table hands out a new id on each call, so this id names only the temporary
        // asset.
        int id = assets.AddAsset(location, type, target);
        // Event 2 sets the property from the id as a decimal string, and a successful set must
        // return "".
        assertEquals("", app.PropertyListener(name, Integer.toString(id), 2, 0, which -> changes++));
        return id;
    }

    /**
     * Event 1 reads the property back, and the reply is parsed as the asset id the component now
     * holds.
     */
    int read(String name) { return Integer.parseInt(app.PropertyListener(name, "", 1, 0, null)); }

    @Test public void installReturnsTheNameFromTheBundle()
    {
        assertEquals("Rollover", app.onInstall(assets, "codebase"));
    }

    @Test public void dropMakesTheDefaultPictureAtItsRealSizeOnlyForDropType1() throws Exception
    {
        assertEquals(new File(pic.getCodeBase(), "rollover.gif").getPath(), pic.imageFile);
        // Right 42 and bottom 52 give 42 - 10 = 32 wide and 52 - 20 = 32 high.
        assertArrayEquals(new int[] { 10, 20, 42, 52 }, new int[] { pic.rect.getLeft(), pic.rect.getTop(), pic.rect.getRight(), pic.rect.getBottom() });
        DLayout other = new DLayout();
        app = new Rollover_2();
        app.onInstall(assets, "codebase");
        // Drop type 2 must add no picture to the layout.
        app.onDrop(other, new DRect(0, 0, 5, 5), 2);
        assertTrue(other.isEmpty());
        // The empty component still takes its properties and publishes nothing.
        set("Link URL", "http://localhost/", "Link", "");
        set("Initial image", image("a.png", 30, 20), "Image", "");
        // No assertion follows, so this fails only if publishing with no picture throws.
        app.onPublish(assets, 1);
    }

    @Test public void inspectOffersOverAndOutOnlyOnceAnInitialImageIsSet() throws Exception
    {
        CStringArray names = new CStringArray(), types = new CStringArray();
        app.onInspect(names, types);
        // Before an initial image is set, only two properties are offered.
        assertEquals(Arrays.asList("Initial image", "Link URL"), names);
        assertEquals(Arrays.asList("Image", "Link"), types);
        set("Initial image", image("a.png", 30, 20), "Image", "");
        names.clear();
        // The same list is passed for both arguments, so the names and types interleave into name,
        // type pairs.
        app.onInspect(names, names);
        assertEquals(Arrays.asList("Initial image", "Image", "   Mouse over image", "Image", "   Mouse out image", "Image", "Link URL", "Link"), names);
    }

    @Test public void propertiesAreCopiedReadBackAndTheTemporaryAssetsFreed() throws Exception
    {
        String a = image("a.png", 30, 20), b = image("b.png", 4, 4), c = image("c.png", 5, 5);
        int temp = set("Initial image", a, "Image", "");
        // An unknown id answers "", so the component must have removed the temporary asset.
        assertEquals("", assets.GetAssetLocation(temp, -1, 1));
        // The component keeps its own copy under a new id that has the same location.
        assertEquals(a, assets.GetAssetLocation(read("Initial image"), -1, 1));
        assertEquals(a, pic.imageFile);
        // The width of 30 and height of 20 come from the generated PNG.
        assertEquals(30, app.getWidth(pic));
        assertEquals(20, app.getHeight(pic));
        temp = set("   Mouse over image", b, "Image", "");
        assertEquals("", assets.GetAssetLocation(temp, -1, 1));
        assertEquals(b, assets.GetAssetLocation(read("   Mouse over image"), -1, 1));
        set("   Mouse out image", c, "Image", "");
        assertEquals(c, assets.GetAssetLocation(read("   Mouse out image"), -1, 1));
        assertEquals(set("Link URL", "http://localhost/", "Link", ""), read("Link URL"));
        assertEquals(a, pic.imageFile); // over and out images don't change the shown one
        assertEquals(4, changes);
    }

    @Test public void publishWritesTheRolloverScriptAndTheLinkWithItsTarget() throws Exception
    {
        String a = image("a.png", 30, 20), b = image("b.png", 4, 4), c = image("c.png", 5, 5);
        set("Initial image", a, "Image", "");
        set("   Mouse over image", b, "Image", "");
        set("   Mouse out image", c, "Image", "");
        set("Link URL", "http://localhost/", "Link", "main");
        app.onPublish(assets, 1);
        // graphic1 holds the mouse-out image c and graphic2 the mouse-over image b; the link's
        // target main is written as a target attribute.
        assertEquals("\n<script type=\"text/javascript\"><!--\n"
                + "  var graphic1" + p + " = new Image(); graphic1" + p + ".src = '" + c + "';\n"
                + "  var graphic2" + p + " = new Image(); graphic2" + p + ".src = '" + b + "';\n"
                + "  function on" + p + "Over() { document." + p + ".src=graphic2" + p + ".src; }\n"
                + "  function on" + p + "Out() { document." + p + ".src=graphic1" + p + ".src; }\n"
                + "//--></script>\n<a href=\"http://localhost/\" target=\"main\" onMouseOver=\"on" + p
                + "Over(this)\" onMouseOut=\"on" + p + "Out(this)\">", pic.htmlBefore);
        // This name attribute lets document.<name> in the script find the image.
        assertEquals("name=" + p, pic.htmlBetween);
        assertEquals("</a>", pic.htmlAfter);
        assertEquals(a, pic.imageFile);
    }

    @Test public void publishWithoutLinkRunsTheOverFunctionAndFallsBackToTheInitialImage() throws Exception
    {
        String a = image("a.png", 30, 20);
        set("Initial image", a, "Image", "");
        app.onPublish(assets, 1);
        // With no over or out image set, both script images fall back to the initial image a.
        assertTrue(pic.htmlBefore.contains("graphic1" + p + ".src = '" + a + "'"));
        assertTrue(pic.htmlBefore.contains("graphic2" + p + ".src = '" + a + "'"));
        // Without a link, the href calls the Over function and onClick returns false.
        assertTrue(pic.htmlBefore.endsWith("<a href=\"javascript:on" + p + "Over()\" onClick=\"return false\" onMouseOver=\"on"
                + p + "Over(this)\" onMouseOut=\"on" + p + "Out(this)\">"));
    }

    @Test public void publishWritesVoidForALinkWithoutLocation() throws Exception
    {
        set("Initial image", image("a.png", 30, 20), "Image", "");
        set("Link URL", "", "Link", "");
        app.onPublish(assets, 1);
        // A link asset with an empty location is written as javascript:void(0).
        assertTrue(pic.htmlBefore.contains("<a href=\"javascript:void(0)\" onMouseOver="));
    }

    @Test public void publishWritesNothingWithoutAnInitialImage()
    {
        set("Link URL", "http://localhost/", "Link", "main");
        app.onPublish(assets, 1);
        // Without an initial image, all three HTML parts stay empty even though a link is set.
        assertEquals("", pic.htmlBefore + pic.htmlBetween + pic.htmlAfter);
    }

    @Test public void finalizeFreesTheComponentsAssets() throws Exception
    {
        set("Initial image", image("a.png", 30, 20), "Image", "");
        set("Link URL", "http://localhost/", "Link", "");
        int image = read("Initial image"), link = read("Link URL");
        app.onFinalize();
        // The joined string is "" only if both copies were removed from the table.
        assertEquals("", assets.GetAssetLocation(image, -1, 1) + assets.GetAssetLocation(link, -1, 1));
    }

    @Test public void getLocationMakesScriptSafePaths()
    {
        // In the expected results, the drive colon becomes a bar, backslashes become slashes and
        // the space becomes an underscore.
        assertEquals("C|/my_dir/a.gif", app.getLocation(assets.AddAsset("C:\\my dir\\a.gif", "Image", "/")));
        // The doubled slash is expected to collapse to one.
        assertEquals("./a.gif", app.getLocation(assets.AddAsset(".//a.gif", "Image", "/")));
        // Here the colon after a longer name becomes a slash, not a bar.
        assertEquals("dir/a.gif", app.getLocation(assets.AddAsset("dir:a.gif", "Image", "/")));
    }

    @Test public void getNameWritesNegativeCoordinatesWithAnUnderscore()
    {
        pic.SetPositionRect(-5, -7, 0, 0);
        // Top -7 and left -5 are written as _7 and _5, top first.
        assertEquals(pic.getName() + "A_7A_5", app.getName(pic));
    }
}
