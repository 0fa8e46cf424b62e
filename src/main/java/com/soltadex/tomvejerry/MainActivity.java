/*
 * Inflates the start layout, looks up its button and, on each click, launches the game activity
 * with an explicit intent; this activity is not finished here.
 */
package com.soltadex.tomvejerry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen, the launcher: its one button opens the game screen.
 */
public class MainActivity extends AppCompatActivity {

    private Button buttonBasla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The lookup must come after setContentView, or findViewById finds no view and the next
        // line throws.
        buttonBasla = findViewById(R.id.buttonBasla);

        buttonBasla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,OyunekraniActivity.class);
                startActivity(intent);
            }
        });
    }
}
