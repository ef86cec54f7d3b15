/*
 * Answers each table lookup of its QrSymbolBuilder base from one static SymbolTables instance.
 */
package com.rentalix.midp.barcode;

/**
 * The QR Code builder, versions 1 to 40, with every table from {@link SymbolTables}.
 */
final class QrCodeBuilder extends QrSymbolBuilder {

    private static final SymbolTables TABLES = new SymbolTables();

    int getVersionCount() {
        return TABLES.getVersionCount();
    }

    char[] getPlacementCodes(int version) {
        return TABLES.getPlacementCodes(version);
    }

    /**
     * versionIndex counts from 0, as QRCodeEncoder passes version - 1.
     */
    char[] getBlockInfo(int versionIndex, int ecLevel) {
        return TABLES.getBlockInfo(versionIndex, ecLevel);
    }

    /**
     * The version here counts from 1, while getCodewordCount takes an index from 0.
     */
    public int getTotalCodewordCount(int version) {
        return TABLES.getCodewordCount(version - 1);
    }

    short[] alignmentPositions(int version) {
        return TABLES.getAlignmentPositions(version);
    }

    int getVersionInfo(int version) {
        return TABLES.getVersionInfo(version);
    }
}
