/*
 * Shows a menu of three rows, each leading to a detector screen, and loads three interstitial ads
 * up front that all report to this activity. The first two rows open Gold1 and Gold2 at once. The
 * third row shows the third interstitial when it is ready and stores 3 in advalue, so Gold3 opens
 * only after the ad goes away, in onAdHidden. When no ad is ready, that row starts a new load and
 * opens Gold3 directly. After an ad closes, each interstitial that is not ready is loaded again.
 */
package com.nornevel.metal.detector.stud.golddetector.Package_GOLD;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.nornevel.metal.detector.stud.golddetector.R;

public class GOLDListholderActivty extends AppCompatActivity implements MaxAdViewAdListener {

    RelativeLayout detect1, detect2, detect3;
    ImageView collectingimage;
    /**
     * Screen to open once an interstitial goes away: 1, 2 and 3 pick Gold1, Gold2 and Gold3, while
     * the starting 0 opens none.
     */
    int advalue = 0;
    private MaxInterstitialAd interstitialAd1;
    private MaxInterstitialAd interstitialAd2;
    private MaxInterstitialAd interstitialAd3;

    @Override
    protected void onDestroy() {
        // All three ads are created in onCreate, so these calls rely on onCreate having run before
        // the screen is destroyed.
        interstitialAd1.destroy();
        interstitialAd2.destroy();
        interstitialAd3.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldlistholder_activty);

        // Each interstitial takes its ad unit id from string resources and uses this activity as
        // listener, so one set of callbacks serves all three.
        interstitialAd1 = new MaxInterstitialAd(getString(R.string.MAX_INTERSTITIAL1), this);
        interstitialAd1.setListener(this);
        interstitialAd1.loadAd();

        interstitialAd2 = new MaxInterstitialAd(getString(R.string.MAX_INTERSTITIAL2), this);
        interstitialAd2.setListener(this);
        interstitialAd2.loadAd();

        interstitialAd3 = new MaxInterstitialAd(getString(R.string.MAX_INTERSTITIAL3), this);
        interstitialAd3.setListener(this);
        interstitialAd3.loadAd();


        collectingimage = findViewById(R.id.collectingimage);

        detect1 = findViewById(R.id.detect1);
        detect2 = findViewById(R.id.detect2);
        detect3 = findViewById(R.id.detect3);


        detect1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(GOLDListholderActivty.this, Gold1.class));
            }
        });

        detect2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(GOLDListholderActivty.this, Gold2.class));
            }
        });
        detect3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Navigation waits for the ad: advalue tells onAdHidden, which onAdDisplayFailed
                // also reaches, to open Gold3.
                if (interstitialAd3.isReady()) {
                    interstitialAd3.showAd();
                    advalue = 3;
                } else {
                    // With no ad ready, a fresh load is started for a later tap and the screen
                    // opens without waiting.
                    interstitialAd3.loadAd();
                    startActivity(new Intent(GOLDListholderActivty.this, Gold3.class));
                }
            }
        });

    }


    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

        // Example: after row three shows its ad, advalue is 3, so only the third check passes and
        // Gold3 starts.
        if (advalue == 1)
        {
            startActivity(new Intent(GOLDListholderActivty.this, Gold1.class));
        }
        if (advalue == 2)
        {
            startActivity(new Intent(GOLDListholderActivty.this, Gold2.class));
        }

        if (advalue == 3)
        {
            startActivity(new Intent(GOLDListholderActivty.this, Gold3.class));
        }



        // Only ads that are not ready get a new load, so an ad that is already loaded is kept.
        if (!interstitialAd1.isReady())
        {
            interstitialAd1.loadAd();
        }
        if (!interstitialAd2.isReady())
        {
            interstitialAd2.loadAd();
        }
        if (!interstitialAd3.isReady())
        {
            interstitialAd3.loadAd();
        }

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // An ad that fails to show opens the chosen screen as a closed one would.
        onAdHidden(ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Toast.makeText(this, "collapes", Toast.LENGTH_SHORT).show();
    }
}
