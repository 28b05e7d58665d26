/*
 * Exercises library classes carried in the app, each test standing alone without the backend:
 * gateway messages parsed, merged and written back through their parser and builder, a byte string
 * split across segments compared with a flat one, duration text, a per-thread random source and
 * Pair's equality and text.
 */
package com.aty.appvip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import ads.config.SharedPayload;
import ads.config.TimeoutConfig;
import app.time.Duration;
import bytestring.Buffer;
import bytestring.ByteString;
import bytestring.SegmentedByteString;
import random.ThreadLocalRandomProvider;
import util.Pair;

/** The library internals the app carries: gateway messages, segmented bytes, duration text, random, Pair. */
@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {
    @Test
    public void gatewayMessagesBuildWriteAndParse() throws Exception {
        // Known fields are written back in field order, so the reordered output shows they were parsed.
        byte[] in = {0x0a, 6, 0x30, 7, 0x0a, 2, 1, 2, 0x12, 2, 0x1a, 0};
        byte[] out = {0x0a, 6, 0x0a, 2, 1, 2, 0x30, 7, 0x12, 2, 0x1a, 0};
        // Parsing in and writing the message back must give exactly out: the same bytes with one
        // field moved.
        assertArrayEquals(out, SharedPayload.defaultInstance.getParserForType().parseFrom(in).toByteArray());
        byte[] timeouts = {0x10, 5, 0x08, (byte) 0x88, 0x27};
        // Merging the bytes into the default timeout config and building writes its two fields
        // back in the other order.
        assertArrayEquals(new byte[] {0x08, (byte) 0x88, 0x27, 0x10, 5},
                TimeoutConfig.defaultInstance.toBuilder().mergeFrom(timeouts).build().toByteArray());
        // A wrapper built with nothing set writes no bytes at all.
        assertEquals(0, SharedPayload.ValueWrapper.newBuilder().build().getSerializedSize());
    }

    @Test
    public void segmentedBytesReadCompareAndWriteAcrossSegments() {
        byte[] flat = {1, 2, 3, 4, 5, 6, 7, 8};
        // The expected flat bytes show the first segment read from its second byte: its leading 9
        // is not part of the content, and the two segments give 1 to 8.
        SegmentedByteString bytes = new SegmentedByteString(new byte[][] {{9, 1, 2, 3}, {4, 5, 6, 7, 8}}, new int[] {3, 8, 1, 0});
        ByteString plain = new ByteString(flat);
        // Index 4 lies in the second segment, which starts at content index 3.
        assertEquals(5, bytes.internalGet(4));
        // Equality and hash code must agree in both directions between the segmented and the flat
        // form.
        assertTrue(bytes.equals(plain) && plain.equals(bytes) && bytes.hashCode() == plain.hashCode());
        assertNotEquals(bytes, new ByteString(new byte[] {1, 2, 3, 4, 5, 6, 7, 9}));
        assertArrayEquals(flat, bytes.internalArray());
        assertEquals(plain.digest("SHA-256"), bytes.digest("SHA-256"));
        Buffer buffer = new Buffer();
        // Writing the first five bytes leaves two of them in the buffer's second segment.
        bytes.write(buffer, 5);
        assertEquals(5, buffer.size);
        assertEquals(2, buffer.head.next.limit - buffer.head.next.pos);
    }

    @Test
    public void durationTextKeepsItsUnits() {
        // Each argument is an amount shifted left one bit with the low bit set or clear; 1500 with
        // the bit set reads "1.5s", while 1_500_000 with it clear reads "1.5ms".
        assertEquals("0s", Duration.format(0));
        assertEquals("1.5s", Duration.format(1500L << 1 | 1));
        assertEquals("1.5ms", Duration.format(1_500_000L << 1));
        assertEquals("1.5us", Duration.format(1_500L << 1));
        assertEquals("1d 2h", Duration.format(26L * 3_600_000 << 1 | 1));
    }

    @Test
    public void threadLocalRandomDrawsInRangeFromOneRandomPerThread() {
        ThreadLocalRandomProvider random = new ThreadLocalRandomProvider();
        // Two calls on the same thread return the same Random.
        assertSame(random.getRandom(), random.getRandom());
        Set<Integer> seen = new HashSet<>();
        // Two hundred draws are expected to reach all ten values from 0 to 9.
        for (int i = 0; i < 200; i++) {
            seen.add(random.nextInt(10));
        }
        assertEquals(10, seen.size());
        assertTrue(seen.stream().allMatch(n -> n >= 0 && n < 10));
    }

    @Test
    public void pairsCompareByBothValues() {
        // A null second value still compares and hashes equal.
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        assertEquals(new Pair<>("a", null).hashCode(), new Pair<>("a", null).hashCode());
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertEquals("Pair{a 1}", new Pair<>("a", 1).toString());
    }
}
