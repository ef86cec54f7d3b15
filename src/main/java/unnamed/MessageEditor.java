package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

/**
 * Input panel of the dynamic mode: the reduced type list plus a drop area whose items are encoded
 * with the text. Each item's code goes on its own line, an empty line follows the codes, then the
 * text (which may hold any character, while a code never holds a line break).
 */
class MessageEditor extends BarcodeInputPanel {

    /**
     * Set by getExtraComponent inside the super constructor; an initializer here would run after it
     * and clear the field again.
     */
    DropCanvas dropArea;

    MessageEditor(Container parentContainer, DataItem[] barcodeTypes) {
        super(parentContainer, barcodeTypes);
    }

    public Component getExtraComponent() {
        dropArea = new DropCanvas();
        dropArea.listener = this;
        return dropArea;
    }

    public String encodeText(final String s) {
        Vector codes = dropArea.getShapeCodes();
        // Without items a one-line text is left as it is; setInfo reads a form without a line
        // break as plain text.
        if (codes.size() == 0 && s.indexOf('\n') < 0) {
            return s;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < codes.size(); i++) {
            buffer.append((String) codes.elementAt(i)).append('\n');
        }
        return buffer.append('\n').append(s).toString();
    }

    public void setInfo(final String s) {
        Vector codes = new Vector();
        int start = 0;
        int end;
        // Lines up to the first empty one are codes; no line break at all means plain text.
        while ((end = s.indexOf('\n', start)) > start) {
            codes.addElement(s.substring(start, end));
            start = end + 1;
        }
        // Items first, so the re-encoding that the new text triggers sees them.
        dropArea.removePlacedShapes();
        dropArea.loadShapes(codes);
        super.setInfo(end < 0 ? s : s.substring(start + 1));
    }

    public void clearInfo() {
        dropArea.removePlacedShapes();
        super.clearInfo();
    }

    public void refreshLabels() {
        super.refreshLabels();
        dropArea.loadText();
    }
}
