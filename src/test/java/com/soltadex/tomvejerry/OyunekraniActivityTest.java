/*
 * Robolectric tests for the game screen that drive it by hand: views are placed before the first
 * touch, touches go to the root layout, and tick() calls the four step methods in order instead of
 * waiting for the timer. They check that the first touch hides the start prompt, that holding
 * lifts the character and releasing lets it fall, that catches raise the score, that the tom view
 * reaching the character opens the result screen with the score, and that destroying the screen
 * mid-game leaves the main looper idle.
 */
package com.soltadex.tomvejerry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OyunekraniActivityTest {

    private ActivityController<OyunekraniActivity> controller;
    private OyunekraniActivity activity;
    private View cl, anakarakter;

    @Before
    public void setUp() {
        // Each test gets a fresh, resumed game screen, so no score or position carries over
        // between tests.
        controller = Robolectric.buildActivity(OyunekraniActivity.class).setup();
        activity = controller.get();
        cl = activity.findViewById(R.id.cl);
        anakarakter = activity.findViewById(R.id.Anakarakter);
    }

    /** Places a view before the first touch, which is when the game reads the positions. */
    private void place(int id, float x, float y) {
        View view = activity.findViewById(id);
        view.setX(x);
        view.setY(y);
    }

    private void touch(int action) {
        // Sends the event to the root layout cl with the coordinates fixed at (10, 10); each call
        // builds a new event.
        cl.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** One tick of the 20 ms loop, in its own order. */
    private void tick() {
        activity.AnakarakterHareketEttirme();
        activity.CisimlerinHareketi();
        activity.CisimlerinEkranDısınaCıkmaması();
        activity.Carpisma();
    }

    private String skor() {
        return ((TextView) activity.findViewById(R.id.textViewSkor)).getText().toString();
    }

    @Test
    public void firstTouchStartsThenTheCharacterMovesWithinTheScreenAndCatches() {
        float start = anakarakter.getY();
        place(R.id.kurabiye, 20, start);
        place(R.id.cikolata, 20, start);
        place(R.id.peynir, 20, start);
        View tom = activity.findViewById(R.id.tom);
        // The lowest Y that keeps the character fully on screen; the final check expects it to
        // stop exactly there.
        float bottom = cl.getHeight() - anakarakter.getHeight();
        // Far to the right, so that it comes only once the character has fallen to the bottom.
        place(R.id.tom, 3 * cl.getWidth(), cl.getHeight() - tom.getHeight());

        touch(MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewOyunaBasla).getVisibility());

        tick();
        assertTrue(anakarakter.getY() > start);
        // One tick is enough for the items placed on the character's start row to be caught and
        // counted.
        assertEquals("90", skor());

        float fallen = anakarakter.getY();
        touch(MotionEvent.ACTION_DOWN);
        activity.AnakarakterHareketEttirme();
        assertTrue(anakarakter.getY() < fallen);
        // With the touch still held, 200 more steps carry the character up until it is held at Y 0
        // and goes no higher.
        for (int i = 0; i < 200; i++) {
            activity.AnakarakterHareketEttirme();
        }
        assertEquals(0, anakarakter.getY(), 0);

        touch(MotionEvent.ACTION_UP);
        // Ticks until the game ends, capped at 500 so a game that never ends fails the test
        // instead of looping forever.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            tick();
        }
        assertEquals(bottom, anakarakter.getY(), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tomReachingTheCharacterOpensTheResultWithTheScore() {
        place(R.id.kurabiye, 20, anakarakter.getY());
        // The tom view on the character's row means the same tick that catches the item also ends
        // the game.
        place(R.id.tom, 20, anakarakter.getY());
        touch(MotionEvent.ACTION_DOWN);

        tick();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(BitisekraniActivity.class.getName(), result.getComponent().getClassName());
        // The shown score and the extra passed to the result screen must both be 40.
        assertEquals("40", skor());
        assertEquals(40, result.getIntExtra("skor", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheGameBeforeTheEndStopsTheLoop() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        // Leaves the game just after the first touch has started the loop.
        controller.pause().stop().destroy();
        // The real-time sleeps let anything the loop would post reach the main looper; idle() runs
        // it, and the looper must still be idle after another 100 ms, which fails if the loop
        // keeps rescheduling itself.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
