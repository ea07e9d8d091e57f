/*
 * Hosts the app's single Conductor router and picks the first screen. An incoming Firebase dynamic
 * link or intent URI goes to the deep-link launcher. Otherwise the backstack is built from saved
 * state or the first history entry, with onboarding stacked over Home when the tutorial store asks
 * for it. The last handled URI and the current search pair are saved to the bundle, so recreation
 * neither replays a link nor loses the search. Coroutines run in the activity's own scope, which
 * is cancelled in onDestroy.
 */
package com.zenmero.www.zenmero.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.zenmero.dagger.android.conductor.HasControllerInjector
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore
import com.zenmero.sync.routes.Place
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.routes.RoutesSynchronizer.SearchStatus
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.history.model.SearchEntry
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler
import com.zenmero.www.zenmero.ui.changehandler.SlideFadeChangeHandler
import com.zenmero.www.zenmero.ui.home.HomeController
import com.zenmero.www.zenmero.ui.onboarding.OnboardingController
import dagger.Lazy
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import com.zenmero.coroutines.main.async.MainAsyncScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class MainActivity : AppCompatActivity(),
    HasControllerInjector,
    CoroutineScope by MainAsyncScope()
{
    // -- Scoped Dependencies --
    @Inject lateinit var controllerInjector: DispatchingAndroidInjector<Controller>
    /**
     * Assigned in onCreate by attachRouter. The router factory reads it, so reading it before then
     * throws for an uninitialized lateinit.
     */
    lateinit var router: Router
    /**
     * These Lazy wrappers defer creating the synchronizer and stores until get() is first called
     * on a path that needs them.
     */
    @Inject lateinit var routesSynchronizer: Lazy<RealRoutesSynchronizer>
    @Inject lateinit var deeplinkLauncher: DeepLinkLauncher
    @Inject lateinit var historyStore: Lazy<SharedPreferenceHistoryStore>
    @Inject lateinit var tutorialStore: Lazy<SharedPreferencesTutorialStore>
    @Inject lateinit var resolvableExceptionHandler: ActivityResolvableApiExceptionHandler

    /**
     * Holds the URI of the last deep link acted on. It is saved under LAST_URI_OPENED so a
     * recreated activity does not launch the same link again.
     */
    private var lastHandledUri: Uri? = null

    override
    fun onCreate(savedInstanceState: Bundle?)
    {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A "crash" extra equal to the string "true" makes startup throw. Any other value, or a
        // missing extra, continues normally.
        intent.getStringExtra("crash").let {
            if (it == "true") {
                Timber.e("Synthetic crash signal detected. Throwing in 3.. 2.. 1..")
                throw RuntimeException("Crash! Bang! Pow! This is only a test...")
            }
        }

        val container = findViewById<ViewGroup>(R.id.container)!!
        // attachRouter restores the previous backstack when the bundle holds one, which is why a
        // root controller may already exist below.
        router = Conductor.attachRouter(this, container, savedInstanceState)

        // Runs synchronously up to the first suspension point.
        launch(start = CoroutineStart.UNDISPATCHED)
        {
            lastHandledUri =
                if (savedInstanceState != null) savedInstanceState.getString("LAST_URI_OPENED")?.let(Uri::parse)
                else null
            // If dynamicLinkUri yields null, including on error, the plain intent data is used
            // instead.
            val uri = intent?.dynamicLinkUri() ?: intent?.data

            // A URI equal to the restored lastHandledUri is skipped, for example after rotation
            // with the same launch intent. In that case only an empty router gets the default
            // backstack.
            if (lastHandledUri != uri && uri != null) {
                Timber.i("DynamicLink:onCreate:uri: $uri")
                Timber.i("DynamicLink:onCreate:lastHandledUri: $lastHandledUri")
                // If the launcher cannot handle the URI, the default screens are set up. Either
                // way the URI is recorded as handled.
                if (!deeplinkLauncher.tryLaunch(router, uri)) setupInitialBackstack(savedInstanceState)
                lastHandledUri = uri
            }
            else if (!router.hasRootController()) {
                setupInitialBackstack(savedInstanceState)
            }
        }
    }

    override
    fun onDestroy()
    {
        // Cancels the delegated scope, so a pending link lookup stops with the activity.
        cancel()
        super.onDestroy()
    }

    override
    fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // Any exception from get() or poll() becomes null, and both places are then saved as null.
        val status: SearchStatus? = runCatching { routesSynchronizer.get().state.poll() }.getOrNull()
        outState.putParcelable("FROM_PLACE", status?.from)
        outState.putParcelable("TO_PLACE", status?.to)
        outState.putString("LAST_URI_OPENED", lastHandledUri?.toString())
    }

    override
    fun controllerInjector() = controllerInjector

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        resolvableExceptionHandler.onActivityResult(requestCode, resultCode)
    }

    override
    fun onBackPressed()
    {
        // The router pops its own backstack first. Only when it has nothing to pop does the
        // default back handling run.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override
    fun onNewIntent(intent: Intent?)
    {
        super.onNewIntent(intent)
        // No duplicate check happens here. The URI is recorded only when the launcher accepts it,
        // and an unhandled URI leaves the current screens as they are.
        launch {
            (intent?.dynamicLinkUri() ?: intent?.data)?.let { uri ->
                Timber.i("DynamicLink:onNewIntent:uri: $uri")
                Timber.i("DynamicLink:onNewIntent:lastHandledUri: $lastHandledUri")
                if (deeplinkLauncher.tryLaunch(router, uri)) {
                    lastHandledUri = uri
                }
            }
        }
    }

    // --
    // Private
    // --

    private
    fun setupInitialBackstack(savedInstanceState: Bundle?)
    {
        // Saved state takes priority over history, and the saved places may be null.
        if (savedInstanceState != null) {
            val from = savedInstanceState.getParcelable<Place>("FROM_PLACE")
            val to = savedInstanceState.getParcelable<Place>("TO_PLACE")

            Timber.i("Restoring from Custom Non Configuration Instance: $from to $to")
            routesSynchronizer.get().updateSearchPair(from, to)
        }
        else {
            val lastSearchEntry: SearchEntry? =
                runCatching { historyStore.get().getHistory().poll()?.firstOrNull() }.getOrNull()
            if (lastSearchEntry != null) {
                // History places are copied field by field into the synchronizer's Place type.
                val from = lastSearchEntry.from.let {
                    Place(it.kind, it.shortName, it.longName, it.canonicalName, it.googlePlaceId, it.lat, it.lng)
                }
                val to = lastSearchEntry.to.let {
                    Place(it.kind, it.shortName, it.longName, it.canonicalName, it.googlePlaceId, it.lat, it.lng)
                }
                routesSynchronizer.get().updateSearchPair(from, to)
            }
        }

        val tutorialStore = tutorialStore.get()
        val config = tutorialStore.load()
        val fadeIn = SlideFadeChangeHandler(300, false)

        if (config.showOnboarding) {
            // The flag is cleared before onboarding is shown, so onboarding appears on this launch
            // only.
            tutorialStore.save(config.copy(showOnboarding = false))
            // Home sits beneath Onboarding, so popping onboarding reveals Home through the fade
            // handler.
            router.setBackstack(
                listOf(
                    RouterTransaction.with(HomeController())
                        .tag("Home"),
                    RouterTransaction.with(OnboardingController())
                        .popChangeHandler(fadeIn)
                ),
                SimpleSwapChangeHandler(false)
            )
        }
        else {
            router.setRoot(
                RouterTransaction.with(HomeController())
                    .tag("Home")
            )
        }
    }

    private
    /**
     * Asks Firebase for this intent's dynamic link. Returns null when there is none or when the
     * lookup throws, and exceptions are logged rather than rethrown.
     */
    suspend fun Intent.dynamicLinkUri(): Uri?
    {
        try {
            val result =
                FirebaseDynamicLinks.getInstance().getDynamicLink(this).await()
            if (result != null) {
                val link = result.link
                Timber.i("DynamicLink:dynamicLinkUri: $link")
                return link
            }
            return null
        }
        catch (exception: Exception) {
            Timber.w(exception, "DynamicLink:dynamicLinkUri: Error loading dynamic link")
        }
        return null
    }
}
