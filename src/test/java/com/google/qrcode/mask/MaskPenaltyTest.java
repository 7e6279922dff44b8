/*
 * Checks the QR mask penalty rules one at a time on small matrices built from strings of '1' and
 * '0': runs of five or more same-coloured cells, 2×2 blocks, finder-like patterns, the dark-cell
 * ratio, and the eight mask patterns with a ninth refused.
 */
package com.google.qrcode.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MaskPenaltyTest {

    /** A matrix from rows of '1' (dark) and '0' (light). */
    private static ByteMatrix matrix(String... rows) {
        // ByteMatrix takes width, then height, so the first row's length sets the width and every
        // row must be that long.
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                // Subtracting '0' turns each character into the byte 1 or 0.
                matrix.getArray()[y][x] = (byte) (rows[y].charAt(x) - '0');
            }
        }
        return matrix;
    }

    @Test
    public void runsOfFiveOrMoreCostThreePlusTheExtraInBothDirections() {
        // The dark row of six is a run of five plus one extra cell, 3 + 1; the alternating row and
        // the two-cell columns add nothing.
        assertEquals(3 + 1, MaskPenalty.computePenalty(matrix("111111", "010101")));
        // A column of exactly five costs the base 3, so columns are scanned as well as rows.
        assertEquals(3, MaskPenalty.computePenalty(matrix("1", "1", "1", "1", "1")));
        assertEquals(0, MaskPenalty.computePenalty(matrix("1010", "0101")));
    }

    @Test
    public void everySameColouredTwoByTwoBlockCostsThree() {
        // Columns 0–1 and 1–2 each form a dark 2×2 block over both rows; columns 2–3 mix colours,
        // so two blocks cost 6.
        assertEquals(3 * 2, MaskPenalty.blockPenalty(matrix("1110", "1110")));
    }

    @Test
    public void finderLikePatternsAreCounted() {
        // Four light cells, then dark-light-dark×3-light-dark: the 1:1:3:1:1 finder shape with its
        // light margin.
        assertTrue(MaskPenalty.finderPenalty(matrix("00001011101")) > 0);
        assertEquals(0, MaskPenalty.finderPenalty(matrix("01010101010")));
    }

    @Test
    public void darkRatioAwayFromHalfCosts() {
        assertEquals(0, MaskPenalty.darkRatioPenalty(matrix("10", "01")));
        // Two of four cells dark (50%) costs nothing; four of four costs 100.
        assertEquals(100, MaskPenalty.darkRatioPenalty(matrix("11", "11")));
    }

    @Test
    public void maskPatternsAndAnInvalidOne() {
        // Pattern 0 matches where the coordinates sum to an even number: 1+1 matches, 1+0 doesn't.
        assertTrue(MaskPenalty.isMaskPatternMatch(0, 1, 1));
        assertFalse(MaskPenalty.isMaskPatternMatch(0, 1, 0));
        assertTrue(MaskPenalty.isMaskPatternMatch(2, 3, 5));
        for (int pattern = 0; pattern < 8; pattern++) {
            assertTrue(MaskPenalty.isMaskPatternMatch(pattern, 0, 0));
        }
        try {
            MaskPenalty.isMaskPatternMatch(8, 0, 0);
            throw new AssertionError("expected an invalid pattern to be refused");
        } catch (IllegalArgumentException expected) {
            // The refused pattern number appears in the message.
            assertEquals("Invalid mask pattern: 8", expected.getMessage());
        }
    }
}
