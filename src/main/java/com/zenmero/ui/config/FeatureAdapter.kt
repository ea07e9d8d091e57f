/*
 * Shows key and value pairs in a RecyclerView and reports a tap on a row back through Callback
 * with that row's key and value as displayed. Assigning data sorts the pairs by key and redraws
 * the whole list, and each holder built here is its own row's click listener.
 */
package com.zenmero.ui.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R

class FeatureAdapter(
    private val inflater: LayoutInflater,
    private val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<Pair<String, String>> = emptyList()
        set(value) {
            // Sorting on every assignment keeps rows in key order whatever order callers build the
            // list in; sortedBy is stable, so pairs with equal keys keep their relative order.
            field = value.sortedBy { it.first }
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as FeatureViewHolder).apply {
            data[i].let { item ->
                key.text = item.first
                value.text = item.second
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.feature_item, parent, false)
        return FeatureViewHolder(view, callback).apply {
            itemView.setOnClickListener(this)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class FeatureViewHolder(
        item: View,
        private val callback: Callback
    ) : RecyclerView.ViewHolder(item), View.OnClickListener {

        val key = ViewCompat.requireViewById<TextView>(item, R.id.key)
        val value = ViewCompat.requireViewById<TextView>(item, R.id.value)

        override fun onClick(v: View) {
            // Reads the key and value back from the bound text views, so the callback gets exactly
            // what the row currently shows.
            callback.onOpenFeature(key.text.toString(), value.text.toString())
        }
    }

    interface Callback {
        fun onOpenFeature(featureKey: String, value: String)
    }
}
