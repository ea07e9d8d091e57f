/*
 * Hosts the developer settings screen for the activity's lifetime. onCreate injects the presenter
 * provider, inflates the layout, starts the presentation and binds a DeveloperConfigUiBinder to
 * the presenter. onDestroy tears these down in reverse order.
 */
package com.zenmero.www.zenmero.ui.developerconfig

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.ui.config.DeveloperConfigPresenter
import com.zenmero.ui.config.DeveloperConfigUiBinder
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import dagger.android.AndroidInjection
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Developer settings: the server endpoint, feature flag overrides and experiments, and the uid. */
class DeveloperConfigActivity : AppCompatActivity() {

    /**
     * Set by AndroidInjection.inject in onCreate; reading it earlier throws.
     */
    lateinit var presenterProvider: Provider<DeveloperConfigPresenter>
    private var presentation: Presentation? = null
    private val scope: CoroutineScope = MainAsyncScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenterProvider is set before anything else
        // in onCreate needs it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's own layout params from the XML are not applied.
        val root = layoutInflater.inflate(R.layout.developer_config, null)
        setContentView(root)

        val presenter = presenterProvider.get()
        presentation = presenter.startPresentation(Dispatchers.MainAsync)
        val binder = DeveloperConfigUiBinder(root, presenter.events)
        // UNDISPATCHED starts binding inside onCreate, rather than after the next main-thread
        // dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder bindTo presenter
        }
    }

    override fun onDestroy() {
        // The binding scope is cancelled before the presentation stops, the reverse of the
        // start-up order.
        scope.cancel("DeveloperConfigActivity.onDestroy")
        presentation?.stop()
        super.onDestroy()
    }
}
