/*
 * Builds one slide of an intro carousel from values packed into the fragment's arguments.
 * newInstance stores the colors, an optional animation name or drawable id, the texts and an
 * optional action-button title in a Bundle. onCreate copies them into fields, and onCreateView
 * decides from those fields what to show: the animation, the image, or neither, plus the action
 * button only when it has a title. Clicks on that button go to whatever listener setListener
 * stored last. backgroundColor and buttonsColor hand the stored colors back to the SlideFragment
 * base.
 */
package de.torralix.fleetbutler.fragments;

import agency.tango.materialintroscreen.SlideFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import de.torralix.fleetbutler.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link IntroGeneralFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IntroGeneralFragment extends SlideFragment {

    /**
     * Argument keys are package-private so IntroPermissionFragment can write the same keys into
     * its own Bundle and still have them read back by this class's onCreate.
     */
    static String ARGUMENT_BACKGROUND_COLOR = "ARGUMENT_BACKGROUND_COLOR";
    static String ARGUMENT_BUTTON_COLOR = "ARGUMENT_BUTTON_COLOR";
    static String ARGUMENT_ANIMATION_NAME = "ARGUMENT_ANIMATION_NAME";
    static String ARGUMENT_IMAGE_DRAWABLE_ID = "ARGUMENT_IMAGE_DRAWABLE_ID";
    static String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    static String ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION";
    static String ARGUMENT_ACTION_BUTTON_TITLE = "ARGUMENT_ACTION_BUTTON_TITLE";

    /**
     * Assigned only in onCreateView when an action-button title exists, so it stays null on slides
     * without a button.
     */
    Button mActionButton;

    private int mBackgroundColor;
    private int mButtonColor;
    String mAnimationName;
    /**
     * Zero means "no image": a Bundle's getInt returns 0 for a missing key, and onCreateView tests
     * for 0.
     */
    int mImageDrawableId;
    String mTitle;
    String mDescription;
    String mActionButtonTitle;

    public interface IntroGeneralFragmentListener {
        void onActionButtonClick();
    }

    /**
     * May be null; a click on the action button is then silently ignored.
     */
    private IntroGeneralFragmentListener mIntroGeneralFragmentListener;

    /**
     * Android recreates fragments through this no-argument constructor and restores the arguments
     * Bundle, which is why all state travels through setArguments instead of constructor
     * parameters.
     */
    public IntroGeneralFragment() {
        // Required empty public constructor
    }

    public static IntroGeneralFragment newInstance(int backgroundColor, int buttonColor, String animationName, Integer imageDrawableId, String title, String description) {
        // Passes a null button title, so the slide shows no action button.
        return newInstance(backgroundColor, buttonColor, animationName, imageDrawableId, title, description, null);
    }

    public static IntroGeneralFragment newInstance(int backgroundColor, int buttonColor, String animationName, Integer imageDrawableId, String title, String description, String actionButtonTitle) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_BACKGROUND_COLOR, backgroundColor);
        args.putInt(ARGUMENT_BUTTON_COLOR, buttonColor);
        // The key is written only for a non-null name, so onCreate's getString returns null and
        // the animation branch is skipped.
        if (animationName != null) {
            args.putString(ARGUMENT_ANIMATION_NAME, animationName);
        }
        // The Integer is unboxed only when non-null; without the key onCreate reads 0, which later
        // means no image.
        if (imageDrawableId != null) {
            args.putInt(ARGUMENT_IMAGE_DRAWABLE_ID, imageDrawableId);
        }
        args.putString(ARGUMENT_TITLE, title);
        args.putString(ARGUMENT_DESCRIPTION, description);
        args.putString(ARGUMENT_ACTION_BUTTON_TITLE, actionButtonTitle);
        IntroGeneralFragment fragment = new IntroGeneralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, every field keeps its default: colors 0, strings null,
            // drawable id 0.
            mBackgroundColor = getArguments().getInt(ARGUMENT_BACKGROUND_COLOR);
            mButtonColor = getArguments().getInt(ARGUMENT_BUTTON_COLOR);
            mAnimationName = getArguments().getString(ARGUMENT_ANIMATION_NAME);
            mImageDrawableId = getArguments().getInt(ARGUMENT_IMAGE_DRAWABLE_ID);
            mTitle = getArguments().getString(ARGUMENT_TITLE);
            mDescription = getArguments().getString(ARGUMENT_DESCRIPTION);
            mActionButtonTitle = getArguments().getString(ARGUMENT_ACTION_BUTTON_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_general, container, false);

        LottieAnimationView lottieAnimationView = view.findViewById(R.id.animation_view);
        ImageView image = view.findViewById(R.id.image);

        // The animation wins when both are given: with a name and a drawable id set, only the
        // animation becomes visible and the image is hidden.
        if (mAnimationName != null) {
            lottieAnimationView.setAnimation(mAnimationName);
            lottieAnimationView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
        } else if(mImageDrawableId != 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(mImageDrawableId);
        } else {
            image.setVisibility(View.GONE);
        }

        TextView title = view.findViewById(R.id.title);
        title.setText(mTitle);

        TextView infoText = view.findViewById(R.id.info_text);
        infoText.setText(mDescription);

        // With no title the button is left as the layout defines it and never gets a click
        // listener.
        if (mActionButtonTitle != null) {
            mActionButton = (Button) view.findViewById(R.id.action_button);
            mActionButton.setText(mActionButtonTitle);
            mActionButton.setVisibility(View.VISIBLE);
            // The listener field is read at click time, so setListener also works after the view
            // has been created.
            mActionButton.setOnClickListener(view1 -> {
                if (mIntroGeneralFragmentListener != null) {
                    mIntroGeneralFragmentListener.onActionButtonClick();
                }
            });
        }

        return view;
    }

    public void setListener(IntroGeneralFragmentListener listener) {
        mIntroGeneralFragmentListener = listener;
    }

    /**
     * Returns the color read in onCreate, 0 if there were no arguments.
     */
    @Override
    public int backgroundColor() {
        return mBackgroundColor;
    }

    @Override
    public int buttonsColor() {
        return mButtonColor;
    }
}
