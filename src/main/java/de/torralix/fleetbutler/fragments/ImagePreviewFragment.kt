/*
 * Previews a captured image file whose path arrives as a navigation argument through
 * ImagePreviewFragmentArgs and navArgs, so the fragment must be reached through the navigation
 * graph. The back button deletes the file and navigates up so another photo can be taken. The
 * accept button hands the file to a hosting ImageCaptureActivity.
 */
package de.torralix.fleetbutler.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.ImageCaptureActivity
import java.io.File

class ImagePreviewFragment : Fragment() {

    private val args: ImagePreviewFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_image_preview, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Image Loading
        val imageFile = File(args.imagePath)
        val imageView = view.findViewById<ImageView>(R.id.image_preview)
        Glide.with(view)
            .load(imageFile)
            .into(imageView)

        // Back/Retake Button
        val backButton = view.findViewById<ImageButton>(R.id.back_button)
        backButton.setOnClickListener {
            // The file is deleted before navigating, so a rejected photo does not stay on disk;
            // the boolean result of delete is ignored.
            imageFile.delete()
            // Navigation is posted to the main looper, so it runs after the current click handling
            // has returned.
            Handler(Looper.getMainLooper()).post {
                val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                navController.navigateUp()
            }
        }

        // Accept Button
        val acceptButton = view.findViewById<ImageButton>(R.id.accept_button)
        acceptButton.setOnClickListener {
            (activity as? ImageCaptureActivity)?.onImageTaken(imageFile)
        }
    }
}
