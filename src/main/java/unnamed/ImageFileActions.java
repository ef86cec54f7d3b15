/*
 * Saves, opens, copies and prints images through Swing and AWT services. saveImage and openImage
 * both go through chooseFile, which builds a chooser limited to JPEG and PNG filters, adds a
 * missing extension and, when saving, confirms overwrites. The start folders come from preferences
 * in standalone mode and are updated after a successful save or open. copyToClipboard and
 * printImage are static and need no instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.filechooser.FileFilter;

final class ImageFileActions extends FileChooserHelper {
  private File saveDirectory;
  private File openDirectory;

  ImageFileActions(Component parent) {
    super(parent);
    String fileName;
    // Outside standalone mode, or when a preference is empty, the folder stays null and the
    // chooser uses its default directory.
    if (BarcodeApplet.standalone) {
      fileName = BarcodeApplet.preferences.get("IMAGEDIR", "");
      if (fileName.length() != 0) {
        saveDirectory = new File(fileName);
      }
      fileName = BarcodeApplet.preferences.get("DECORDIR", "");
      if (fileName.length() != 0) {
        openDirectory = new File(fileName);
      }
    }
  }

  // =============== dialog handlers ==================
  public final void saveImage(BufferedImage img) {
    String title = Messages.getMessage("SaveImage");
    File file = chooseFile(saveDirectory, true, title);
    if (file != null) {
      try {
        // The file's lowercase extension serves as the ImageIO format name, for example "png" for
        // logo.png.
        ImageIO.write(img, getExtension(file), file);
        JOptionPane.showMessageDialog(null,
            Messages.formatMessage("ImageSaved", new String[] { file.getAbsolutePath() }),
            title, JOptionPane.INFORMATION_MESSAGE);
        saveDirectory = file;
        // Only the parent folder is stored, so a later standalone start opens the save dialog in
        // the folder of the last saved image.
        BarcodeApplet.preferences.put("IMAGEDIR", file.getParentFile().getAbsolutePath());
      } catch (Exception e) {
        JOptionPane.showMessageDialog(null, Messages.getMessage("CantSaveFile"), title,
            JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  /**
   * Returns null if the dialog is cancelled, no file results, reading fails, or ImageIO finds no
   * reader for the file.
   */
  public final BufferedImage openImage() {
    BufferedImage image = null;
    String title = Messages.getMessage("OpenImage");
    File file = chooseFile(openDirectory, false, title);
    if (file != null) {
      try {
        image = ImageIO.read(file);
        openDirectory = file;
      } catch (Exception e) {
        JOptionPane.showMessageDialog(null,
            Messages.formatMessage("CantOpenFile", new String[] { file.getAbsolutePath() }),
            title, JOptionPane.INFORMATION_MESSAGE);
      }
    }
    return image;
  }

  /*
   * Lets the user pick an image file. When the chosen name matches no filter, a default
   * extension is appended; when saving, an existing file must be confirmed for overwrite.
   */
  private File chooseFile(File defaultDirectory, boolean willWrite, String title) {
    File saveToFile = null;
    JFileChooser chooser = createChooser(defaultDirectory, title);
    addFileFilters(chooser);
    if ((saveToFile = showChooser(chooser, willWrite, title)) != null) {
      FileFilter filter = chooser.getFileFilter();
      // make sure we get an extension if it does not provide one through the file chooser
      if (!filter.accept(saveToFile)) {
        String lastName = saveToFile.getAbsolutePath();
        saveToFile = null;
        String[] defaultExtensions = { ".jpg", ".png" };
        for (int i = 0; i < defaultExtensions.length; i++) {
          File f = new File(lastName + defaultExtensions[i]);
          if (filter.accept(f)) {
            saveToFile = f;
            break;
          }
        }
      }
      if ((saveToFile != null) && willWrite) {
        // The overwrite check runs after the extension is added, so the prompt names the file that
        // will actually be written.
        saveToFile = confirmOverwrite(saveToFile, title);
      }
    }
    return saveToFile;
  }

  private static void addFileFilters(JFileChooser chooser) {
    chooser.addChoosableFileFilter(new FileFilter() {
      public final boolean accept(File f) {
        // Directories pass both filters so the user can still browse into them.
        if (f.isDirectory()) {
          return true;
        }
        String extension = getExtension(f);
        if (extension.equals("jpeg") || extension.equals("jpg")) {
          return true;
        }
        return false;
      }

      public final String getDescription() {
        return Messages.getMessage("JpegImage");
      }
    });
    chooser.addChoosableFileFilter(new FileFilter() {
      public final boolean accept(File f) {
        if (f.isDirectory()) {
          return true;
        }
        String extension = getExtension(f);
        if (extension.equals("png")) {
          return true;
        }
        return false;
      }

      public final String getDescription() {
        return Messages.getMessage("PngImage");
      }
    });
    // we remove the All_Files filter
    chooser.setAcceptAllFileFilterUsed(false);
  }

  // ===================== Clipboard support ===========================
  public static void copyToClipboard(final Image image, final String text) {
    // Offers the image and the text under two flavors; any other requested flavor gets null
    // instead of an exception. The owner callback does nothing when other content replaces this on
    // the clipboard.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
      Image picture = image;
      String stringContent = text;

      public final Object getTransferData(DataFlavor flavor) {
        if (flavor.match(DataFlavor.imageFlavor)) {
          return picture;
        } else if (flavor.match(DataFlavor.stringFlavor)) {
          return stringContent;
        }
        return null;
      }

      public final DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { DataFlavor.imageFlavor, DataFlavor.stringFlavor };
      }

      public final boolean isDataFlavorSupported(DataFlavor f) {
        if (!f.match(DataFlavor.imageFlavor) && !f.match(DataFlavor.stringFlavor)) {
          return false;
        }
        return true;
      }
    }, new ClipboardOwner() {
      public final void lostOwnership(Clipboard clip, Transferable tr) {
      }
    });
  }

  // ===================== Printer support ===========================
  public static void printImage(final Image image) {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    printJob.setPrintable(new Printable() {
      private Image picture = image;

      public final int print(Graphics gr, PageFormat pageformat, int pageindex) {
        // Only page 0 exists, so the image prints on a single page.
        if (pageindex > 0) {
          return Printable.NO_SUCH_PAGE;
        } else {
          int w, h;
          // getWidth(null) returns -1 for an image that is not yet loaded, so the image must be
          // fully available before printing.
          w = picture.getWidth(null);
          h = picture.getHeight(null);
          ((Graphics2D) gr).translate(pageformat.getImageableX(), pageformat.getImageableY());
          RepaintManager mgr = RepaintManager.currentManager(null);
          // Double buffering is off only for the draw call and is switched back on before the page
          // is reported.
          mgr.setDoubleBufferingEnabled(false);
          gr.drawImage(picture, 0, 0, w, h, null);
          mgr.setDoubleBufferingEnabled(true);
          return Printable.PAGE_EXISTS;
        }
      }
    });

    // Nothing prints if the user dismisses the print dialog.
    if (printJob.printDialog()) {
      try {
        printJob.print();
      } catch (PrinterException ex) {
        JOptionPane.showMessageDialog(null, Messages.getMessage("CantPrint"),
            Messages.getMessage("PrintImage"), JOptionPane.WARNING_MESSAGE);
      }
    }
  }
}
