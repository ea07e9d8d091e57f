/*
 * Reads and writes a SearchHistory as a JSON object whose only known key, "all", holds a list of
 * SearchEntry handled by a Moshi list adapter. Unknown keys are skipped on read, and a missing
 * "all" leaves the empty list that SearchHistory() provides.
 */
package com.zenmero.www.zenmero.store.history.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("unused", "ReplaceSingleLineLet", "LocalVariableName", "PrivatePropertyName", "LocalVariableName", "PropertyName", "ClassName", "RemoveExplicitSuperQualifier", "UnusedImport", "DEPRECATION", "RedundantVisibilityModifier", "RedundantSetter", "UnnecessaryVariable", "SimplifiableIfExpression", "UNCHECKED_CAST")
public class KotshiSearchHistoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchHistory>("KotshiJsonAdapter(SearchHistory)") {

    /**
     * Declared as Any? because the adapter is built from the runtime parameterized type
     * List<SearchEntry>, so the result of a read is cast back in the first option branch.
     */
    private val searchEntryListAdapter: JsonAdapter<kotlin.Any?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, com.zenmero.www.zenmero.store.history.model.SearchEntry::class.javaObjectType))

    private val options: JsonReader.Options = JsonReader.Options.of("all")

    override fun fromJson(reader: JsonReader): SearchHistory? {
      if(reader.peek() ==  JsonReader.Token.NULL){
        return reader.nextNull()
      }
      reader.beginObject()

      var all_: List<com.zenmero.www.zenmero.store.history.model.SearchEntry>? = null

      while(reader.hasNext()) {
        when(reader.selectName(options)) {
            0 -> all_ = searchEntryListAdapter.fromJson(reader) as List<com.zenmero.www.zenmero.store.history.model.SearchEntry>?
            else -> {
                reader.skipName()
                reader.skipValue()
            }
        }
      }
      reader.endObject()

      // The default instance supplies emptyList(), which is kept when all_ is still null.
      val _result = SearchHistory()
      return _result.run { copy(
          all = all_ ?: _result.all) }
    }

    override fun toJson(writer: JsonWriter, value: SearchHistory?) {
      if(value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("all")
      // An empty history is written as an empty array.
      searchEntryListAdapter.toJson(writer, value.all)

      writer.endObject()
    }
}
