/*
 * Builds the drawing toolbar for a DrawingCanvas: two swatch buttons for pen and background
 * colour, four shape buttons and a picture button. The swatch buttons open modal colour-chooser
 * dialogs; their OK listeners redraw the swatch icon, pass the colour to the canvas and store it
 * in the panel. The picture button loads an image through ImageFileActions as the canvas
 * background. The shape buttons write a shape code to the canvas: 2 rectangle, 5 rounded
 * rectangle, 3 oval, 4 polygon. The anonymous buttons and listeners hold the panel in an owner
 * field and reach its members through the static accessors.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Spring;
import javax.swing.SpringLayout;

public final class StylePanel extends JPanel
{

    public final void refreshLabels()
    {
        // Rereads every tooltip and both dialog titles from Messages, so a locale change shows up
        // without rebuilding the panel.
        foregroundButton.setToolTipText(Messages.getMessage("Foreground"));
        backgroundButton.setToolTipText(Messages.getMessage("Background"));
        pictButton.setToolTipText(Messages.getMessage("Pict"));
        rectButton.setToolTipText(Messages.getMessage("Rectangle"));
        roundRectButton.setToolTipText(Messages.getMessage("RoundRect"));
        ovalButton.setToolTipText(Messages.getMessage("Oval"));
        polygonButton.setToolTipText(Messages.getMessage("Polygon"));
        backgroundDialog.setTitle(Messages.getMessage("Background"));
        foregroundDialog.setTitle(Messages.getMessage("Foreground"));
    }

    final void showForegroundDialog()
    {
        // The chooser dialogs are modal, so setVisible blocks until OK or Cancel closes them.
        foregroundDialog.setVisible(true);
    }

    final void showBackgroundDialog()
    {
        backgroundDialog.setVisible(true);
    }

    /**
     * Builds an 18x18 TYPE_INT_RGB icon. outerColor fills the whole square and a black outline
     * covers pixels 4..13. innerColor fills the inner 5..12 square.
     */
    static ImageIcon createSwatchIcon(Color innerColor, Color outerColor)
    {
        BufferedImage bufferedimage = new BufferedImage(18, 18, BufferedImage.TYPE_INT_RGB);
        Graphics g = bufferedimage.createGraphics();
        g.setColor(outerColor);
        g.fillRect(0, 0, 18, 18);
        g.setColor(Color.black);
        g.drawRect(4, 4, 9, 9);
        g.setColor(innerColor);
        g.fillRect(5, 5, 8, 8);
        g.dispose();
        return new ImageIcon(bufferedimage);
    }

    static ImageFileActions getDialogs(StylePanel stylepanel)
    {
        return stylepanel.dialogs;
    }

    static DrawingCanvas getCanvas(StylePanel stylepanel)
    {
        return stylepanel.canvas;
    }

    static JColorChooser getForegroundChooser(StylePanel stylepanel)
    {
        return stylepanel.foregroundChooser;
    }

    static ColorButton getForegroundButton(StylePanel stylepanel)
    {
        return stylepanel.foregroundButton;
    }

    static Color setForegroundColor(StylePanel stylepanel, Color color)
    {
        return stylepanel.foregroundColor = color;
    }

    static JColorChooser getBackgroundChooser(StylePanel stylepanel)
    {
        return stylepanel.backgroundChooser;
    }

    static ColorButton getBackgroundButton(StylePanel stylepanel)
    {
        return stylepanel.backgroundButton;
    }

    static Color setBackgroundColor(StylePanel stylepanel, Color color)
    {
        return stylepanel.backgroundColor = color;
    }

    public StylePanel(DrawingCanvas drawingcanvas)
    {
        foregroundColor = new Color(151, 10, 102);
        backgroundColor = Color.WHITE;
        canvas = drawingcanvas;
        // ImageFileActions receives this panel and serves the picture button's openImage call.
        dialogs = new ImageFileActions(this);
        // One row and two columns, 2 px apart; the false argument turns off double buffering.
        JPanel colorPanel = new JPanel(new GridLayout(1, 2, 2, 0), false);
        foregroundButton = new ColorButton(null, Messages.getMessage("Foreground")) {

            final void onPress()
            {
                showForegroundDialog();
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        // The pen swatch shows its colour as the inner square on a grey ground; the background
        // swatch reverses this, with a grey centre on the chosen colour.
        foregroundButton.setIcon(createSwatchIcon(foregroundColor, borderColor));
        // The canvas starts with the same pen colour the swatch shows.
        canvas.setPenColor(foregroundColor);
        backgroundButton = new ColorButton(null, Messages.getMessage("Background")) {

            final void onPress()
            {
                showBackgroundDialog();
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        backgroundButton.setIcon(createSwatchIcon(borderColor, backgroundColor));
        pictButton = new ColorButton("pict.gif", Messages.getMessage("Pict")) {

            final void onPress()
            {
                // The image returned by openImage goes straight to the canvas background.
                StylePanel.getCanvas(owner).setBackgroundImage(StylePanel.getDialogs(owner).openImage());
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        colorPanel.add(foregroundButton.getView());
        colorPanel.add(backgroundButton.getView());
        // One group is handed to all four shape buttons.
        ButtonGroup buttongroup = new ButtonGroup();
        // With a row count set, GridLayout ignores the 6 and makes one column per added button,
        // which is four here.
        JPanel shapePanel = new JPanel(new GridLayout(1, 6, 1, 0), false);
        // Shape 2 matches the rectangle button, the only one created with true, so the canvas and
        // the selected button agree at the start.
        canvas.setShapeType(2);
        rectButton = new ShapeButton("square.gif", true, Messages.getMessage("Rectangle"), buttongroup) {

            final void onPress()
            {
                getCanvas(owner).setShapeType(2);
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        roundRectButton = new ShapeButton("roundRect.gif", false, Messages.getMessage("RoundRect"), buttongroup) {

            final void onPress()
            {
                getCanvas(owner).setShapeType(5);
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        ovalButton = new ShapeButton("oval.gif", false, Messages.getMessage("Oval"), buttongroup) {

            final void onPress()
            {
                getCanvas(owner).setShapeType(3);
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        polygonButton = new ShapeButton("polygon.gif", false, Messages.getMessage("Polygon"), buttongroup) {

            final void onPress()
            {
                getCanvas(owner).setShapeType(4);
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
;
        shapePanel.add(rectButton.getView());
        shapePanel.add(roundRectButton.getView());
        shapePanel.add(ovalButton.getView());
        shapePanel.add(polygonButton.getView());
        drawingcanvas.setFilled(true);
        SpringLayout springlayout = new SpringLayout();
        setLayout(springlayout);
        add(shapePanel);
        add(colorPanel);
        add(pictButton.getView());
        // The gaps use Spring.constant(min, pref, max). The panel's east edge sits 100 px past the
        // picture button, which sits 20 px past the shape row, which in turn sits 20 px past the
        // colour pair. The colour pair starts 400 px from the west edge, and each gap can shrink
        // to 5 or stretch to 1000.
        springlayout.putConstraint("East", this, Spring.constant(5, 100, 1000), "East", pictButton.getView());
        springlayout.putConstraint("West", pictButton.getView(), Spring.constant(5, 20, 1000), "East", shapePanel);
        // Each group is pinned 2 px below the panel top.
        springlayout.putConstraint("North", pictButton.getView(), 2, "North", this);
        springlayout.putConstraint("West", shapePanel, Spring.constant(5, 20, 1000), "East", colorPanel);
        springlayout.putConstraint("West", colorPanel, Spring.constant(5, 400, 1000), "West", this);
        springlayout.putConstraint("North", colorPanel, 2, "North", this);
        springlayout.putConstraint("North", shapePanel, 2, "North", this);
        // The panel's bottom is tied 1 px below the shape row, which sets the panel's height.
        springlayout.putConstraint("South", this, 1, "South", shapePanel);
        foregroundChooser = new JColorChooser(foregroundColor);
        // An empty JPanel replaces the chooser's preview area, hiding it.
        foregroundChooser.setPreviewPanel(new JPanel());
        // The createDialog arguments are no parent, modal, the chooser, then the OK listener and a
        // Cancel listener.
        foregroundDialog = JColorChooser.createDialog(null, Messages.getMessage("Foreground"), true, foregroundChooser, new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
                // OK reads the chooser's colour and updates the swatch, the canvas pen and the
                // stored colour together.
                Color color = getForegroundChooser(owner).getColor();
                getForegroundButton(owner).setIcon(StylePanel.createSwatchIcon(color, StylePanel.borderColor));
                getCanvas(owner).setPenColor(color);
                StylePanel.setForegroundColor(owner, color);
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
, new ActionListener() {

            // Cancel does nothing here, so the swatch, the canvas and the stored colour keep their
            // previous values.
            public final void actionPerformed(ActionEvent actionevent)
            {
            }

        }
);
        backgroundChooser = new JColorChooser(backgroundColor);
        backgroundChooser.setPreviewPanel(new JPanel());
        // Mirrors the foreground dialog, but OK sends the colour to the canvas background, and the
        // swatch shows it as the outer ground.
        backgroundDialog = JColorChooser.createDialog(null, Messages.getMessage("Background"), true, backgroundChooser, new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
                Color color = getBackgroundChooser(owner).getColor();
                getBackgroundButton(owner).setIcon(StylePanel.createSwatchIcon(StylePanel.borderColor, color));
                getCanvas(owner).setBackgroundColor(color);
                StylePanel.setBackgroundColor(owner, color);
            }

            private final StylePanel owner;

            
            {
                owner = StylePanel.this;
            }
        }
, new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
            }

        }
);
    }

    private ColorButton foregroundButton;
    private ColorButton backgroundButton;
    private ColorButton pictButton;
    private ShapeButton rectButton;
    private ShapeButton roundRectButton;
    private ShapeButton ovalButton;
    private ShapeButton polygonButton;
    /**
     * Kept in step with the canvas by the OK listeners; the choosers are built with these starting
     * values.
     */
    private Color foregroundColor;
    private Color backgroundColor;
    private JColorChooser foregroundChooser;
    private JColorChooser backgroundChooser;
    private JDialog foregroundDialog;
    private JDialog backgroundDialog;
    private ImageFileActions dialogs;
    private DrawingCanvas canvas;
    /**
     * Light grey used for the part of each swatch that is not the chosen colour.
     */
    static final Color borderColor = new Color(204, 204, 204);

}
