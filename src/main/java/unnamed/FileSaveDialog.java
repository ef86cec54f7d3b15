package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

final class FileSaveDialog extends FileChooserHelper {
    FileSaveDialog(Component parent) {
        super(parent);
    }

    /**
     * Only files can be picked. Overwrite confirmation runs only when isSave is true and a
     * file was chosen; a null from showChooser is returned as is.
     */
    final File chooseFile(File startDir, boolean isSave, String title) {
        JFileChooser fileChooser = this.createChooser(startDir, title);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File file;
        if ((file = this.showChooser(fileChooser, isSave, title)) != null && isSave) {
            file = this.confirmOverwrite(file, title);
        }

        return file;
    }
}
