/*
 * Runs the applet in a window by playing the host page's part itself: it is both the applet's stub
 * and its context. show wires the stub in, then drives init and start before the frame appears,
 * and closing the window stops and destroys the applet. Parameters, code base and document base
 * come from the command line and the working folder rather than a page, and showDocument hands
 * links to LinkOpener. Calls for audio, other applets or streams get empty answers.
 */
package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Example of the host page's part, which no browser does on Java 17: the LANG parameter comes from
 * the command line (java -cp target/classes unnamed.AppletHost de_DE), the code base is the
 * working folder, and documents open through LinkOpener.
 */
final class AppletHost implements AppletStub, AppletContext {

    final BarFun applet = new BarFun();
    final JFrame frame = new JFrame();
    private final String lang;

    AppletHost(String lang) {
        this.lang = lang;
    }

    /** Starts the applet as a page would and shows it; closing the window stops and destroys it. */
    final void show() {
        // The stub must be set before init, so that anything the applet asks of getParameter or
        // getCodeBase during init reaches this host.
        applet.setStub(this);
        applet.init();
        applet.start();
        frame.setTitle(applet.getAppletInfo());
        // JFrame runs window listeners before its default close operation, so stop and destroy
        // happen before EXIT_ON_CLOSE ends the process.
        frame.addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
            }
        });
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(800, 550);
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        // With no argument the language defaults to en_US.
        new AppletHost(args.length > 0 ? args[0] : "en_US").show();
    }

    public final boolean isActive() {
        return true;
    }

    public final URL getDocumentBase() {
        return getCodeBase();
    }

    public final URL getCodeBase() {
        try {
            // The absolute form of an empty path is the working folder; any failure is rethrown
            // unchecked, keeping only its message text.
            return new File("").getAbsoluteFile().toURI().toURL();
        } catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    public final String getParameter(String name) {
        // Only LANG is answered; every other name gives null, as a page without that parameter
        // would.
        return "LANG".equals(name) ? lang : null;
    }

    public final AppletContext getAppletContext() {
        return this;
    }

    public final void appletResize(int width, int height) {
    }

    public final AudioClip getAudioClip(URL url) {
        return null;
    }

    public final Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public final Applet getApplet(String name) {
        return null;
    }

    public final Enumeration getApplets() {
        Vector applets = new Vector();
        applets.addElement(applet);
        return applets.elements();
    }

    public final void showDocument(URL url) {
        LinkOpener.open(url.toString());
    }

    /**
     * The target frame is ignored; both forms open the link the same way.
     */
    public final void showDocument(URL url, String target) {
        LinkOpener.open(url.toString());
    }

    public final void showStatus(String status) {
    }

    public final void setStream(String key, InputStream stream) {
    }

    public final InputStream getStream(String key) {
        return null;
    }

    public final Iterator getStreamKeys() {
        return new Vector().iterator();
    }
}
