// Stand-in for the site-builder host, not the real one: loads the component named by its first
// argument, installs and drops it, is its inspector, sets each further NAME=VALUE argument as the
// host would, publishes, prints the page's picture HTML and finalizes.
package com.netobjects.nfc.api;

public class Host implements IDInspector
{
    private final ComponentApp app;
    private final CStringArray names = new CStringArray(), types = new CStringArray();

    private Host(ComponentApp app) { this.app = app; }

    public void OnPropertyChanged(int property)
    {
        names.clear();
        types.clear();
        app.onInspect(names, types);
        System.out.println("Inspector:");
        for (int i = 0; i < names.size(); i++)
            System.out.println("  " + names.get(i).trim() + " (" + types.get(i) + ") = " + app.PropertyListener(names.get(i), "", 1, 0, this));
    }

    public static void main(String[] args) throws Exception
    {
        ComponentApp app = (ComponentApp) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        DAssetManager assets = new DAssetManager();
        System.out.println("Installed: " + app.onInstall(assets, ComponentApp.codeBase));
        DLayout layout = new DLayout();
        app.onDrop(layout, new DRect(0, 0, 100, 100), 1);
        Host host = new Host(app);
        host.OnPropertyChanged(-1);
        for (int a = 1; a < args.length; a++) {
            String name = args[a].substring(0, args[a].indexOf('=')), value = args[a].substring(name.length() + 1);
            int at = 0;
            while (at < host.names.size() && !host.names.get(at).trim().equals(name)) at++;
            if (at == host.names.size()) {
                System.out.println(name + ": not offered now, skipped");
                continue;
            }
            System.out.println("Set " + name + " = " + value);
            String[] link = value.split(" ", 2);
            int id = host.types.get(at).equals("Link") ? assets.AddAsset(link[0], "Link", link.length > 1 ? link[1] : "")
                    : assets.AddAsset(value, "Image", "");
            app.PropertyListener(host.names.get(at), Integer.toString(id), 2, 0, host);
        }
        app.onPublish(assets, 1);
        System.out.println("Published:");
        for (DDrawPicture p : layout)
            System.out.println(p.htmlBefore + "<img src=\"" + p.imageFile + "\" width=\"" + (p.rect.getRight() - p.rect.getLeft())
                    + "\" height=\"" + (p.rect.getBottom() - p.rect.getTop()) + "\" " + p.htmlBetween + ">" + p.htmlAfter);
        app.onFinalize();
    }
}
