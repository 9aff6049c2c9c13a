// Stand-in for material-intro-screen (agency.tango.materialintroscreen, not served): shows the added slides one
// after another with a back and a next button; a slide whose canMoveFurther() is false holds the user with its
// message; after the last slide onFinish() runs and the activity finishes.
package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {
    private final List<SlideFragment> slides = new ArrayList<>();
    private int position = -1;
    private LinearLayout root;
    private FrameLayout container;
    private Button backButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(this);
        backButton.setText("<");
        backButton.setOnClickListener(v -> goToPreviousPage());
        nextButton = new Button(this);
        nextButton.setText(">");
        nextButton.setOnClickListener(v -> goToNextPage());
        buttons.addView(backButton);
        buttons.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(nextButton);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (position < 0 && !slides.isEmpty()) {
            showSlide(0);
        }
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
    }

    public void goToNextPage() {
        if (position < 0 || isFinishing()) {
            return;
        }
        SlideFragment current = slides.get(position);
        if (!current.canMoveFurther()) {
            String message = current.cantMoveFurtherErrorMessage();
            if (message != null && !message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (position == slides.size() - 1) {
            onFinish();
            finish();
        } else {
            showSlide(position + 1);
        }
    }

    private void goToPreviousPage() {
        if (position > 0) {
            showSlide(position - 1);
        }
    }

    private void showSlide(int index) {
        position = index;
        SlideFragment slide = slides.get(index);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slide).commitNow();
        // Both are color resource ids; 0 leaves the current color.
        if (slide.backgroundColor() != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        }
        if (slide.buttonsColor() != 0) {
            int buttonsColor = ContextCompat.getColor(this, slide.buttonsColor());
            backButton.setTextColor(buttonsColor);
            nextButton.setTextColor(buttonsColor);
        }
        backButton.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setText(index == slides.size() - 1 ? "✓" : ">");
    }

    @Override
    public void onBackPressed() {
        if (position > 0) {
            goToPreviousPage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called once the user moves on from the last slide, right before the activity finishes.
     */
    public void onFinish() {
    }
}
