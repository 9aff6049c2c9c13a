/*
 * Loads per-vehicle FAQ content from the bundled faq.json asset, overlays localized texts from
 * Android string resources, and answers lookups by car, item label and category. getVehicleFAQ
 * drives the main path: it builds a manufacturer_model key, parses and localizes the whole asset,
 * and returns the first entry whose model equals that key. Where no matching string resource
 * exists, the text from the JSON stays. Nothing is cached, so every lookup reads and parses the
 * asset again.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import de.torralix.fleetbutler.models.FAQItem
import de.torralix.fleetbutler.models.VehicleFAQ
import de.torralix.fleetbutler_sdk.models.Car
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class FAQHelper {
    companion object {
        /**
         * Lines are joined without separators. JSON accepts this, because raw line breaks can only
         * appear as whitespace between tokens. Jackson parse errors extend IOException, so a
         * malformed asset also yields null here.
         */
        private fun getAllVehicleFAQ(context: Context?): List<VehicleFAQ>? {
            context ?: return null
            return try {
                val jsonString = StringBuilder()
                val reader = BufferedReader(InputStreamReader(context.assets.open("faq.json"), "UTF-8"))
                var line: String?
                while (true) {
                    line = reader.readLine()
                    line ?: break
                    jsonString.append(line)
                }
                reader.close()

                val mapper = ObjectMapper()
                // An explicit collection type is needed because the List element type is erased at
                // runtime; without it Jackson would build plain maps instead of VehicleFAQ
                // objects.
                mapper.readValue<List<VehicleFAQ>>(jsonString.toString(),
                    mapper.typeFactory.constructCollectionType(MutableList::class.java, VehicleFAQ::class.java))
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }?.map { getLocalizedVehicleFAQ(context, it) }
        }

        /**
         * Mutates the given FAQ objects in place and returns the same instance. Example: model
         * "brand_m1" and item label "unlock" look up faq_brand_m1_unlock_title and
         * faq_brand_m1_unlock_description_text.
         */
        private fun getLocalizedVehicleFAQ(
            context: Context?,
            vehicleFAQ: VehicleFAQ,
        ): VehicleFAQ {
            context ?: return vehicleFAQ

            vehicleFAQ.faqItems?.forEach { faqItem ->
                // Overwrite title and description
                context.resources.getIdentifier("faq_${vehicleFAQ.model?.lowercase(Locale.getDefault())}_${faqItem.label}_title", "string", context.packageName)
                    .takeIf { resId -> resId > 0 }
                    ?.let { resId ->
                        faqItem.title = context.getString(resId)
                    }

                context.resources.getIdentifier("faq_${vehicleFAQ.model?.lowercase(Locale.getDefault())}_${faqItem.label}_description_text", "string", context.packageName)
                    .takeIf { resId -> resId > 0 }
                    ?.let { resId ->
                        faqItem.description = context.getString(resId)
                    }

                // Step resource names use the model and the step's own label but not the item
                // label, so steps with the same label share one string across all items of a
                // model.
                faqItem.faqSteps?.forEachIndexed { _, faqStep ->
                    context.resources.getIdentifier("faq_${vehicleFAQ.model?.lowercase(Locale.getDefault())}_${faqStep.label}_title", "string", context.packageName)
                        .takeIf { resId -> resId > 0 }
                        ?.let { resId ->
                            faqStep.title = context.getString(resId)
                        }
                    context.resources.getIdentifier("faq_${vehicleFAQ.model?.lowercase(Locale.getDefault())}_${faqStep.label}_info_text", "string", context.packageName)
                        .takeIf { resId -> resId > 0 }
                        ?.let { resId ->
                            faqStep.info = context.getString(resId)
                        }
                }
            }
            return vehicleFAQ
        }

        @JvmStatic
        fun getVehicleFAQ(context: Context?, car: Car?): VehicleFAQ? {
            context ?: return null

            // Example: manufacturer "Brand" and model "M1" give "brand_m1". A null part is written
            // as the text "null", so the key matches only an entry with that literal model.
            val carModelFAQKey = "${car?.carModel?.carManufacturer?.name?.lowercase(Locale.getDefault())}_${car?.carModel?.name?.lowercase(Locale.getDefault())}"
            getAllVehicleFAQ(context)?.forEach {
                // The first matching entry wins, and any later duplicates are ignored.
                if ((it.model != null) && (it.model == carModelFAQKey)) {
                    return it
                }
            }

            return null
        }

        @JvmStatic
        fun getFAQItem(vehicleFAQ: VehicleFAQ?, faqItemLabel: String): FAQItem? {
            vehicleFAQ?.faqItems?.forEach {
                // Labels are compared exactly and case-sensitively; the first match is returned.
                if ((it.label != null) && (it.label == faqItemLabel)) {
                    return it
                }
            }
            return null
        }

        @JvmStatic
        fun getFAQCategoryName(context: Context?, categoryLabel: String?): String? {
            context ?: return null
            // The label is lowercased into faq_category_<label>_label, and a null label becomes
            // "null". The result is null when no such string resource exists.
            return context.resources.getIdentifier("faq_category_${
                categoryLabel?.lowercase(Locale.getDefault())
            }_label",
                "string",
                context.packageName)
                .takeIf { it > 0 }
                ?.let { return context.getString(it) }
        }
    }
}
