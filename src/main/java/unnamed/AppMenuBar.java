/*
 * Provides the application's File, Options and Help menus and routes their commands to hooks that
 * a subclass implements: image access, a text description, object-stream reading and writing,
 * help, advanced settings and native mode. Open and Save go through openFile and saveFile. These
 * share currentDirectory and currentFileName, and after each successful read or write they store
 * the folder under the DATADIR preference. Image commands pass getImage() to ImageFileActions for
 * saving, clipboard copy or printing. When the program is not running standalone, every File item
 * except Exit is disabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

abstract class AppMenuBar extends JMenuBar {

  private JMenu fileMenu;
  private JMenuItem newItem;
  private JMenuItem openItem;
  private JMenuItem saveItem;
  private JMenuItem saveAsItem;
  private JMenuItem saveImageItem;
  private JMenuItem copyImageItem;
  private JMenuItem printImageItem;
  private JMenuItem exitItem;
  
  private JMenu optionsMenu;
  private JMenuItem advancedItem;

  private JMenu helpMenu;
  private JMenuItem helpItem;
  private JMenuItem aboutItem;

  /**
   * Starting folder for the file chooser; it stays null until DATADIR supplies a path or an open
   * or save succeeds.
   */
  private File currentDirectory;
  /**
   * Name of the file last opened or saved; null means Save must prompt like Save As, and the New
   * command resets it to null.
   */
  private String currentFileName;
  private ImageFileActions imageExporter = new ImageFileActions (this);
  private FileSaveDialog fileChooser = new FileSaveDialog (this);

  abstract BufferedImage getImage();

  abstract String getDescription();

  /**
   * The New command calls readData with null instead of a stream, so implementations must accept a
   * null argument.
   */
  abstract void readData (ObjectInputStream in) throws Exception;
  abstract void writeData (ObjectOutputStream out) throws Exception;

  abstract void showHelp();
  abstract void showAdvanced();
  abstract void setNativeMode (boolean isNative);

  /**
   * Builds the three menus in order; the accelerators and mnemonics are fixed here, and all labels
   * come from Messages.
   */
  AppMenuBar() {

    // The saved folder is read only in standalone mode; the empty default leaves currentDirectory
    // null, so the chooser picks its own start.
    if (BarcodeApplet.standalone) {
      String s = BarcodeApplet.preferences.get ("DATADIR", "");
      if (s.length() != 0) {
        currentDirectory = new File (s);
      }
    }

    fileMenu = new JMenu(Messages.getMessage("File"));
    fileMenu.setMnemonic(Messages.getChar("FileSCut"));

    newItem = new JMenuItem (Messages.getMessage("New"));
    newItem.addActionListener (
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          // The name is cleared before readData(null), so even if reading throws, the next Save
          // prompts for a file; exceptions from the reset are ignored.
          currentFileName = null;
          try {
            readData (null);
          } catch (Exception ex) {}
        }
      }
    );
    fileMenu.add (newItem);

    openItem = new JMenuItem (Messages.getMessage("Open"));
    openItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_O, ActionEvent.CTRL_MASK)
    );
    openItem.addActionListener (
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          openFile ();
        }
      }
    );
    fileMenu.add (openItem);
    fileMenu.addSeparator();

    saveItem = new JMenuItem (Messages.getMessage("Save"));
    saveItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_S, ActionEvent.CTRL_MASK)
    );
    saveItem.addActionListener (
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          saveFile (false);
        }
      }
    );
    fileMenu.add (saveItem);
    saveAsItem = new JMenuItem (Messages.getMessage("SaveAs"));
    saveAsItem.addActionListener (
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          saveFile (true);
        }
      }
    );
    fileMenu.add (saveAsItem);
    fileMenu.addSeparator();

    saveImageItem = new JMenuItem (Messages.getMessage("SaveImage"));
    saveImageItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_I, ActionEvent.CTRL_MASK)
    );
    saveImageItem.addActionListener(
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          imageExporter.saveImage (getImage());
        }
      }
    );
    fileMenu.add (saveImageItem);
    copyImageItem = new JMenuItem (Messages.getMessage("CopyImage"));
    copyImageItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_C, ActionEvent.CTRL_MASK)
    );
    copyImageItem.addActionListener(
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          ImageFileActions.copyToClipboard (getImage(), getDescription());
        }
      }
    );
    fileMenu.add (copyImageItem);
    fileMenu.addSeparator();

    printImageItem = new JMenuItem (Messages.getMessage("PrintImage"));
    printImageItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_P, ActionEvent.CTRL_MASK)
    );
    printImageItem.addActionListener(
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          ImageFileActions.printImage (getImage());
        }
      }
    );
    fileMenu.add (printImageItem);
    fileMenu.addSeparator();

    // Outside standalone mode the file and image commands are all turned off, while Exit, added
    // next, stays enabled.
    if (!BarcodeApplet.standalone) {
      newItem.setEnabled (false);
      openItem.setEnabled (false);
      saveItem.setEnabled (false);
      saveAsItem.setEnabled (false);
      saveImageItem.setEnabled (false);
      copyImageItem.setEnabled (false);
      printImageItem.setEnabled (false);
    }
    exitItem = new JMenuItem (Messages.getMessage("Exit"));
    exitItem.addActionListener (
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          System.exit(0);
        }
      }
    );
    fileMenu.add (exitItem);
    add (fileMenu);

    optionsMenu = new JMenu (Messages.getMessage("Options"));
    optionsMenu.setMnemonic (Messages.getChar("OptionsSCut"));

    ButtonGroup optionsGroup = new ButtonGroup ();
    // Native is selected at construction, before its listener is attached, so building the menu
    // does not call setNativeMode.
    JRadioButtonMenuItem nativeItem = new JRadioButtonMenuItem(Messages.getMessage("Native"), true);
    nativeItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_N, InputEvent.ALT_MASK)
    );
    nativeItem.addItemListener(
      new ItemListener () {
        public final void itemStateChanged(ItemEvent e) {
          // Switching radio buttons fires DESELECTED on the old item and SELECTED on the new one;
          // reacting only to SELECTED calls setNativeMode once per switch.
          if (e.getStateChange() == ItemEvent.SELECTED) {
            setNativeMode (true);
          }
        }
      }
    );
    optionsGroup.add (nativeItem);
    optionsMenu.add (nativeItem);
    JRadioButtonMenuItem dynamicItem = new JRadioButtonMenuItem(Messages.getMessage("Dynamic"));
    dynamicItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_D, InputEvent.ALT_MASK)
    );
    dynamicItem.addItemListener(
      new ItemListener () {
        public final void itemStateChanged(ItemEvent e) {
          if (e.getStateChange() == ItemEvent.SELECTED) {
            setNativeMode (false);
          }
        }
      }
    );
    optionsGroup.add (dynamicItem);
    optionsMenu.add (dynamicItem);
    optionsMenu.addSeparator();

    advancedItem = new JMenuItem(Messages.getMessage("Advanced"));
    advancedItem.setAccelerator (
      KeyStroke.getKeyStroke (KeyEvent.VK_A, InputEvent.ALT_MASK)
    );
    advancedItem.addActionListener(
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) { showAdvanced(); }
      }
    );
    optionsMenu.add (advancedItem);
    add (optionsMenu);

    helpMenu = new JMenu (Messages.getMessage("Help"));
    helpMenu.setMnemonic (Messages.getChar("HelpSCut"));
    helpItem = new JMenuItem (Messages.getMessage("Help"));
    helpItem.setAccelerator(
      KeyStroke.getKeyStroke (KeyEvent.VK_F1, 0)
    );
    helpItem.addActionListener(
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) { showHelp (); }
      }
    );
    helpMenu.add(helpItem);
    aboutItem = new JMenuItem (Messages.getMessage("About"));
    aboutItem.addActionListener(
      new ActionListener () {
        public final void actionPerformed(ActionEvent e) {
          JLabel[] components = {
            new JLabel(new ImageIcon(getClass().getResource("about.gif"))),
            new JLabel ("version " + BarcodeApplet.version + " build " + BarcodeApplet.build),
            new JLabel ("http://www.vendor.example"),
            new JLabel ("mail: info@vendor.example"),
            new JLabel ("\u00a9 2007-2008 - Example Vendor")
          };
          // Starts at 1 so that only the text labels are right-aligned and the image label at
          // index 0 keeps its default alignment.
          for (int i = 1; i < components.length; i++) {
            components[i].setHorizontalAlignment (SwingConstants.RIGHT);
          }
          JOptionPane.showMessageDialog(null, components, Messages.getMessage("About"), JOptionPane.PLAIN_MESSAGE);
        }
      }
    );
    helpMenu.add(aboutItem);
    add (helpMenu);

  }

  public final void setAdvancedEnabled (boolean isEnabled) {
    advancedItem.setEnabled (isEnabled);
  }

  /**
   * Asks the chooser for a file to read (false here, true in saveFile) and hands an object stream
   * over it to readData; a cancelled choice does nothing.
   */
  public final void openFile() {
    String title = Messages.getMessage("Open");
    File f= fileChooser.chooseFile (currentDirectory, false, title);
    if (f != null) {
      try (FileInputStream in = new FileInputStream (f)) {
        readData (new ObjectInputStream (in));
        // Directory, name and DATADIR are updated only after readData returns, so a failed read
        // keeps the previous file as the Save target.
        currentDirectory = f.getParentFile ();
        currentFileName= f.getName ();
        BarcodeApplet.preferences.put ("DATADIR", currentDirectory.getAbsolutePath());
      } catch (Exception ex) {
        JOptionPane.showMessageDialog (null, Messages.getMessage("CantOpenFile"), title, JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  /**
   * Writes the data through writeData, either to the current file or to one picked in the chooser,
   * then reports the full path.
   */
  public final void saveFile (boolean saveAs) {
    String title;
    File f;
    if (saveAs) {
      title = Messages.getMessage("SaveAs");
    } else {
      title = Messages.getMessage("Save");
    }
    // The chooser is shown for Save As, or for Save when no file is known yet; cancelling it
    // returns before anything is written.
    if ((currentFileName == null) || (saveAs)) {
      f = fileChooser.chooseFile(currentDirectory, true, title);
      if (f == null) {
        return;
      }
    } else {
      // Plain Save with a known name rewrites currentDirectory/currentFileName with no prompt.
      f = new File(currentDirectory, currentFileName);
    }
    try (FileOutputStream out = new FileOutputStream(f)) {
      ObjectOutputStream outputStream = new ObjectOutputStream (out);
      writeData (outputStream);
      // Closing the ObjectOutputStream flushes its buffered data into the file before the success
      // message is shown.
      outputStream.close();
      // The folder and name are recorded only after the write has completed, so a failed save
      // leaves the previous target unchanged.
      currentDirectory = f.getParentFile();
      currentFileName = f.getName();
      BarcodeApplet.preferences.put ("DATADIR", currentDirectory.getAbsolutePath());
      JOptionPane.showMessageDialog(null, 
        Messages.formatMessage ("FileSaved", new String[] { f.getAbsolutePath() }),
        title,
        JOptionPane.INFORMATION_MESSAGE
      );
    } catch (Exception ex) {
      JOptionPane.showMessageDialog (null, Messages.getMessage("CantSaveFile"), title, JOptionPane.INFORMATION_MESSAGE);
    }
  }

} // AppMenuBar
