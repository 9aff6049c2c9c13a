/*
 * Adapts Android's View.OnClickListener to one Listener callback, forwarding each click with the
 * integer source id fixed at construction, so one listener can serve many views.
 */
package de.torralix.fleetbutler.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; final int mSourceId ;
    public OnClickListener(Listener listener, int sourceId) { mListener = listener; mSourceId = sourceId; }
    @Override
    public final void onClick(android.view.View callbackArg_0) { mListener._internalCallbackOnClick(mSourceId , callbackArg_0); }
    public static interface Listener { void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0); }
}
