/*
 * Exposes a settings map through SettingsSource and builds a PrivacyConsent snapshot from a
 * PrivacyStore's GDPR and US privacy values.
 */
package app.mediation

abstract class BaseSettings(val map: Map<String, *>) : SettingsSource {
    /**
     * Declared final, so subclasses cannot return a different map.
     */
    final override fun asMap(): Map<String, *> = map

    class PrivacyStateReader(private val privacyStore: PrivacyStore) {
        fun createState(): PrivacyConsent {
            val gdprConsent = privacyStore.gdprConsent()
            val usPrivacyConsent = privacyStore.usPrivacyConsent()
            // Key presence is checked separately from the consent value, so an absent key can be
            // told apart from a stored value.
            val isGdprConsentSet = privacyStore.gdprPreferences.contains("gdpr_consent_string")
            val isUsPrivacyStringSet = privacyStore.usPrivacyPreferences.contains("IABUSPrivacy_String")
            return PrivacyConsent(
                gdprConsent,
                isGdprConsentSet,
                isUsPrivacyStringSet,
                usPrivacyConsent
            )
        }
    }
}
