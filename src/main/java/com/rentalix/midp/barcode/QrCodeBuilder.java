package com.rentalix.midp.barcode;

/**
 * The QR Code builder, versions 1 to 40, with every table from {@link SymbolTables}.
 */
final class QrCodeBuilder extends QrSymbolBuilder {

    private static final SymbolTables TABLES = new SymbolTables();

    int getVersionCount() {
        return TABLES.getMaxCount();
    }

    char[] getPlacementCodes(int version) {
        return TABLES.getCharRow(version);
    }

    char[] getBlockInfo(int version, int index) {
        return TABLES.getCharCell(version, index);
    }

    public int getEccCodewordCount(int version) {
        return TABLES.getValue(version - 1);
    }

    short[] alignmentPositions(int version) {
        return TABLES.getShortRow(version);
    }

    int getVersionInfo(int version) {
        return TABLES.getWidth(version);
    }
}
