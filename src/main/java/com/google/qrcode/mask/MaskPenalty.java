/*
 * Scores a square-or-rectangular module matrix, where a byte of 1 is a dark module, by penalty
 * rules used to compare mask choices. computePenalty adds only the run-length score for rows and
 * for columns. The other scorers, for 2x2 same-colour blocks, finder-like 1:1:3:1:1 runs and the
 * dark-module ratio, are separate calls whose results a caller must add itself. isMaskPatternMatch
 * tells whether one of eight mask conditions holds at a given (x, y). No state is kept; every
 * method reads only the matrix array, its width and its height.
 */
package com.google.qrcode.mask;

final class MaskPenalty {

    static int computePenalty(ByteMatrix byteMatrix) {
        // Rows are scored first, then columns, by the same routine with the axes swapped.
        return runLengthPenalty(byteMatrix, true) + runLengthPenalty(byteMatrix, false);
    }

    // Penalty for every 2x2 block of the same colour
    static int blockPenalty(ByteMatrix byteMatrix) {
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int row = 0;
        int count = 0;
        // Stopping at height - 1 and width - 1 keeps row + 1 and the right neighbour inside the
        // array; a 21x21 matrix has 20x20 = 400 top-left corners checked.
        while (row < height - 1) {
            int col = 0;
            while (col < width - 1) {
                byte value = array[row][col];
                // Incrementing col before the compare makes array[row][col] the right neighbour
                // and col - 1 the starting column.
                col++;
                if (value == array[row][col] && value == array[row + 1][col - 1] && value == array[row + 1][col]) {
                    count++;
                }
            }
            row++;
        }
        // Blocks may overlap, so a 3x2 area of one colour holds two blocks and scores 6.
        return count * 3;
    }

    // Penalty for 1:1:3:1:1 finder-like patterns with four light modules on one side
    static int finderPenalty(ByteMatrix byteMatrix) {
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int row = 0;
        int count = 0;
        while (row < height) {
            int col = 0;
            while (col < width) {
                byte[] rowData = array[row];
                // col + 6 < width keeps the seven-module window inside the row, while the
                // four-module margins may run past either edge. At col 0 the left margin [-4, 0)
                // lies fully outside, so it counts as clear.
                if (col + 6 < width && rowData[col] == 1 && rowData[col + 1] == 0 && rowData[col + 2] == 1 && rowData[col + 3] == 1 && rowData[col + 4] == 1 && rowData[col + 5] == 0 && rowData[col + 6] == 1 && (isRangeClear(rowData, col - 4, col) || isRangeClear(rowData, col + 7, col + 11))) {
                    count++;
                }
                // The same test runs down the column, with row + 6 < height bounding the window.
                if (row + 6 < height && array[row][col] == 1 && array[row + 1][col] == 0 && array[row + 2][col] == 1 && array[row + 3][col] == 1 && array[row + 4][col] == 1 && array[row + 5][col] == 0 && array[row + 6][col] == 1 && (isColumnRangeClear(array, col, row - 4, row) || isColumnRangeClear(array, col, row + 7, row + 11))) {
                    count++;
                }
                col++;
            }
            row++;
        }
        // Each match, horizontal or vertical, scores 40.
        return count * 40;
    }

    // True if no dark module lies in [from, to) of the row; out-of-range positions count as light
    private static boolean isRangeClear(byte[] rowData, int from, int to) {
        while (from < to) {
            // Indices below 0 or at or past the row length are skipped, which is what makes
            // off-edge margins count as light.
            if (from >= 0 && from < rowData.length && rowData[from] == (byte) 1) {
                return false;
            }
            from++;
        }
        return true;
    }

    // True if no dark module lies in rows [from, to) of the column; out-of-range positions count as light
    private static boolean isColumnRangeClear(byte[][] matrix, int col, int from, int to) {
        while (from < to) {
            if (from >= 0 && from < matrix.length && matrix[from][col] == (byte) 1) {
                return false;
            }
            from++;
        }
        return true;
    }

    // Penalty for deviation of the dark module ratio from 50%, in steps of 5%
    static int darkRatioPenalty(ByteMatrix byteMatrix) {
        byte[][] array = byteMatrix.getArray();
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int darkCount = 0;
        for (int row = 0; row < height; row++) {
            byte[] rowData = array[row];
            for (int col = 0; col < width; col++) {
                if (rowData[col] == (byte) 1) {
                    darkCount++;
                }
            }
        }
        // width is reused here to hold the total module count.
        width = byteMatrix.getHeight() * byteMatrix.getWidth();
        // Integer division truncates, so each full 5% away from half dark adds 10. For 441 modules
        // with 150 dark: |300 - 441| = 141, 141 * 10 / 441 = 3, giving 30. With 200 dark the
        // result is 0.
        return (Math.abs((darkCount * 2) - width) * 10) / width * 10;
    }

    // True if the given mask pattern inverts the module at (x, y)
    static boolean isMaskPatternMatch(int maskPattern, int x, int y) {
        // The method returns true only when the selected formula gives zero at (x, y).
        boolean matches = true;
        int intermediate;
        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 1;
                break;
            case 1:
                intermediate = y & 1;
                break;
            case 2:
                // True on every third column, where x % 3 == 0.
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = ((x / 3) + (y / 2)) & 1;
                break;
            case 5:
                intermediate = (y * x) & 1;
                // Without a final & 1, the sum is zero only when x*y is both even and divisible by
                // 3.
                intermediate = intermediate + (y * x) % 3;
                break;
            case 6:
                intermediate = (y * x) & 1;
                intermediate = (intermediate + (y * x) % 3) & 1;
                break;
            case 7:
                intermediate = ((y * x) % 3 + ((y + x) & 1)) & 1;
                break;
            // Any pattern outside 0 to 7 throws.
            default:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Invalid mask pattern: ");
                stringBuilder.append(maskPattern);
                throw new IllegalArgumentException(stringBuilder.toString());
        }
        if (intermediate != 0) {
            matches = false;
        }
        return matches;
    }

    // Penalty for runs of five or more same-coloured modules, by rows or by columns
    private static int runLengthPenalty(ByteMatrix byteMatrix, boolean isHorizontal) {
        int height;
        int width;
        // The axes are swapped so that outer walks the lines and inner steps along each one; in
        // the vertical pass the reads become array[inner][outer].
        if (isHorizontal) {
            height = byteMatrix.getHeight();
        } else {
            height = byteMatrix.getWidth();
        }
        if (isHorizontal) {
            width = byteMatrix.getWidth();
        } else {
            width = byteMatrix.getHeight();
        }
        byte[][] array = byteMatrix.getArray();
        int penalty = 0;
        for (int outer = 0; outer < height; outer++) {
            int runLength = 0;
            // Starting from -1 makes the first module of a line open a run of length 1 for cells
            // holding 0 or 1.
            byte previous = (byte) -1;
            for (int inner = 0; inner < width; inner++) {
                byte current;
                if (isHorizontal) {
                    current = array[outer][inner];
                } else {
                    current = array[inner][outer];
                }
                if (current == previous) {
                    runLength++;
                } else {
                    // A run of 5 scores 3, and each module beyond five adds 1, so a run of 7
                    // scores 5.
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }
                    runLength = 1;
                    previous = current;
                }
            }
            // A run that reaches the end of the line has no colour change to close it, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }
        return penalty;
    }
}
