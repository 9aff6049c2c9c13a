/*
 * Builds the login choices shown to the user from a string-array resource, giving each configured
 * value a title, icon and two hex colours. getLoginMethods maps each resource string to an
 * EnumLoginMethod through getEnumByValue, then fills the LoginMethod fields from the private
 * per-type lookups. LoginMethod is Parcelable; its parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import de.torralix.fleetbutler.R

class LoginMethodsHelper {
    data class LoginMethod(
            var type: EnumLoginMethod,
            var title: String? = null,
            var imageResource: Int? = null,
            var backgroundColorHex: String? = null,
            var textColorHex: String? = null
    ): Parcelable {
        /**
         * The type travels as the constant name, such as "CARLOG", so valueOf is used here rather
         * than getEnumByValue.
         */
        constructor(parcel: Parcel) : this(
                EnumLoginMethod.valueOf(parcel.readString()),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeString(title)
            // A presence flag precedes the icon resource so that null survives the round trip
            val imageResource = imageResource
            if (imageResource == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(imageResource)
            }
            parcel.writeString(backgroundColorHex)
            parcel.writeString(textColorHex)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LoginMethod> {
            override fun createFromParcel(parcel: Parcel): LoginMethod {
                return LoginMethod(parcel)
            }

            override fun newArray(size: Int): Array<LoginMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * text is the value matched against the supported_login_methods resource entries.
     */
    enum class EnumLoginMethod(private val text: String) {
        EMAIL("email"),
        CARLOG("carlog"),
        LOGWIEN("logwien"),
        ;

        override fun toString(): String {
            return text
        }

        companion object {
            /**
             * Falls back to EMAIL for null, empty or unmatched input; the match is case-sensitive,
             * so "carlog" gives CARLOG but "CARLOG" gives EMAIL.
             */
            fun getEnumByValue(value: String?): EnumLoginMethod {
                if (value.isNullOrEmpty()) {
                    return EMAIL
                }
                return EnumLoginMethod.values().firstOrNull() { value == it.toString() } ?: EMAIL
            }
        }
    }

    companion object {
        @JvmStatic
        fun getLoginMethods(context: Context?): ArrayList<LoginMethod>? {
            // A null context yields null rather than an empty list, so callers must handle both.
            if (context == null) {
                return null
            }

            val methods: ArrayList<LoginMethod> = arrayListOf()

            // Entries keep resource order and are not deduplicated; an unrecognised entry becomes
            // another EMAIL method.
            arrayListOf(*context.resources.getStringArray(R.array.supported_login_methods)).forEach {
                val method = LoginMethod(EnumLoginMethod.getEnumByValue(it))

                method.title = loginMethod(context, method.type)
                method.imageResource = loginMethodIcon(method.type)
                method.backgroundColorHex = loginMethodBackgroundColorHex(method.type)
                method.textColorHex = loginMethodTextColorHex(method.type)

                methods.add(method)
            }

            return methods
        }

        @JvmStatic
        private fun loginMethod(context: Context, loginMethod: EnumLoginMethod): String? {
            return PrintHelper.loginMethod(context, loginMethod)
        }

        @JvmStatic
        private fun loginMethodIcon(loginMethod: EnumLoginMethod?): Int? {
            // Every non-null type maps to an icon, with CARLOG and LOGWIEN sharing the lock
            // drawable.
            return when (loginMethod) {
                null -> null
                EnumLoginMethod.EMAIL -> R.drawable.ic_email_24dp
                EnumLoginMethod.CARLOG,
                EnumLoginMethod.LOGWIEN -> R.drawable.ic_locked_state_white_24dp
            }
        }

        @JvmStatic
        private fun loginMethodBackgroundColorHex(loginMethod: EnumLoginMethod?): String? {
            return when (loginMethod) {
                // Only CARLOG gets a coloured background; the else branch is reached only for
                // null.
                EnumLoginMethod.CARLOG -> "#FF9933"
                EnumLoginMethod.EMAIL,
                EnumLoginMethod.LOGWIEN -> "#F9F9F9"
                else -> null
            }
        }

        @JvmStatic
        private fun loginMethodTextColorHex(loginMethod: EnumLoginMethod?): String? {
            return when (loginMethod) {
                // All three types share one text colour, so only a null type gives null.
                EnumLoginMethod.EMAIL,
                EnumLoginMethod.CARLOG,
                EnumLoginMethod.LOGWIEN -> "#333333"
                else -> null
            }
        }
    }
}
