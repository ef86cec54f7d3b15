/*
 * Builds an EAN-8 symbol with the inherited encoder, and after each encode sets the panel's bit
 * count, checksum and the two human-readable text halves.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeLengthException;
import com.rentalix.midp.barcode.Ean8Encoder;
import com.rentalix.midp.io.BitArray;

public final class PlaceholderBarcode extends BarcodeTextPanel {

  final BarcodeDecoder createEncoder () {
    return new PlaceholderEncoder ();
  }

  final class PlaceholderEncoder
    extends Ean8Encoder
    implements BarcodeDecoder {

    public final BitArray encode(String text)
      throws BarcodeLengthException {
      BitArray m = super.encode (text);
      dataLength = m.size();
      checksum = getChecksum();
      // For "1234567", secondText is "1234" and thirdText is "567" followed by the checksum digit;
      // the input needs at least four characters.
      secondText = text.substring (0, 4);
      thirdText = text.substring (4) + Integer.toString (checksum);
      return m;
    }

    public final int getCount () {
      return dataLength;
    }

  } // PlaceholderEncoder

  public final String getInfo() {
    return "No infos yet available";
  }

} // PlaceholderBarcode
