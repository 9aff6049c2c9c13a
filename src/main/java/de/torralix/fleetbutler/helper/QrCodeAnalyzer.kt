package de.torralix.fleetbutler.helper

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Camera frame analyzer that looks for QR codes with ML Kit and hands each one found to the
 * listener. A frame is closed only when its scan has finished, so frames are not stacked.
 */
class QrCodeAnalyzer(private val listener: (Barcode) -> Unit) : ImageAnalysis.Analyzer {

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // A frame without an image must still be closed, or CameraX delivers no further frames.
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        // Passing the rotation lets ML Kit find codes in frames the sensor delivers turned.
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        // The frame stays open until the scan task completes, on success or failure, since ML Kit
        // reads the image asynchronously.
        scanner.process(image)
            .addOnSuccessListener { barcodes -> barcodes.forEach { listener(it) } }
            .addOnCompleteListener { imageProxy.close() }
    }
}
