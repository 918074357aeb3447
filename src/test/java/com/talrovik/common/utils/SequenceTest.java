/*
 * Checks Sequence in memory: it hands out ids from one block of size step until the block is used
 * up, and it clamps the current id, maximum and step to allowed values.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SequenceTest {

    @Test
    public void blockIsUsedUpThenMinusOne() {
        // Step 2 gives ids 1 and 2; the third call returns -1 to signal that the block is used up.
        Sequence seq = new Sequence("s", 2);
        assertEquals(1, seq.getNextId());
        assertEquals(2, seq.getNextId());
        assertEquals(-1, seq.getNextId());
    }

    @Test
    public void boundsOfCurrentMaxAndStep() {
        Sequence seq = new Sequence("s", 5);
        seq.setCurrentId(30);
        // A maximum below the current id is replaced by current plus step: 30 + 5 = 35.
        seq.setMaxId(12);
        assertEquals(35, seq.getMaxId());
        seq.setCurrentId(-4);
        assertEquals(0, seq.getCurrentId());
        // A step of zero or below falls back to 10, and a new sequence's maximum equals its step.
        assertEquals(10, new Sequence("s", 0).getStep());
        assertEquals(10, new Sequence("s", 0).getMaxId());
        assertEquals(10, new Sequence("s", -3).getStep());
    }
}
