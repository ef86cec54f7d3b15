/*
 * Catalogue entry named "QR Code" whose value is a new QRCodeType panel.
 */
package unnamed;

public final class QrCodeType implements DataItem {
    public final String getName() {
        return "QR Code";
    }

    public final BarcodePanel getValue() {
        return new QRCodeType();
    }
}
