// Stand-in for material-intro-screen (agency.tango.materialintroscreen, not served): one intro slide.
package agency.tango.materialintroscreen;

import androidx.fragment.app.Fragment;

public class SlideFragment extends Fragment {
    public int backgroundColor() {
        return android.R.color.white;
    }

    public int buttonsColor() {
        return android.R.color.black;
    }

    public boolean canMoveFurther() {
        return true;
    }

    public String cantMoveFurtherErrorMessage() {
        return "";
    }
}
