/*
 * Runs a CameraX camera screen that either takes one full-quality photo or keeps scanning for QR
 * codes, depending on a boolean fragment argument. onViewCreated wires the views and buttons and
 * asks the host activity about permission. Once the preview view has been laid out, it calls
 * setupCamera. That method gets the camera provider and picks a lens, and bindCameraUseCase then
 * binds a preview plus either a capture or an analysis use case to the activity lifecycle. A saved
 * photo leads to navigation to an image preview with its file path, and a capture error finishes
 * the host activity.
 */
package de.torralix.fleetbutler.fragments

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.android.material.button.MaterialButton

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.ImageCaptureActivity
import de.torralix.fleetbutler.helper.CameraHelper
import de.torralix.fleetbutler.helper.QrCodeAnalyzer

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : Fragment() {

    private var container: ConstraintLayout? = null
    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null
    private var imageFile: File? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraExecutor: ExecutorService? = null
    /**
     * Stays -1 until the posted layout callback records the preview's display; onDisplayChanged
     * ignores events for every other display id.
     */
    private var displayId: Int = -1
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var viewFinder: PreviewView? = null
    private var captureButton: View? = null
    private var isQrCoderReader = false
    private var infoText: String = ""
    /**
     * 0 means torch off and 1 means on; it is reset on each onViewCreated.
     */
    private var flashState: Int = 0

    /**
     * Lazy, so the value is fixed on first use in onViewCreated; it is null if the fragment had no
     * context at that moment.
     */
    private val displayManager by lazy {
        context?.let { it.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Only the capture and analysis use cases get the new rotation, not the preview; rotation
        // falls back to 0 when the view is not attached to a display.
        override fun onDisplayChanged(displayId: Int) {
            view?.let { view ->
                if (displayId == this@CameraFragment.displayId) {
                    imageCapture?.setTargetRotation(view.display?.rotation ?: 0)
                    imageAnalyzer?.setTargetRotation(view.display?.rotation ?: 0)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_camera, container, false)

    /**
     * Releases the view references taken in onViewCreated and unregisters the listener registered
     * there; the executor shutdown stops it accepting new capture or analysis tasks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Shut down our background executor
        this.container = null
        this.viewFinder = null
        this.captureButton = null
        cameraExecutor?.shutdown()
        // Unregister the display listener
        displayManager?.unregisterDisplayListener(displayListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isQrCoderReader = arguments?.getBoolean("ARGUMENT_FEATURE_QR_CODE_SCAN", false) ?: false
        infoText = arguments?.getString("ARGUMENT_INFO_TEXT") ?: ""
        // Casts the layout root directly, so a root that is not a ConstraintLayout throws here.
        container = view as ConstraintLayout
        viewFinder = container!!.findViewById(R.id.view_finder)
        captureButton = container!!.findViewById(R.id.camera_capture_button)
        captureButton?.setOnClickListener { captureImage() }
        container!!.findViewById<View>(R.id.back_button)?.setOnClickListener {
            (activity as? ImageCaptureActivity)?.overridePendingTransitionAndFinish()
        }
        // Every time the orientation of device changes, update rotation for use cases
        displayManager?.registerDisplayListener(displayListener, null)

        flashState = 0
        val flashlight = container!!.findViewById<MaterialButton>(R.id.toggle_flashlight)
        flashlight?.setOnClickListener {
            // The state and icon tint flip before the camera is touched, so the icon changes even
            // when no camera is bound yet or the device has no flash unit.
            if (flashState == 0) {
                // on
                flashState = 1
                flashlight.setIconTintResource(R.color.colorAccentDark)
            } else {
                // off
                flashState = 0
                flashlight.setIconTintResource(R.color.colorIcons)
            }

            camera?.let { cam ->
                cam.cameraInfo?.let { cameraInfo ->
                    if (cameraInfo.hasFlashUnit()) {
                        cam.cameraControl?.enableTorch(flashState != 0)
                    }
                }
            }

        }

        // QR mode hides the capture button with INVISIBLE, which keeps its layout space, while
        // photo mode removes the scanner views with GONE.
        captureButton?.visibility = if (isQrCoderReader) View.INVISIBLE else View.VISIBLE
        container!!.findViewById<View>(R.id.scanner_field)?.visibility = if (isQrCoderReader) View.VISIBLE else View.GONE
        container!!.findViewById<TextView>(R.id.scanner_info_text)?.let {
            it.visibility = if (isQrCoderReader) View.VISIBLE else View.GONE
            it.text = infoText
        }

        (activity as? ImageCaptureActivity)?.let {
            // Without permission no executor is created and the camera is never set up, so
            // captureImage's executor check makes capture clicks do nothing.
            if (!ImageCaptureActivity.hasPermissions(it)) {
                it.askForCameraPermission()
            } else {
                // A single thread receives both photo callbacks and QR analysis frames.
                cameraExecutor = Executors.newSingleThreadExecutor()
                // Wait for the views to be properly laid out
                viewFinder?.let { previewView ->
                    previewView.post {
                        // Keep track of the display in which this view is attached
                        displayId = previewView.display?.displayId ?: -1
                        // Set up the camera
                        setupCamera()
                    }
                }
            }
        }
    }

    private fun captureImage() {
        // The new file is kept in a field because onImageSaved reads it from there rather than
        // from the output results.
        imageFile = CameraHelper.createImageFile(context)
        if (cameraExecutor != null && imageFile != null) {
            val metadata = ImageCapture.Metadata()
            val outputOptions = ImageCapture.OutputFileOptions.Builder(imageFile!!).setMetadata(metadata).build()
            imageCapture?.takePicture(outputOptions, cameraExecutor!!, getOnImageSavedCallback())
            showGlobalProgress()
        }
    }

    private fun showGlobalProgress() {
        (activity as? ImageCaptureActivity)?.showGlobalProgress()
    }

    private fun dismissGlobalProgress() {
        (activity as? ImageCaptureActivity)?.dismissGlobalProgress()
    }

    private fun getOnImageSavedCallback(): ImageCapture.OnImageSavedCallback {
        return object : ImageCapture.OnImageSavedCallback {

            /**
             * The error is not logged; the progress is hidden and the host activity is finished.
             */
            override fun onError(exc: ImageCaptureException) {
                dismissGlobalProgress()
                (activity as? ImageCaptureActivity)?.overridePendingTransitionAndFinish()
            }

            /**
             * This runs on cameraExecutor, which is why showImage hands navigation to the main
             * looper.
             */
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                dismissGlobalProgress()
                showImage(imageFile)
            }
        }

    }

    private fun showImage(imageFile: File?) {
        if (imageFile != null) {
            imageFile.absolutePath.let { absolutePath ->
                if (!absolutePath.isNullOrEmpty()) {
                    // Navigation must run on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        val controller = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                        val action = CameraFragmentDirections.actionCameraToImagePreview(absolutePath)
                        controller.navigate(action)
                    }
                }
            }
        }
    }

    private fun setupCamera() {
        context?.let {
            // The listener runs on the main executor, so lens selection and lifecycle binding
            // happen on the main thread.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(it)
            cameraProviderFuture.addListener({
                cameraProvider = cameraProviderFuture.get()
                // The back lens wins when both exist; with neither, the exception is thrown inside
                // the provider listener.
                lensFacing = when {
                    hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                    hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                    else -> throw IllegalStateException("Back and front camera are unavailable")
                }
                bindCameraUseCase()
            }, ContextCompat.getMainExecutor(it))
        }
    }

    private fun bindCameraUseCase() {
        // Uses the current display rotation, or 0 if the preview is not attached yet.
        val rotation = viewFinder?.display?.rotation ?: 0
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // Only non-null use cases are collected, so the spread below passes the preview plus
        // either capture or analysis.
        val cameraUseCases = ArrayList<UseCase>()

        preview = Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setTargetRotation(rotation)
                .build()
        preview?.let {
            cameraUseCases.add(it)
        }

        if (!isQrCoderReader) {
            imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setTargetRotation(rotation)
                    .build()
        }
        imageCapture?.let {
            cameraUseCases.add(it)
        }

        if (isQrCoderReader) {
            // Asks for 1280x720 frames; KEEP_ONLY_LATEST drops frames that arrive while the
            // analyzer is busy, and detected codes reach the activity from the executor thread.
            imageAnalyzer = ImageAnalysis.Builder()
                    .setTargetResolution(Size(1280, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setTargetRotation(rotation)
                    .build()
                    .also {
                        // The analyzer is attached only if the executor exists, otherwise the use
                        // case is bound without one.
                        cameraExecutor?.also { executor ->
                            it.setAnalyzer(executor, QrCodeAnalyzer(
                                    { qrCode ->
                                        (activity as? ImageCaptureActivity)?.onQrCodeDetected(qrCode)
                                    }
                            ))
                        }
                    }
        }
        imageAnalyzer?.let {
            cameraUseCases.add(it)
        }

        // Unbinding first makes a repeat call replace the earlier use cases instead of adding to
        // them; binding follows the activity lifecycle, not the fragment's view.
        cameraProvider.unbindAll()
        try {
            camera = cameraProvider.bindToLifecycle(
                    requireActivity(),
                    cameraSelector,
                    *cameraUseCases.toTypedArray()
            )
            // The surface is attached only after a successful bind, so a failed bind leaves the
            // preview blank.
            preview?.setSurfaceProvider(viewFinder?.surfaceProvider)
        } catch (exc: Exception) {
            // Binding failures are only logged, and camera keeps its previous value.
            Log.e(this::class.java.name, "Use case binding failed", exc)
        }
    }

    /**
     * Returns false while the provider has not been obtained yet.
     */
    private fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    private fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

}
