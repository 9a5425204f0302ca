/*
 * Tests the animator listeners d, e and f against a real circular-reveal frame layout whose
 * invalidate calls are counted. Each test attaches one listener to a 0-to-1 ValueAnimator. It then
 * drives the animator with start, setCurrentFraction or end, and checks the widget between those
 * calls.
 */
package c.c.a.a.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevealListenersTest {
    private int invalidations;
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh widget,
     * counter and animator.
     */
    private final CircularRevealFrameLayout widget = new CircularRevealFrameLayout(RuntimeEnvironment.getApplication()) {
        @Override
        public void invalidate() {
            // Counts every invalidate, including any the layout makes on its own, so tests compare
            // against a baseline instead of zero.
            invalidations++;
            super.invalidate();
        }
    };
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    @Test
    public void dRedrawsItsViewOnEveryUpdate() {
        animator.addUpdateListener(new d(null, widget));
        animator.start();
        // The baseline is taken after start, which already delivers the first update at fraction
        // 0.
        int atStart = invalidations;
        animator.setCurrentFraction(0.5f);
        animator.end();
        assertTrue(atStart >= 1);
        // Two more are expected after the baseline: one for the update that setCurrentFraction
        // delivers and one for the final update that end delivers.
        assertEquals(atStart + 2, invalidations);
    }

    @Test
    public void eShowsTheOverlayOnlyWhileTheAnimationRuns() {
        ColorDrawable overlay = new ColorDrawable(0xFF00FF00);
        animator.addListener(new e(null, widget, overlay));
        animator.start();
        // assertSame requires the very drawable instance passed in, not an equal one.
        assertSame(overlay, widget.getCircularRevealOverlayDrawable());
        animator.end();
        assertNull(widget.getCircularRevealOverlayDrawable());
    }

    @Test
    public void fRevealsTheWholeWidgetWhenTheAnimationEnds() {
        // A 100 by 100 layout puts each corner 50 across and 50 down from the centre at (50, 50),
        // so the radius expected at the end is hypot(50, 50), about 70.71.
        widget.layout(0, 0, 100, 100);
        widget.setRevealInfo(new CircularRevealWidget.RevealInfo(50f, 50f, 5f));
        animator.addListener(new f(null, widget));
        animator.start();
        // Starting must leave the radius of 5 untouched.
        assertEquals(5f, widget.getRevealInfo().radius, 0.01f);
        animator.end();
        // Float.MAX_VALUE marks a full reveal, which the widget reports as its furthest corner.
        assertEquals((float) Math.hypot(50, 50), widget.getRevealInfo().radius, 0.01f);
    }
}
