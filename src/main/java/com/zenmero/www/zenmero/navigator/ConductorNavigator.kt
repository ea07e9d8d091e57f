/*
 * Turns Navigator transactions into actual navigation. Screens that leave the app (browser, store
 * listing, feedback email, ticket and hotel exits) start external activities. Every other screen
 * becomes a Conductor controller pushed onto the router. The router comes from a Provider on each
 * call, so every action uses whatever router the provider currently supplies. Exit screens also
 * build a labelled exit URL and log an analytics event before opening it, and pop and popToTag
 * delegate straight to the router's back stack.
 */
package com.zenmero.www.zenmero.navigator

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.navigator.Navigator
import com.zenmero.navigator.getBoolean
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore
import com.zenmero.ui.common.intent.ExitKind
import com.zenmero.ui.common.intent.Hotels
import com.zenmero.ui.common.intent.Tickets
import com.zenmero.ui.option.tryStartActivity
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller
import com.zenmero.www.zenmero.ui.autocomplete2.map.ChooseOnMapController
import com.zenmero.www.zenmero.ui.history.HistoryController
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.hotels.datepicker.HotelDateRangePickerController
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.misc.intent.Email
import com.zenmero.www.zenmero.ui.search.SearchResultsController
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController
import javax.inject.Provider

