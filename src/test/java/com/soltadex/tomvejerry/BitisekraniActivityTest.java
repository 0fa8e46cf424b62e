/*
 * Robolectric tests for the result screen, which build it with an int "skor" extra and check the
 * shown score, the stored best score, and where its two buttons lead.
 */
package com.soltadex.tomvejerry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitisekraniActivityTest {

    /**
     * setup() runs create, start and resume, so the text views are already filled from the extra
     * when the test reads them.
     */
    private BitisekraniActivity result(int skor) {
        Intent intent = new Intent().putExtra("skor", skor);
        return Robolectric.buildActivity(BitisekraniActivity.class, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aHigherScoreBecomesTheBestAndALowerOneLeavesIt() {
        BitisekraniActivity first = result(50);
        assertEquals("50", text(first, R.id.textViewToplamSkor));
        assertEquals("50", text(first, R.id.textViewYuksekSkor));

        // Both screens share one app within this test, so the 50 saved by the first screen is
        // still the best when 30 arrives.
        BitisekraniActivity second = result(30);
        assertEquals("30", text(second, R.id.textViewToplamSkor));
        assertEquals("50", text(second, R.id.textViewYuksekSkor));
        // Reads the saved best from file "Sonuc", key "enYuksekSkor"; the default of 0 makes a
        // missing save fail the check.
        assertEquals(50, second.getSharedPreferences("Sonuc", Context.MODE_PRIVATE).getInt("enYuksekSkor", 0));
    }

    @Test
    public void tekrarOpensANewGameAndCikisTheStartScreenEachClosingTheResult() {
        // The two arrays are paired by index: Tekrar must start the game screen and Cikis the
        // start screen.
        int[] buttons = {R.id.buttonTekrar, R.id.buttonCikis};
        Class<?>[] screens = {OyunekraniActivity.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new result screen for each button, since a click finishes the one it is made on.
            BitisekraniActivity activity = result(10);
            activity.findViewById(buttons[i]).performClick();

            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
