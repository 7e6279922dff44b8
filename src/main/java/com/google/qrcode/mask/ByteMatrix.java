package com.google.qrcode.mask;

/**
 * A grid of module values (0 light, 1 dark), stored in rows: getArray()[y][x].
 */
public final class ByteMatrix {

    private final byte[][] bytes;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        // Rows come first: bytes[y][x], with y below height and x below width. Every module starts
        // at 0, which is light, as Java zero-fills new arrays.
        this.bytes = new byte[height][width];
    }

    public byte[][] getArray() {
        return bytes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
