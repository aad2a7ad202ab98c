/*
 * Checks the cat's one-step route search. It reads the static board Algorithn.map, indexed [y][x]
 * with 1 for blocked and 0 for free, and the cat's cell cx, cy. Each case walls off everything but
 * chosen cells, then calls MoveA and checks both the direction code it returns and where the cat
 * now stands.
 */
package com.pelririo.cat.method;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class AlgorithnTest {

    /** Blocks every cell but the cat's and the given ones, and puts the cat on (cx, cy). */
    private static void board(int cx, int cy, int... free) {
        for (int[] row : Algorithn.map) {
            Arrays.fill(row, 1);
        }
        Algorithn.map[cy][cx] = 0;
        for (int i = 0; i < free.length; i += 2) {
            // Free cells come as x, y pairs, while the map is indexed row first.
            Algorithn.map[free[i + 1]][free[i]] = 0;
        }
        Algorithn.cx = cx;
        Algorithn.cy = cy;
    }

    private static void assertStep(int direction, int x, int y) {
        assertEquals(direction, Algorithn.MoveA());
        assertEquals(x, Algorithn.cx);
        assertEquals(y, Algorithn.cy);
    }

    @Test
    public void stepsTowardTheOnlyFreeEdgeNeighbourOnOddAndEvenRows() {
        // cat x, y, free edge cell x, y, direction
        int[][] cases = {
                {1, 3, 0, 3, 4}, {8, 3, 9, 3, 1}, {3, 1, 3, 0, 6}, {3, 1, 4, 0, 3}, {3, 7, 3, 8, 5}, {3, 7, 4, 8, 2},
                {1, 4, 0, 4, 4}, {9, 4, 10, 4, 1}, {1, 2, 0, 1, 6}, {9, 2, 9, 1, 3}, {1, 6, 0, 7, 5}, {9, 6, 9, 7, 2}};
        for (int[] c : cases) {
            board(c[0], c[1], c[2], c[3]);
            assertStep(c[4], c[2], c[3]);
        }
    }

    @Test
    public void followsTheShortestRouteStepByStep() {
        // The free path heading down-right reaches the bottom edge in four steps, and the path
        // heading left needs five to reach x 0, so each step is 2.
        board(5, 4, 4, 4, 3, 4, 2, 4, 1, 4, 0, 4, 5, 5, 6, 6, 6, 7, 7, 8);
        assertStep(2, 5, 5);
        assertStep(2, 6, 6);
        assertStep(2, 6, 7);
        assertStep(2, 7, 8);
    }

    @Test
    public void reportsEdgeCodesWithoutSearching() {
        // (0,0) is on both the top and the left edge and gives 10. (9,3) is the last cell of a
        // ten-cell odd row and gives 9, like (10,4).
        int[][] cases = {{0, 4, 8}, {5, 0, 10}, {0, 0, 10}, {5, 8, 11}, {10, 4, 9}, {9, 3, 9}};
        for (int[] c : cases) {
            board(c[0], c[1]);
            assertStep(c[2], c[0], c[1]);
        }
    }

    @Test
    public void reportsTrappedWhenNoFreeRouteIsLeft() {
        // (6,4) and (7,4) are free but lead nowhere, since (8,4) and beyond are blocked.
        board(5, 4, 6, 4, 7, 4);
        assertStep(7, 5, 4);
    }
}
