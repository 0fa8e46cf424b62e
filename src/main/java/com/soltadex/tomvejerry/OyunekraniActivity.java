/*
 * Runs one round of a game: a character rises while the screen is held and falls when it is
 * released, while three collectible items and one enemy move leftward and respawn past the right
 * edge. The first touch records every view's position and size and the layout size, then starts a
 * Timer that posts one frame to the handler every 20 ms. Each frame moves the character, moves the
 * items, clamps item heights and then tests for hits. Collecting an item adds to skor. Touching
 * the enemy stops the timer, opens BitisekraniActivity with skor, finishes this screen and shows
 * an interstitial ad if one has loaded.
 */
package com.soltadex.tomvejerry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class OyunekraniActivity extends AppCompatActivity {

    private ConstraintLayout cl;
    private TextView textViewSkor,textViewOyunaBasla;
    private ImageView Anakarakter,kurabiye,peynir,cikolata,tom;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP once the round has started;
     * AnakarakterHareketEttirme reads it each frame to choose up or down.
     */
    private boolean dokunmaKontrol= false;
    /**
     * Stays false until the first touch, and that touch only starts the loop; it does not move the
     * character.
     */
    private boolean baslangıcKontrol= false;

    private int ekranGenisligi,ekranYuksekligi;
    /**
     * Positions are kept here as ints and written to the views each frame; the views' own
     * coordinates are read only once, at the first touch.
     */
    private int AnakarakterX,AnakarakterY,kurabiyeX,kurabiyeY,peynirX,peynirY,cikolataX,cikolataY,tomX,tomY;
    private int AnakarakterHiz,kurabiyeHiz,peynirHiz,cikolataHiz,tomHiz;
    private int AnakarakterGenisligi,AnakarakterYuksekligi;
    private int skor = 0;
    private int kurabiyeGenisligi,kurabiyeYuksekligi,peynirGenisligi,peynirYuksekligi,cikolataGenisligi,cikolataYuksekligi,tomGenisligi,tomYuksekligi;

    /**
     * Created once per activity; Carpisma cancels it and sets it to null, so it must never be
     * rescheduled after game over. onDestroy cancels it when the screen is left before that.
     */
    private Timer timer = new Timer();
    /**
     * Timer tasks run on the Timer's own thread; posting through this handler moves each frame
     * onto the thread that created it, where the views can be changed.
     */
    private Handler handler = new Handler();

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oyunekrani);
        hideNavigationBar();

        // The interstitial is requested at once, so it has the whole round to load before Carpisma
        // checks isLoaded.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());


        Anakarakter = findViewById(R.id.Anakarakter);
        kurabiye = findViewById(R.id.kurabiye);
        peynir = findViewById(R.id.peynir);
        cikolata = findViewById(R.id.cikolata);
        tom = findViewById(R.id.tom);
        textViewSkor = findViewById(R.id.textViewSkor);
        textViewOyunaBasla = findViewById(R.id.textViewOyunaBasla);
        cl = findViewById(R.id.cl);

        // Starting at -200 keeps the items off screen. On the first frame each X is already below
        // 0, so CisimlerinHareketi respawns it past the right edge at a random height.
        kurabiye.setX(-200);
        kurabiye.setY(-200);
        peynir.setX(-200);
        peynir.setY(-200);
        cikolata.setX(-200);
        cikolata.setY(-200);
        tom.setX(-200);
        tom.setY(-200);

        cl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (baslangıcKontrol) {

                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.e("Motion Event", "Ekrana Dokunuldu");
                        dokunmaKontrol = true;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Log.e("Motion Event", "Ekran Bırakıldı");
                        dokunmaKontrol = false;
                    }
                }
                else {
                    // Sizes are read here, not in onCreate, because views have no measured width
                    // or height until layout has run.
                    baslangıcKontrol = true;
                    textViewOyunaBasla.setVisibility(View.INVISIBLE);

                    AnakarakterX = (int) Anakarakter.getX();
                    AnakarakterY = (int) Anakarakter.getY();

                    kurabiyeX = (int) kurabiye.getX();
                    kurabiyeY = (int) kurabiye.getY();

                    peynirX = (int) peynir.getX();
                    peynirY = (int) peynir.getY();

                    cikolataX = (int) cikolata.getX();
                    cikolataY = (int) cikolata.getY();

                    tomX = (int) tom.getX();
                    tomY = (int) tom.getY();

                    peynirGenisligi = peynir.getWidth();
                    peynirYuksekligi = peynir.getHeight();

                    AnakarakterGenisligi = Anakarakter.getWidth();
                    AnakarakterYuksekligi = Anakarakter.getHeight();

                    cikolataGenisligi = cikolata.getWidth();
                    cikolataYuksekligi = cikolata.getHeight();

                    kurabiyeGenisligi = kurabiye.getWidth();
                    kurabiyeYuksekligi = kurabiye.getHeight();

                    tomGenisligi = tom.getWidth();
                    tomYuksekligi = tom.getHeight();

                    ekranGenisligi = cl.getWidth();
                    ekranYuksekligi = cl.getHeight();

                    // Delay 0 and period 20 ms give about 50 frames a second; scheduling happens
                    // only in this branch, and baslangıcKontrol stays true afterwards.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Order matters: the clamp runs after the items are drawn, so
                                    // a clamped height shows on the next frame, and Carpisma tests
                                    // the positions after this frame's movement.
                                    AnakarakterHareketEttirme();
                                    CisimlerinHareketi();
                                    CisimlerinEkranDısınaCıkmaması();
                                    Carpisma();
                                }
                            });
                        }
                    }, 0, 20);
                }
                // Returning true consumes the gesture, so the layout keeps receiving the ACTION_UP
                // that clears dokunmaKontrol.
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before game over stops the loop too; after game over Carpisma has set it to null.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void hideNavigationBar(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void AnakarakterHareketEttirme(){
        // Integer division runs before Math.round, so the step is a whole number of pixels; a
        // layout 1080 wide gives 14 px per frame.
        AnakarakterHiz = Math.round(ekranGenisligi / 75);
        if (dokunmaKontrol) {

            AnakarakterY -= AnakarakterHiz;

        } else {
            AnakarakterY += AnakarakterHiz;
        }

        // Keeps Y between 0 and ekranYuksekligi minus the character's height; with a layout 1920
        // high and a character 200 high, Y stays within 0..1720.
        if (AnakarakterY <= 0) {
            AnakarakterY = 0;
        }

        if (AnakarakterY >= ekranYuksekligi - AnakarakterYuksekligi){
            AnakarakterY = ekranYuksekligi - AnakarakterYuksekligi;
        }

        Anakarakter.setY(AnakarakterY);
    }

    public void CisimlerinHareketi(){
        // Speeds scale with the layout height; at 1920 the cookie, chocolate, enemy and cheese
        // move 64, 38, 48 and 32 px per frame.
        kurabiyeHiz = Math.round(ekranYuksekligi / 30);
        cikolataHiz = Math.round(ekranYuksekligi / 50);
        tomHiz = Math.round(ekranYuksekligi / 40);
        peynirHiz = Math.round(ekranYuksekligi / 60);

        kurabiyeX -= kurabiyeHiz;
        // Once an item passes the left edge it jumps to 20 px beyond the right edge, so it
        // re-enters from off screen.
        if (kurabiyeX < 0){
            kurabiyeX = ekranGenisligi + 20;
            // The random Y falls in [0, ekranYuksekligi); items placed too low are pulled back up
            // by CisimlerinEkranDısınaCıkmaması.
            kurabiyeY = (int) Math.floor(Math.random() * (ekranYuksekligi));
        }
        kurabiye.setX(kurabiyeX);
        kurabiye.setY(kurabiyeY);

        cikolataX -= cikolataHiz;
        if (cikolataX < 0){
            cikolataX = ekranGenisligi + 20;
            cikolataY = (int) Math.floor(Math.random() * (ekranYuksekligi));
        }
        cikolata.setX(cikolataX);
        cikolata.setY(cikolataY);

        peynirX -= peynirHiz;
        if (peynirX < 0){
            peynirX = ekranGenisligi + 20;
            peynirY = (int) Math.floor(Math.random() * (ekranYuksekligi));
        }
        peynir.setX(peynirX);
        peynir.setY(peynirY);

        tomX -= tomHiz;
        if (tomX < 0){
            tomX = ekranGenisligi + 20;
            tomY = (int) Math.floor(Math.random() * (ekranYuksekligi));
        }
        tom.setX(tomX);
        tom.setY(tomY);
    }

    /**
     * Clamps only the stored Y values, not the views; the corrected height reaches the screen when
     * CisimlerinHareketi calls setY on the next frame. X is left alone because crossing the left
     * edge is what triggers a respawn.
     */
    public void CisimlerinEkranDısınaCıkmaması(){
        if (kurabiyeY <=0){
            kurabiyeY = 0;
        }

        if (kurabiyeY >= ekranYuksekligi - kurabiyeYuksekligi){
            kurabiyeY = ekranYuksekligi - kurabiyeYuksekligi;
        }

        if (cikolataY <=0){
            cikolataY = 0;
        }

        if (cikolataY >= ekranYuksekligi - cikolataYuksekligi){
            cikolataY = ekranYuksekligi - cikolataYuksekligi;
        }

        if (peynirY <=0){
            peynirY = 0;
        }

        if (peynirY >= ekranYuksekligi - peynirYuksekligi){
            peynirY = ekranYuksekligi - peynirYuksekligi;
        }

        if (tomY <=0){
            tomY = 0;
        }

        if (tomY >= ekranYuksekligi - tomYuksekligi){
            tomY = ekranYuksekligi - tomYuksekligi;
        }
    }

    /**
     * An object counts as hit when its centre lies in a box that spans x from 0 to the character's
     * width and spans y over the character's current height; AnakarakterX is not used. With the
     * character at Y 500, 200 high and 150 wide, a cookie centred at (60, 650) adds 40.
     */
    public void  Carpisma(){
        int kurabiyeMerkezX = kurabiyeX + kurabiye.getWidth() / 2;
        int kurabiyeMerkezY = kurabiyeY + kurabiye.getHeight() / 2;

        if (0 <= kurabiyeMerkezX && kurabiyeMerkezX <= AnakarakterGenisligi){
            if (AnakarakterY <= kurabiyeMerkezY && kurabiyeMerkezY <= AnakarakterY + AnakarakterYuksekligi){
                skor += 40;
                // Setting X to -10 means the next frame's move leaves it below 0, so it respawns
                // at the right edge rather than scoring again.
                kurabiyeX = -10;
            }
        }

        int cikolataMerkezX = cikolataX + cikolata.getWidth() / 2;
        int cikolataMerkezY = cikolataY + cikolata.getHeight() / 2;

        if (0 <= cikolataMerkezX && cikolataMerkezX <= AnakarakterGenisligi){
            if (AnakarakterY <= cikolataMerkezY && cikolataMerkezY <= AnakarakterY + AnakarakterYuksekligi){
                skor += 30;
                cikolataX = -10;
            }
        }

        int peynirMerkezX = peynirX + peynir.getWidth() / 2;
        int peynirMerkezY = peynirY + peynir.getHeight() / 2;

        if (0 <= peynirMerkezX && peynirMerkezX <= AnakarakterGenisligi){
            if (AnakarakterY <= peynirMerkezY && peynirMerkezY <= AnakarakterY + AnakarakterYuksekligi){
                skor += 20;
                peynirX = -10;
            }
        }

        int tomMerkezX = tomX + tom.getWidth() / 2;
        int tomMerkezY = tomY + tom.getHeight() / 2;

        if (0 <= tomMerkezX && tomMerkezX <= AnakarakterGenisligi){
            if (AnakarakterY <= tomMerkezY && tomMerkezY <= AnakarakterY + AnakarakterYuksekligi){
                tomX = -10;
                timer.cancel();
                timer = null;
                Intent intent = new Intent(OyunekraniActivity.this,BitisekraniActivity.class);
                // BitisekraniActivity reads this "skor" extra and compares it with the stored
                // best.
                intent.putExtra("skor",skor);
                startActivity(intent);
                finish();

                // The ad appears only if loading has already finished; otherwise no ad is shown
                // for this round.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }

                // The listener only logs events, except that closing the ad requests a new one.
                interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        Log.e("Interstitial","onAdLoaded çalıştı");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("Interstitial","onAdFailedToLoad çalıştı");
                    }

                    @Override
                    public void onAdOpened() {
                        Log.e("Interstitial","onAdOpened çalıştı");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.e("Interstitial","onAdLeftApplication çalıştı");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.e("Interstitial","onAdClosed çalıştı");
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }
        // Runs every frame, so the label is refreshed even when nothing was collected.
        textViewSkor.setText(String.valueOf(skor));
    }
}
