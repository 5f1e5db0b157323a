/*
 * Places a picture on a page layout and, at publish time, wraps it in a link with inline
 * JavaScript that swaps the picture's source on mouse over and mouse out. onInstall stores the
 * asset manager and codebase. onDrop builds the picture from rollover.gif. onInspect and
 * PropertyListener expose the initial, over and out images and a link, and store them as asset
 * ids. onPublish turns those ids into script and link HTML, and onFinalize releases the assets.
 * onInstall has to run before any method that touches assetMan.
 */
package Rollover;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawPicture;
import com.netobjects.nfc.api.DFile;
import com.netobjects.nfc.api.DImage;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DMessageBox;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.DSize;
import com.netobjects.nfc.api.IDInspector;

import java.util.ResourceBundle;

public class Rollover_2 extends ComponentApp
{
    DMessageBox d = new DMessageBox();
    DDrawPicture cdp;
    String codebase;
    DAssetManager assetMan;
    DImage imageSizer;
    /**
     * Asset ids from the asset manager; the image ids treat 0 as unset, while onPublish checks
     * linkURL against both 0 and -1.
     */
    int asset1, f_asset1, asset2, f_asset2, asset3, f_asset3, linkURL;
    String setval;
    String theURL;
    String sepChar;
    /**
     * Set by onPublish before any getLocation call, because getLocation reads it instead of taking
     * a parameter.
     */
    int Gcontext;
    /**
     * Chosen in onPublish; the over image falls back to asset1 when asset2 is 0, and ImageOut does
     * the same with asset3.
     */
    int ImageOver;
    int ImageOut;






//---------------------------------------------------------------------
// Name: changeimage
//---------------------------------------------------------------------
public void changeimage(int index){
  // Shows the asset's file in the picture, both for the design-time preview and at publish, so the
  // page starts on the initial image.
  cdp.setImageFile(assetMan.GetAssetLocation(index,-1,1)); // set image
}



//---------------------------------------------------------------------
// Name: getHeight
//---------------------------------------------------------------------
public int getHeight(DDrawPicture ddp) {
  // Height is bottom minus top, e.g. top 10 and bottom 60 give 50.
  DRect rect = ddp.getObjectRect();
  int t = rect.getTop();
  int b = rect.getBottom();
  return b-t;
}



//---------------------------------------------------------------------
// Name: getLocation
//---------------------------------------------------------------------
public String getLocation(int index) {
  // Turns an asset path into a script-friendly form, e.g. "C:\my site\a.gif" becomes
  // "C:/my_site/a.gif", then "C|/my_site/a.gif".
  String s = assetMan.GetAssetLocation(index, Gcontext,1);
  s = s.replace(' ', '_');
  s = s.replace('\\','/');
  // if abc:/ replace : with |
  if(s.indexOf(":/")>0) {
    // A colon at index 0 fails the > 0 test, so only a drive-like prefix after at least one
    // character is rewritten.
    s = s.replace(':','|');
  }

  // if .// replace with ./
  if(s.indexOf(".//")==0) {
    s = "./" + s.substring(3);
  } else {
    // Colons that are still left become slashes, e.g. "a:b.gif" gives "a/b.gif".
    s = s.replace(':','/');
  }
  return s;
}



//---------------------------------------------------------------------
// Name: getName
//---------------------------------------------------------------------
public String getName(DDrawPicture ddp) {
  // The name is the object name, "A", top, "A" and left, so pictures at different spots get
  // different script names, e.g. "pic" at top 28, left -5 gives "picA28A_5".
  DRect rect = ddp.getObjectRect();
  int t,l;
  t = rect.getTop();
  l = rect.getLeft();
  StringBuffer sb = new StringBuffer(ddp.getName());
  sb.append("A");
  if(t<0) {
    sb.append("_");
    sb.append(-t); // negative coordinates are written with a leading _
  } else {
    sb.append(t);
  }
  sb.append("A");
  if(l<0) {
    sb.append("_");
    sb.append(-l); // negative coordinates are written with a leading _
  } else {
    sb.append(l);
  }
  return sb.toString();
}



//---------------------------------------------------------------------
// Name: getWidth
//---------------------------------------------------------------------
public int getWidth(DDrawPicture ddp) {
  // Width is right minus left, e.g. left -5 and right 95 give 100.
  DRect rect = ddp.getObjectRect();
  int l = rect.getLeft();
  int r = rect.getRight();
  return r-l;
}



//---------------------------------------------------------------------
// Name: Rollover_2
//---------------------------------------------------------------------
  public Rollover_2()
  {
  }



