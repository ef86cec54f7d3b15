/*
 * Shared file-dialog steps. createChooser shows a wait cursor and builds the chooser. showChooser
 * then restores the cursor once the chooser's file list reports a change, runs an open or save
 * dialog and returns the picked file or null. confirmOverwrite and getExtension are static helpers
 * for callers that post-process that file.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.basic.BasicFileChooserUI;

class FileChooserHelper {
  private Component component;

  FileChooserHelper(Component parent) {
    component = parent;
  }

  final JFileChooser createChooser(File defaultDirectory, String title) {
    component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    JFileChooser chooser = new JFileChooser(defaultDirectory);
    chooser.setDialogTitle(title);
    return chooser;
  }

  final File showChooser(final JFileChooser chooser, boolean isSave, String title) {
    // Needs a chooser whose UI extends BasicFileChooserUI, because the cursor reset listens to
    // that UI's list model.
    BasicFileChooserUI chooserUI = (BasicFileChooserUI) chooser.getUI();
    ListModel model = chooserUI.getModel();
    // restore the normal cursor once the directory contents are loaded
    ListDataListener listener = new ListDataListener() {
      public final void contentsChanged(ListDataEvent evt) {
        component.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }

      public final void intervalAdded(ListDataEvent evt) {
      }

      public final void intervalRemoved(ListDataEvent evt) {
      }
    };
    model.addListDataListener(listener);
    int result = isSave ? chooser.showSaveDialog(null) : chooser.showOpenDialog(null);
    // Only cancel returns here. Any other result goes on to the selected-file check, where a
    // missing or empty name shows an error and yields null.
    if (result == JFileChooser.CANCEL_OPTION) {
      return null;
    }

    File saveToFile = null;
    File f = chooser.getSelectedFile();
    if (f == null || f.getName().equals("")) {
      JOptionPane.showMessageDialog(null, Messages.getMessage("InvalidFileName"), title,
          JOptionPane.ERROR_MESSAGE);
    } else {
      saveToFile = f;
    }
    return saveToFile;
  }

  static File confirmOverwrite(File fileName, String title) {
    String overwriteMsg;
    if (fileName != null) {
      if (fileName.exists()) {
        overwriteMsg = Messages.formatMessage("ReplaceFile",
            new String[] { fileName.getAbsolutePath() });
        // Any answer but Yes, including closing the box, drops the file to null. A null or not yet
        // existing file passes through without a prompt.
        if (JOptionPane.showConfirmDialog(null, overwriteMsg, title, JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
          fileName = null;
        }
      }
    }
    return fileName;
  }

  // ====================== tool ====================
  static String getExtension(File f) {
    String fileName = f.getName();
    String extension = "";
    // Example: "Photo.JPG" gives "jpg"; ".hidden" (dot at index 0) and "name." (dot last) both
    // give "".
    int i = fileName.lastIndexOf('.');
    if (i > 0 && i < fileName.length() - 1) {
      extension = fileName.substring(i + 1).toLowerCase();
    }
    return extension;
  }
}
