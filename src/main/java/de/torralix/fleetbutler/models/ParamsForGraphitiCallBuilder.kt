/*
 * Collects query parameters into one map whose keys follow a bracketed scheme such as "fields[x]",
 * "filter[x][y]" and "page[x]", plus plain "include" and "sort" keys. Each setter formats its key,
 * joins list values with commas, stores the entry and returns the builder so calls can be chained.
 * Setting the same key twice keeps only the last value.
 */
package de.torralix.fleetbutler.models

import android.text.TextUtils

import de.torralix.fleetbutler.helper.CalendarHelper

import java.util.Calendar
import java.util.Locale

/**
 *
 * Internal Use only
 *
 * Builder class to create parameters for GraphitiCall
 */
class ParamsForGraphitiCallBuilder {
    /**
     * export returns this map itself, so setter calls made after exporting still change the
     * exported map.
     */
    private val mParams: HashMap<String, Any> = HashMap()

    fun setFields(fieldName: String?, values: List<String?>): ParamsForGraphitiCallBuilder {
        // listOf("id", "name") becomes "id,name"; an empty list stores an empty string.
        val value = TextUtils.join(",", values)
        val param = String.format(Locale.getDefault(), "fields[%s]", fieldName)
        mParams[param] = value
        return this
    }

    fun setParams(paramName: String?, paramProperty: String?, value: Any): ParamsForGraphitiCallBuilder {
        // An empty or null paramProperty gives a bare key, so ("page", "size") yields "page[size]"
        // while ("sort", null) yields "sort".
        val paramFormatString: String = if (!TextUtils.isEmpty(paramProperty)) "%s[%s]" else "%s"
        val param = String.format(Locale.getDefault(), paramFormatString, paramName, paramProperty)
        mParams[param] = value
        return this
    }

    fun setExtraFields(fieldName: String?, values: List<String?>): ParamsForGraphitiCallBuilder {
        val value = TextUtils.join(",", values)
        val param = String.format(Locale.getDefault(), "extra_fields[%s]", fieldName)
        mParams[param] = value
        return this
    }

    fun setFilter(fieldName: String?, propertyName: String?, value: Any): ParamsForGraphitiCallBuilder {
        val paramFormatString: String = if (!TextUtils.isEmpty(propertyName)) "filter[%s][%s]" else "filter[%s]"
        // Calendar values are turned into ISO 8601 text and lists into comma-joined text; anything
        // else is stored as given. For example, ("status", "in", listOf("a", "b")) stores "a,b"
        // under "filter[status][in]".
        if (value is Calendar) {
            val param = String.format(Locale.getDefault(), paramFormatString, fieldName, propertyName)
            val valueConverted: Any = CalendarHelper.getISO8601String(value)
            mParams[param] = valueConverted
        } else if (value is List<*>) {
            val param = String.format(Locale.getDefault(), paramFormatString, fieldName, propertyName)
            val valueConverted: Any = TextUtils.join(",", value)
            mParams[param] = valueConverted
        } else {
            val param = String.format(Locale.getDefault(), paramFormatString, fieldName, propertyName)
            mParams[param] = value
        }
        return this
    }

    fun setInclude(values: List<String?>): ParamsForGraphitiCallBuilder {
        val value = TextUtils.join(",", values)
        mParams["include"] = value
        return this
    }

    fun setPage(fieldName: String?, value: Any): ParamsForGraphitiCallBuilder {
        val param = String.format(Locale.getDefault(), "page[%s]", fieldName)
        mParams[param] = value
        return this
    }

    fun setSort(sortByFieldName: String, isDescending: Boolean): ParamsForGraphitiCallBuilder {
        // A leading minus marks descending order, so ("name", true) stores "-name".
        mParams["sort"] = if (isDescending) "-$sortByFieldName" else sortByFieldName
        return this
    }

    fun export(): HashMap<String, Any> {
        return mParams
    }

    override fun toString(): String {
        return "Parameters for graphitiCall (${mParams.size} values set)"
    }
}
