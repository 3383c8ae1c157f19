// Stand-in for the sign-in library's second-factor records.
package multifactor

/**
 * Unlike the sign-in library's records, these carry no factor id.
 */
abstract class FactorInfo(@JvmField val uid: String?, @JvmField val displayName: String?, @JvmField val enrollmentTimestamp: Long)

class PhoneFactorInfo(uid: String?, displayName: String?, @JvmField val phoneNumber: String?, enrollmentTimestamp: Long) :
    FactorInfo(uid, displayName, enrollmentTimestamp)

class TotpFactorInfo(uid: String?, displayName: String?, enrollmentTimestamp: Long, @JvmField val totpInfo: String) :
    FactorInfo(uid, displayName, enrollmentTimestamp)
