package com.rentalix.midp.barcode;

/**
 * An interface to barcode output.
 */

interface BarcodeSink {
	void writeModule(final int color);
	boolean isComplete();
}
