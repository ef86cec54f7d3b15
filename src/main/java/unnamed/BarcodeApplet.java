/*
 * Runs the barcode tool either as a browser applet or, through launchInFrame, in its own JFrame.
 * launchInFrame sets the shared standalone flag before it calls init and start. As a result, init
 * takes the language from the default locale instead of the LANG parameter, and openLink opens
 * links on the desktop instead of through the applet context. The frame's size and position are
 * read from a Preferences node at launch and written back on close.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class BarcodeApplet extends JApplet
{

    public final void launchInFrame(String title, String prefsNode)
    {
        standalone = true;
        preferences = Preferences.userRoot().node(prefsNode);

        final JFrame frame = new JFrame(title);
        frame.addWindowListener(new WindowAdapter() {

            public final void windowClosing(WindowEvent windowevent)
            {
                // The geometry is stored before System.exit because nothing after that call runs.
                preferences.putInt("WIDTH", frame.getWidth());
                preferences.putInt("HEIGHT", frame.getHeight());
                preferences.putInt("X0", frame.getX());
                preferences.putInt("Y0", frame.getY());
                System.exit(0);
            }

            public final void windowDeiconified(WindowEvent windowevent)
            {
                frame.repaint();
            }

            public final void windowActivated(WindowEvent windowevent)
            {
                frame.repaint();
            }
        }
);
        init();
        start();
        Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icon.png"));
        frame.setIconImage(image);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(this, "Center");
        frame.setSize(preferences.getInt("WIDTH", 800), preferences.getInt("HEIGHT", 550));
        // An X0 of -1 means no position has been saved yet, so the frame is centred on screen;
        // 800x550 is the size used until one is stored.
        if(-1 == preferences.getInt("X0", -1))
            frame.setLocationRelativeTo(null);
        else
            frame.setLocation(preferences.getInt("X0", -1), preferences.getInt("Y0", -1));
        frame.show();
    }

    public void init()
    {
        setBackground(Color.WHITE);
        Color color1 = new Color(233, 239, 255);
        // UIManager defaults reach components whose UI is installed later, so panels, option panes
        // and sliders created afterwards get this light blue.
        UIManager.put("Panel.background", color1);
        UIManager.put("OptionPane.background", color1);
        UIManager.put("Slider.background", color1);
        getContentPane().setBackground(color1);
        String s1 = null;
        if(standalone)
            s1 = Locale.getDefault().toString();
        else
            s1 = getParameter("LANG");
        Messages.setLocale(s1);
    }

    public void setLang(String s1)
    {
        Messages.setLocale(s1);
        // Messages switches language first, so the preview title and the toolbar labels read the
        // new language.
        preview.setFrameTitle(Messages.getMessage("Preview"));
        toolBar.refreshLabels();
    }

    public void destroy()
    {
        getContentPane().removeAll();
    }

    public void start()
    {
        toolBar.setEnabled(true);
    }

    public void stop()
    {
        toolBar.setEnabled(false);
    }

    public void processEvent(AWTEvent awtevent)
    {
        if(awtevent.getID() == WindowEvent.WINDOW_CLOSING)
            System.exit(0);
        super.processEvent(awtevent);
    }

    public final void openLink(String s1)
    {
        s1 = s1.trim();
        if(s1.toLowerCase().indexOf("http://") != 0 && s1.toLowerCase().indexOf("https://") != 0)
        {
            if(s1.indexOf("/") == 0)
                s1 = s1.substring(1);
            if(standalone)
            {
                File file = new File(s1);
                if(file.exists())
                    s1 = "file:///" + file.getAbsolutePath();
                else
                    s1 = "http://www.barcode-vendor.example/barshow/" + s1;
            } else
            {
                s1 = getCodeBase().toString() + s1;
            }
        }
        if(standalone)
        {
            LinkOpener.open(s1);
        } else
        {
            URL url = null;
            try
            {
                // The page opens in the browser window named "help"; a malformed URL is only
                // logged.
                url = new URL(s1);
                getAppletContext().showDocument(url, "help");
            }
            catch(Exception exception)
            {
                System.err.println("Link failed " + s1 + " " + exception.toString());
            }
        }
    }

    SquareFramePanel preview;
    static String version = "0.0.0";
    static String build = "0";
    BarcodeInputPanel toolBar;
    static boolean standalone = false;
    static Preferences preferences;
}
