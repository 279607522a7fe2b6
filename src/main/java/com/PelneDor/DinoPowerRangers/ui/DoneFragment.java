/*
 * Shows a finished image whose file path arrives in the fragment arguments, with the path as text,
 * a banner ad and a row of share and navigation buttons. getBundle builds the arguments, onCreate
 * reads the path, onCreateView inflates and binds the layout and starts loading both ads, and
 * onViewCreated decodes and displays the image. A tap passes the running-animation guard in
 * onClick, then handleClick plays a pulse and dispatches by view id when it completes. The url
 * field is shared by display, every share action and delete.
 */
package com.PelneDor.DinoPowerRangers.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PelneDor.DinoPowerRangers.R;
import com.PelneDor.DinoPowerRangers.baseclass.BaseActivity;
import com.PelneDor.DinoPowerRangers.utility.AnimUtils;
import com.PelneDor.DinoPowerRangers.utility.AppUtilityMethods;
import com.PelneDor.DinoPowerRangers.utility.ICallBack;
import com.PelneDor.DinoPowerRangers.utility.ImageUtility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DoneFragment extends Fragment
{

    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Each screen builds its own in onCreateView.
     */
    InterstitialAd interstitial;
    /**
     * Not bound by ButterKnife; looked up by id in onCreateView, and its visibility is set by
     * showNative.
     */
    AdView adView;
    @BindView(R.id.bottomlayout)
    HorizontalScrollView bottomlayout;
    @BindView(R.id.tvPath)
    TextView tvPath;


    private AnimUtils animUtils;
    private AppUtilityMethods appUtilityMethods;


    /**
     * The "frameLayout" key must match the one onCreate reads; the value is used as the image file
     * path, not a layout.
     */
    public static Bundle getBundle(String frameLayout) {
        Bundle bundle = new Bundle();
        bundle.putString("frameLayout", frameLayout);
        return bundle;
    }


    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from getBundle before the fragment is created, since getArguments is
        // used without a null check.
        url = getArguments().getString("frameLayout");
        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils=AnimUtils.getInstance();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        // Casting to BaseActivity requires that host; the host's own banner is hidden while this
        // screen shows its own adView.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showAdView(false);
        } else if (getActivity() instanceof SubActivity) {
            ((SubActivity) getActivity()).showAdView(false);
        }
        View view = inflater.inflate(R.layout.frag_done, container, false);
        ButterKnife.bind(this, view);
        // Loading starts here so the interstitial may be ready before a share tap; handleClick
        // shows it only if isLoaded.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getResources().getString(R.string.add_idntra));
        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(interstitialRequest);
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE")
                .build();
        adView.loadAd(adRequest);

        // Must run after adView is assigned above, because showNative reads it.
        showNative();
        return view;
    }




    public void showNative ()
    {
        // Visibility is decided once per view creation from the connectivity check; the banner
        // request is sent either way.
        if (((BaseActivity) getActivity()).checkInternet()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because imageView is only bound after onCreateView;
        // 500 and 500 are passed to the utility as the size arguments.
        Bitmap bitmap = ImageUtility.getInstance().checkExifAndManageRotation(url, 500, 500);
        imageView.setImageBitmap(bitmap);
        OverScrollDecoratorHelper.setUpOverScroll(bottomlayout);
        tvPath.setText(url);

    }



    @OnClick({R.id.fabHome, R.id.shareTwitter, R.id.sharewhatsapp, R.id.shareFacebook, R.id.shareInsta, R.id.share, R.id.fabBack})
    protected void onClick(View view) {
        // While animUtils reports a running animation, taps are dropped, so rapid taps cannot
        // start a second pulse and a second action.
        if (!animUtils.animationRunning) {
            handleClick(view);
        }
    }



    private void handleClick(final View view)
    {
        // The action runs in the completion callback, so it happens only after the pulse finishes;
        // view is final so the callback can read its id.
        animUtils.pulseAnimation(view,new ICallBack()
        {
            @Override
            public void onComplete(Object result)
            {
                switch (view.getId())
                {
                    case R.id.share:
                        // The share continues whether or not the ad was ready; an unloaded
                        // interstitial is simply skipped.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                        appUtilityMethods.shareImage(getActivity(), url, null);
                        break;
                    case R.id.fabBack:
                        getActivity().supportFinishAfterTransition();
                        break;
                    case R.id.fabHome:
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // With CLEAR_TOP, an existing MainActivity in the task is brought forward
                        // and the activities above it are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.shareFacebook:
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                        appUtilityMethods.shareImageOnFacebook(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareInsta:
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                        appUtilityMethods.shareImageOnInstagram(getActivity(), url, bottomlayout);
                        break;
                    // WhatsApp and Twitter shares go straight to the utility without the
                    // interstitial.
                    case R.id.sharewhatsapp:
                        appUtilityMethods.shareImageOnWhatsApp(getActivity(), url, bottomlayout);
                        break;
                    case R.id.shareTwitter:
                        appUtilityMethods.shareImageOnTwitter(getActivity(), url, bottomlayout);
                        break;

                }
            }
        });
    }

    /**
     * Removes the file at url, then leaves this screen through the host's back handling.
     */
    public void delete()
    {
        ImageUtility.getInstance().deleteFile(url);
        getActivity().onBackPressed();
    }
}
