package unnamed;

import java.awt.Container;

/**
 * Input panel of the dynamic mode. Compiling shell until the dynamic mode is built: it offers the
 * reduced type list without the drop area.
 */
class MessageEditor extends BarcodeInputPanel {

    MessageEditor(Container parentContainer, DataItem[] barcodeTypes) {
        super(parentContainer, barcodeTypes);
    }
}
