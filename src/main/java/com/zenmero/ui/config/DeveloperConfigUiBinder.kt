/*
 * Connects a developer configuration screen to a presenter. The constructor looks up the views,
 * builds two FeatureAdapter lists and wires buttons that send events into the channel, and bind
 * pushes each new model into the views. Tapping a feature row opens an edit dialog, and a
 * confirmed value goes through updateItem into the feature adapter's list. That list lives only in
 * the adapter until Save packs it with the URL field into a Save event. Tapping an experiment row
 * does nothing, and a later bind replaces both lists and the URL text, so unsaved edits are
 * overwritten.
 */
package com.zenmero.ui.config

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zenmero.store.config.Config
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.SendChannel

class DeveloperConfigUiBinder(
    root: View,
    private val events: SendChannel<DeveloperConfigPresenter.Event>,
) : UiBinder<DeveloperConfigPresenter.Model> {

    private val uidTextView: TextView
    private val urlInputLayout: TextInputLayout
    private val experimentsAdapter: FeatureAdapter
    private val featureAdapter: FeatureAdapter

    init {
        val inflater = LayoutInflater.from(root.context)

        // views from xml layout
        uidTextView = ViewCompat.requireViewById(root, R.id.uid)
        val saveButton = ViewCompat.requireViewById<Button>(root, R.id.save)
        val restoreDefaultsButton = ViewCompat.requireViewById<Button>(root, R.id.restore_defaults)
        urlInputLayout = ViewCompat.requireViewById(root, R.id.url)
        val experimentsList = ViewCompat.requireViewById<RecyclerView>(root, R.id.experiments_list)
        // Experiments use the same row adapter but with a callback that does nothing, so their
        // rows can only be viewed.
        experimentsAdapter = FeatureAdapter(inflater, object : FeatureAdapter.Callback {
            override fun onOpenFeature(featureKey: String, value: String) {
                // Do nothing for experiments.
            }
        })
        val featuresList = ViewCompat.requireViewById<RecyclerView>(root, R.id.features_list)
        featureAdapter = FeatureAdapter(inflater, object : FeatureAdapter.Callback {
            override fun onOpenFeature(featureKey: String, value: String) {
                // An edit text view for the user to update the feature value.
                val editText = EditText(root.context)
                // Converts 16dp to pixels for the current screen density; at density 2.0 this
                // gives 32f, which leads to 16px top and bottom margins and 32px start and end
                // margins.
                val paddingInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    root.resources.displayMetrics
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                val paddingInt = paddingInPixels.roundToInt()
                layoutParams.topMargin = paddingInt / 2
                layoutParams.bottomMargin = paddingInt / 2
                layoutParams.marginStart = paddingInt
                layoutParams.marginEnd = paddingInt
                editText.layoutParams = layoutParams
                editText.setSingleLine()
                editText.setText(value)

                // Show a dialog to edit the value of the flag.
                AlertDialog.Builder(root.context)
                    .setTitle("Set Value")
                    .setView(editText)
                    .setPositiveButton(
                        "Confirm",
                    ) { _, _ ->
                        updateItem(featureKey, editText.text.toString())
                    }
                    .setNegativeButton("Discard", null)
                    .show()
            }
        })
        // callbacks
        saveButton.setOnClickListener {
            // The endpoint is read straight from the input field, so it is whatever text is typed
            // there at click time, not the value from the last model.
            val newServerUri = urlInputLayout.editText!!.text.toString()
            val newConfig = Config(endpoint = newServerUri)
            // offer does not suspend, so the click handler can send without a coroutine. The
            // features sent are the adapter's current list, including confirmed edits, turned into
            // a map.
            events.offer(
                DeveloperConfigPresenter.Event.Save(
                    newConfig,
                    featureAdapter.data.toMap()
                )
            )
        }
        restoreDefaultsButton.setOnClickListener {
            events.offer(DeveloperConfigPresenter.Event.RestoreDefaults)
        }
        featuresList.adapter = featureAdapter
        featuresList.layoutManager = LinearLayoutManager(root.context)
        featuresList.addItemDecoration(
            DividerItemDecoration(
                root.context,
                DividerItemDecoration.VERTICAL
            )
        )
        experimentsList.adapter = experimentsAdapter
        experimentsList.layoutManager = LinearLayoutManager(root.context)
        experimentsList.addItemDecoration(
            DividerItemDecoration(
                root.context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    /**
     * Overwrites the UID label, the URL field and both lists on every call without looking at
     * oldModel, so a feature value edited but not yet saved is replaced by the model's value.
     */
    override fun bind(model: DeveloperConfigPresenter.Model, oldModel: DeveloperConfigPresenter.Model?) {
        // update views with values from model
        uidTextView.text = "UID: ${model.uid}"
        urlInputLayout.editText!!.setText(model.config.endpoint)
        featureAdapter.data = model.features.toList()
        experimentsAdapter.data = model.experiments.toList()
    }

    /**
     * Drops any pair with the same key and appends the new one, so each key appears once, and the
     * adapter setter then re-sorts. For example, [("a","1"),("b","2")] updated with ("a","9")
     * becomes [("b","2"),("a","9")], then sorts to [("a","9"),("b","2")]. A key not yet present is
     * added as a new row.
     */
    internal fun updateItem(featureKey: String, newValue: String) {
        featureAdapter.data = featureAdapter.data.filterNot { it.first == featureKey } + (featureKey to newValue)
    }
}
