package com.zenmero.navigator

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
