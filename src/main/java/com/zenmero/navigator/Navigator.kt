package com.zenmero.navigator

/** The screens the app moves between, and a move to one of them; ConductorNavigator carries moves out. */
object Navigator {
  enum class Screen {
    Home,
    Autocomplete,
    ChooseOnMap,
    SearchResults,
    SearchHistory,
    CurrencySettings,
    HotelDateRangePicker,
    Browser,
    PlayStore,
    FeedbackEmail,
    TicketExit,
    HotelExit
  }

  data class Transaction(
    val toScreen: Screen,
    val args: Map<*, *> = emptyMap<Any?, Any?>(),
    val tag: String? = null
  )
}
