/*
 * Pins down when each bubble descriptor kind counts as valid, and how equals, hashCode and reset
 * behave, building descriptors through their chained setters and public fields.
 */
package com.tencent.pangu.mapbiz.api.resource;

import static org.junit.Assert.*;

import org.junit.Test;

public class BubbleDrawDescriptorTest {

    @Test
    public void validityOfEachKind() {
        BubbleDrawDescriptor plain = new BubbleDrawDescriptor();
        assertFalse(plain.isValid());
        // A single space is enough text for the plain kind, which was invalid while empty.
        assertTrue(plain.setTextContent(" ").isValid());
        // a restriction bubble needs an optional type, not text
        plain.setBubbleType((short) 10);
        // With type 10, text alone no longer makes the descriptor valid.
        assertFalse(plain.isValid());
        // Emptying the text does no harm once an optional type is set; each setter returns the
        // descriptor, so the checks chain.
        assertTrue(plain.setTextContent("").setOptionalType((short) 1).isValid());

        TrafficBubbleDrawDescriptor traffic = new TrafficBubbleDrawDescriptor();
        assertFalse(traffic.isValid());
        assertTrue(traffic.setTextContent("堵").isValid());
        // Type 3 makes the same texted traffic descriptor invalid again.
        assertFalse(traffic.setBubbleType((short) 3).isValid());

        CameraDrawDescriptor camera = new CameraDrawDescriptor();
        camera.setTextContent("cam");
        assertFalse(camera.isValid());
        camera.cameras.add(new CameraDrawDescriptor.Camera());
        assertTrue(camera.isValid());
        // A null camera list gives invalid rather than an exception.
        camera.cameras = null;
        assertFalse(camera.isValid());

        ExplainBubbleDrawDescriptor explain = new ExplainBubbleDrawDescriptor();
        explain.uid = "u";
        assertFalse(explain.isValid());
        explain.content = "c";
        assertTrue(explain.isValid());
        // Setting type 1 turns the filled explain bubble invalid.
        explain.setBubbleType((short) 1);
        assertFalse(explain.isValid());
    }

    @Test
    public void equalityAndReset() {
        TrafficBubbleDrawDescriptor a = new TrafficBubbleDrawDescriptor();
        TrafficBubbleDrawDescriptor b = new TrafficBubbleDrawDescriptor();
        assertEquals(a, b);
        b.light_text = "红";
        assertNotEquals(a, b);
        a.light_text = "红";
        // Font size is compared too, so matching light text alone is not enough.
        a.setFontSizeForMainTitle(40);
        assertNotEquals(a, b);
        b.setFontSizeForMainTitle(40);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // extra_type takes part in equality and in the pair's hash check above.
        b.extra_type = 2;
        assertNotEquals(a, b);

        // camera lists and distances are not compared
        CameraDrawDescriptor c1 = new CameraDrawDescriptor();
        CameraDrawDescriptor c2 = new CameraDrawDescriptor();
        c2.cameras.add(new CameraDrawDescriptor.Camera());
        c2.remain_distance = 300;
        assertEquals(c1, c2);

        ExplainBubbleDrawDescriptor e1 = new ExplainBubbleDrawDescriptor();
        ExplainBubbleDrawDescriptor e2 = new ExplainBubbleDrawDescriptor();
        assertEquals(e1, e2);
        e2.bubble_type = 8;
        assertNotEquals(e1, e2);

        BubbleDrawDescriptor base = new BubbleDrawDescriptor();
        base.setBubbleType((short) 1);
        // A base descriptor with type 1 is not equal to a default traffic descriptor.
        assertNotEquals(base, new TrafficBubbleDrawDescriptor());

        base.setTextContent("x").setLanguage("en").setDayMode(false).setFontName("f")
                .setFontColor(1).setFontSizeForSubTitle(1).setMapScreenDensity(3f)
                .setBubbleDirection((short) 2).setOptionalType((short) 4);
        base.setIcon("i");
        // After every setter and the separately set icon, reset must give back a fresh descriptor:
        // equal, with the same hash and bubble type -1.
        base.reset();
        assertEquals(new BubbleDrawDescriptor(), base);
        assertEquals(new BubbleDrawDescriptor().hashCode(), base.hashCode());
        assertEquals(-1, base.getBubbleType());
    }
}
