package com.zenmero.ui.autocomplete.search

// Callback handed to the place adapter; its view holders send events through the binder.
class AutocompleteUiBinderAdapter1 internal constructor(val binder: AutocompleteUiBinder)
