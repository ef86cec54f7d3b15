package com.rentalix.midp.barcode;

/**
 * Settings and results of one Micro QR encoding. Compiling shell until the Micro QR Code type is
 * built.
 */
public class BarcodeContext {
}
