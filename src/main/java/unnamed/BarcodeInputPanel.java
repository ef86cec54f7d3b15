/*
 * Edits the text to encode, lets the user pick a barcode type, and shows the encoded result with
 * its description. updateView swaps a new view from the chosen DataItem into parentContainer and
 * then calls updateResult. updateResult runs encodeText on the input, encodes the result in
 * currentView, fits the module size to the container width and fills the result area, or reports
 * the error through showError. The bar size field, type chooser and text panel are given this
 * panel as owner or listener, and every view-dependent method needs updateView to have set
 * currentView first. writeState and readState handle the input text before any listener data, in
 * the same order.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.border.EtchedBorder;

class BarcodeInputPanel extends JPanel {
    /**
     * Holds the barcode view; updateView empties it and adds the new view each time it runs.
     */
    private Container parentContainer;
    private BarcodePanel currentView;
    /**
     * Optional overlay; when set, it becomes each new view's overlay, saves and loads its state
     * after the text, and is refreshed along with the labels.
     */
    private DrawingCanvas listener;
    /**
     * Must stay parallel to the chooser's entries, because updateView uses the chooser's selected
     * index directly into this array.
     */
    private DataItem[] types;
    private UndoTextPanel infoInput;
    private FormatChoice typeChooser;
    /**
     * Created with 4; updateView resets it to 0 and adjustBarSize later writes the fitted module
     * size.
     */
    private IntegerTextField barSizeField;
    private JTextArea resultArea;
    private JLabel infoLabel;
    private JLabel typeLabel;
    private JLabel sizeLabel;
    private JLabel hintLabel;

    public BarcodeInputPanel(final Container parentContainer, final DataItem[] barcodeTypes) {
        this.parentContainer = parentContainer;
        // The same pale yellow fill that IntegerTextField uses, applied here to the read-only
        // result area.
        final Color background = new Color(247, 247, 153);
        this.hintLabel = new JLabel(Messages.getMessage("EnterHyper"));
        this.infoLabel = new JLabel(Messages.getMessage("LabelInfos"));
        this.typeLabel = new JLabel(Messages.getMessage("LabelBarType"), 2);
        this.sizeLabel = new JLabel(Messages.getMessage("LabelBarSize"), 2);
        this.hintLabel.setForeground(Color.BLUE);
        this.infoLabel.setForeground(Color.BLUE);
        this.typeLabel.setForeground(Color.BLUE);
        this.sizeLabel.setForeground(Color.BLUE);
        (this.typeChooser = new FormatChoice()).selectionListener = this;
        // Runs before the other widgets exist; setTypes touches only types and typeChooser, so
        // this order works.
        this.setTypes(barcodeTypes);
        (this.barSizeField = new IntegerTextField(4)).owner = this;
        (this.infoInput = new UndoTextPanel(6, 30)).changeListener = this;
        (this.resultArea = new JTextArea("", 4, 30)).setBorder(new EtchedBorder());
        this.resultArea.setLineWrap(true);
        this.resultArea.setWrapStyleWord(true);
        this.resultArea.setEditable(false);
        this.resultArea.setBackground(background);
        this.resultArea.setMaximumSize(new Dimension(1000, 150));
        final SpringLayout layout = new SpringLayout();
        this.setLayout(layout);
        this.add(this.infoInput);
        this.add(this.typeLabel);
        this.add(this.typeChooser);
        this.add(this.sizeLabel);
        this.add(this.barSizeField);
        this.add(this.infoLabel);
        this.add(this.resultArea);
        // Together with the next constraint, the panel's east edge sits 5 pixels past the text
        // panel's, so the text panel's width sets the panel's width.
        layout.putConstraint("West", this.infoInput, 5, "West", this);
        layout.putConstraint("East", this, 5, "East", this.infoInput);
        layout.putConstraint("West", this.typeLabel, 5, "West", this);
        layout.putConstraint("West", this.typeChooser, 5, "East", this.typeLabel);
        layout.putConstraint("East", this.barSizeField, -5, "East", this);
        layout.putConstraint("East", this.sizeLabel, -5, "West", this.barSizeField);
        layout.putConstraint("West", this.infoLabel, 5, "West", this);
        layout.putConstraint("West", this.resultArea, 5, "West", this);
        layout.putConstraint("North", this.infoInput, 5, "North", this);
        // Gaps between rows use a spring of minimum 2, preferred 35 and maximum 50 pixels.
        layout.putConstraint("North", this.typeLabel, Spring.constant(2, 35, 50), "South", this.infoInput);
        // The chooser and the bar size field start 3 pixels above the type label's top edge.
        layout.putConstraint("North", this.typeChooser, -3, "North", this.typeLabel);
        layout.putConstraint("North", this.sizeLabel, 0, "North", this.typeLabel);
        layout.putConstraint("North", this.barSizeField, -3, "North", this.typeLabel);
        layout.putConstraint("North", this.infoLabel, Spring.constant(2, 35, 50), "South", this.typeLabel);
        layout.putConstraint("North", this.resultArea, 1, "South", this.infoLabel);
        // Ties the panel's bottom to the result area, so the whole column decides the preferred
        // height.
        layout.putConstraint("South", this, 5, "South", this.resultArea);
        // This is called from the constructor, so a subclass override runs before that subclass's
        // own field initializers.
        final Component extraComponent = this.getExtraComponent();
        if (extraComponent != null) {
            this.add(this.hintLabel);
            this.add(extraComponent);
            layout.putConstraint("West", this.hintLabel, 5, "West", this);
            layout.putConstraint("West", extraComponent, 5, "West", this);
            layout.putConstraint("North", this.hintLabel, Spring.constant(2, 35, 50), "South", this.infoInput);
            layout.putConstraint("North", extraComponent, 1, "South", this.hintLabel);
            // Re-anchors the type label below the extra component; this North constraint replaces
            // the one tying it to infoInput above.
            layout.putConstraint("North", this.typeLabel, Spring.constant(2, 35, 50), "South", extraComponent);
        }
    }

    public final void selectType(final String s) {
        this.typeChooser.select(s);
    }

    public final void setTypes(final DataItem[] barcodeTypes) {
        this.types = barcodeTypes;
        // Remembers the old selection so that, after the rebuild, the same name is selected again
        // if the chooser reported one.
        final String selectedItem = this.typeChooser.getSelectedItem();
        this.typeChooser.removeAll();
        for (int i = 0; i < barcodeTypes.length; ++i) {
            this.typeChooser.add(barcodeTypes[i].getName());
        }
        if (selectedItem != null) {
            this.typeChooser.select(selectedItem);
        }
    }

    /**
     * Requires updateView to have set currentView. The TYPE_INT_RGB image is sized to the
     * view's current bounds.
     */
    public final BufferedImage renderImage() {
        // A view with zero width or height makes the BufferedImage constructor throw
        // IllegalArgumentException.
        final Rectangle bounds = this.currentView.getBounds();
        BufferedImage image;
        final Graphics graphics = (image = new BufferedImage(bounds.width, bounds.height,
                BufferedImage.TYPE_INT_RGB)).createGraphics();
        this.currentView.paint(graphics);
        // Releases the Graphics context; the image keeps the painted pixels.
        graphics.dispose();
        return image;
    }

    public final String getInputText() {
        return this.infoInput.getText();
    }

    public final boolean hasSettings() {
        return this.currentView.isSupported();
    }

    public final void showSettingsDialog() {
        this.currentView.showSettingsDialog();
        // Re-encodes the current text so that settings changed in the dialog show at once.
        this.updateResult();
    }

    public final void readState(final ObjectInputStream objectInputStream) throws Exception {
        // A null stream clears the text, and the listener still receives the same null stream.
        if (objectInputStream == null) {
            this.clearInfo();
        } else {
            this.setInfo(objectInputStream.readUTF());
        }
        if (this.listener != null) {
            this.listener.readState(objectInputStream);
        }
        this.updateResult();
    }

    final void writeState(final ObjectOutputStream objectOutputStream) throws Exception {
        // The text passes through encodeText before writeUTF, while readState hands the string it
        // reads to setInfo unchanged.
        objectOutputStream.writeUTF(this.encodeText(this.infoInput.getText()));
        if (this.listener != null) {
            this.listener.writeState(objectOutputStream);
        }
    }

    public final void setListener(final DrawingCanvas listener) {
        this.listener = listener;
    }

    /**
     * Returns the width from currentView.fitWidth and copies the view's module size into the
     * field, which calls onBarSizeChanged when the number differs. With no view, the width comes
     * back unchanged.
     */
    public final int adjustBarSize(final int width) {
        if (this.currentView == null) {
            return width;
        }
        final int fitWidth = this.currentView.fitWidth(width);
        this.barSizeField.setValue(this.currentView.getModuleSize());
        return fitWidth;
    }

    public final void showError(final Exception ex) {
        ex.printStackTrace();
        if (this.currentView != null) {
            try {
                // Clears the view's encoding; any failure here is dropped so the original error
                // still reaches the result area.
                this.currentView.encode(null);
            } catch (Exception ex2) {}
            this.currentView.repaint();
        }
        this.resultArea.setForeground(Color.red);
        this.resultArea.setText(ex.toString());
    }

    public void refreshLabels() {
        this.infoInput.resetHint();
        this.hintLabel.setText(Messages.getMessage("EnterHyper"));
        this.infoLabel.setText(Messages.getMessage("LabelInfos"));
        this.typeLabel.setText(Messages.getMessage("LabelBarType"));
        this.sizeLabel.setText(Messages.getMessage("LabelBarSize"));
        if (this.listener != null) {
            this.listener.refresh();
        }
    }

    /**
     * Empty hook; the focus listener that updateView attaches to each new view calls it with true
     * or false.
     */
    public void onFocusChanged(final boolean b) {
    }

    public void updateView() {
        try {
            final int selectedIndex = this.typeChooser.getSelectedIndex();
            // The old view is removed before the new one is looked up, so a failing lookup leaves
            // the container empty and showError reports the exception.
            this.parentContainer.removeAll();
            // The shown DataItem types return a new panel on each getValue call, so every type
            // switch starts with a fresh view.
            this.currentView = this.types[selectedIndex].getValue();
            this.currentView.addFocusListener(new FocusListener() {
                private final BarcodeInputPanel owner;

                {
                    this.owner = BarcodeInputPanel.this;
                }

                public final void focusGained(final FocusEvent focusEvent) {
                    this.owner.onFocusChanged(true);
                }

                public final void focusLost(final FocusEvent focusEvent) {
                    this.owner.onFocusChanged(false);
                }
            });
            this.parentContainer.add(this.currentView);
            if (this.listener != null) {
                this.currentView.setOverlay(this.listener);
            }
            this.parentContainer.validate();
            // After this reset, the fitted module size that updateResult writes differs from the
            // stored value whenever it is nonzero, so onBarSizeChanged reaches the new view.
            this.barSizeField.setValue(0);
            this.updateResult();
        } catch (Exception ex) {
            this.showError(ex);
        }
    }

    public final void updateResult() {
        try {
            String s;
            // An empty result from encodeText counts as no data: the view is cleared and a red
            // message is shown.
            if ((s = this.encodeText(this.infoInput.getText())).length() > 0) {
                this.currentView.encode(s);
                // Fits the symbol to the container's current width and updates the bar size field.
                this.adjustBarSize(this.parentContainer.getWidth());
                this.resultArea.setForeground(Color.black);
                this.resultArea.setText(this.currentView.getInfo());
            } else {
                this.currentView.encode(null);
                this.resultArea.setForeground(Color.red);
                this.resultArea.setText(Messages.getMessage("NoDataToEncode"));
            }
        } catch (Exception ex) {
            this.showError(ex);
        }
        // Runs after both branches and also after an error.
        this.currentView.repaint();
    }

    public final void onBarSizeChanged() {
        // Uses the field's value directly, with no fitting to the container width.
        this.currentView.setModuleSize(this.barSizeField.value);
        this.currentView.repaint();
    }

    /**
     * Returns its input unchanged here; whatever it returns is what gets encoded and saved.
     */
    public String encodeText(final String s) {
        return s;
    }

    public void clearInfo() {
        this.infoInput.setText("");
    }

    public void setInfo(final String s) {
        this.infoInput.setText(s);
    }

    public Component getExtraComponent() {
        return null;
    }
}
