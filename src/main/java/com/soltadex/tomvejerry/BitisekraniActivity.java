/*
 * Shows the score of a finished round, passed in the "skor" intent extra, beside the best score
 * kept in private shared preferences, and stores the new score as the best when it is higher. Each
 * button opens another screen: one starts a new round in OyunekraniActivity and the other goes to
 * MainActivity. Both call finish, so this screen is not left on the back stack.
 */
package com.soltadex.tomvejerry;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BitisekraniActivity extends AppCompatActivity {

    private TextView textView60,textView61,textViewToplamSkor,textViewYuksekSkor;
    private ImageView imageView62;
    private Button buttonTekrar,buttonCikis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bitisekrani);
        hideNavigationBar();

        textView60 = findViewById(R.id.textView60);
        textView61 = findViewById(R.id.textView61);
        textViewToplamSkor = findViewById(R.id.textViewToplamSkor);
        textViewYuksekSkor = findViewById(R.id.textViewYuksekSkor);
        imageView62 = findViewById(R.id.imageView62);
        buttonTekrar = findViewById(R.id.buttonTekrar);
        buttonCikis = findViewById(R.id.buttonCikis);

        // A missing extra reads as 0, which can never beat the stored best, because that value
        // also defaults to 0.
        int skor = getIntent().getIntExtra("skor",0);
        textViewToplamSkor.setText(String.valueOf(skor));

        SharedPreferences sharedPreferences = getSharedPreferences("Sonuc", Context.MODE_PRIVATE);
        int enYüksekSkor = sharedPreferences.getInt("enYuksekSkor",0);

        // The test is strictly greater, so a tie leaves preferences untouched; with a stored 120
        // and a score of 120, 120 is shown and nothing is written.
        if (skor>enYüksekSkor){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("enYuksekSkor",skor);
            // commit writes synchronously on this thread, so the new best is already stored before
            // either button can start another round.
            editor.commit();
            textViewYuksekSkor.setText(String.valueOf(skor));
        }
        else {
            textViewYuksekSkor.setText(String.valueOf(enYüksekSkor));
        }

        buttonTekrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BitisekraniActivity.this,OyunekraniActivity.class);
                startActivity(intent);
                finish();
            }
        });

        buttonCikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BitisekraniActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void hideNavigationBar(){
        // Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