class ConductorNavigator(
    private val router: Provider<Router>,
    private val externalNavigation: ExternalNavigation,
    private val tutorialStore: SharedPreferencesTutorialStore,
    private val analytics: FirebaseAnalytics,
    private val userStore: UserStore,
    private val featureFlags: FeatureFlags
) {

    /**
     * Dispatches on the target screen: the first five branches never touch the back stack, and all
     * remaining screens fall through to the else branch.
     */
    fun push(transaction: Navigator.Transaction) {
        when (transaction.toScreen) {
            Navigator.Screen.Browser -> {
                // Does nothing when the router has no attached activity; ARG_URL must be present
                // and a String, or the cast throws.
                val activity = router.get().activity ?: return
                val url = transaction.args["ARG_URL"] as String
                externalNavigation.navigate(activity, url)
            }
            Navigator.Screen.PlayStore -> {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zenmero.www.zenmero")
                val newIntent = Intent(Intent.ACTION_VIEW)
                newIntent.data = uri
                // First tries the store app by pinning the intent to its package; if that start
                // fails, a second unpinned VIEW intent lets any app that handles the link open it.
                newIntent.setPackage("com.android.vending")
                router.get().activity?.let { activity ->
                    if (!activity.tryStartActivity(newIntent, false)) {
                        val newIntent = Intent(Intent.ACTION_VIEW)
                        newIntent.data = uri
                        activity.tryStartActivity(newIntent, true)
                    }
                }
            }
            Navigator.Screen.FeedbackEmail -> {
                // The body carries device, user id, app and OS version, with manufacturer and
                // model each cut to 20 characters; uid must be non-null here, and trimMargin
                // strips the indentation up to each '|'.
                val email = Email()
                email.to("feedback@support.example")
                email.subject("ExampleTravel Android App Feedback")
                email.body(
                    """Support Information:
                    |Phone: ${Build.MANUFACTURER.take(20)} ${Build.MODEL.take(20)}
                    |ID: ${userStore.uid!!}
                    |App Version: 2.2.6 (1479)
                    |Android Version: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})
                    
                    
                    
                    """.trimMargin()
                )
                val intent = email.asIntent()
                // Started only when an activity is attached; otherwise the prepared email is
                // dropped without any error.
                router.get().activity?.let { activity ->
                    activity.tryStartActivity(intent)
                }
            }
            Navigator.Screen.TicketExit -> {
                val activity = router.get().activity ?: return
                val contentType = transaction.args["ARG_CONTENT_TYPE"] as String
                val url = transaction.args["ARG_URL"] as String
                // The label combines the anonymized uid, content type, TICKET kind and current
                // experiments; it is set on the builder before build() and the same value is
                // logged under ticket_exit.
                val tickets = Tickets(url).apply {
                    exitLabel = com.zenmero.ui.common.intent.exitLabel(
                        anonymizedUserId = userStore.uid!!.anonymized,
                        contentType = contentType,
                        exitKind = ExitKind.TICKET,
                        experiments = featureFlags.experiments
                    )
                }
                val exitUrl = tickets.build()
                val properties = mapOf(
                    "label" to tickets.exitLabel,
                    "source" to contentType
                )
                analytics.logEvent("ticket_exit", properties)
                // A ticket exit turns off the book-with tutorial by saving a copy of the loaded
                // tutorial state with that flag cleared; the hotel exit leaves it untouched.
                tutorialStore.save(
                    tutorialStore.load().copy(
                        showBookWithTutorial = false
                    )
                )
                externalNavigation.navigate(activity, exitUrl)
            }
            Navigator.Screen.HotelExit -> {
                val activity = router.get().activity ?: return
                val contentType = transaction.args["ARG_CONTENT_TYPE"] as String
                val url = transaction.args["ARG_URL"] as String
                // Same label recipe as tickets but with HOTEL kind; it is computed up front,
                // passed to Hotels, and logged unchanged under hotel_exit.
                val label = com.zenmero.ui.common.intent.exitLabel(
                    anonymizedUserId = userStore.uid!!.anonymized,
                    contentType = contentType,
                    exitKind = ExitKind.HOTEL,
                    experiments = featureFlags.experiments
                )
                val hotels = Hotels(url.toUri())
                hotels.exitLabel(label)
                val exitUrl = hotels.asUrl()
                analytics.logEvent(
                    "hotel_exit",
                    mapOf(
                        "label" to label,
                        "source" to contentType
                    )
                )
                externalNavigation.navigate(activity, exitUrl)
            }
            else -> {
                // In-app screens: build a controller, tag the transaction, optionally add a fade,
                // then push it on the current router.
                val currentRouter = router.get()
                val controller: BaseController = when (transaction.toScreen) {
                    Navigator.Screen.Home -> HomeController()
                    Navigator.Screen.SearchResults -> SearchResultsController()
                    Navigator.Screen.SearchHistory -> HistoryController()
                    // Autocomplete and the map chooser receive the same two boolean flags, copied
                    // from the transaction args into their bundle.
                    Navigator.Screen.Autocomplete -> Autocomplete2Controller(
                        bundleOf(
                            "ARG_IS_UPDATING_FROM" to
                                transaction.args.getBoolean("ARG_IS_UPDATING_FROM"),
                            "ARG_IS_HOTEL_SEARCH" to
                                transaction.args.getBoolean("ARG_IS_HOTEL_SEARCH")
                        )
                    )
                    Navigator.Screen.CurrencySettings -> CurrencyController()
                    Navigator.Screen.ChooseOnMap -> ChooseOnMapController(
                        bundleOf(
                            "ARG_IS_UPDATING_FROM" to
                                transaction.args.getBoolean("ARG_IS_UPDATING_FROM"),
                            "ARG_IS_HOTEL_SEARCH" to
                                transaction.args.getBoolean("ARG_IS_HOTEL_SEARCH")
                        )
                    )
                    // The date picker gets an empty bundle and is the only screen pushed with a
                    // fade.
                    Navigator.Screen.HotelDateRangePicker -> HotelDateRangePickerController(
                        bundleOf()
                    )

                    // Unreachable because the outer when already handled these screens; listing
                    // them keeps this when exhaustive without an else branch.
                    Navigator.Screen.Browser -> error("Browser cannot be converted to a RouterTransaction")
                    Navigator.Screen.PlayStore -> error("PlayStore cannot be converted to a RouterTransaction")
                    Navigator.Screen.FeedbackEmail -> error("FeedbackEmail cannot be converted to a RouterTransaction")
                    Navigator.Screen.TicketExit -> error("TicketExit cannot be converted to a RouterTransaction")
                    Navigator.Screen.HotelExit -> error("HotelExit cannot be converted to a RouterTransaction")
                }
                val shouldFade = when (transaction.toScreen) {
                    Navigator.Screen.HotelDateRangePicker -> true
                    else -> false
                }
                currentRouter.pushController(
                    RouterTransaction.with(controller)
                        .tag(transaction.tag ?: transaction.toScreen.name)
                        .run {
                            if (shouldFade) {
                                // One handler instance serves both push and pop, and the chained
                                // calls return the transaction, so both branches of run yield the
                                // transaction to push.
                                val fadeChangeHandler = FadeChangeHandler(false)
                                pushChangeHandler(fadeChangeHandler)
                                popChangeHandler(fadeChangeHandler)
                            } else {
                                this
                            }
                        }
                )
            }
        }
    }

    fun pop() {
        // Removes the top controller from whichever router the provider currently supplies.
        router.get().popCurrentController()
    }

    /**
     * Passes back the router's result, which tells the caller whether a controller with that tag
     * was found to pop to.
     */
    fun popToTag(tag: String): Boolean = router.get().popToTag(tag)
}
