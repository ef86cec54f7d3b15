/*
 * Text field that keeps value equal to the integer in its text and tells its owner, if set, when
 * that number changes. It is neither editable nor focusable, and setValue writes the text and then
 * runs the parse directly with a null event.
 */
package unnamed;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

final class IntegerTextField extends TextField implements TextListener {
    BarcodeInputPanel owner;
    int value;

    IntegerTextField(final int value) {
        super(Integer.toString(value));
        this.value = value;
        this.addTextListener(this);
        this.setEditable(false);
        this.setFocusable(false);
        this.setBackground(new Color(247, 247, 153));
    }

    final void setValue(final int newValue) {
        this.setText(Integer.toString(newValue));
        this.textValueChanged(null);
    }

    public final void textValueChanged(final TextEvent textEvent) {
        final int oldValue = this.value;
        try {
            this.value = Integer.parseInt(this.getText());
            if (this.value != oldValue && this.owner != null) {
                this.owner.onBarSizeChanged();
            }
        } catch (Exception ex) {
            // Text that does not parse is replaced by the last good number, and value keeps that
            // number.
            this.setText(Integer.toString(oldValue));
            this.value = oldValue;
        }
    }
}
