package unnamed;

/**
 * Base of the linear barcode panels: one row of modules drawn as tall bars.
 */
abstract public class ScaledBarcode extends BarcodePanel {

    /** Bars are this many times as tall as a module is wide. */
    static final int BAR_HEIGHT = 40;

    /** Gap under the human-readable text, in pixels. */
    int margin = 2;

    ScaledBarcode() {
        moduleHeight = BAR_HEIGHT * moduleSize;
    }

    public void setModuleSize(int size) {
        this.moduleSize = size;
        this.moduleHeight = BAR_HEIGHT * size;
    }

    /** Height of the bars in pixels. */
    public final int getBarHeight() {
        return rows * moduleHeight;
    }
}
