/*
 * Each endpoint first picks the host from the build configuration, then sets a path, a referrer
 * code and UTM values from its source type. The DUMMY and URL types instead take those values from
 * a passed URL string. build() then turns these fields into an https URL string. The five sign-up
 * and reset types link straight to their page. Every other type goes through the handoff path,
 * with the token as jwt and the real page nested in an rurl parameter.
 */
package com.elnebex.compassion.helpers

import android.net.Uri
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration

/// Builds website URLs for a given source type. Pages that need a signed-in user go through the handoff endpoint, passing the stored login token.
class CompassionEndpoint(private val sourceType: SourceType, private val urlString: String? = null) {
    // MARK: - Parameters

    enum class SourceType(val url: String? = null) {
        NEW_SPONSOR_SPLASH,
        NEW_SPONSOR_FORM,
        NEW_SPONSOR_NO_COMMITMENT,
        MY_ACCOUNT,
        RESET_PASSWORD,
        NEW_ACCOUNT,
        BIRTHDAY,
        GIVE,
        GIVE_CTA,
        CHRISTMAS,
        SPONSOR_ANOTHER,
        SUPPORT,
        DUMMY,
        URL
    }

    /**
     * Default referrer code. Only a referrer query parameter in urlString replaces it.
     */
    private var sourceCode: String = "591186"
    private var baseAddress: String
    /**
     * Read once, when the endpoint is constructed. If it is null, build() gives only https plus
     * the host for types outside the direct-link list.
     */
    private var loginBearerToken: String? = AppDrivers.loginDriver.getToken()
    private var path: String = ""
    private var handoffPath: String = "api/handoff"
    private var utmSource: String? = null
    private val valueDefaultUtmMedium = "app"
    private var utmCampaign: String? = null

    init {
        // Covers the four build configurations, so baseAddress is always set before it is used.
        when(CASConfiguration.shared.buildConfiguration){
            CASCBuildConfiguration.LOCAL, CASCBuildConfiguration.STAGING -> baseAddress = "www-stage.childsponsor.example"
            CASCBuildConfiguration.PRODUCTION -> baseAddress = "www.childsponsor.example"
            CASCBuildConfiguration.DEVINT -> baseAddress = "www-test.childsponsor.example"
        }

        // Every named type sets path, utmSource and utmCampaign. The else branch covers only DUMMY
        // and URL.
        when (sourceType) {
            SourceType.NEW_SPONSOR_SPLASH -> {
                path = "sponsor_a_child/default.htm"
                utmSource = "compassionapp-sponsor-login-splash"
                utmCampaign = "become-a-sponsor"
            }

            SourceType.NEW_SPONSOR_FORM -> {
                path = "sponsor_a_child/default.htm"
                utmSource = "compassionapp-sponsor-login-form"
                utmCampaign = "become-a-sponsor"
            }

            SourceType.NEW_SPONSOR_NO_COMMITMENT -> {
                path = "sponsor_a_child/default.htm"
                utmSource = "android"
                utmCampaign = "no-commitment-cta"
            }

            SourceType.MY_ACCOUNT -> {
                path = "/my-account/summary.htm"
                utmSource = "compassionapp-menu-my-account"
                utmCampaign = "my-account-link"
            }

            SourceType.RESET_PASSWORD -> {
                path = "account/forgot-password.htm"
                utmSource = "compassionapp-sponsor-login-form"
                utmCampaign = "password-reset"
            }

            SourceType.NEW_ACCOUNT -> {
                path = "my-account/create-usa.htm"
                utmSource = "compassionapp-sponsor-login-form"
                utmCampaign = "setup-account"
            }

            SourceType.BIRTHDAY -> {
                path = "/m/additional-giving.htm"
                utmSource = "compassionapp-birthday-cta-button"
                utmCampaign = "birthday-gift"
            }

            SourceType.GIVE -> {
                path = "/my-account/child-gifts.htm"
                utmSource = "compassionapp-menu-give-link"
                utmCampaign = "give-link"
            }

            SourceType.GIVE_CTA -> {
                path = "/my-account/child-gifts.htm"
                utmSource = "compassionapp-give-generic-gift"
                utmCampaign = "generic-gift-cta"
            }

            SourceType.CHRISTMAS -> {
                path = "/christmas-gift-for-needy-children.htm"
                utmSource = "compassionapp-give-christmas-gift"
                utmCampaign = "christmas-gift-cta"
            }

            SourceType.SPONSOR_ANOTHER -> {
                path = "/sponsor_a_child/search_for_a_child_to_sponsor.htm"
                utmSource = "compassionapp-menu-sponsor-another-child"
                utmCampaign = "sponsor-another-child"
            }

            SourceType.SUPPORT -> {
                path = "/contact"
                sourceCode = "591186"
                utmSource = "compassionapp-support-link"
                utmCampaign = "contact-us"
            }

            else -> {
                if(urlString != null) {
                    val uri = Uri.parse(urlString)
                    path = uri.path.toString()
                    utmSource = uri.getQueryParameter("utm_source")
                    sourceCode = uri.getQueryParameter("referrer") ?: sourceCode
                    utmCampaign = uri.getQueryParameter("utm_campaign")
                }
            }
        }
    }

    // MARK: - Functions

    fun build(): String {
        val builder = Uri.Builder()
        builder.scheme("https");
        builder.authority(baseAddress);

        // These types need no login, so the page path and tracking parameters go directly on the
        // URL and the token is ignored.
        if(listOf(SourceType.NEW_SPONSOR_NO_COMMITMENT, SourceType.NEW_SPONSOR_FORM, SourceType.NEW_SPONSOR_SPLASH, SourceType.RESET_PASSWORD, SourceType.NEW_ACCOUNT).contains(sourceType)){
            builder.appendEncodedPath(path)
            builder.appendQueryParameter("referrer", sourceCode)

            // The UTM parameters are added only as a set, and utm_medium is always "app".
            if(utmSource != null && utmCampaign != null){
                builder.appendQueryParameter("utm_source", utmSource)
                builder.appendQueryParameter("utm_medium", valueDefaultUtmMedium)
                builder.appendQueryParameter("utm_campaign", utmCampaign)
            }
        } else if (loginBearerToken != null) {
            // mutableMapOf keeps insertion order, so referrer always comes first in the nested
            // query.
            var queryItems: MutableMap<String, String> = mutableMapOf()
            builder.appendEncodedPath(handoffPath)
            // This sets the raw query to jwt=token. The later appendQueryParameter adds rurl after
            // it with "&".
            builder.encodedQuery("jwt=$loginBearerToken")

            queryItems["referrer"] = sourceCode
            if(utmSource != null && utmCampaign != null){
                queryItems["utm_source"] = utmSource!!
                queryItems["utm_medium"] = valueDefaultUtmMedium
                queryItems["utm_campaign"] = utmCampaign!!
            }

            // This builds the nested query by hand with unencoded values. The whole string is
            // encoded once, when it is passed as the rurl value.
            var customQueryParam = "?"
            for(item in queryItems) {
                customQueryParam += item.key + "=" + item.value
                // Comparing each entry to the last one leaves the final pair without a trailing
                // "&".
                if(item != queryItems.entries.last()){
                    customQueryParam += "&"
                }
            }

            if(!path.isEmpty()){
                builder.appendQueryParameter("rurl", "$path$customQueryParam")
            }
        }

        return builder.toString();
    }
}
