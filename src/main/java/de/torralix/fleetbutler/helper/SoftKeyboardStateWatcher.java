package de.torralix.fleetbutler.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Helper class that notifies subscribers when the soft keyboard is opened or closed.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mActivityRootView;
    private SoftKeyboardStateListener mListener;

    /**
     * Creates a new watcher and registers it as global layout listener of the given view.
     *
     * @param activityRootView The activity view as reference, in which the keyboard can be opened.
     */
    public SoftKeyboardStateWatcher(View activityRootView) {
        mActivityRootView = activityRootView;
        // The listener is added to the tree observer here and is never removed by this class.
        mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        // The visible frame shrinks when the keyboard covers the window. The difference from the
        // root view height is taken as the keyboard height.
        mActivityRootView.getWindowVisibleDisplayFrame(r);
        final int heightDiff = mActivityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // The threshold is in raw pixels, not dp, so the same keyboard can measure differently on
        // screens of different density. Closed is reported on every layout pass below the
        // threshold, not only on a change.
        if (heightDiff > 275) { // if more than 275 pixels, its probably a keyboard...
            notifyOnSoftKeyboardOpened(heightDiff);
        } else {
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * Subscribing to get notified about state changes of the keyboard (open, close) of the activity.
     *
     * @param listener The listener to be notified.
     */
    public void setSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    /**
     * Removes the listener from getting notified.
     */
    public void removeSoftKeyboardStateListener() {
        mListener = null;
    }

    /**
     * Interface to implement to get notified about keyboard state changes.
     */
    public interface SoftKeyboardStateListener {
        /**
         * The soft keyboard was opened, get the current height and react onto it.
         *
         * @param keyboardHeight The height difference between the root view and the visible frame in pixels.
         */
        void onSoftKeyboardOpened(int keyboardHeight);

        /**
         * The soft keyboard was closed, react onto it.
         */
        void onSoftKeyboardClosed();
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeight) {
        // The listener is copied to a local first, so a removal between the null check and the
        // call cannot cause a null dereference.
        SoftKeyboardStateListener listener = mListener;
        if (listener != null) {
            listener.onSoftKeyboardOpened(keyboardHeight);
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        SoftKeyboardStateListener listener = mListener;
        if (listener != null) {
            listener.onSoftKeyboardClosed();
        }
    }

}
