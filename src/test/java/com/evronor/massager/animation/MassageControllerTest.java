/*
 * Robolectric tests for MassageController's step rules, where each step's ActionType decides which
 * step comes next. JUMP returns to the step after the START step, reaching the end of a list with
 * no flag wraps to the first step, and STOP ends the ticker. The controller runs on a bare
 * activity and image, looper tasks run one at a time, and frameIndex is read directly.
 */
package com.evronor.massager.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.evronor.massager.R;
import com.evronor.massager.model.MassageStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The frame rules that the assistant ad rests on. The ticker advances one step per 49 ms of real time. */
@RunWith(RobolectricTestRunner.class)
public class MassageControllerTest {

    /**
     * Four distinct drawables, so each frame shown identifies the step it came from.
     */
    private static final int A = R.drawable.my_talking_4;
    private static final int B = R.drawable.my_talking_5;
    private static final int C = R.drawable.my_talking_6;
    private static final int D = R.drawable.my_talking_7;

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final ImageView image = new ImageView(activity);
    private final MassageController controller = new MassageController();

    private void start(MassageStep... steps) {
        controller.start(activity, image, steps, null);
    }

    /** Runs ticks until the controller advances to the given step index, then returns the frame shown. */
    private int advanceTo(int frameIndex) {
        // A five-second cap ends the loop if the index never arrives, and the assert then fails
        // with the index actually reached.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).runOneTask();
        } while (controller.frameIndex != frameIndex && System.currentTimeMillis() < end);
        assertEquals(frameIndex, controller.frameIndex);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void jumpResumesAfterTheStartStepAndNoFlagWrapsToTheFirstStep() {
        start(new MassageStep(A, ActionType.NO_FLAG), new MassageStep(B, ActionType.START),
                new MassageStep(C, ActionType.NO_FLAG), new MassageStep(D, ActionType.JUMP));
        assertEquals(A, advanceTo(0));
        assertEquals(B, advanceTo(1));
        assertEquals(C, advanceTo(2));
        // D is a JUMP step, so showing it sets the index back to the START step's index, 1. The
        // next tick therefore shows C at index 2 rather than wrapping to A.
        assertEquals(D, advanceTo(1));
        assertEquals(C, advanceTo(2));

        start(new MassageStep(A, ActionType.NO_FLAG), new MassageStep(B, ActionType.NO_FLAG));
        assertEquals(A, advanceTo(0));
        // B is the last step and has no flag, so showing it sets the index to -1 and the next tick
        // wraps to index 0.
        assertEquals(B, advanceTo(-1));
        assertEquals(A, advanceTo(0));
    }

    @Test
    public void stopStepStopsTheTickerAndStopThenStartBeginsAgainAtTheFirstStep() {
        MassageStep[] steps = {new MassageStep(A, ActionType.NO_FLAG), new MassageStep(B, ActionType.NO_FLAG),
                new MassageStep(C, ActionType.STOP)};
        start(steps);
        assertEquals(A, advanceTo(0));
        assertEquals(B, advanceTo(1));
        // The STOP step shows its frame, resets the index to -1 and posts no further tick, which
        // leaves the looper idle.
        assertEquals(C, advanceTo(-1));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        start(steps);
        // Starting again after a STOP step begins from the reset index, so index 1 is reached by
        // way of A.
        assertEquals(B, advanceTo(1));
        // A restart after stop() must begin at step 0. If the index were kept at 1, the next frame
        // would be C, and its STOP would end the ticker before A could appear.
        controller.stop();
        start(steps);
        assertEquals(A, advanceTo(0));
    }
}
