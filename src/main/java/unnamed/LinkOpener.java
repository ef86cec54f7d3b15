package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * Opens links in the desktop's browser when the editor runs standalone.
 */
final class LinkOpener {

    static void open(String url) {
        try {
            Desktop desktop = Desktop.getDesktop();
            URI uri = new URI(url);
            // GTK desktops without GNOME offer no browse action; a local page still opens in the
            // viewer the desktop has for it.
            if ("file".equals(uri.getScheme()) && !desktop.isSupported(Desktop.Action.BROWSE)) {
                desktop.open(new File(uri.getPath()));
            } else {
                desktop.browse(uri);
            }
        } catch (Exception ex) {
            // A machine without a browser only loses the link.
            System.err.println("Link failed " + url + " " + ex.toString());
        }
    }
}