  public void onDrop(DLayout layoutObj, DRect rect, int dropType)
  {
    // Only drop type 1 creates the picture, and cdp stays null otherwise, which makes onPublish
    // write nothing.
    if (dropType != 1)  return;
    cdp = new DDrawPicture();
    codebase = cdp.getCodeBase() ;
    // this image must exist in the component folder
    cdp.setImageFile(codebase + "rollover.gif");
    cdp.SetPositionRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    imageSizer = new DImage(); // this is used to get the real size of the image only
    imageSizer.setImageFile(codebase + "rollover.gif"); // load the real image
    DSize size = imageSizer.getSize();                // retrieve it
    cdp.SetSize(size.getWidth(), size.getHeight()); // set it as the default size
    cdp.SetStyle(1, 1);
    cdp.setStretch(2);
    cdp.setUsePictureText(false);
    layoutObj.AddObject(cdp);
    sepChar = new DFile().GetPathChar();
  }


  protected void onFinalize()
  {
    // Releases the link and the three image assets this component registered through
    // PropertyListener.
    assetMan.RemoveAsset(linkURL);
	assetMan.RemoveAsset(asset1);
	assetMan.RemoveAsset(asset2);
	assetMan.RemoveAsset(asset3);
  }


  public void onInspect(CStringArray names, CStringArray types)
  {
    // Each name added here has to match a string tested in PropertyListener, including the three
    // leading spaces.
    names.Set(ResourceBundle.getBundle("Rollover").getString("Initial_image"));
    types.Set("Image");
    // The mouse over and mouse out rows are only offered once an initial image is set.
    if( asset1!=0 ) {
        names.Set("   "+ResourceBundle.getBundle("Rollover").getString("Mouse_over_image"));
        types.Set("Image");
        names.Set("   "+ResourceBundle.getBundle("Rollover").getString("Mouse_out_image"));
        types.Set("Image");
   }
    names.Set(ResourceBundle.getBundle("Rollover").getString("Link_URL"));
    types.Set("Link");
  }


