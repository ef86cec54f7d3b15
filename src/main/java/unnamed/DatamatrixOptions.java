package unnamed;

import com.rentalix.midp.io.BitArray;

/**
 * DataMatrix panel. Compiling shell until the DataMatrix type is built.
 */
public final class DatamatrixOptions extends BarcodePanel {

    final BarcodeDecoder createEncoder() {
        return new BarcodeDecoder() {
            public final BitArray encode(String text) throws Exception {
                throw new Exception("DataMatrix is not built yet.");
            }

            public final int getCount() {
                return 0;
            }
        };
    }

    public final String getInfo() {
        return "No infos yet available";
    }
}
