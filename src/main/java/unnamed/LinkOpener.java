package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens links in the desktop's browser when the editor runs standalone.
 */
final class LinkOpener {

    static void open(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception ex) {
            // A machine without a browser only loses the link.
            System.err.println("Link failed " + url + " " + ex.toString());
        }
    }
}