  public String onInstall(DAssetManager assetMan, String codebase)
  {
    this.assetMan = assetMan;
    this.codebase = codebase;
    return ResourceBundle.getBundle("Rollover").getString("Component_Name");
  }


//---------------------------------------------------------------------
// Name: onPublish
//---------------------------------------------------------------------
public void onPublish( DAssetManager manager, int context ) {

  // Without an initial image, or without a picture to hold it, no script or link is written.
  if( asset1==0 || cdp==null ) {
    return;
  }

  // Resets the picture to the initial image, since the preview may have been left showing it.
  changeimage(asset1);
  Gcontext=context; // the getLocation calls need access to this
  // For example, "pic" at top 28, left 5 gives "picA28A5", which yields variables graphic1picA28A5
  // and functions onpicA28A5Over and onpicA28A5Out.
  String picturename = getName(cdp);
  if(asset3!=0) {
    ImageOut=asset3;
  } else {
    ImageOut=asset1;
  }

  if(asset2!=0){
    ImageOver=asset2;
  } else {
    ImageOver=asset1;
  }

  //linkURL
  if( linkURL!=-1 ) {
    // With linkURL at -1, theURL is "#", and the href below becomes "#".
    theURL = assetMan.GetAssetRelativeLocation( linkURL,Gcontext,1);
  } else {
    theURL = "#";
  }

  // write out the javascript
  // <script type="text/javascript"><!--
  //   var graphic1picturedeclaration1A2A8 = new Image(); graphic1picturedeclaration1A2A8.src = 'c:/building/asset1image.jpg';
  //   var graphic2picturedeclaration1A2A8 = new Image(); graphic2picturedeclaration1A2A8.src = 'c:/building/asset2image.jpg';
  //   function onpicturedeclaration1A2A8Over() { document.picturedeclaration1A2A8.src=graphic2picturedeclaration1A2A8.src; }
  //   function onpicturedeclaration1A2A8Out() { document.picturedeclaration1A2A8.src=graphic1picturedeclaration1A2A8.src; }
  // //--></script>

  String htmlbefore="\n<script type=\"text/javascript\"><!--\n";

  htmlbefore = htmlbefore+"  var graphic1"+picturename+" = new Image(); ";
  htmlbefore = htmlbefore+"graphic1"+picturename+".src = '"+getLocation(ImageOut)+"';\n";


  htmlbefore += "  var graphic2"+picturename+" = new Image(); ";
  htmlbefore += "graphic2"+picturename+".src = '"+getLocation(ImageOver)+"';\n";

  htmlbefore += "  function on"+picturename+"Over() { document."+picturename+".src=graphic2"+picturename+".src; }\n";

  htmlbefore += "  function on"+picturename+"Out() { document."+picturename+".src=graphic1"+picturename+".src; }\n";

  htmlbefore += "//-->";

  htmlbefore += "</script>\n";

  htmlbefore += "<a href=\"";

    // With no link, the href calls the over function, and onClick returning false keeps the
    // browser from following it.
    if(linkURL==0) {
        // onclick = "return false;" turns off a href stuff
        // in code
        htmlbefore += "javascript:on"+picturename+"Over()\" onClick=\"return false\"";
    } else {
        // An empty relative location falls back to javascript:void(0) so the anchor still does
        // nothing when clicked.
        if(theURL.equals("")) {
            htmlbefore+="javascript:void(0)\"";
        } else {
            htmlbefore += theURL+"\""; // make the link tag
        }
    }

    String targetName = assetMan.GetTargetFromLink(linkURL);
    int hasTarget = assetMan.LinkHasFrames(linkURL);
    // A target attribute is written only when the link names a target and the asset manager
    // reports frames for it.
    if(targetName.length()>0 && hasTarget!=0 ) {
        htmlbefore += " target=\""+targetName+"\" onMouseOver=\"on"+picturename+"Over(this)\"";
    } else {
        htmlbefore += " onMouseOver=\"on"+picturename+"Over(this)\"";
    }

  htmlbefore += " onMouseOut=\"on"+picturename+"Out(this)\">";

    cdp.setHTMLBefore(htmlbefore);
    // Gives the image the name that document.<picturename> in the script looks up, so this must
    // stay equal to picturename.
    cdp.setHTMLBetween("name="+picturename);
  cdp.setHTMLAfter("</a>");

}




public String PropertyListener(String s, String value, int event, int extra, IDInspector inspector)
{
    // Event 1 reads a property value for the inspector; any other event stores the given value.
    if(event == 1)
    {
        // Returns the stored id as a decimal string; a name that matches nothing falls through to
        // return "".
        if(s.compareTo(ResourceBundle.getBundle("Rollover").getString("Initial_image")) == 0)
            return Integer.toString(asset1);
        if(s.compareTo("   "+ResourceBundle.getBundle("Rollover").getString("Mouse_over_image")) == 0)
            return Integer.toString(asset2);
        if(s.compareTo("   "+ResourceBundle.getBundle("Rollover").getString("Mouse_out_image")) == 0)
            return Integer.toString(asset3);
        if(s.compareTo(ResourceBundle.getBundle("Rollover").getString("Link_URL")) == 0)
            return Integer.toString(linkURL);
    }else
    {        
        if(s.compareTo(ResourceBundle.getBundle("Rollover").getString("Link_URL")) == 0)
            linkURL = Integer.parseInt(value, 10);
        if(s.compareTo(ResourceBundle.getBundle("Rollover").getString("Initial_image")) == 0)
        {
			// Drops the previous asset first so replacing an image does not keep the old one
			// registered.
			if ( asset1 !=0 ) assetMan.RemoveAsset(asset1);                    
            int i = Integer.parseInt(value, 10);
            // Loads the chosen file only to read its real size, then resizes the picture to match.
            this.imageSizer = new DImage();
            this.imageSizer.setImageFile(assetMan.GetAssetLocation(i, -1, 1));
            DSize dsize = this.imageSizer.getSize();
            if (cdp != null) this.cdp.SetSize(dsize.getWidth(), dsize.getHeight());
            // Registers the chosen file as this component's own asset; the incoming id i is
            // removed afterwards.
            asset1 = assetMan.AddAsset(assetMan.GetAssetLocation(i, 1,1), "Image", "/");
            // i has to still be registered here, so removing it comes after this call.
            if (cdp != null) changeimage(i); // show the chosen image
            if ( i != 0) {
                assetMan.RemoveAsset(i); // these are temporary assets
                i = 0;
            }
        }
		if(s.compareTo("   "+ResourceBundle.getBundle("Rollover").getString("Mouse_over_image")) == 0)
        {            
			if ( asset2 !=0 ) assetMan.RemoveAsset(asset2);
            int j = Integer.parseInt(value, 10);
            // Same replace-then-register steps as the initial image, but without resizing or
            // previewing the picture.
            asset2 = assetMan.AddAsset(assetMan.GetAssetLocation(j, 1, 1), "Image", "/");
            if ( j != 0) {
                assetMan.RemoveAsset(j); // these are temporary assets
                j = 0;
            }
        }
		if(s.compareTo("   "+ResourceBundle.getBundle("Rollover").getString("Mouse_out_image")) == 0)
        {			
			if ( asset3 !=0 ) assetMan.RemoveAsset(asset3);
			int k = Integer.parseInt(value, 10);
			asset3 = assetMan.AddAsset(assetMan.GetAssetLocation(k, 1, 1), "Image", "/");
			if ( k != 0) {
				assetMan.RemoveAsset(k); // these are temporary assets
				k = 0;
			}
        }
		// Repaints the picture after any stored change.
		if (cdp != null) cdp.Invalidate(true);
    }
    // The inspector is notified after reads as well as writes.
    if(inspector != null)
    	inspector.OnPropertyChanged(-1);
    return "";
}
}
