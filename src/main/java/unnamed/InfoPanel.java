/*
 * Panel whose encoder wraps BaseBarcodeWriter. Each encode records the bit count of the produced
 * matrix in the panel's dataLength field and stores the input as label, and getCount reports that
 * count, which is 0 before any encode.
 */
package unnamed;

import com.rentalix.midp.barcode.BarcodeException;
import com.rentalix.midp.barcode.BaseBarcodeWriter;
import com.rentalix.midp.io.BitArray;

public final class InfoPanel extends TextOverlayPanel {
  private int dataLength;

  final BarcodeDecoder createEncoder() {
    return new InfoFetcher();
  }

  public final String getInfo() {
    return "No infos yet available";
  }

  final class InfoFetcher extends BaseBarcodeWriter implements BarcodeDecoder {

    public final BitArray encode(String sCode) throws BarcodeException {
      BitArray matrix = super.encode(sCode);
      dataLength = matrix.size();
      label = sCode;
      return matrix;
    }

    public final int getCount() {
      return dataLength;
    }
  }
}
