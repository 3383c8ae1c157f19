// Stand-in for the sign-in library's argument checks and provider builder.
package auth

import com.google.firebase.auth.FirebaseAuth

object AuthPreconditions {
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
        return value
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
}

class ProviderBuilder(@JvmField val providerId: String, @JvmField val auth: FirebaseAuth)
