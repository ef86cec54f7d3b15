/*
 * Names "Micro QR Code" and returns a new MicroQrCode panel on every getValue call.
 */
package unnamed;

public final class MicroQrCodeFactory
    implements DataItem
{

    public final String getName()
    {
        return "Micro QR Code";
    }

    public final BarcodePanel getValue()
    {
        return new MicroQrCode();
    }

}
