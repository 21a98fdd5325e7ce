/*
 * Shows a menu of three detector screens with a banner ad and one shared interstitial ad. The
 * first and third tiles show the interstitial when it is ready and store which screen to open in
 * advalue, and onAdHidden opens that screen once the ad closes. When the ad is not ready, the tile
 * starts a new load and opens its screen at once. The activity listens to both ads, so banner and
 * interstitial events arrive in the same callbacks.
 */
package com.nornevel.metal.detector.stud.golddetector.Package_STUD;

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
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.nornevel.metal.detector.stud.golddetector.R;

public class StudListholderActivty extends AppCompatActivity implements MaxAdViewAdListener {

    private MaxAdView adView;
    ImageView collectingimage;
    RelativeLayout detect1,detect2,detect3;
    private  MaxInterstitialAd interstitialAd3;
    /**
     * Holds the screen waiting for the interstitial to close: 1 opens Stud1, 2 opens Stud3 and 3
     * opens Stud2, while 0 opens nothing; it is not cleared after use.
     */
    int advalue=0;

    @Override
    protected void onDestroy() {

        // Both ad objects are released before the activity goes away.
        if(adView!=null)
        {
            adView.destroy();

        }
        if(interstitialAd3!=null)
        {
            interstitialAd3.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stud_goldlistholder_activty);


        adView =findViewById(R.id.bannerads);
        adView.setListener(this);
        adView.loadAd();
        interstitialAd3= new MaxInterstitialAd(getString(R.string.MAX_INTERSTITIAL3), this);
        interstitialAd3.setListener(this);
        interstitialAd3.loadAd();


       collectingimage=findViewById(R.id.collectingimage);
        detect1 =findViewById(R.id.detect1);
        detect2 =findViewById(R.id.detect2);
        detect3 =findViewById(R.id.detect3);

        detect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the ad ready, the click sets advalue to 1 and Stud1 opens later from
                // onAdHidden; otherwise Stud1 opens now.
                if (interstitialAd3.isReady()){
                    interstitialAd3.showAd();
                    advalue=1;
                }else{
                    interstitialAd3.loadAd();
                    startActivity(new Intent(StudListholderActivty.this, Stud1.class));
                }



            }
        });

        // This tile skips the interstitial and opens Stud3 directly.
        detect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StudListholderActivty.this, Stud3.class));
            }
        });

        detect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd3.isReady()){
                    interstitialAd3.showAd();
                    advalue=3;
                }else{
                    interstitialAd3.loadAd();
                    startActivity(new Intent(StudListholderActivty.this, Stud2.class));
                }


            }
        });


    }



    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Toast.makeText(this, "collapes", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAdLoaded(MaxAd ad) {


        // Runs for interstitial loads too, and sets the banner visible either way.
        adView.setVisibility(View.VISIBLE);


    }

    @Override
    public void onAdHidden(MaxAd ad) {

        // For example, after tile three shows the ad, advalue is 3, so closing it opens Stud2.
        if (advalue==1){
            startActivity(new Intent(StudListholderActivty.this,Stud1.class));
        }
        if (advalue==2){
            startActivity(new Intent(StudListholderActivty.this, Stud3.class));
        }
        if (advalue==3){
            startActivity(new Intent(StudListholderActivty.this, Stud2.class));
        }
        // A new load starts so the next tile click can show an ad.
        if (!interstitialAd3.isReady()){
            interstitialAd3.loadAd();
        }

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Only the banner is reloaded, even when the failure came from the interstitial.
        adView.loadAd();

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // An ad that fails to show opens the chosen screen as a closed one would.
        onAdHidden(ad);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }
}
